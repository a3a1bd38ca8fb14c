/*
 * Gson fills the reply and builds one SpamFeedList per element of spam_feed_list, matching fields
 * by @SerializedName. Each entry carries the post's content, its author and the reason title
 * together. No setter exists, so entries are read-only after parsing.
 */
package model.spam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of feed/feedbyspamofgroup/: a page of the posts of a group or portfolio that were reported
 * as spam.
 */
public class DataSpamFeedList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when spam_feed_list is absent, so an empty page may arrive as null.
     */
    @SerializedName("spam_feed_list")
    @Expose
    private List<SpamFeedList> spamFeedList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SpamFeedList> getSpamFeedList() {
        return spamFeedList;
    }

    /**
     * One reported post with the reason given.
     */
    public static class SpamFeedList {

        /**
         * Primitive int; an absent spam_id reads as 0.
         */
        @SerializedName("spam_id")
        @Expose
        private int spamId;

        /**
         * The reason is sent only as its title, without a reason id.
         */
        @SerializedName("spam_reason_title")
        @Expose
        private String spamReasonTitle;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("text_one")
        @Expose
        private String textOne;
        /**
         * May be null when img_url is absent; check before loading an image from it.
         */
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        /**
         * Both dates are unix timestamps held in a long. Nothing here states whether they count
         * seconds or milliseconds, so check before passing them to Date.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;

        public int getSpamId() {
            return spamId;
        }

        public String getSpamReasonTitle() {
            return spamReasonTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getText_one() {
            return textOne;
        }

        public String getImg_url() {
            return imgUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public String getUserCity() {
            return userCity;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }
    }
}
