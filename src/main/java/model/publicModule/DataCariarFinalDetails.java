/*
 * Gson fills the reply, and one CarrierData per element of carrier_data, by their @SerializedName
 * keys. The nested fields carry the same values that the constructor of CarrierPagerReaderData
 * takes: category id, image, title, description, author and source.
 */
package model.publicModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of commondata/getcarrierdatadetails/: one career guide entry in full, one item.
 */
public class DataCariarFinalDetails {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent; the reply carries a single item, so check the size before
     * taking index 0.
     */
    @SerializedName("carrier_data")
    @Expose
    private List<CarrierData> carrierData = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CarrierData> getCarrierData() {
        return carrierData;
    }

    /**
     * The entry's text and cover.
     */
    public static class CarrierData {

        /**
         * An absent category_id reads as 0.
         */
        @SerializedName("category_id")
        @Expose
        private int categoryId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("author_name")
        @Expose
        private String authorName;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("source")
        @Expose
        private String source;
        /**
         * The entry's full text as sent; it is not split into pages here.
         */
        @SerializedName("description")
        @Expose
        private String description;

        public int getCategoryId() {
            return categoryId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getImage() {
            return image;
        }

        public String getSource() {
            return source;
        }

        public String getDescription() {
            return description;
        }
    }
}
