/*
 * Models the JSON reply that supplies the content for starting a group: a status code and message,
 * a video link, an info text, a list of master categories and a list of features. Gson fills each
 * field from the key named in its @SerializedName, and the two nested classes describe the
 * elements of the two arrays. Every type here implements Serializable, so a parsed reply can be
 * passed on whole through Java serialization, nested items included.
 */
package model.createGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataRequestGropuInquiry implements Serializable{

    @SerializedName("msgcode")
    @Expose
    private Integer  msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_video_url")
    @Expose
    private String groupVideoUrl;
    @SerializedName("group_info_text")
    @Expose
    private String groupInfoText;
    /**
     * Stays null when the reply has no master_cat_list key and becomes an empty list when the key
     * holds an empty array, so callers that iterate must handle both.
     */
    @SerializedName("master_cat_list")
    @Expose
    private List<MasterCatList> masterCatList = null;
    /**
     * Same null-versus-empty rule as masterCatList: null only if feature_list is absent from the
     * JSON.
     */
    @SerializedName("feature_list")
    @Expose
    private List<FeatureList> featureList = null;

    public Integer getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(Integer msgcode) {
        this.msgcode = msgcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGroupVideoUrl() {
        return groupVideoUrl;
    }

    public void setGroupVideoUrl(String groupVideoUrl) {
        this.groupVideoUrl = groupVideoUrl;
    }

    public String getGroupInfoText() {
        return groupInfoText;
    }

    public void setGroupInfoText(String groupInfoText) {
        this.groupInfoText = groupInfoText;
    }

    public List<MasterCatList> getMasterCatList() {
        return masterCatList;
    }

    public void setMasterCatList(List<MasterCatList> masterCatList) {
        this.masterCatList = masterCatList;
    }

    public List<FeatureList> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<FeatureList> featureList) {
        this.featureList = featureList;
    }


    /**
     * One element of master_cat_list, built by Gson from each array item. masterCatId is an
     * Integer, so an item without that key yields null rather than 0, and callers unboxing it must
     * check first.
     */
    public class MasterCatList implements Serializable
    {

        @SerializedName("masterCatId")
        @Expose
        private Integer masterCatId;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("category_type")
        @Expose
        private String categoryType;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("guide")
        @Expose
        private String guide;

        /**
         * Mapped from key_title. Its accessors keep the underscore spelling
         * getKey_title/setKey_title rather than the field name, so code looking for getKeyTitle
         * will not find it.
         */
        @SerializedName("key_title")
        @Expose
        private String keyTitle;

        public String getKey_title() {
            return keyTitle;
        }

        public void setKey_title(String key_title) {
            this.keyTitle = key_title;
        }

        public Integer getMasterCatId() {
            return masterCatId;
        }

        public void setMasterCatId(Integer masterCatId) {
            this.masterCatId = masterCatId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getGuide() {
            return guide;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

    }

    /**
     * One element of feature_list. It carries the same title and short_desc keys as MasterCatList,
     * adds its own feature_id and icon, and has no guide or category_type.
     */
    public class FeatureList implements Serializable {

        @SerializedName("feature_id")
        @Expose
        private Integer featureId;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;

        public Integer getFeatureId() {
            return featureId;
        }

        public void setFeatureId(Integer featureId) {
            this.featureId = featureId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }
    }
}
