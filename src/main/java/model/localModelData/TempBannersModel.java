/*
 * Pairs an int id with a String holding a URL or a path. It does not implement Serializable, so
 * Java serialization of an instance throws NotSerializableException.
 */
package model.localModelData;

public class TempBannersModel {
    private int id;
    private String urlOrPath;

    public TempBannersModel(int id, String urlOrPath) {
        this.id = id;
        this.urlOrPath = urlOrPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrlorPath() {
        return urlOrPath;
    }

    public void setUrlorPath(String urlOrPath) {
        this.urlOrPath = urlOrPath;
    }
}
