/*
 * getPackMap finds the packs, and getIconsForPack starts from getDefaultIcons and overwrites the
 * entries that the pack's appfilter maps. Each requested package therefore ends up with an entry.
 * The context is used only to reach the PackageManager, which every method queries afresh, so
 * nothing is cached between calls. IconInfo wraps any drawable and turns it into a bitmap on
 * demand.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Installed launcher icon packs (apps answering "org.adw.launcher.THEMES") and the icons that a
 * pack, through its appfilter.xml, or the apps themselves give for a list of packages.
 */
public class IconPackInfo {
    public final Context context;

    public IconPackInfo(Context context) {
        this.context = context;
    }

    public static class IconPack {
        public String packageName;
        public String label;
        public Drawable icon;

        public IconPack(String packageName, String label, Drawable icon) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
        }
    }

    public static class IconInfo {
        public final Drawable drawable;

        public IconInfo(Drawable drawable) {
            this.drawable = drawable;
        }

        public Bitmap getBitmap() {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            // A drawable that isn't a bitmap is drawn onto a new ARGB bitmap at its intrinsic
            // size. A drawable with no intrinsic size reports -1, so each side is raised to at
            // least 1 pixel, because createBitmap rejects sizes of zero or below.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A drawable's bounds start out empty, so without this call it would draw nothing onto
            // the canvas.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Icon packs keyed by package name.
     */
    public Map<String, IconPack> getPackMap() {
        PackageManager pm = context.getPackageManager();
        Map<String, IconPack> packs = new HashMap<>();
        // The map is keyed by package, so a package with several matching activities keeps the
        // entry of the last one returned.
        for (ResolveInfo ri : pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA)) {
            String pkg = ri.activityInfo.packageName;
            packs.put(pkg, new IconPack(pkg, ri.loadLabel(pm).toString(), ri.loadIcon(pm)));
        }
        return packs;
    }

    /**
     * The pack's icon for each package its appfilter.xml names; any other package keeps its own.
     */
    public Map<String, IconInfo> getIconsForPack(IconPack pack, List<String> packages) {
        // Defaults are gathered first, so a package the appfilter doesn't name, or a pack that
        // can't be read, still gets its own icon.
        Map<String, IconInfo> icons = getDefaultIcons(packages);
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(pack.packageName);
            int xmlId = res.getIdentifier("appfilter", "xml", pack.packageName);
            // getIdentifier returns 0 when the pack has no xml resource named appfilter; only the
            // defaults are returned then.
            if (xmlId == 0) {
                return icons;
            }
            XmlResourceParser parser = res.getXml(xmlId);
            try {
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                        continue;
                    }
                    // component="ComponentInfo{package/activity}", drawable="name of the pack's icon"
                    String component = parser.getAttributeValue(null, "component");
                    String drawableName = parser.getAttributeValue(null, "drawable");
                    if (component == null || drawableName == null || !component.contains("{")) {
                        continue;
                    }
                    // Takes the text between the brace and the first slash, so
                    // ComponentInfo{a.b/a.b.Main} gives a.b.
                    String pkg = component.substring(component.indexOf('{') + 1).split("/")[0];
                    // The drawable is looked up by name in the pack's own resources. A name the
                    // pack doesn't define gives 0, and that item is skipped.
                    int drawableId = res.getIdentifier(drawableName, "drawable", pack.packageName);
                    // Items for packages that weren't requested are ignored. When several items
                    // name the same package, the last one read wins.
                    if (packages.contains(pkg) && drawableId != 0) {
                        icons.put(pkg, new IconInfo(res.getDrawable(drawableId, null)));
                    }
                }
            } finally {
                // The close sits in finally, so the parser is released even when the parse throws.
                parser.close();
            }
        } catch (Exception e) {
            // Any failure here, such as NameNotFoundException for a pack package that isn't found,
            // is logged. The icons gathered so far are still returned.
            e.printStackTrace();
        }
        return icons;
    }

    /**
     * Each package's own launcher icon, or the system default icon when it is not installed.
     */
    public Map<String, IconInfo> getDefaultIcons(List<String> packages) {
        PackageManager pm = context.getPackageManager();
        Map<String, IconInfo> icons = new HashMap<>();
        for (String pkg : packages) {
            Drawable icon;
            try {
                // getApplicationIcon throws NameNotFoundException for a package that isn't
                // installed. The fallback keeps every requested package in the map.
                icon = pm.getApplicationIcon(pkg);
            } catch (PackageManager.NameNotFoundException e) {
                icon = pm.getDefaultActivityIcon();
            }
            icons.put(pkg, new IconInfo(icon));
        }
        return icons;
    }
}
