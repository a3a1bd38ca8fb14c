/*
 * Gson fills this from a reply listing industries, each an IndustryCategory with an id and a name;
 * nothing is changed after parsing.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the industries a work entry of a profile can belong to.
 */
public class DataUserBusinessCategory {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("industry_category")
    @Expose
    private List<IndustryCategory> industryCategory;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<IndustryCategory> getIndustryCategory() {
        return industryCategory;
    }

    /**
     * An industry.
     */
    public static class IndustryCategory {

        /**
         * Integer id, null if the key is absent. DataUserProfileWorkList.UserWorkInfo carries an
         * industryId of the same type, so compare the two with equals rather than ==.
         */
        @SerializedName("industry_id")
        @Expose
        private Integer industryId;
        @SerializedName("industry_name")
        @Expose
        private String industryName;

        public Integer getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }
    }
}
