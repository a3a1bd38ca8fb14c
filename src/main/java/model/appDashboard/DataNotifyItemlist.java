/*
 * Holds the parsed reply of a notification list request: a status code, a message and a list of
 * notification entries, each field filled by Gson from the JSON key in its @SerializedName.
 * Accessors only read or write single fields, and a missing notification_list key leaves the list
 * null.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply; msgcode is Integer, so comparing it to an int unboxes and throws
 * NullPointerException if the key was absent.
 */
public class DataNotifyItemlist {
    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Entries in JSON array order; getNotificationList returns this list itself, so changes made
     * by callers show up here.
     */
    @SerializedName("notification_list")
    @Expose
    private List<NotificationList> notificationList = null;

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

    public List<NotificationList> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<NotificationList> notificationList) {
        this.notificationList = notificationList;
    }



    /**
     * One notification linked to a group and a portfolio by separate ids; as a non-static inner
     * class, code that builds one needs an enclosing DataNotifyItemlist instance.
     */
    public class NotificationList {

        @SerializedName("notif_id")
        @Expose
        private Integer notifId;
        @SerializedName("notif_group_id")
        @Expose
        private Integer notifGroupId;
        @SerializedName("notif_portfolio_id")
        @Expose
        private Integer notifPortfolioId;
        @SerializedName("sender_user_id")
        @Expose
        private String senderUserId;
        @SerializedName("sender_user_image")
        @Expose
        private String senderUserImage;
        @SerializedName("sender_user_name")
        @Expose
        private String senderUserName;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * type arrives as free text; nothing here restricts it to known values.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Primitive long, unlike the Integer ids: an absent or null value reads as 0, and a value
         * past the int range still fits.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        @SerializedName("group_logo")
        @Expose
        private String groupLogo;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("portfolio_logo")
        @Expose
        private String portfolioLogo;
        @SerializedName("portfolio_name")
        @Expose
        private String portfolioName;

        public Integer getNotifId() {
            return notifId;
        }

        public void setNotifId(Integer notifId) {
            this.notifId = notifId;
        }

        public Integer getNotifGroupId() {
            return notifGroupId;
        }

        public void setNotifGroupId(Integer notifGroupId) {
            this.notifGroupId = notifGroupId;
        }

        public Integer getNotifPortfolioId() {
            return notifPortfolioId;
        }

        public void setNotifPortfolioId(Integer notifPortfolioId) {
            this.notifPortfolioId = notifPortfolioId;
        }

        public String getSenderUserId() {
            return senderUserId;
        }

        public void setSenderUserId(String senderUserId) {
            this.senderUserId = senderUserId;
        }

        public String getSenderUserImage() {
            return senderUserImage;
        }

        public void setSenderUserImage(String senderUserImage) {
            this.senderUserImage = senderUserImage;
        }

        public String getSenderUserName() {
            return senderUserName;
        }

        public void setSenderUserName(String senderUserName) {
            this.senderUserName = senderUserName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        /**
         * Takes an Integer and unboxes it into the long field, so a null argument throws
         * NullPointerException while any int value widens without loss.
         */
        public void setCreatedUnixDate(Integer createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public String getGroupLogo() {
            return groupLogo;
        }

        public void setGroupLogo(String groupLogo) {
            this.groupLogo = groupLogo;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getPortfolioLogo() {
            return portfolioLogo;
        }

        public void setPortfolioLogo(String portfolioLogo) {
            this.portfolioLogo = portfolioLogo;
        }

        public String getPortfolioName() {
            return portfolioName;
        }

        public void setPortfolioName(String portfolioName) {
            this.portfolioName = portfolioName;
        }

    }
}
