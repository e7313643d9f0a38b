/*
 * Holds the fixed server addresses used by the banner, image and dialog code. Callers build full
 * requests by appending to these strings: a file name, a banner id or a query string.
 */
package app.lotto.ui;

public abstract class BannerUrls {

    //URL dei banner grafici
    public static final String bannerImageBaseUrl="http://www.banner-host.example/public/app/images/advbanner/";
    public static final String advBannerUrl="http://www.banner-host.example/advbanner/AdvBannerByNomeAppESource.aspx?nome_app=CHECKER&source=Android";
    /**
     * Ends with the id query parameter; MultiActionClickListener appends the clicked banner's id
     * straight after it.
     */
    public static final String advBannerDefaultUrl="http://www.banner-host.example/advbanner/default.aspx?id=";
    public static final String defaultAdvUrl="http://www.app-host.example/apps/android/checker/default_adv.asp";


	//URL connessione a server
    public static final String logAccessUrl = "http://www.api-host.example/api_mobile/android/user/log_access.php";
    /**
     * The version parameter is joined at compile time, so this URL carries the version as a
     * constant.
     */
    public static final String versionUrl = "http://www.app-host.example/apps/android/checker/?version=" + "2.2";

}
