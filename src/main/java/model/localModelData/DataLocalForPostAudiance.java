/*
 * Holds one audience entry, an id, a name and an image reference, all Strings, as a Serializable
 * value that Gson maps to the keys id, name and image.
 */
package model.localModelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataLocalForPostAudiance implements Serializable {
    @SerializedName("id")
    @Expose
    private String audienceId;
    @SerializedName("name")
    @Expose
    private String audienceName;
    @SerializedName("image")
    @Expose
    private String audienceImage;

    public DataLocalForPostAudiance(String audienceId, String audienceName, String audienceImage) {
        this.audienceId = audienceId;
        this.audienceName = audienceName;
        this.audienceImage = audienceImage;
    }

    /**
     * The accessors follow the JSON keys, not the fields: Gson works on the fields, so the key
     * stays id even though the field is audienceId.
     */
    public String getId() {
        return audienceId;
    }

    public void setId(String id) {
        this.audienceId = id;
    }

    public String getName() {
        return audienceName;
    }

    public void setName(String audienceName) {
        this.audienceName = audienceName;
    }

    public String getImage() {
        return audienceImage;
    }

    public void setImage(String audienceImage) {
        this.audienceImage = audienceImage;
    }
}
