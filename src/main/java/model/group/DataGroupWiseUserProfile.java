/*
 * Holds one member's profile in a group as Gson builds it from the reply. The top-level fields
 * give the member's id, image, names and identity. groupWiseProfileList pairs each of the group's
 * profile hints with the member's value for it. GroupWiseProfileList is the only type here with a
 * setter, so its profileValue can change after parsing while every other field keeps its parsed
 * value.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with a member's profile in one group: the member's name and image and the group's profile
 * fields with the member's values.
 */
public class DataGroupWiseUserProfile {

    /**
     * Integer, so it is null when the key is missing, and unboxing it into an int would throw.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("identity")
    @Expose
    private String identity;
    /**
     * Null if the key is missing; the getter returns the list itself, not a copy.
     */
    @SerializedName("group_wise_profile_list")
    @Expose
    private List<GroupWiseProfileList> groupWiseProfileList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_id() {
        return userId;
    }

    public String getUser_image() {
        return userImage;
    }

    public String getFirst_name() {
        return firstName;
    }

    public String getLast_name() {
        return lastName;
    }

    public String getIdentity() {
        return identity;
    }

    public List<GroupWiseProfileList> getGroupWiseProfileList() {
        return groupWiseProfileList;
    }

    /**
     * A profile field of the group (a hint) with the member's value for it.
     */
    public static class GroupWiseProfileList {

        @SerializedName("profile_id")
        @Expose
        private Integer profileId;
        /**
         * Ties the value to one of the group's hints; this id and profileId come from separate
         * keys, and each stays null if its key is absent.
         */
        @SerializedName("group_profile_hint_id")
        @Expose
        private Integer groupProfileHintId;
        @SerializedName("profile_hint_title")
        @Expose
        private String profileHintTitle;
        @SerializedName("profile_value")
        @Expose
        private String profileValue;

        public Integer getProfile_id() {
            return profileId;
        }

        public Integer getGroupProfileHintId() {
            return groupProfileHintId;
        }

        public String getProfileHintTitle() {
            return profileHintTitle;
        }

        public String getProfileValue() {
            return profileValue;
        }

        /**
         * Replaces only the in-memory value; nothing in this class sends it anywhere.
         */
        public void setProfileValue(String profileValue) {
            this.profileValue = profileValue;
        }
    }
}
