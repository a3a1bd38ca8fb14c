/*
 * Gson fills the reply and builds one CarrierCategory per element of carrier_category.
 * getCarrierCategory returns the parsed list itself, so any change to it is seen by every caller.
 */
package model.publicModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of commondata/getcarriercat/: the career guide's categories.
 */
public class DataCariarGuideMainList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("carrier_category")
    @Expose
    private List<CarrierCategory> carrierCategory = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CarrierCategory> getCarrierCategory() {
        return carrierCategory;
    }

    /**
     * One career guide category.
     */
    public static class CarrierCategory {

        /**
         * Sent under career_id, not category_id; an absent key reads as 0.
         */
        @SerializedName("career_id")
        @Expose
        private int careerId;
        @SerializedName("category_name")
        @Expose
        private String categoryName;

        public int getCareerId() {
            return careerId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
