/*
 * Stand-in for the Alipay SDK's request that sends statistics when its dynamic configuration is on
 * (not served here); it delivers nothing, like BaseRequest.
 */
package unnamed;

public class DynamicLoader extends BaseRequest {
}
