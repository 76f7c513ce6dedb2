/*
 * Appends comma-joined log entries to one file and caps its size. Each entry is a single text line
 * that starts with a shared header. Both methods are synchronized on the class, and logThrowable
 * turns a stack trace into one entry and passes it to appendLines. Nothing is written until
 * logFileName and logHeader pass the blank check, and every I/O failure is swallowed.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FileLogger {

    public static String logHeader = "";

    public static String logFileName = "";

    public static String logDirectory = "";


    public static synchronized void appendLines(List<String> lines) {
        if (PayResultActivity.Helpers.isBlank(logFileName)
                || PayResultActivity.Helpers.isBlank(logHeader)) {

            return;
        } else {
            // The entry is the header, then ", " and each line in order, then a newline. An empty
            // list gives the header alone.
            StringBuffer sbf = new StringBuffer();
            sbf.append(logHeader);

            for(String line:lines)
            {
                sbf.append(", " + line);
            }
            sbf.append("\n");

            try {
                File digDir = new File(logDirectory);
                if (!digDir.exists()) {
                    digDir.mkdirs();
                }

                File logfile = new File(logDirectory, logFileName);
                if (!logfile.exists()) {
                    logfile.createNewFile();
                }

                long logFileSize = logfile.length();
                final long MAX_SIZE = 50 * 1024;

                FileWriter fwr = null;
                // The entry goes to the end of the file while the file stays within 51200.
                // Otherwise the file is truncated and restarts with this entry. Example: a
                // 51000-byte file and a 300-character entry make 51300, so the file ends up
                // holding only the new entry.
                if (logFileSize + sbf.length() <= MAX_SIZE) {
                    fwr = new FileWriter(logfile, true);


                } else {
                    fwr = new FileWriter(logfile);
                }
                try {
                    fwr.write(sbf.toString());
                    fwr.flush();
                } finally {
                    fwr.close();
                }
            } catch (Exception e) {
                // write failures are ignored
            }
        }
    }

    public static synchronized void logThrowable(Throwable e) {
        List<String> lines = new ArrayList<String>();
        StringWriter writer = new StringWriter();
        String logInfo = "";
        // A null throwable still writes an entry, with an empty string after the header.
        if (e != null) {
            e.printStackTrace(new PrintWriter(writer));
            logInfo = writer.toString();

        }
        lines.add(logInfo);
        appendLines(lines);
    }
}
