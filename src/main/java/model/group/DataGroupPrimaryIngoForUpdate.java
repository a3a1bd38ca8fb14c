/*
 * Holds a parsed reply with a group's primary information. Gson fills the status code, message, a
 * flag and a list of GroupInfoDatum from the named keys, and the getters return them unchanged.
 * GroupInfoDatum holds the name, short description, contact details, logo, and place ids with
 * their names. No setters exist, and nothing is validated here.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with a group's primary information, which its admin must keep up to date; flag says whether
 * an update is due.
 */
public class DataGroupPrimaryIngoForUpdate {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Integer, null when the key is absent. Unboxing a null flag for a comparison throws
     * NullPointerException.
     */
    @SerializedName("flag")
    @Expose
    private Integer flag;
    /**
     * Null when the key is absent. Check it and its size before reading the first entry.
     */
    @SerializedName("group_info_data")
    @Expose
    private List<GroupInfoDatum> groupInfoData;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getFlag() {
        return flag;
    }

    public List<GroupInfoDatum> getGroupInfoData() {
        return groupInfoData;
    }

    /**
     * The group's primary information.
     */
    public static class GroupInfoDatum {

        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        /**
         * Mobile and email are plain text as received, and nothing checks their format.
         */
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("logo")
        @Expose
        private String logo;
        /**
         * Ids and names arrive separately, and nothing here checks that they match.
         */
        @SerializedName("country_id")
        @Expose
        private Integer countryId;
        @SerializedName("state_id")
        @Expose
        private Integer stateId;
        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        @SerializedName("country_name")
        @Expose
        private String countryName;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("city_name")
        @Expose
        private String cityName;

        public String getGroupName() {
            return groupName;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getLogo() {
            return logo;
        }

        public Integer getCountryId() {
            return countryId;
        }

        public Integer getStateId() {
            return stateId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getStateName() {
            return stateName;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
