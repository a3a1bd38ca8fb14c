package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of home/language/: the app's text strings of one language, each under its numeric server
 * id, and the language version the strings belong to.
 */
public class LanguageModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("sync_app_lang")
    @Expose
    private Integer syncAppLang;
    @SerializedName("language_strings")
    @Expose
    private List<LanguageString> languageStrings;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSync_app_lang() {
        return syncAppLang;
    }

    public List<LanguageString> getLanguageStrings() {
        return languageStrings;
    }

    /**
     * One text string; serverId is the key of Appconstant.localLanguageList.
     */
    public static class LanguageString {

        @SerializedName("server_id")
        @Expose
        private Integer serverId;
        @SerializedName("lng_string")
        @Expose
        private String lngString;

        public Integer getServerId() {
            return serverId;
        }

        public String getLngString() {
            return lngString;
        }
    }
}
