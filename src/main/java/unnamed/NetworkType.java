package unnamed;

import android.telephony.TelephonyManager;

/**
 * The kind of the active network: a mobile type under its TelephonyManager subtype code, Wi-Fi,
 * or none. NONE and WIFI carry codes that no mobile subtype has.
 */
public enum NetworkType {
    NONE(-1), WIFI(-2),
    GPRS(TelephonyManager.NETWORK_TYPE_GPRS), EDGE(TelephonyManager.NETWORK_TYPE_EDGE),
    UMTS(TelephonyManager.NETWORK_TYPE_UMTS), CDMA(TelephonyManager.NETWORK_TYPE_CDMA),
    EVDO_0(TelephonyManager.NETWORK_TYPE_EVDO_0), EVDO_A(TelephonyManager.NETWORK_TYPE_EVDO_A),
    RTT(TelephonyManager.NETWORK_TYPE_1xRTT), HSDPA(TelephonyManager.NETWORK_TYPE_HSDPA),
    HSUPA(TelephonyManager.NETWORK_TYPE_HSUPA), HSPA(TelephonyManager.NETWORK_TYPE_HSPA),
    IDEN(TelephonyManager.NETWORK_TYPE_IDEN), EVDO_B(TelephonyManager.NETWORK_TYPE_EVDO_B),
    LTE(TelephonyManager.NETWORK_TYPE_LTE), EHRPD(TelephonyManager.NETWORK_TYPE_EHRPD),
    HSPAP(TelephonyManager.NETWORK_TYPE_HSPAP), NR(TelephonyManager.NETWORK_TYPE_NR);

    public final int code;

    NetworkType(int code) {
        this.code = code;
    }
}
