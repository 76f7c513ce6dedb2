/*
 * Stand-in for the Alipay SDK's request that sends statistics when its dynamic configuration is off
 * (not served here); it delivers nothing, like BaseRequest.
 */
package unnamed;

public class StaticLoader extends BaseRequest {
}
