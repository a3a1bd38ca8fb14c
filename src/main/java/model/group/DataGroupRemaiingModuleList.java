/*
 * Holds a parsed list of modules a group can still add. Gson maps msgcode, message and
 * unlist_modules onto the fields. Each UnlistModule carries a sub-category id, a public flag, a
 * name, a short description, an image, a guide and a video url. Getters return the parsed values
 * unchanged, and nothing is checked.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the modules a group has not added yet.
 */
public class DataGroupRemaiingModuleList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent; an empty array gives an empty list.
     */
    @SerializedName("unlist_modules")
    @Expose
    private List<UnlistModule> unlistModules;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<UnlistModule> getUnlistModules() {
        return unlistModules;
    }

    /**
     * A module (sub-category) the group can add.
     */
    public static class UnlistModule {

        @SerializedName("sub_cat_id")
        @Expose
        private Integer subCatId;
        /**
         * Integer flag, null when absent. Compare it with equals, or check it for null before
         * unboxing.
         */
        @SerializedName("is_public")
        @Expose
        private Integer isPublic;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * guide and videoUrl are plain strings and are null when the reply leaves them out.
         */
        @SerializedName("guide")
        @Expose
        private String guide;
        @SerializedName("video_url")
        @Expose
        private String videoUrl;

        public Integer getSubCatId() {
            return subCatId;
        }

        public Integer getIsPublic() {
            return isPublic;
        }

        public String getName() {
            return name;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getImage() {
            return image;
        }

        public String getGuide() {
            return guide;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
