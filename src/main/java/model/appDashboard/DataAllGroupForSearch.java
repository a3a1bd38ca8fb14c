/*
 * Gson maps the search reply and each matching group from the JSON names in @SerializedName. No
 * field has a setter, so a listed group's values change only with a new reply. The matches are in
 * mixGroupSearchList, which is null when the key is missing, and that differs from an empty array.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the group search: the groups whose name matches the search text.
 */
public class DataAllGroupForSearch {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mix_group_search_list")
    @Expose
    private List<MixGroupSearchList> mixGroupSearchList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<MixGroupSearchList> getMixGroupSearchList() {
        return mixGroupSearchList;
    }

    /**
     * A group found; isConnected is 1 when the user is a member.
     */
    public static class MixGroupSearchList {

        /**
         * The counts and flags here are boxed Integers. groupMembers, isConnected and isVerify
         * read as null, not 0, when the server leaves them out.
         */
        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("logo_image")
        @Expose
        private String logoImage;
        @SerializedName("group_members")
        @Expose
        private Integer groupMembers;
        @SerializedName("master_cat_name")
        @Expose
        private String masterCatName;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        /**
         * isConnected has no setter, unlike isFollowing in the portfolio search, so joining a
         * group is not shown here until the search runs again.
         */
        @SerializedName("is_connected")
        @Expose
        private Integer isConnected;
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;

        public Integer getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public Integer getGroupMembers() {
            return groupMembers;
        }

        /**
         * This getter keeps the underscore spelling while the others use camel case. Gson ignores
         * getter names, so renaming it affects only its callers.
         */
        public String getMaster_cat_name() {
            return masterCatName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStateName() {
            return stateName;
        }

        public Integer getIsConnected() {
            return isConnected;
        }

        public Integer getIsVerify() {
            return isVerify;
        }
    }
}
