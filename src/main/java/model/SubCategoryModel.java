/*
 * Gson fills this reply and its list of sub-categories from the JSON names in @SerializedName.
 * Every field comes from the server except selected, which setSelected can overwrite after parsing
 * so that a screen can mark its choice in place. The numbers are boxed Integers, so any key the
 * server omits stays null.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the sub-categories (module kinds) of a master category for a new group or
 * portfolio.
 */
public class SubCategoryModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("sub_category_list")
    @Expose
    private List<SubCategoryList> subCategoryList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<SubCategoryList> getSubCategoryList() {
        return subCategoryList;
    }

    /**
     * A sub-category with its guide text and video; selected is 1 when picked on screen.
     */
    public static class SubCategoryList {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("guide")
        @Expose
        private String guide;
        @SerializedName("video_url")
        @Expose
        private String videoUrl;
        @SerializedName("selected")
        @Expose
        private Integer selected;
        @SerializedName("sub_cat_id")
        @Expose
        private Integer subCatId;
        @SerializedName("is_public")
        @Expose
        private Integer isPublic;

        public String getName() {
            return name;
        }

        public String getGuide() {
            return guide;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public Integer getSelected() {
            return selected;
        }

        /**
         * This sets only this entry. Other sub-categories keep their selected values, so a single
         * choice needs the previous one reset by whoever calls this.
         */
        public void setSelected(Integer selected) {
            this.selected = selected;
        }

        public Integer getSubCatId() {
            return subCatId;
        }

        /**
         * isPublic is an Integer flag returned unchanged. A null value, left by a missing key,
         * throws NullPointerException if it is unboxed into an int.
         */
        public Integer getIsPublic() {
            return isPublic;
        }
    }
}
