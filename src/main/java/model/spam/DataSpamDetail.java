/*
 * Gson fills the reply and one SpamInfo per element of spam_info by their @SerializedName keys.
 * The classes have only getters, and the list keeps the order the server sent.
 */
package model.spam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of feed/spamfeedinfo/: every report made on the reported post, newest first.
 */
public class DataSpamDetail {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, rather than an empty list, when spam_info is absent.
     */
    @SerializedName("spam_info")
    @Expose
    private List<SpamInfo> spamInfo = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SpamInfo> getSpamInfo() {
        return spamInfo;
    }

    /**
     * One report: who made it, the reason chosen and the text written.
     */
    public static class SpamInfo {

        @SerializedName("user_name")
        @Expose
        private String userName;
        /**
         * The reason arrives as its title text, not its id, so it can be shown without looking up
         * the reason list.
         */
        @SerializedName("spam_reason_title")
        @Expose
        private String spamReasonTitle;
        /**
         * The free text of the report; null when the key is absent.
         */
        @SerializedName("feedback")
        @Expose
        private String feedback;

        public String getUserName() {
            return userName;
        }

        public String getSpamReasonTitle() {
            return spamReasonTitle;
        }

        public String getFeedback() {
            return feedback;
        }
    }
}
