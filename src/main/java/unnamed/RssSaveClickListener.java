/*
 * Handles the save button of an RSS panel. It gathers the non-empty inputs and rejects, with a
 * toast, the first one that is not a network URL. Otherwise it joins them with a separator into
 * the feature's RSS link. After saving it asks the owning page for a data update, shows a wait
 * toast and dismisses the dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class RssSaveClickListener implements View.OnClickListener {
    public final BasePanelView host;

    public RssSaveClickListener(BasePanelView panel) { host = panel; }

    @Override
    public void onClick(View v) {
        final BasePanelView panel = host;
        // holder must be a PanelCallbackHolder; if it is null, requireNonNull throws here.
        PanelCallbackHolder holder = (PanelCallbackHolder) panel.holder;
        AlertDialogBuilderHolder dialog = panel.dialog;
        EditText[] inputs = panel.inputs;
        Objects.requireNonNull(holder);

        ArrayList<String> values = new ArrayList<>(3);
        for (EditText input : inputs) {
            String value = input.getText().toString();
            if (!TextUtils.isEmpty(value)) { values.add(value); }
        }

        if (values.size() != 0) {
            Iterator<String> iter = values.iterator();
            String url = null;
            // Stops at the first value that is not a network URL. If all values pass, the iterator
            // runs out and url is null.
            do {
                if (!iter.hasNext()) { url = null; break; }
                url = iter.next();
            } while (URLUtil.isNetworkUrl(url));

            if (url != null) {
                FrameWorkWidget.sendToast(url + "\n地址填写错误");
                return;
            }
        }
        else {
            // There is no return here: with no values sb stays empty, so nothing is saved and the
            // dialog stays open.
            FrameWorkWidget.sendToast("请填写RSS数据源地址");
        }

        StringBuffer sb = new StringBuffer();

        for (String str : values) {
            sb.append(str);
            // The inputs "a" and "b" give "a/#,,#/b/#,,#/"; cutting the six-character trailing
            // separator below leaves "a/#,,#/b".
            sb.append("/#,,#/");
        }
        if (sb.length() != 0) {
            // Drop the trailing separator
            sb.setLength(sb.length() - 6);
            String content = sb.toString();

            BaseConfigPage page = holder.host;
            Objects.requireNonNull(page);

            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setRssLink(content);
            feature.update(feature.getId());
            page.sendDataUpdate();

            FrameWorkWidget.sendToast("加载数据耗时可能较长，请耐心等待...");
            dialog.dismiss();
        }
    }
}
