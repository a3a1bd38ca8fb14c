/*
 * Gson builds this from a reply listing languages, each LanguageName holding a code, a display
 * name and an isChecked flag. The flag is the only field with a setter, so the selection can be
 * moved in memory after parsing.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the languages the app can be shown in.
 */
public class DataLanguageList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("language_names")
    @Expose
    private List<LanguageName> languageNames;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<LanguageName> getLanguageNames() {
        return languageNames;
    }

    /**
     * A language; isChecked marks the one picked on screen.
     */
    public static class LanguageName {

        @SerializedName("lng_code")
        @Expose
        private String lngCode;
        @SerializedName("lng_name")
        @Expose
        private String lngName;
        /**
         * An Integer, not a boolean: it holds whatever number the reply sends, and null if the key
         * is absent.
         */
        @SerializedName("is_checked")
        @Expose
        private Integer isChecked;

        public String getLngCode() {
            return lngCode;
        }

        public String getLngName() {
            return lngName;
        }

        public Integer getIsChecked() {
            return isChecked;
        }

        /**
         * Changes only this entry, so keeping a single pick means resetting the other entries'
         * flags as well.
         */
        public void setIsChecked(Integer isChecked) {
            this.isChecked = isChecked;
        }
    }
}
