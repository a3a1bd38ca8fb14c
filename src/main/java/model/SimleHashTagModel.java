package model;

/**
 * One tag shown in a HashtagView: the tag's id, its text and its kind. Built on the device from a
 * post's hash tags, so it carries no wire names.
 */
public class SimleHashTagModel {

    private final String id;
    private final String title;
    private final String type;

    public SimleHashTagModel(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
