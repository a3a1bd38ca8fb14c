/*
 * Holds one JSON reply read with Gson: a numeric msgcode, a message, and a qr_details array whose
 * elements become qr_group_details objects. The @SerializedName keys, not the field names, decide
 * which JSON member fills each private field. Every field carries @Expose, so a Gson built to skip
 * unexposed fields still reads all of them. The getters and setters only read or replace a field;
 * none of them checks, converts or copies a value, and the outer reply shares no state with its
 * items.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGropuQRdetails {
    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Starts as null and stays null when the reply has no qr_details key, so callers of
     * getQrDataOfGroup must test for null before looping rather than expect an empty list.
     */
    @Expose
    @SerializedName("qr_details")
    private List<qr_group_details> qrDetails = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public void setMsgcode(Integer msgCode) {
        this.msgCode = msgCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<qr_group_details> getQrDataOfGroup() {
        return qrDetails;
    }

    public void setQrDataOfGroup(List<qr_group_details> qrDetails) {
        this.qrDetails = qrDetails;
    }

    /**
     * One QR entry of the reply. Its accessor names follow the JSON key spelling while the fields
     * are camel case (getGroup_unique_id reads groupUniqueId), so a rename must keep the key, the
     * field and the accessor in step.
     */
    public static class qr_group_details {
        @Expose
        @SerializedName("group_unique_id")
        private String groupUniqueId;
        @Expose
        @SerializedName("short_desc")
        private String shortDesc;
        @Expose
        @SerializedName("group_logo")
        private String groupLogo;
        @Expose
        @SerializedName("qr_link_url")
        private String qrLinkUrl;
        @Expose
        @SerializedName("qr_link_qr")
        private String qrLinkQr;
        /**
         * Both dates are primitive longs: a missing or null key leaves 0 instead of null, and that
         * 0 cannot be told apart from a real zero timestamp sent by the server.
         */
        @Expose
        @SerializedName("qr_created_unix_date")
        private long qrCreatedUnixDate;
        @Expose
        @SerializedName("qr_expiry_unix_date")
        private long qrExpiryUnixDate;

        public String getGroup_unique_id() {
            return groupUniqueId;
        }

        public void setGroup_unique_id(String groupUniqueId) {
            this.groupUniqueId = groupUniqueId;
        }

        public String getShort_desc() {
            return shortDesc;
        }

        public void setShort_desc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getGroup_logo() {
            return groupLogo;
        }

        public void setGroup_logo(String groupLogo) {
            this.groupLogo = groupLogo;
        }

        public String getQr_link_url() {
            return qrLinkUrl;
        }

        public void setQr_link_url(String qrLinkUrl) {
            this.qrLinkUrl = qrLinkUrl;
        }

        public String getQr_link_qr() {
            return qrLinkQr;
        }

        public void setQr_link_qr(String qrLinkQr) {
            this.qrLinkQr = qrLinkQr;
        }

        public long getQr_created_unix_date() {
            return qrCreatedUnixDate;
        }

        public void setQr_created_unix_date(long qrCreatedUnixDate) {
            this.qrCreatedUnixDate = qrCreatedUnixDate;
        }

        public long getQr_expiry_unix_date() {
            return qrExpiryUnixDate;
        }

        public void setQr_expiry_unix_date(long qrExpiryUnixDate) {
            this.qrExpiryUnixDate = qrExpiryUnixDate;
        }
    }
}
