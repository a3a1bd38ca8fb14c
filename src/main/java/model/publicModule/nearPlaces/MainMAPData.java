package model.publicModule.nearPlaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the nearby places search (R.string.place_base_url, "json"): the places of one type
 * around a point.
 */
public class MainMAPData {

    @SerializedName("results")
    @Expose
    private List<Result> results = null;

    public List<Result> getResults() {
        return results;
    }
}
