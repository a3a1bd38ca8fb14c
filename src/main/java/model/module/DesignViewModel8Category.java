/*
 * Holds a decoded category-list response made of a status code, a message and a list of
 * CategoryList entries, each of which carries its own list of AlbumImg records. Gson fills each
 * field from the JSON key in its @SerializedName annotation. A caller reaches the images by
 * calling getCategoryList and then getAlbumImgs on each entry. Nothing is computed, so the getters
 * return only what the JSON or a setter stored.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DesignViewModel8Category {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Left null when the response has no cat_list key, so iterate over it only after a null check.
     */
    @SerializedName("cat_list")
    @Expose
    private List<CategoryList> categoryList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public void setMsgcode(Integer msgCode) {
        this.msgCode = msgCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Static nested, so an entry can be created without a DesignViewModel8Category instance,
     * whether Gson builds it or code calls the constructor below.
     */
    public static class CategoryList {

        @SerializedName("total_item")
        @Expose
        private Integer totalItem;

        @SerializedName("cat_id")
        @Expose
        private Integer catId;

        @SerializedName("cat_user_id")
        @Expose
        private String catUserId;

        @SerializedName("cat_name")
        @Expose
        private String catName;

        @SerializedName("cat_img")
        @Expose
        private String catImg;


        @SerializedName("cat_desc")
        @Expose
        private String catDesc;

        @SerializedName("cat_type")
        @Expose
        private Integer catType;

        /**
         * Both dates in this class are primitive long, so a missing key reads as 0 rather than
         * null, unlike the boxed Integer fields around them.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;

        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;

        @SerializedName("album_user_name")
        @Expose
        private String albumUserName;

        @SerializedName("album_user_profile_img")
        @Expose
        private String albumUserProfileImg;

        /**
         * Null when album_imgs is absent; each element is an AlbumImg with an id and an image
         * string.
         */
        @SerializedName("album_imgs")
        @Expose
        private List<AlbumImg> albumImgs = null;



        /**
         * Sets ten of the twelve fields, since catImg and catDesc are not parameters, so an entry
         * built this way keeps both null until setCat_img and setCat_desc are called. The
         * albumImgs reference is stored as passed, so later changes the caller makes to that list
         * show through getAlbumImgs.
         */
        public CategoryList(Integer totalItem, Integer catId, String catUserId, String catName, Integer catType, long createdUnixDate, long updatedUnixDate, String albumUserName, String albumUserProfileImg, List<AlbumImg> albumImgs) {
            this.totalItem = totalItem;
            this.catId = catId;
            this.catUserId = catUserId;
            this.catName = catName;
            this.catType = catType;
            this.createdUnixDate = createdUnixDate;
            this.updatedUnixDate = updatedUnixDate;
            this.albumUserName = albumUserName;
            this.albumUserProfileImg = albumUserProfileImg;
            this.albumImgs = albumImgs;
        }

        /**
         * Accessor names follow the JSON keys, but Gson binds to the fields, so renaming these
         * methods leaves the JSON mapping as it is.
         */
        public Integer getTotal_item() {
            return totalItem;
        }

        public void setTotal_item(Integer totalItem) {
            this.totalItem = totalItem;
        }

        public Integer getCat_id() {
            return catId;
        }

        public void setCat_id(Integer catId) {
            this.catId = catId;
        }

        public String getCat_user_id() {
            return catUserId;
        }

        public void setCat_user_id(String catUserId) {
            this.catUserId = catUserId;
        }

        public String getCat_name() {
            return catName;
        }

        public void setCat_name(String catName) {
            this.catName = catName;
        }

        public String getCat_img() {
            return catImg;
        }

        public void setCat_img(String catImg) {
            this.catImg = catImg;
        }

        public String getCat_desc() {
            return catDesc;
        }

        public void setCat_desc(String catDesc) {
            this.catDesc = catDesc;
        }

        public Integer getCat_type() {
            return catType;
        }

        public void setCat_type(Integer catType) {
            this.catType = catType;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public void setUpdatedUnixDate(long updatedUnixDate) {
            this.updatedUnixDate = updatedUnixDate;
        }

        public String getAlbumUserName() {
            return albumUserName;
        }

        public void setAlbumUserName(String albumUserName) {
            this.albumUserName = albumUserName;
        }

        public String getAlbumUserProfileImg() {
            return albumUserProfileImg;
        }

        public void setAlbumUserProfileImg(String albumUserProfileImg) {
            this.albumUserProfileImg = albumUserProfileImg;
        }

        public List<AlbumImg> getAlbumImgs() {
            return albumImgs;
        }

        public void setAlbumImgs(List<AlbumImg> albumImgs) {
            this.albumImgs = albumImgs;
        }
    }

    /**
     * A non-static inner class, so code that creates one needs an enclosing
     * DesignViewModel8Category instance, even though the static CategoryList is what holds the
     * list of them.
     */
    public class AlbumImg {

        public Integer getDataId() {
            return dataId;
        }

        public void setDataId(Integer dataId) {
            this.dataId = dataId;
        }

        /**
         * Declared after its accessors; field order has no effect on how Gson maps dataId.
         */
        @SerializedName("dataId")
        @Expose
        private Integer dataId;

        @SerializedName("image")
        @Expose
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }
}
