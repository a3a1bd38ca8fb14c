/*
 * Holds an image link, a title and a location as one Serializable value, set through the
 * constructor or the setters, which Gson maps to the keys img_url, title and location.
 */
package model.localModelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataLocalForImageShare implements Serializable {
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("location")
    @Expose
    private String location;

    public DataLocalForImageShare (String imgUrl, String title, String location) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.location = location;
    }

    /**
     * These accessor names do not affect the JSON: Gson reads the fields, so the key stays img_url
     * whatever these methods are called.
     */
    public String getImg_url() {
        return imgUrl;
    }

    public void setImg_url(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle () {return title;}

    public void setTitle (String title) {this.title = title;}

    public String getLocation() {return location;}

    public void setLocation(String location) {this.location = location;}

}
