/*
 * Maps the education-category JSON reply onto this object through Gson, turning each entry of
 * education_category into one EducationCategory with an int id and its text.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of profile/geteductioncategory: the categories an education entry can have.
 */
public class DataEducationCategory {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent. The entries use the same key, education_category, for their own
     * text, which is fine because Gson resolves each key within its own object.
     */
    @SerializedName("education_category")
    @Expose
    private List<EducationCategory> educationCategory = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<EducationCategory> getEducationCategory() {
        return educationCategory;
    }

    /**
     * One education category.
     */
    public static class EducationCategory {

        /**
         * Primitive int, so a missing id reads as 0.
         */
        @SerializedName("education_cat_id")
        @Expose
        private int educationCatId;
        @SerializedName("education_category")
        @Expose
        private String educationCategory;

        public int getEducationCatId() {
            return educationCatId;
        }

        public String getEducationCategory() {
            return educationCategory;
        }
    }
}
