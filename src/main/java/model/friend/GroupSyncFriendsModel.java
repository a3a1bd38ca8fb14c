package model.friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of sync/syncfriendforgroup/. A "first_time" sync answers with the sent numbers that
 * belong to app users (matched_friend_list); a "normal" sync answers with the sent user ids that
 * are members of the group (matched_group_friend) and the group's invite link.
 */
public class GroupSyncFriendsModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_qr_link")
    @Expose
    private String groupQrLink;
    @SerializedName("matched_friend_list")
    @Expose
    private List<MatchedFriendList> matchedFriendList = null;
    @SerializedName("matched_group_friend")
    @Expose
    private List<MatchedGroupFriend> matchedGroupFriend = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public String getGroup_qr_link() {
        return groupQrLink;
    }

    public List<MatchedFriendList> getMatchedFriendList() {
        return matchedFriendList;
    }

    public List<MatchedGroupFriend> getMatchedGroupFriend() {
        return matchedGroupFriend;
    }

    /**
     * Same shape as the friend book sync's matches.
     */
    public static class MatchedFriendList extends SyncFriendsModel.MatchedFriendList {
    }

    /**
     * A sent friend who is a member of the group.
     */
    public class MatchedGroupFriend {

        @SerializedName("friend_user_id")
        @Expose
        private String friendUserId;

        public String getFriendUserId() {
            return friendUserId;
        }
    }
}
