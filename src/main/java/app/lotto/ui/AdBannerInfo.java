package app.lotto.ui;

/** The advertising banner the server describes. */
public final class AdBannerInfo {
    public String id;
    public String image;
    public String isLink;
    public String available;
}
