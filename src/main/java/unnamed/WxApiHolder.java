/*
 * Lazily creates one static IWXAPI on the first call, registering the app id, and returns that
 * same instance to later callers.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiHolder {
    public static IWXAPI wxApi;

    public WxApiHolder() {
        super();
    }

    public static IWXAPI getWxApi(Context context) {
        if(WxApiHolder.wxApi == null) {
            // The third argument, true, turns on the SDK's signature check.
            WxApiHolder.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            WxApiHolder.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        return WxApiHolder.wxApi;
    }
}
