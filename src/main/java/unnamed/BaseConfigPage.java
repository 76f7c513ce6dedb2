/*
 * Abstract base for one settings panel placed inside a widget design page. A subclass supplies a
 * layout id and wires its listeners in bindView, and inflateView or inflateLayout builds the panel
 * with the host page's context and returns it for the caller to add. Every access to the page
 * casts host to WidgetPage.ClickOwner and goes through its widgetPage field, so a host of any
 * other type fails with a ClassCastException. The two broadcast helpers send the shared
 * WidgetDesignActivity.appWidget through the local broadcaster so that listeners can redraw or
 * reload it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.google.android.material.chip.Chip;

//抽象配置片段
public abstract class BaseConfigPage
        implements ActivityResultListener
{
    /**
     * Must be a WidgetPage.ClickOwner at run time, because every helper below casts it to that
     * type.
     */
    public WidgetPage.PageContext host;
    /**
     * Set only by inflateView and inflateLayout, so it is null before either runs and setChipText
     * would then fail inside its catch.
     */
    public View rootView;

    public BaseConfigPage(WidgetPage.PageContext host) {
        this.host = host;
    }


    public abstract int getLayoutId();

    public abstract void bindView(View view);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //回调
    }

    /**
     * This page is marked as current before launching, so resultListener already points here when
     * the result comes back.
     */
    public void startForResult(Intent intent, int code) {
        ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
        ((WidgetPage.ClickOwner) host).widgetPage.launchForResult(intent, code);
    }

    /**
     * Both lookups search the page's shared container, not this panel's rootView, so the
     * seekbar_level label that gets updated is the first one found in the whole container. A wrong
     * view type or a missing id is caught and only logged.
     */
    public void setSeekBarProgress(int id, int progress) {
        try {
            ViewGroup rootView = ((WidgetPage.ClickOwner) host).widgetPage.container;
            ((SeekBar) rootView.findViewById(id)).setProgress(progress);
            ((TextView) rootView.findViewById(R.id.seekbar_level)).setText("" + progress);
        } catch (Exception e) {
            Logger.instance.warn("res id not is SeekBar");
        }
    }

    public void setChipText(String text) {
        try {
            ((Chip) rootView.findViewById(R.id.title_chip)).setText(text);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.instance.warn("res id not is MaterialButton");

        }
    }

    /**
     * Differs from sendDataUpdate only in its action string; both carry the same appWidget under
     * the same extra key.
     */
    public void sendRemoteViewUpdate() {
        Intent intent = new Intent();
        intent.setAction("ACTION_APPWIDGET_UPDATE_REMOTE_VIEW");
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget);
        LocalBroadcaster.getInstance(getHostContext())
                .sendBroadcast(intent);
    }

    public void sendDataUpdate() {
        Intent intent = new Intent();
        intent.setAction("ACTION_APPWIDGET_UPDATE_DATA");
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget);
        LocalBroadcaster.getInstance(getHostContext())
                .sendBroadcast(intent);
    }

    public Fragment getFragment() {
        return ((WidgetPage.ClickOwner) host).widgetPage;
    }

    public Context getHostContext() {
        return ((WidgetPage.ClickOwner) host).widgetPage.context;
    }

    /**
     * The layout is inflated with no parent so the caller can add it to its group. rootView must
     * be assigned before bindView and setChipText run, since setChipText reads it.
     */
    public View inflateView(String s) {
        rootView = View.inflate(
                ((WidgetPage.ClickOwner) host).widgetPage.context,
                getLayoutId(), null);
        bindView(rootView);
        setChipText(s);
        return rootView;
    }

    public View inflateLayout() {
        rootView = View.inflate(
                ((WidgetPage.ClickOwner) host).widgetPage.context,
                getLayoutId(), null);

        bindView(rootView);
        return rootView;
    }

}
