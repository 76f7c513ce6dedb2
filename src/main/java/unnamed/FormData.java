/*
 * Plain mutable data holder with public fields. Only tag, label and selected have defaults (empty
 * strings and false).
 */
package unnamed;

public class FormData {
    public boolean selected = false;
    public String tag = "";
    /**
     * Fields from titleText through linkUrl have no default and stay null until set.
     */
    public String titleText;
    public String subtitleText;
    public String label = "";
    public String iconPath;
    public String bubbleColor;
    public String shadowText;
    public String packageName;
    public String activityName;
    public String linkUrl;
    // the device-fingerprint report's answer (DeviceFpReporter.reportApdid)
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String drmValue;
    public String drmFirst;
    public String drmThird;
    public String apseDegrade;
}
