/*
 * Stand-in for the Alipay SDK's request base (not served here): its calls go to Alipay's mobile
 * gateway, which is not rebuilt. buildParams gives a call's parameters; load delivers nothing and
 * answers null, the SDK's "not sent", so callers keep what they meant to send.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {

    public JSONObject buildParams() throws JSONException {
        return new JSONObject();
    }

    /** The parameters that name a call: its type and method. */
    public static JSONObject buildJson(String type, String method) throws JSONException {
        return new JSONObject().put("type", type).put("method", method);
    }

    public Object load(LogContext logContext, Context context, String data) {
        return null;
    }
}
