/*
 * Request whose JSON parameters are the fixed pair built from "cashier" and "main".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierConfigRequest extends BaseRequest {
    @Override
    public JSONObject buildParams() throws JSONException {
        return BaseRequest.buildJson("cashier", "main");
    }
}
