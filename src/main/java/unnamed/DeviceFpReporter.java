/*
 * Sends log text and device identification data to Alipay report services held by a ReportClient,
 * reached through the static reportHolder, which must be set before either method runs. reportLog
 * uploads the compressed text and reads a success flag from the JSON reply. reportApdid copies a
 * ResponseBean into a DataReportRequest and runs a ReportTask on a new thread. It then polls the
 * static ReportClient.lastReportResult until it is filled or the wait ends, and maps the reply
 * into a FormData.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFpReporter implements ReportApi {

    /**
     * Both methods cast this to ReportClient, so it must hold one.
     */
    public static ReportHolder reportHolder;
    public static ReportApi reportApi;

    @Override
    public boolean reportLog(String msg) throws JSONException {
        ReportClient client = (ReportClient) reportHolder;
        String res = null;

        // A blank message returns false without contacting the service.
        if ((PayResultActivity.Helpers.isBlank(msg))) {
            return false;
        } else {
            if (client.bugTrackService != null) {
                try {
                    res = client.bugTrackService.logCollect(PayResultActivity.Helpers.compressToBase64(msg));
                } catch (Throwable e) {
                    // a failed upload is treated as an empty response
                }

                if (!PayResultActivity.Helpers.isBlank(res)) {
                    // A missing success key or malformed JSON throws JSONException to the caller,
                    // and a non-boolean value throws ClassCastException.
                    return (boolean) (new JSONObject(res).get("success"));
                }
            }
            return false;
        }
    }

    @Override
    public FormData reportApdid(ResponseBean reportData) throws InterruptedException {
        DataReportRequest request = new DataReportRequest();
        request.os = reportData.name;
        request.rpcVersion = reportData.extras;
        request.bizType = "1";
        HashMap<String, String> bizData = new HashMap<>();
        request.bizData = bizData;
        // ResponseBean fields map to different keys: url carries the apdid, token the apdid token,
        // code the umid token and message the dynamic key.
        request.bizData.put("apdid", reportData.url);
        request.bizData.put("apdidToken", reportData.token);
        request.bizData.put("umidToken", reportData.code);
        request.bizData.put("dynamicKey", reportData.message);

        request.deviceData = reportData.payload;

        ReportClient client = (ReportClient) reportHolder;
        DataReportResult response;
        if (request == null) {
            response = null;
        } else {
            if (client.dataReportService != null) {
                // Cleared first so the poll below waits for this request's result, not an earlier
                // one.
                ReportClient.lastReportResult = null;
                new Thread(new ReportTask(client, request)).start();
                // wait for the report thread to publish its result, at most 300 seconds
                for (int i = 300000; ReportClient.lastReportResult == null && i >= 0; i -= 50) {
                    Thread.sleep(50);
                }
            }
            // With no service the field is not cleared, so it holds whatever the last report left,
            // possibly null.
            response = ReportClient.lastReportResult;
        }

        FormData result = null;
        // A null response gives a null FormData.
        if (response != null) {
            result = new FormData();
            result.success = response.success;
            result.resultCode = response.resultCode;
            if (response.resultData != null) {
                result.apdid = response.resultData.get("apdid");
                result.apdidToken = response.resultData.get("apdidToken");
                result.dynamicKey = response.resultData.get("dynamicKey");
                result.timeInterval = response.resultData.get("timeInterval");
                result.webrtcUrl = response.resultData.get("webrtcUrl");
                result.drmValue = "";
                String drmSwitch = response.resultData.get("drmSwitch");
                if (PayResultActivity.Helpers.hasText(drmSwitch)) {
                    if (drmSwitch.length() > 0) {
                        // Characters at index 0 and 2 of drmSwitch become drmFirst and drmThird;
                        // "101" gives "1" and "1", while "10" sets only drmFirst.
                        result.drmFirst = "" + drmSwitch.charAt(0);
                    }
                    if (drmSwitch.length() >= 3) {
                        result.drmThird = "" + drmSwitch.charAt(2);
                    }
                }
                // When the key is absent, apseDegrade keeps its default.
                if (response.resultData.containsKey("apse_degrade")) {
                    result.apseDegrade = response.resultData.get("apse_degrade");
                }
            }
        }
        return result;
    }
}
