/*
 * Gson fills this from a reply listing a group's members so one can be chosen. Each AllMembersList
 * entry has an id, name, city, image and an identity string. The entries implement Serializable,
 * so a chosen one can be put whole into an Intent or Bundle. The outer reply class does not
 * implement it, so only single entries can travel that way.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing a group's members, to pick one as the subject of a module post.
 */
public class DataMemberForPostSelection {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent, and empty for an empty JSON array.
     */
    @SerializedName("all_members_list")
    @Expose
    private List<AllMembersList> allMembersList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<AllMembersList> getAllMembersList() {
        return allMembersList;
    }

    /**
     * Returned from the picker screen in an Intent, hence Serializable.
     */
    public static class AllMembersList implements Serializable {

        /**
         * Every field of the entry is a String, which is Serializable, so Java serialization of an
         * entry needs nothing more.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("identity")
        @Expose
        private String identity;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserCity() {
            return userCity;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public String getIdentity() {
            return identity;
        }
    }
}
