package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.spam.DataSpamFeedList;

/**
 * Reply of group/getgroupspams/: a page of the problems members reported to the admins of a group
 * or portfolio. Each has the fields of a reported post's row, which shows it.
 */
public class DataGroupUserFeedBAckForAdmin {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_spam_list")
    @Expose
    private List<DataSpamFeedList.SpamFeedList> groupSpamList = null;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataSpamFeedList.SpamFeedList> getGroupSpamList() {
        return groupSpamList;
    }
}
