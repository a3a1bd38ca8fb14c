/*
 * Gson fills this from the admin settings reply: a message code, a message, and a list of
 * PortfolioSettingDetail. Each detail holds the name, short info, logo, unique id, a QR link and
 * QR value, the QR's creation and expiry times, and the switched-off flag. Only getters exist, so
 * values stay as parsed.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/getportfolioadminsetting/: what the admin settings screen shows of the
 * portfolio, one entry.
 */
public class DataPortfolioAdminSettings {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Though it holds one entry, it is a List, so reaching that entry means get(0), which throws
     * IndexOutOfBoundsException on an empty list; the field is null when the key is missing.
     */
    @SerializedName("portfolio_setting_details")
    @Expose
    private List<PortfolioSettingDetail> portfolioSettingDetails = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PortfolioSettingDetail> getPortfolioSettingDetails() {
        return portfolioSettingDetails;
    }

    /**
     * The portfolio as its admin sees it: name, logo, unique id, QR link and whether the admin
     * switched it off (1).
     */
    public static class PortfolioSettingDetail {

        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("short_info")
        @Expose
        private String shortInfo;
        @SerializedName("logo")
        @Expose
        private String logo;
        @SerializedName("portfolio_unique_id")
        @Expose
        private String portfolioUniqueId;
        @SerializedName("qr_link_url")
        @Expose
        private String qrLinkUrl;
        @SerializedName("qr_link_qr")
        @Expose
        private String qrLinkQr;
        /**
         * Both QR times are primitive longs, so a missing key reads as 0 rather than null.
         */
        @SerializedName("qr_created_unix_date")
        @Expose
        private long qrCreatedUnixDate;
        @SerializedName("qr_expiry_unix_date")
        @Expose
        private long qrExpiryUnixDate;
        /**
         * An int, so a missing key reads as 0, the same as a reply that sends 0.
         */
        @SerializedName("is_disable_by_user")
        @Expose
        private int isDisableByUser;

        public String getCompanyName() {
            return companyName;
        }

        public String getShortInfo() {
            return shortInfo;
        }

        public String getLogo() {
            return logo;
        }

        public String getPortfolio_unique_id() {
            return portfolioUniqueId;
        }

        public String getQr_link_url() {
            return qrLinkUrl;
        }

        public String getQr_link_qr() {
            return qrLinkQr;
        }

        public long getQr_created_unix_date() {
            return qrCreatedUnixDate;
        }

        public long getQr_expiry_unix_date() {
            return qrExpiryUnixDate;
        }

        public int getIsDisableByUser() {
            return isDisableByUser;
        }
    }
}
