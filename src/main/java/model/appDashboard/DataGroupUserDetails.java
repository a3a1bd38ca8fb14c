package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of dashboard/myprofileandsettings/: how many groups the user belongs to and how many
 * groups and portfolios they follow, as the profile tab shows them.
 */
public class DataGroupUserDetails {
    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("member_group_count")
    @Expose
    private int memberGroupCount;
    @SerializedName("following_group_count")
    @Expose
    private int followingGroupCount;
    @SerializedName("following_portfolio_count")
    @Expose
    private int followingPortfolioCount;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public int getMemberGroupCount() {
        return memberGroupCount;
    }

    public int getFollowingGroupCount() {
        return followingGroupCount;
    }

    public int getFollowingPortfolioCount() {
        return followingPortfolioCount;
    }
}
