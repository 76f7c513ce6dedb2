/*
 * Stand-in for the Alipay SDK's JSON object type, org.json.alipay.b (not served here), handing on to
 * org.json: a map written as JSON text by toString(), and c(), a string quoted as a JSON string.
 */
package org.json.alipay;

import org.json.JSONObject;

import java.util.Map;

public class b extends JSONObject {
    public b(Map<Object, Object> map) {
        super(map);
    }

    public static String c(String string) {
        return JSONObject.quote(string);
    }
}
