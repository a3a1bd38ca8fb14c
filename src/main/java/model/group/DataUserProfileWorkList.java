/*
 * Gson fills this from a reply listing a user's work entries. Each UserWorkInfo holds an entry id,
 * company, position, key role, an industry id, address, start and end dates, and a
 * currently-working flag. Entries are Serializable so one can travel whole in an Intent. Every
 * field is a String or an Integer, so nothing more is needed for that.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the work entries of a user's profile.
 */
public class DataUserProfileWorkList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_work_info")
    @Expose
    private List<UserWorkInfo> userWorkInfo;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<UserWorkInfo> getUserWorkInfo() {
        return userWorkInfo;
    }

    /**
     * Passed to the edit screen in an Intent, hence Serializable.
     */
    public static class UserWorkInfo implements Serializable {

        @SerializedName("work_exp_id")
        @Expose
        private Integer workExpId;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("position")
        @Expose
        private String position;
        @SerializedName("key_role")
        @Expose
        private String keyRole;
        /**
         * Integer of the same type as DataUserBusinessCategory.IndustryCategory ids, so the two
         * can be matched with equals; null when the key is absent.
         */
        @SerializedName("industry_id")
        @Expose
        private Integer industryId;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Start and end dates stay as the reply's Strings and are not parsed here.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * An Integer flag, not a boolean: it holds whatever number the reply sends, or null when
         * the key is missing, so unboxing it into an int can throw.
         */
        @SerializedName("is_currently_working")
        @Expose
        private Integer isCurrentlyWorking;

        public Integer getWorkExpId() {
            return workExpId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPosition() {
            return position;
        }

        public String getKeyRole() {
            return keyRole;
        }

        public Integer getIndustryId() {
            return industryId;
        }

        public String getAddress() {
            return address;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public Integer getIsCurrentlyWorking() {
            return isCurrentlyWorking;
        }
    }
}
