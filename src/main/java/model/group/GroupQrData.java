/*
 * Holds a Gson-parsed reply with a group's QR details. It carries msgcode, message and a list of
 * GroupQrRelatedDatum entries. Each entry holds the group logo, the QR link URL, the QR link data
 * and its creation and expiry times. Each date has two setters, one taking Integer and one taking
 * long, and both write the same long field.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupQrData
{

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when group_qr_related_data is missing from the reply.
     */
    @Expose
    @SerializedName("group_qr_related_data")
    private List<GroupQrRelatedDatum> groupQrRelatedData = null;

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

    public List<GroupQrRelatedDatum> getGroupQrRelatedData() {
        return groupQrRelatedData;
    }

    public void setGroupQrRelatedData(List<GroupQrRelatedDatum> groupQrRelatedData) {
        this.groupQrRelatedData = groupQrRelatedData;
    }

    /**
     * Inner class, so manual construction needs an enclosing GroupQrData instance: outer.new
     * GroupQrRelatedDatum().
     */
    public class GroupQrRelatedDatum {

        @Expose
        @SerializedName("group_logo")
        private String groupLogo;
        @Expose
        @SerializedName("qr_link_url")
        private String qrLinkUrl;
        @Expose
        @SerializedName("qr_link_qr")
        private String qrLinkQr;
        @Expose
        @SerializedName("qr_created_unix_date")
        private long qrCreatedUnixDate;
        @Expose
        @SerializedName("qr_expiry_unix_date")
        private long qrExpiryUnixDate;

        public String getGroup_logo() {
            return groupLogo;
        }

        public void setGroup_logo(String groupLogo) {
            this.groupLogo = groupLogo;
        }

        public String getQrLinkUrl() {
            return qrLinkUrl;
        }

        public void setQrLinkUrl(String qrLinkUrl) {
            this.qrLinkUrl = qrLinkUrl;
        }

        public String getQrLinkQr() {
            return qrLinkQr;
        }

        public void setQrLinkQr(String qrLinkQr) {
            this.qrLinkQr = qrLinkQr;
        }

        public long getQrCreatedUnixDate() {
            return qrCreatedUnixDate;
        }

        /**
         * Integer overload: the value is unboxed and widened to long, so
         * setQrCreatedUnixDate(Integer.valueOf(1700)) stores 1700L. A null argument throws
         * NullPointerException on unboxing.
         */
        public void setQrCreatedUnixDate(Integer value) {
            this.qrCreatedUnixDate = value;
        }

        public long getQrExpiryUnixDate() {
            return qrExpiryUnixDate;
        }

        public void setQrExpiryUnixDate(Integer value) {
            this.qrExpiryUnixDate = value;
        }

        /**
         * long overload; a plain int argument such as setQrCreatedUnixDate(5) resolves here,
         * because Java prefers widening int to long over boxing it to Integer.
         */
        public void setQrCreatedUnixDate(long qrCreatedUnixDate) {
            this.qrCreatedUnixDate = qrCreatedUnixDate;
        }

        public void setQrExpiryUnixDate(long qrExpiryUnixDate) {
            this.qrExpiryUnixDate = qrExpiryUnixDate;
        }
    }
}
