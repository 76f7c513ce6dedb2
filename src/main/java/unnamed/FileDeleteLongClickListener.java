/*
 * Deletes the long-pressed image's file, shows a toast, and has the adapter's page rebuild its
 * image list so the entry disappears.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;

public class FileDeleteLongClickListener implements View.OnLongClickListener {
    public final AvatarPickerFragment.ImageAdapter owner;
    public final AvatarPickerFragment.ImageItem item;

    public FileDeleteLongClickListener(AvatarPickerFragment.ImageAdapter owner, AvatarPickerFragment.ImageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        File file = new File(this.item.path);
        file.delete();
        FrameWorkWidget.sendToast("已删除");
        this.owner.page.setupImageList();
        // Returning true consumes the long press, so the view's ordinary click is not also fired.
        return true;
    }
}
