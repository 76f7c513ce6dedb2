/*
 * Uploads one log file from a directory through a reporter, then deletes the older files. The
 * whole run holds a lock on the cleaner instance, so two calls on the same cleaner cannot list and
 * delete the same files at once.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
    public File logDir = null;
    public ReportApi uploader = null;

    public LogCleaner(String logPath, ReportApi reportApi) {
        this.logDir = new File(logPath);
        this.uploader = reportApi;
    }

    // Uploads the newest finished log and deletes the older ones; today's log is never touched,
    // and the uploaded log is kept when the upload fails.
    public static void uploadAndPruneLogs(LogCleaner cleaner) throws JSONException {
        synchronized (cleaner) {
            // Does nothing when the path is missing, is not a directory, or holds no files.
            if (cleaner.logDir != null && cleaner.logDir.exists() && cleaner.logDir.isDirectory() && cleaner.logDir.list().length != 0) {
                List<String> logFiles = new ArrayList<>();
                for (String logFile : cleaner.logDir.list()) {
                    logFiles.add(logFile);
                }
                // Names are sorted as plain strings, so with yyyyMMdd.log names the last entry is
                // the newest day.
                Collections.sort(logFiles);

                int uploadCount = logFiles.size();
                String targetLog = logFiles.get(logFiles.size() - 1);
                String currentDate = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log";

                // Example: with files A, B and today's log C, the target becomes B and uploadCount
                // becomes 2, so A and B may be deleted while C is kept. With only today's log,
                // nothing is done.
                if (targetLog.equals(currentDate)) {
                    if (logFiles.size() < 2) {
                        return;
                    } else {
                        targetLog = logFiles.get(logFiles.size() - 2);
                        uploadCount = logFiles.size() - 1;
                    }
                }

                String logContent = PayResultActivity.Helpers.readFileText(cleaner.logDir.getAbsolutePath(), targetLog);
                JSONObject jsonObj = new JSONObject();
                String jsonStr = "";
                try {
                    jsonObj.put("type", "id");
                    jsonObj.put("error", logContent);
                    jsonStr = jsonObj.toString();
                } catch (Exception e) {
                }

                // A failed report deletes one file fewer, which spares the target because it is
                // the last file counted.
                if (!((DeviceFpReporter) cleaner.uploader).reportLog(jsonStr)) {
                    uploadCount--;
                }

                // Without today's file, uploadCount equals the list size, so a successful upload
                // also deletes the uploaded file.
                for (int i = 0; i < uploadCount; i++) {
                    String deletableFile = logFiles.get(i);
                    new File(cleaner.logDir, deletableFile).delete();
                }
            }
        }
    }
}
