/*
 * Builds request URLs for each server module by joining a module path segment and a method name
 * onto a base. When the flag copied from AppConfig.debug is on, every module URL uses a fixed
 * local host and getBaseUrl is not consulted. The default base is cached lazily in baseUrl, but
 * the system property is re-read on every call.
 */
package unnamed;

public class ApiUrls {
    /**
     * Copied once when the class initialises, so later changes to AppConfig.debug do not affect
     * these URLs.
     */
    private static boolean useLocalServer = AppConfig.debug;
    private static String baseUrl;

    public static String getBaseUrl() {
        if (baseUrl == null) {
            baseUrl = "http://api.shop.example";
        }
        // The setting shop.api.base (e.g. http://127.0.0.1:8080) points every module at another server.
        return System.getProperty("shop.api.base", baseUrl);
    }
    public static String smsUrl(String method){
    	// Example: smsUrl("send") with the flag off yields getBaseUrl() + "/sms/send". Every
    	// module method below follows the same pattern with its own path segment.
    	return useLocalServer ? "http://203.0.113.10:8080/sms/"+method:getBaseUrl()+"/sms/"+method;
    }
    public static String bannerUrl(String method){
    	return useLocalServer ? "http://203.0.113.10:8080/banner/"+method:getBaseUrl()+"/banner/"+method;
    }
    public static String userUrl(String method){
    	return useLocalServer ? "http://203.0.113.10:8080/user/"+method:getBaseUrl()+"/user/"+method;
    }
    public static String addrUrl(String method){
    	return useLocalServer ? "http://203.0.113.10:8080/addr/"+method:getBaseUrl()+"/addr/"+method;
    }
    public static String cartUrl(String method){
    	return useLocalServer ? "http://203.0.113.10:8080/cart/"+method:getBaseUrl()+"/cart/"+method;
    }
    public static String goodsUrl(String method){
    	return useLocalServer ? "http://203.0.113.10:8080/goods/"+method:getBaseUrl()+"/goods/"+method;
    }
    public static String shopUrl(String method){
    	return useLocalServer ? "http://203.0.113.10:8080/shop/"+method:getBaseUrl()+"/shop/"+method;
    }
    public static String locationUrl(String method){
    	return useLocalServer ? "http://203.0.113.10:8080/location/"+method:getBaseUrl()+"/location/"+method;
    }
    public static String orderUrl(String method){
    	return useLocalServer ? "http://203.0.113.10:8080/order/"+method:getBaseUrl()+"/order/"+method;
    }
    /**
     * Returns a fixed prefix ending in openschool_id= that callers complete by appending the id;
     * the flag does not change it.
     */
    public static String openSchoolUrl(){
    	String url = "http://wap.school.example/user/open?openschool_id=";
    	if(useLocalServer){
    	}
    	return url;
    }
}
