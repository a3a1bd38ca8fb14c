/*
 * Gson fills the reply and one CarrierDataList per element of carrier_data_list, matching by
 * @SerializedName. Nothing changes after parsing, and the getter returns the parsed list itself.
 */
package model.publicModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of commondata/getcarrierdatalist/: a page of the entries of one career guide category.
 */
public class DataCariarListData {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is missing, so a page with no entries may arrive either empty or null.
     */
    @SerializedName("carrier_data_list")
    @Expose
    private List<CarrierDataList> carrierDataList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CarrierDataList> getCarrierDataList() {
        return carrierDataList;
    }

    /**
     * One entry of the category; its description may be HTML.
     */
    public static class CarrierDataList {

        /**
         * Sent under career_data_id; this id names the entry, and an absent key reads as 0.
         */
        @SerializedName("career_data_id")
        @Expose
        private int careerDataId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("source")
        @Expose
        private String source;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Kept as raw markup; whoever shows it must render or strip the HTML.
         */
        @SerializedName("description")
        @Expose
        private String description;

        public int getCareerDataId() {
            return careerDataId;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }
    }
}
