/*
 * Static table of shortcut entries keyed by integer id, filled once when the class loads.
 * getAppsByIds turns string ids into entries. getAppNames lists every key as comma-terminated
 * text, in the form getAppsByIds parses one id at a time. The map is public, static and mutable,
 * so any caller sees changes made elsewhere.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShortcutAppRegistry {
    /**
     * LinkedHashMap keeps insertion order rather than numeric order, so iteration yields 1, 2, 3,
     * 4, 21, 22, 23, 24, 5 and so on. Id 16 is never inserted.
     */
    public static Map<Integer, QuickStartItem> apps = new LinkedHashMap<>();

    static {
        apps.put(1, new QuickStartItem(1, "支·扫一扫", "alipayqr://platformapi/startapp?saId=10000007&sourceId=shortcut&source=shortcut", R.drawable.ic_shortcaut_alipay_scan_hd));
        apps.put(2, new QuickStartItem(2, "支·付款码", "alipays://platformapi/startapp?appId=20000056", R.drawable.ic_shortcaut_alipay_qrcode_hd));
        // Several entries carry an empty URI string, unlike the entries with a scheme URI.
        apps.put(3, new QuickStartItem(3, "微·扫一扫", "", R.drawable.ic_shortcaut_wechat_scan_hd));
        apps.put(4, new QuickStartItem(4, "微·付款码", "", R.drawable.ic_shortcaut_wechat_qrcode_hd));
        apps.put(21, new QuickStartItem(21, "Q·扫一扫", "", R.drawable.ic_shortcaut_qq_scan_hd));
        apps.put(22, new QuickStartItem(22, "Q·付款码", "", R.drawable.ic_shortcaut_qq_qrcode_hd));
        apps.put(23, new QuickStartItem(23, "云·扫一扫", "", R.drawable.ic_shortcaut_cloud_scan_hd));
        apps.put(24, new QuickStartItem(24, "云·付款码", "", R.drawable.ic_shortcaut_cloud_qrcode_hd));
        apps.put(5, new QuickStartItem(5, "蚂蚁森林", "alipays://platformapi/startapp?appId=60000002", R.drawable.ic_shortcaut_ant_forest_hd));
        apps.put(6, new QuickStartItem(6, "蚂蚁庄园", "alipays://platformapi/startapp?appId=66666674", R.drawable.ic_shortcaut_ant_farm_hd));
        apps.put(7, new QuickStartItem(7, "支·我的快递", "alipays://platformapi/startapp?appId=20000754", R.drawable.ic_alipay_express));
        apps.put(8, new QuickStartItem(8, "支·共享单车", "alipays://platformapi/startapp?appId=60000155", R.drawable.ic_alipay_bike));
        apps.put(9, new QuickStartItem(9, "支·乘车码", "alipays://platformapi/startapp?appId=200011235", R.drawable.ic_alipay_ride_code));
        apps.put(10, new QuickStartItem(10, "支·实时公交", "alipays://platformapi/startapp?appId=2018051660134749", R.drawable.ic_alipay_realtime_bus));
        apps.put(11, new QuickStartItem(11, "支·花呗", "alipays://platformapi/startapp?appId=20000199", R.drawable.ic_alipay_huabei));
        apps.put(12, new QuickStartItem(12, "支·余额宝", "alipays://platformapi/startapp?appId=20000032", R.drawable.ic_alipay_yuebao_same));
        apps.put(13, new QuickStartItem(13, "支·滴滴", "alipays://platformapi/startapp?appId=20000778", R.drawable.ic_alipay_didi));
        apps.put(14, new QuickStartItem(14, "支·记账", "alipays://platformapi/startapp?appId=20000168", R.drawable.ic_alipay_account));
        apps.put(15, new QuickStartItem(15, "热门微博", "sinaweibo://fragmentpage?containerid=102803&needlocation=1", R.drawable.item_weibo));
        apps.put(17, new QuickStartItem(17, "私人FM", "orpheus://radio", R.drawable.ic_launcher_netease_cloud_music));
        apps.put(18, new QuickStartItem(18, "支·生活缴费", "alipays://platformapi/startapp?appId=20000193", R.drawable.ic_alipay_pay));
        apps.put(19, new QuickStartItem(19, "支·饿了么", "alipays://platformapi/startapp?appId=20000120", R.drawable.ic_alipay_eleme));
        apps.put(20, new QuickStartItem(20, "支·惠支付", "alipays://platformapi/startapp?appId=68687009", R.drawable.ic_alipay_mpaas));
    }

    /**
     * Result order follows the ids argument. An id with no entry, such as "16", is skipped. A
     * repeated id adds the same item again. A non-numeric id makes Integer.parseInt throw
     * NumberFormatException, which escapes this method. No ids gives an empty list.
     */
    public static List<QuickStartItem> getAppsByIds(String... ids) {
        List<QuickStartItem> result = new ArrayList<>();
        for (String id : ids) {
            // The map has Integer keys, so the parsed int is autoboxed for the lookup.
            QuickStartItem item = apps.get(Integer.parseInt(id));
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Every id gets a trailing comma, including the last, e.g. "1,2,", in getAppsByIds' form. An
     * empty map yields "".
     */
    public static String getAppNames() {
        StringBuilder names = new StringBuilder();
        Set<Map.Entry<Integer, QuickStartItem>> entries = apps.entrySet();
        // For the current table this yields "1,2,3,4,21,22,23,24,5,", ending with ",20,".
        for (Map.Entry<Integer, QuickStartItem> entry : entries) {
            names.append(entry.getKey()).append(",");
        }
        return names.toString();
    }
}
