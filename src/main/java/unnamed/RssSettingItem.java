/*
 * Settings page with two actions for an RSS widget. Clearing the cache shows a progress dialog
 * driven by RssCacheCleaner. Editing links opens a multi-input dialog filled from the saved link
 * string. Its buttons are wired to save, cancel and paste-from-clipboard listeners after it is
 * shown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class RssSettingItem extends BaseConfigPage implements View.OnClickListener {
    public RssSettingItem(WidgetPage.PageContext page) {
        super(page);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.rss_edit_links).setOnClickListener(this);
        view.findViewById(R.id.rss_clear_cache).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_rss_setting;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // rss_clear_cache clears the cache, rss_edit_links opens the link editor, and any other id is
        // ignored.
        if(id != R.id.rss_clear_cache) {
            if(id == R.id.rss_edit_links) {
                // The dialog takes its context from the host page, which must be a
                // WidgetPage.ClickOwner for this cast.
                BasePanelView panelView = new BasePanelView(((WidgetPage.ClickOwner) this.host).widgetPage.context);
                panelView.holder = new PanelCallbackHolder(this);
                EditText[] inputs = panelView.inputs;
                WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
                // TextUtils.isEmpty is true for both null and "", so with no saved links every
                // input stays blank.
                if(!TextUtils.isEmpty(widgetFeature.getRssLink())) {
                    // Saved links are joined with a custom separator
                    String[] links = widgetFeature.getRssLink().split("/#,,#/");
                    int i;
                    // Link i fills input i, e.g. "a/#,,#/b" splits into two links that fill the
                    // first two inputs.
                    for(i = 0; i < links.length; ++i) {
                        inputs[i].setText(links[i]);
                    }
                }

                panelView.params.mTitle = "设置RSS源地址";
                panelView.params.mPositiveButtonText = "订阅";
                // The dialog-level listeners stay null; handlers go on the buttons after show(),
                // because getButton returns null before then. A listener set on the Button itself
                // also replaces AlertDialog's own click handling, which would otherwise dismiss
                // the dialog.
                panelView.params.mPositiveButtonListener = null;
                panelView.params.mNegativeButtonText = "取消";
                panelView.params.mNegativeButtonListener = null;
                panelView.params.mNeutralButtonText = "剪切板填入";
                panelView.params.mNeutralButtonListener = null;
                panelView.dialog = panelView.createDialog();
                panelView.dialog.show();
                // -3, -1 and -2 are DialogInterface.BUTTON_NEUTRAL, BUTTON_POSITIVE and
                // BUTTON_NEGATIVE, so firstButton is the clipboard button, secondButton subscribes
                // and thirdButton cancels.
                panelView.firstButton = panelView.dialog.getButton(-3);
                panelView.secondButton = panelView.dialog.getButton(-1);
                panelView.thirdButton = panelView.dialog.getButton(-2);
                panelView.secondButton.setOnClickListener(new RssSaveClickListener(panelView));
                panelView.thirdButton.setOnClickListener(new DialogDismissListener(panelView));
                panelView.firstButton.setOnClickListener(new ClipboardPasteListener(panelView));
                panelView.dialog.setOnDismissListener(new RssPanelDismissListener(panelView));
            }
        }
        else {
            // The cleaner is set as the holder's callback before startClear receives that same
            // holder.
            DialogHolder dialogHolder = CommonUtils.createProgressDialog(this.getHostContext());
            RssCacheCleaner cleaner = new RssCacheCleaner(this);
            dialogHolder.callback = cleaner;
            cleaner.startClear(dialogHolder);
        }
    }
}
