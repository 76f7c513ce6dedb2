package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;

public class DeviceInfo {

	public static DeviceInfo instance;

    /**
     * Lazily created without locking. Only the first caller's context is used, and later contexts
     * are ignored.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public String macAddress;

    /**
     * Returns NONE when nothing is active or the lookup throws. Also returns NONE when a mobile
     * subtype matches no NetworkType code. Mobile types map by code, and Wi-Fi maps to WIFI.
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkType networkType = NetworkType.NONE;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = activeNetworkInfo.getSubtype();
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

    /**
     * An empty MAC or an Exception leaves "00:00:00:00:00:00". Other Throwables are rethrown after
     * the fallback is set.
     */
    public DeviceInfo(Context context) {
        try {
            String macAddress2 = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            this.macAddress = macAddress2;
            if (TextUtils.isEmpty(macAddress2)) {
                this.macAddress = "00:00:00:00:00:00";
            }
        } catch (Exception e) {
            PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwww(e);
            if (TextUtils.isEmpty(this.macAddress)) {
                this.macAddress = "00:00:00:00:00:00";
            }
        } catch (Throwable th) {
            if (TextUtils.isEmpty(this.macAddress)) {
                this.macAddress = "00:00:00:00:00:00";
            }
            throw th;
        }
    }

}
