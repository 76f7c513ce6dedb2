/*
 * Holds device identity values and formats them into one comma-separated record. One constructor
 * reads the Wi-Fi MAC address from a Context and falls back to a fixed placeholder when the read
 * yields nothing or fails; getInstance caches an object built this way. The other constructor
 * stores caller-supplied identifiers, which toString writes out together with a timestamp and the
 * device model. getNetworkType is independent of any instance and classifies the active connection
 * as Wi-Fi, a mobile subtype matched against NetworkType codes, or NONE.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DeviceInfo
{

	public static DeviceInfo instance;

    /**
     * Creates the shared instance lazily on the first call; later calls return that same object
     * and ignore the context they pass.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public String macAddress;

    /**
     * Falls through to NetworkType.NONE when there is no active network, when its type is neither
     * mobile nor Wi-Fi, when no NetworkType code matches the mobile subtype, or when any exception
     * is thrown.
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkType networkType = NetworkType.NONE;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = activeNetworkInfo.getSubtype();
                // Linear scan in declaration order, so if two constants share a code the
                // earlier-declared one is returned.
                for (NetworkType it : NetworkType.values()) {
                    if (it.code == subtype) {
                        return it;
                    }
                }
            } else if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
        } catch (Exception e2) {
        }
        return networkType;
    }

    public DeviceInfo(Context context) {
        try {
            // The MAC comes from the current Wi-Fi connection info; an empty or null result is
            // replaced by the placeholder just below.
            String macAddress2 = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            this.macAddress = macAddress2;
            if (TextUtils.isEmpty(macAddress2)) {
                this.macAddress = "00:00:00:00:00:00";
            }
        } catch (Exception e) {
            // A failed read is logged and still leaves a non-empty placeholder in macAddress.
            PayResultActivity.Helpers.logWarning(e);
            if (TextUtils.isEmpty(this.macAddress)) {
                this.macAddress = "00:00:00:00:00:00";
            }
        } catch (Throwable th) {
            // Errors that are not Exceptions also get the placeholder set before they propagate to
            // the caller.
            if (TextUtils.isEmpty(this.macAddress)) {
                this.macAddress = "00:00:00:00:00:00";
            }
            throw th;
        }
    }

    public String utdid;
    public String apdid;
    public String apdidToken;
    public String rsaKey;

    public DeviceInfo(String appKey, String utdid, String appId, String apdidToken, String apdid, String dynamic_key,
                      String rsa_key)
    {
        // These four fields are the values toString later writes into the record.
        this.utdid = utdid;
        this.apdid = apdid;
        this.apdidToken = apdidToken;
        this.rsaKey = rsa_key;
    }

    @Override
    public final String toString()
    {
        // Produces eight comma-separated fields: a millisecond timestamp such as yyyyMMddHHmmssSSS
        // of the current time, Build.MODEL, utdid, two fixed tag strings, then apdid, apdidToken
        // and rsaKey.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer stringbuffer = new StringBuffer(simpledateformat.format(Calendar.getInstance().getTime()));
        stringbuffer.append((new StringBuilder(",")).append(Build.MODEL).toString());
        stringbuffer.append((new StringBuilder(",")).append(utdid).toString());
        stringbuffer.append((new StringBuilder(",")).append("APPSecuritySDK-ALIPAYSDK").toString());
        stringbuffer.append((new StringBuilder(",")).append("3.4.0.201910161639").toString());
        // A 32-character value keeps only its first 20 characters; a blank value or one shorter
        // than 20 is appended unchanged, and exactly 20 comes out the same either way.
        stringbuffer.append((new StringBuilder(",")).append(PayResultActivity.Helpers.isBlank(apdid) || apdid.length() < 20 ? apdid : apdid.substring(0, 20)).toString());
        stringbuffer.append((new StringBuilder(",")).append(PayResultActivity.Helpers.isBlank(apdidToken) || apdidToken.length() < 20 ? apdidToken : apdidToken.substring(0, 20)).toString());
        stringbuffer.append((new StringBuilder(",")).append(PayResultActivity.Helpers.isBlank(rsaKey) || rsaKey.length() < 20 ? rsaKey : rsaKey.substring(0, 20)).toString());
        return stringbuffer.toString();
    }
}
