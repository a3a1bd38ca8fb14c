package model.publicModule;

/**
 * One page of the career guide reader: the cover (image, title, author, first label) or a page of
 * text with its page number. Built by the reader from the entry; the category id and the source
 * that the cover is built with are not shown.
 */
public class CarrierPagerReaderData {

    private String image;
    private String title;
    private String description;
    private String authName;
    private String pageCount;

    public CarrierPagerReaderData(int categoryId, String image, String title, String description, String authName,
                                  String source, String pageCount) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.authName = authName;
        this.pageCount = pageCount;
    }

    public String getStrimage() {
        return image;
    }

    public String getStrtitle() {
        return title;
    }

    public String getStrdesciption() {
        return description;
    }

    public String getStrauth_name() {
        return authName;
    }

    public String getStrPageCount() {
        return pageCount;
    }
}
