package unnamed;

import org.json.JSONException;

/**
 * The device-fingerprint report calls: a log upload and the apdid report.
 */
public interface ReportApi {
    boolean reportLog(String msg) throws JSONException;

    FormData reportApdid(ResponseBean reportData) throws InterruptedException;
}
