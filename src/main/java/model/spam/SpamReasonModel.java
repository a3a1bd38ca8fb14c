/*
 * Gson fills the reply and builds one SpamReasonList per element of spam_reason_list. Each entry
 * pairs an id with a title, and neither class has setters.
 */
package model.spam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of feed/getspamreason: the reasons a report can give.
 */
public class SpamReasonModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when spam_reason_list is absent.
     */
    @SerializedName("spam_reason_list")
    @Expose
    private List<SpamReasonList> spamReasonList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SpamReasonList> getSpamReasonList() {
        return spamReasonList;
    }

    /**
     * One reason.
     */
    public static class SpamReasonList {

        /**
         * The int that identifies a reason; an absent key reads as 0.
         */
        @SerializedName("spam_reason_id")
        @Expose
        private int spamReasonId;
        @SerializedName("spam_title")
        @Expose
        private String spamTitle;

        public int getSpamReasonId() {
            return spamReasonId;
        }

        public String getSpamTitle() {
            return spamTitle;
        }
    }
}
