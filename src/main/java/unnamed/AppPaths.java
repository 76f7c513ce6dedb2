/*
 * Storage paths and preference names shared across the app, all computed once in the static
 * initializer when the class is first touched. Every directory sits under the app's external
 * Pictures folder taken from App.appContext, so that context must already exist before first
 * access.
 */
package unnamed;

import android.os.Environment;

import com.example.raccoon.dialogwidget.app.App;

import java.io.File;

public class AppPaths {
    public static String picturesDir;
    public static String cacheDir;
    public static String headDir;
    public static String rssDir;
    public static String imgDir;
    public static String configName;
    public static String settingName;
    public static String phoneName;

    public static String xiaoMiPermissionKey;
    public static String privateReadKey;

    static {
        App.appContext.getExternalFilesDir("").getAbsolutePath();
        String path = App.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        picturesDir = path;
        // cacheDir is built from the same pieces as the head, rss and img paths below: the
        // pictures path, the separator, then the folder name.
        cacheDir = StringHelper.appendAll(new StringBuilder().append(path), File.separator, "cache");
        headDir = path + File.separator + "head";
        rssDir = path + File.separator + "rss";
        imgDir = path + File.separator + "img";
        configName = "config";
        settingName = "setting";
        phoneName = "phone";
        xiaoMiPermissionKey = "SP_FILE_XIAO_MI_PERMISSION_KEY";
        privateReadKey = "SP_FILE_NEW_PRIVATE_READ_KEY_V2";
    }
}
