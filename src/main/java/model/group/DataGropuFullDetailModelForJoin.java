/*
 * Holds the parsed reply shown before joining a group. Gson copies the JSON keys into the fields,
 * and the getters return them unchanged. The nested GroupDetail keeps only the name, logo, short
 * description, verification flag and place names. This is a narrower set than the full
 * group-details model. Keys absent from the JSON leave their fields null.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of group/getgroupdetailsforjoin/: the details of a group shown to a user before joining.
 */
public class DataGropuFullDetailModelForJoin {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null if the key is absent. Check it and its size before reading an entry.
     */
    @SerializedName("group_details")
    @Expose
    private List<GroupDetail> groupDetails;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupDetail> getGroupDetails() {
        return groupDetails;
    }

    /**
     * Passed to the join screen in an Intent, hence Serializable.
     */
    public static class GroupDetail implements Serializable {

        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("group_logo")
        @Expose
        private String groupLogo;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        /**
         * Integer flag, null when absent. Unboxing it for a comparison throws NullPointerException
         * in that case.
         */
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;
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

        public String getGroupLogo() {
            return groupLogo;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public Integer getIsVerify() {
            return isVerify;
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
