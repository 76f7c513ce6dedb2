/*
 * Handles the buttons of a single-input dialog. A positive click with non-empty text stores that
 * text through setpSiteRightText, saves the feature, refreshes the owner's widget views and closes
 * the dialog. A negative click only closes it, and the neutral and dismiss callbacks do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.util.Objects;

public class SiteTextInputCallback implements SingleInputDialog.InputDialogListener {
    public final SideTextSection owner;

    public SiteTextInputCallback(SideTextSection owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder holder, EditText text) {
        String site = text.getText().toString();
        // Empty input skips the save and leaves the dialog open, so the user can type again.
        if (!TextUtils.isEmpty(site)) {
            Objects.requireNonNull(owner);
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setpSiteRightText(site);
            feature.update(feature.getId());
            owner.sendRemoteViewUpdate();
            holder.dismiss();
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder holder, EditText text) {
        holder.dismiss();
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder holder, EditText text) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
