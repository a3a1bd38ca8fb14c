/*
 * Gson fills this from a reply listing a user's education entries. Each UserEducationInfo holds
 * ids for the entry and its category, the category name, the institute, qualification, learning
 * and achievement, and a from date and a last date. The entries are Serializable so a whole entry
 * can travel in an Intent. Since every field is a String or an Integer, Java serialization needs
 * nothing more.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the education entries of a user's profile.
 */
public class DataUserProfileEducationList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent, and empty for an empty JSON array.
     */
    @SerializedName("user_education_info")
    @Expose
    private List<UserEducationInfo> userEducationInfo;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<UserEducationInfo> getUserEducationInfo() {
        return userEducationInfo;
    }

    /**
     * Passed to the edit screen in an Intent, hence Serializable.
     */
    public static class UserEducationInfo implements Serializable {

        /**
         * Integer, null if absent. Compare ids with equals, because == on two Integer objects
         * compares references: two separately parsed values of 1000 are unequal by == since only
         * small values are cached.
         */
        @SerializedName("education_id")
        @Expose
        private Integer educationId;
        @SerializedName("education_category_id")
        @Expose
        private Integer educationCategoryId;
        @SerializedName("education_category")
        @Expose
        private String educationCategory;
        @SerializedName("institute_name")
        @Expose
        private String instituteName;
        @SerializedName("qualification")
        @Expose
        private String qualification;
        @SerializedName("learning")
        @Expose
        private String learning;
        @SerializedName("achievement")
        @Expose
        private String achievement;
        /**
         * Both dates stay as the Strings the reply sends, and this class does no parsing or
         * checking of their format.
         */
        @SerializedName("from_date")
        @Expose
        private String fromDate;
        @SerializedName("last_date")
        @Expose
        private String lastDate;

        public Integer getEducationId() {
            return educationId;
        }

        public Integer getEducationCategoryId() {
            return educationCategoryId;
        }

        public String getEducationCategory() {
            return educationCategory;
        }

        public String getInstituteName() {
            return instituteName;
        }

        public String getQualification() {
            return qualification;
        }

        public String getLearning() {
            return learning;
        }

        public String getAchievement() {
            return achievement;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getLastDate() {
            return lastDate;
        }
    }
}
