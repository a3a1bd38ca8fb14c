package model.module;

/**
 * One page of the magazine reader: the first page shows the post's image, title, author and date,
 * the following pages each show a slice of its text and the page number. Built on the device.
 */
public class MagazineReadeData {

    private final String strId;
    private final String strMagazineContent;
    private final String strmagazine_image;
    private final String strThumb;
    private final String strFullDesc;
    private final String strauth_name;
    private final String strTital;
    private final String strDate;
    private final String strPageCount;

    public MagazineReadeData(String strId, String strMagazineContent, String strmagazine_image, String strThumb,
                             String strFullDesc, String strauth_name, String strTital, String strDate,
                             String strPageCount) {
        this.strId = strId;
        this.strMagazineContent = strMagazineContent;
        this.strmagazine_image = strmagazine_image;
        this.strThumb = strThumb;
        this.strFullDesc = strFullDesc;
        this.strauth_name = strauth_name;
        this.strTital = strTital;
        this.strDate = strDate;
        this.strPageCount = strPageCount;
    }

    public String getStrMagazineContent() {
        return strMagazineContent;
    }

    public String getStrmagazine_image() {
        return strmagazine_image;
    }

    public String getStrauth_name() {
        return strauth_name;
    }

    public String getStrTital() {
        return strTital;
    }

    public String getStrDate() {
        return strDate;
    }

    public String getStrPageCount() {
        return strPageCount;
    }
}
