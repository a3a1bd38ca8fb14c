/*
 * Holds a JSON reply made of a status code, a message and a list of suggested categories. Each
 * category has an id, name, logo, title, text and an img_video string. Both classes implement
 * Serializable, so a whole reply can go through Java serialization.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataSuggestionMasterCategory implements Serializable {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The field is suggestedCat, its accessors are getmSuggestedCat and setmSuggestedCat, and the
     * JSON key is suggest_category. Only the last one affects parsing.
     */
    @SerializedName("suggest_category")
    @Expose
    private List<SuggestedCat> suggestedCat = null;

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

    public List<SuggestedCat> getmSuggestedCat() {
        return suggestedCat;
    }

    public void setmSuggestedCat(List<SuggestedCat> suggestedCat) {
        this.suggestedCat = suggestedCat;
    }

    /**
     * As an inner class, each SuggestedCat keeps a hidden reference to its enclosing reply, and
     * Java serialization writes that reference too. The outer class must therefore stay
     * Serializable, or writing an entry fails with NotSerializableException.
     */
    public class SuggestedCat implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("logo")
        @Expose
        private String logo;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("img_video")
        @Expose
        private String imgVideo;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Reads the img_video key. It is kept as a String, and nothing here checks its contents.
         */
        public String getImg_video() {
            return imgVideo;
        }

        public void setImg_video(String imgVideo) {
            this.imgVideo = imgVideo;
        }

    }

}
