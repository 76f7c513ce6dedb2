/*
 * Tests, under Robolectric, two things: that a value put in a shared-preferences store reads back
 * unchanged while being kept in a different form, and that DeviceFpReporter sends device fields to
 * a local HTTP gateway and turns its answers into a FormData. startGateway runs a JDK HttpServer
 * on a loopback port and routes on the Operation-Type header. reportData calls are captured in
 * lastRequest and get the given status and body, while every other operation is answered with
 * success. Each report test puts a ReportClient aimed at that URL into the static
 * DeviceFpReporter.reportHolder before it builds reporters. tearDown stops the server and clears
 * both statics so no test sees another's client or result.
 */
package com.alipay.apmobilesecuritysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alipay.apmobilesecuritysdk.f.a;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import unnamed.DeviceFpReporter;
import unnamed.FormData;
import unnamed.ReportClient;
import unnamed.ResponseBean;

/** D7: the encrypted store of f.a and the device-fingerprint report through the RPC stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer gateway;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile JsonObject lastRequest;

    @After
    public void tearDown() {
        // Null when the test never started a gateway, as in the encrypted-store test.
        if (gateway != null) gateway.stop(0);
        DeviceFpReporter.reportHolder = null;
        ReportClient.lastReportResult = null;
    }

    /** A security-center gateway on this machine: reportData answers with the given JSON, logCollect with success. */
    private String startGateway(int status, String reportAnswer) throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/gw", ex -> {
            // The body is read as a JSON array whose first element is the request object.
            JsonArray args = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonArray();
            String op = ex.getRequestHeaders().getFirst("Operation-Type");
            String body;
            if (op.endsWith(".reportData")) {
                lastRequest = args.get(0).getAsJsonObject();
                body = reportAnswer;
            } else {
                body = "{\"success\":true}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is counted in UTF-8 bytes. The status is passed straight through, so the
            // failure test can answer 500.
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        gateway.start();
        // The URL carries the port the server actually bound, not the 0 it was asked for.
        return "http://127.0.0.1:" + gateway.getAddress().getPort() + "/gw";
    }

    /**
     * Per the assertions below, url is sent as bizData.apdid, code as bizData.umidToken and
     * payload as deviceData.
     */
    private static ResponseBean device() {
        ResponseBean data = new ResponseBean();
        data.name = "android";
        data.url = "apdid-1";
        data.token = "token-1";
        data.code = "umid-1";
        data.message = "dyn-1";
        data.payload = "device-data";
        data.extras = new HashMap<>();
        return data;
    }

    @Test
    public void encryptedStoreRoundTripsAValue() {
        a.a(app, "secstore", "apdid", "apdid-value-42");

        // Mode 0 is MODE_PRIVATE. If nothing was written, the empty default fails the hex check.
        String stored = app.getSharedPreferences("secstore", 0).getString("apdid", "");
        assertNotEquals("apdid-value-42", stored);
        // Even a 14-character value is expected to be stored as at least 64 uppercase hex digits.
        assertTrue(stored.matches("[0-9A-F]{64,}"));
        assertEquals("apdid-value-42", a.a(app, "secstore", "apdid"));
        // A key that was never written reads back as null, not as an empty string.
        assertNull(a.a(app, "secstore", "missing"));
    }

    @Test
    public void reportStoresTheServersAnswer() throws Exception {
        // success true comes with a non-OK-looking resultCode, and the test expects both to be
        // passed on unchanged.
        String url = startGateway(200, "{\"success\":true,\"resultCode\":\"APPKEYERROR\",\"resultData\":"
                + "{\"apdid\":\"new-apdid\",\"apdidToken\":\"new-token\",\"drmSwitch\":\"101\",\"timeInterval\":\"86400\"}}");
        DeviceFpReporter.reportHolder = new ReportClient(app, url);
        DeviceFpReporter reporter = new DeviceFpReporter();

        FormData result = reporter.reportApdid(device());

        assertEquals("1", lastRequest.get("bizType").getAsString());
        assertEquals("apdid-1", lastRequest.getAsJsonObject("bizData").get("apdid").getAsString());
        assertEquals("umid-1", lastRequest.getAsJsonObject("bizData").get("umidToken").getAsString());
        assertEquals("device-data", lastRequest.get("deviceData").getAsString());
        assertTrue(result.success);
        assertEquals("APPKEYERROR", result.resultCode);
        assertEquals("new-apdid", result.apdid);
        assertEquals("new-token", result.apdidToken);
        assertEquals("86400", result.timeInterval);
        // The three drm fields are expected to come from the drmSwitch string. apseDegrade is
        // absent from the answer and stays null.
        assertEquals("", result.drmValue);
        assertEquals("1", result.drmFirst);
        assertEquals("1", result.drmThird);
        assertNull(result.apseDegrade);

        // Log uploads take the gateway's non-reportData branch, which answers success. A blank log
        // is expected to give false.
        assertTrue(reporter.reportLog("{\"type\":\"id\",\"error\":\"log text\"}"));
        assertFalse(reporter.reportLog(" "));
    }

    @Test
    public void failedReportGivesAFailedResult() throws Exception {
        DeviceFpReporter.reportHolder = new ReportClient(app, startGateway(500, "{}"));

        FormData result = new DeviceFpReporter().reportApdid(device());

        // A 500 answer still gives a non-null FormData, with success false and no apdid, and a log
        // upload to the same gateway returns false.
        assertNotNull(result);
        assertFalse(result.success);
        assertNull(result.apdid);
        assertFalse(new DeviceFpReporter().reportLog("log text"));
    }
}
