/*
 * Holds a parsed feed-post reply. Gson fills the status fields and a list of FeedDetail entries
 * from the named JSON keys, and the getters return them unchanged. FeedDetail carries the poster,
 * the post type, the text with its font size, an optional image, url and file, the only-me flag
 * and a creation time. No setters exist, so what is parsed stays as it is.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with one feed post's details, for editing it.
 */
public class DataGroupPostDetailModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent; an empty array gives an empty list.
     */
    @SerializedName("feed_details")
    @Expose
    private List<FeedDetail> feedDetails;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<FeedDetail> getFeedDetails() {
        return feedDetails;
    }

    /**
     * Passed to the edit screens in an Intent, hence Serializable.
     */
    public static class FeedDetail implements Serializable {

        @SerializedName("post_user_id")
        @Expose
        private String postUserId;
        @SerializedName("post_user_name")
        @Expose
        private String postUserName;
        @SerializedName("post_type_id")
        @Expose
        private Integer postTypeId;
        @SerializedName("post_type_name")
        @Expose
        private String postTypeName;
        @SerializedName("post_type_title")
        @Expose
        private String postTypeTitle;
        @SerializedName("text")
        @Expose
        private String text;
        /**
         * Font size is held as text, not a number. Converting it fails on blank or malformed
         * values.
         */
        @SerializedName("font_size")
        @Expose
        private String fontSize;
        /**
         * image, url and file are independent strings. Any of them is null when its key is absent
         * from the reply.
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("file")
        @Expose
        private String file;
        /**
         * Integer flag, null when absent. Compare it with equals, or check it for null before
         * unboxing.
         */
        @SerializedName("is_only_me")
        @Expose
        private Integer isOnlyMe;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        /**
         * Primitive long, so a missing key leaves 0, which cannot be told apart from a real 0.
         * Java serialization of the entry copies it along with the other fields.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;

        public String getPostUserId() {
            return postUserId;
        }

        public String getPostUserName() {
            return postUserName;
        }

        public Integer getPostTypeId() {
            return postTypeId;
        }

        public String getPostTypeName() {
            return postTypeName;
        }

        public String getPostTypeTitle() {
            return postTypeTitle;
        }

        public String getText() {
            return text;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getFile() {
            return file;
        }

        public Integer getIsOnlyMe() {
            return isOnlyMe;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }
    }
}
