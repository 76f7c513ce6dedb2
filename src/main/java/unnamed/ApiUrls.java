/*
 * Builds every backend address from one base made of the api.host and api.port system properties,
 * so changing either property moves all endpoints together. Each constant is computed once when
 * the class is initialized.
 */
package unnamed;

public class ApiUrls {

    // Host and port are settings (system properties api.host, api.port); server.ApiServer in stubs/
    // stands in for the server on this machine.
    public static final String baseUrl = String.format("http://%s:%s/dialogwidget",
            System.getProperty("api.host", "203.0.113.10"), System.getProperty("api.port", "8081"));

    public static final String loginUrl = baseUrl + "/user/login";
    public static final String wxLoginUrl = baseUrl + "/user/login/wx/";
    public static final String bindPhoneUrl = baseUrl + "/user/bind/phone/";
    public static final String bindWxUrl = baseUrl + "/user/bind/wx/";
    public static final String deleteAccountUrl = baseUrl + "/user/del/account";
    public static final String newInfoUrl = baseUrl + "/user/new/info";

    public static final String chatSetUrl = baseUrl + "/chat/set";
    // The chat websocket that RealTimeSocketListener listens on.
    public static final String chatSocketUrl = baseUrl.replace("http://", "ws://") + "/chat/socket";

    public static final String nickListUrl = baseUrl + "/user/nick/list/";
    public static final String alipayOrderUrl = baseUrl + "/pay/alipay/order/";
    public static final String wxPayOrderUrl = baseUrl + "/wx/pay/order/";
    public static final String nickUrl = baseUrl + "/user/nick";

    public static final String weatherCityUrl = baseUrl + "/weather/city/";
    /**
     * This is a format template. The %s takes the constellation name, so callers must pass it
     * through String.format before requesting it.
     */
    public static final String constellationUrl = baseUrl + "/juhe/constellation?consName=%s&type=today";

    public static final String checkInAddUrl = baseUrl + "/check_in/add/";
    public static final String checkInClickUrl = baseUrl + "/check_in/click/";
    public static final String checkInEditTitleUrl = baseUrl + "/check_in/edit/title/";
    public static final String checkInFinishUrl = baseUrl + "/check_in/finish/";
    public static final String checkInDelUrl = baseUrl + "/check_in/del/";
    public static final String checkInDownloadUrl = baseUrl + "/check_in/download";
}
