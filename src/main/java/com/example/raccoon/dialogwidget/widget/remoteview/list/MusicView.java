/*
 * Builds the small music widget from the media session of the music app chosen in the widget's
 * feature settings, which it finds through MusicListenerService.findController. When a controller
 * exists, drawContent shows its title, artist, artwork and play or pause state, and hands the text
 * and cover to ArtSaver on a new thread. When no controller exists, it shows the title and cover
 * that ArtSaver stored last. Taps on the six views wired at the end of drawContent come back
 * through bindViewClick, where every playback action and the jump to the music app first need
 * notification access for MusicListenerService.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.MusicListenerService;
import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;

import unnamed.AppPaths;
import unnamed.BitmapCache;
import unnamed.BitmapUtil;
import unnamed.CommonUtils;
import unnamed.StringDecoder;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class MusicView extends WidgetRemoteViewsBase
{

    public MusicView(Context context, AppWidget appWidget)
    {
        super(context, R.layout.widgetx_small_music, appWidget);
    }

    @Override
    public void prepareLayout()
    {

    }

    @Override
    public void bindViewClick(int id, Intent fillInIntent)
    {
        // id is the tapped view's id. Ids with no case here do nothing.
        switch (id)
        {
            case R.id.music:
            case R.id.album_img: // 音乐封面图
                // The album cover and the music area share one case. When the hasNotificationAccess check on
                // MusicListenerService fails, openNotificationAccessSettings runs and a toast asks the user to check
                // the notification access setting, the same as for the playback buttons.
                if (PayResultActivity.Helpers.hasNotificationAccess(context, MusicListenerService.class))
                    jumpToMusicApp();
                else
                {
                    PayResultActivity.Helpers.openNotificationAccessSettings(context);
                    FrameWorkWidget.sendToast("自行检测【会话微件】通知使用权限是否开启");
                }
                break;
            // Refresh needs no permission and only requests a new update of this widget's remote
            // views.
            case R.id.partition_refresh:
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
            case R.id.next_music: // 下一首
                // The three playback cases differ only in the action code passed to
                // sendMusicAction with the chosen package: previous sends 0, play sends 1 and next
                // sends 2. Without access, nothing is sent; the settings screen opens and a toast
                // appears instead.
                if (PayResultActivity.Helpers.hasNotificationAccess(context, MusicListenerService.class))
                    MusicListenerService.sendMusicAction(widget.getWidgetFeature().getMusicAppPkgName(), 2, widget);
                else
                {
                    PayResultActivity.Helpers.openNotificationAccessSettings(context);
                    FrameWorkWidget.sendToast("自行检测【会话微件】通知使用权限是否开启");
                }
                break;
            case R.id.prev_music: // 上一首
                if (PayResultActivity.Helpers.hasNotificationAccess(context, MusicListenerService.class))
                    MusicListenerService.sendMusicAction(widget.getWidgetFeature().getMusicAppPkgName(), 0, widget);
                else
                {
                    PayResultActivity.Helpers.openNotificationAccessSettings(context);
                    FrameWorkWidget.sendToast("自行检测【会话微件】通知使用权限是否开启");
                }
                break;
            case R.id.play_music: // 播放键
                if (PayResultActivity.Helpers.hasNotificationAccess(context, MusicListenerService.class))
                    MusicListenerService.sendMusicAction(widget.getWidgetFeature().getMusicAppPkgName(), 1, widget);
                else
                {
                    PayResultActivity.Helpers.openNotificationAccessSettings(context);
                    FrameWorkWidget.sendToast("自行检测【会话微件】通知使用权限是否开启");
                }
                break;
        }
    }

    @Override
    public void bindItemClick(int id, Intent fillInIntent)
    {
        // Item taps ignore id and fillInIntent and always open the designer for this widget.
        openDesigner(widget);
    }

    /**
     * Starts the chosen music app from the application context, which has no activity stack, so
     * FLAG_ACTIVITY_NEW_TASK is required. An empty package name does nothing.
     */
    private void jumpToMusicApp()
    {
        String musicAppPkgName = widget.getWidgetFeature().getMusicAppPkgName();
        // The error text is decoded before the empty check but is shown only when the launch
        // fails.
        String errToast = StringDecoder.decodeString(-7014410610993L);
        if (!TextUtils.isEmpty(musicAppPkgName))
        {
            try
            {
                PackageManager packageManager = App.appContext.getPackageManager();
                // getLaunchIntentForPackage returns null for a package with no launcher entry, so
                // setFlags then throws. That case, like a failed start, ends in the catch and
                // shows errToast.
                Intent packageInfo = packageManager.getLaunchIntentForPackage(musicAppPkgName);
                packageInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(packageInfo);

            } catch (Exception e)
            {
                e.printStackTrace();
                FrameWorkWidget.sendToast(errToast);
            }
        }
    }

    @Override
    public void drawContent()
    {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        // Defaults go first: a placeholder cover and a play icon, both tinted in the font color.
        // The session data below may replace them.
        setTintedDrawable(R.id.album_img, R.drawable.ic_empty_album, widgetStyle.getFontColor());
        setTintedDrawable(R.id.play_music, R.drawable.ic_play_arrow, widgetStyle.getFontColor());

        MediaController mediaController = MusicListenerService.findController(
                widgetFeature.getMusicAppPkgName(), widget);
        if (mediaController != null)
        {
            MediaMetadata metadata = mediaController.getMetadata();
            if (metadata != null)
            {
                // The label joins title and artist, so title "Blue" and artist "Trio" give "Blue -
                // Trio". ArtSaver saves the same string as the widget's music title.
                String tag = metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
                        + " - " + metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                setTextViewText(R.id.music_msg, tag);
                // The artwork is the first non-null bitmap among ART, ALBUM_ART and DISPLAY_ICON.
                Bitmap albumBitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
                if (albumBitmap == null)
                    albumBitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                if (albumBitmap == null)
                    albumBitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                if (albumBitmap != null)
                {
                    // Corners are rounded with radius 16 before the thread starts, so the bitmap
                    // that is shown and the one that is saved are both the rounded one.
                    albumBitmap = PayResultActivity.Helpers.roundCornerBitmap(albumBitmap, 16.0F);
                    new Thread(new ArtSaver(tag, albumBitmap, widgetFeature)).start(); // 把相册封面存储起来
                }
                setImageFromBitmap(R.id.album_img, albumBitmap, R.drawable.ic_empty_album);
            }

            PlaybackState playbackState = mediaController.getPlaybackState();
            if (playbackState != null)
            {
                // Only STATE_PLAYING switches to the pause icon. Paused, stopped, buffering and
                // every other state keep the play icon set above.
                if (playbackState.getState() == PlaybackState.STATE_PLAYING)
                    setTintedDrawable(R.id.play_music, R.drawable.ic_pause, widgetStyle.getFontColor());
            }
        } else
        {
            // 设置图片、音乐文案
            String cacheDirPath = AppPaths.cacheDir;
            // The key "cache_music_img" is the same key from which ArtSaver derives its file name.
            // The title shown here is the one ArtSaver last stored.
            Bitmap bitmap = BitmapCache.loadBitmap(cacheDirPath, "cache_music_img");
            setImageFromBitmap(R.id.album_img, bitmap, R.drawable.ic_empty_album);
            setTextViewText(R.id.music_msg, widgetFeature.getMusicTitle());
        }
        // This runs after both branches, so when no app is chosen the prompt replaces any title
        // set above.
        if (TextUtils.isEmpty(widgetFeature.getMusicAppPkgName()))
            setTextViewText(R.id.music_msg, "请选取音乐APP");

        setBubbleImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        setStatusBadge(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        try
        {
            // An empty or uninstalled package name throws NameNotFoundException. The trace is
            // printed and app_img is not set in this pass.
            Drawable icon = context.getPackageManager().getApplicationIcon(widgetFeature.getMusicAppPkgName());
            setImageViewBitmap(R.id.app_img, BitmapUtil.drawableToBitmap(icon));
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // showAlbum 0 shows the cover. Any other value hides it with GONE, which also frees its
        // space.
        setViewVisibility(R.id.album_img, widgetFeature.getShowAlbum() == 0 ? View.VISIBLE : View.GONE);
        setTextColor(R.id.music_msg, widgetStyle.getFontColor());
        setTintedDrawable(R.id.prev_music, R.drawable.ic_skip_previous, widgetStyle.getFontColor());
        setTintedDrawable(R.id.next_music, R.drawable.ic_skip_next, widgetStyle.getFontColor());

        // Each of these six ids has a case in bindViewClick. The intents carry no data because the
        // handler branches only on the view id.
        setViewClickIntent(R.id.album_img, new Intent());
        setViewClickIntent(R.id.prev_music, new Intent());
        setViewClickIntent(R.id.play_music, new Intent());
        setViewClickIntent(R.id.next_music, new Intent());
        setViewClickIntent(R.id.partition_refresh, new Intent());
        setViewClickIntent(R.id.music, new Intent());
    }

    @Override
    public void finishDrawing()
    {

    }

    @Override
    public void applyIntentData(Intent data)
    {

    }

    @Override
    public void applyIntentConfig(Intent config)
    {

    }

    @Override
    public void bindCollection(Intent data, WidgetType widgetType)
    {
        // The new collection data is not read here; it only triggers an update of this widget.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
    // 保存音乐标题并缓存封面图
    public static class ArtSaver implements Runnable
    {
        /**
         * The constructor sets all three fields once, and run reads them on the worker thread.
         */
        public String title;
        public Bitmap bitmap;
        public WidgetFeature widgetFeature;

        public ArtSaver(String t, Bitmap bitmap, WidgetFeature widgetFeature)
        {
            this.title = t;
            this.bitmap = bitmap;
            this.widgetFeature = widgetFeature;
        }

        @Override
        public void run()
        {
            // The title is set and update is called with the feature's id before the cover is
            // written, so the title is stored even if saving the image fails.
            widgetFeature.setMusicTitle(title);
            widgetFeature.update(widgetFeature.getId());
            // The file name is the MD5 digest of the bytes of "cache_music_img". The quality value
            // 100 does not matter for PNG, which is lossless.
            File file = new File(AppPaths.cacheDir, MD5Utils.encryptionMD5(new String("cache_music_img").getBytes()));
            CommonUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG, 100);
        }
    }

}
