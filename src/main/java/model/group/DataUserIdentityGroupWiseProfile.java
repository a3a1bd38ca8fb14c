package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with the group profile fields a member shows as identity.
 */
public class DataUserIdentityGroupWiseProfile {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_wise_profile_list")
    @Expose
    private List<GroupWiseProfileList> groupWiseProfileList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupWiseProfileList> getGroupWiseProfileList() {
        return groupWiseProfileList;
    }

    /**
     * A profile field of the group (a hint) with the member's value for it.
     */
    public static class GroupWiseProfileList {

        @SerializedName("profile_hint_title")
        @Expose
        private String profileHintTitle;
        @SerializedName("profile_value")
        @Expose
        private String profileValue;

        public String getProfileHintTitle() {
            return profileHintTitle;
        }

        public String getProfileValue() {
            return profileValue;
        }
    }
}
