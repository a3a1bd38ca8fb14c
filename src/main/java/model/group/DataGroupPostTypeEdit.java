/*
 * Holds the parsed list of every post type, each with a selection flag. Gson fills the fields from
 * the JSON keys, and the one setter lets the caller change a type's flag in place. That setter
 * changes only this object; nothing here sends the change anywhere.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing all post types with whether the group has each.
 */
public class DataGroupPostTypeEdit {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("all_post_types")
    @Expose
    private List<AllPostType> allPostTypes;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<AllPostType> getAllPostTypes() {
        return allPostTypes;
    }

    /**
     * A post type; isSelected is 1 when the group has it.
     */
    public static class AllPostType {

        @SerializedName("post_type_id")
        @Expose
        private Integer postTypeId;
        @SerializedName("post_type_name")
        @Expose
        private String postTypeName;
        @SerializedName("post_type_title")
        @Expose
        private String postTypeTitle;
        @SerializedName("icon")
        @Expose
        private String icon;
        /**
         * Integer, so it may be null. An unboxing comparison such as getIsSelected() == 1 throws
         * NullPointerException on null.
         */
        @SerializedName("is_selected")
        @Expose
        private Integer isSelected;

        public Integer getPostTypeId() {
            return postTypeId;
        }

        public String getPostTypeName() {
            return postTypeName;
        }

        public String getPostTypeTitle() {
            return postTypeTitle;
        }

        public String getIcon() {
            return icon;
        }

        public Integer getIsSelected() {
            return isSelected;
        }

        /**
         * Stores any Integer as given, null included. Nothing restricts it to 0 or 1.
         */
        public void setIsSelected(Integer isSelected) {
            this.isSelected = isSelected;
        }
    }
}
