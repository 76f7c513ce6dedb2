/*
 * Long-press handler for a background photo: deletes its file, shows a toast, then rebuilds the
 * picker's adapter so the list is read again.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;

public class DeleteFileLongClickListener implements View.OnLongClickListener {
    public final BackgroundPickerFragment.PhotoAdapter parent;
    public final BackgroundPickerFragment.PhotoFile fileHolder;

    public DeleteFileLongClickListener(BackgroundPickerFragment.PhotoAdapter parent, BackgroundPickerFragment.PhotoFile fileHolder) {
        this.parent = parent;
        this.fileHolder = fileHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        new File(fileHolder.path).delete();
        FrameWorkWidget.sendToast("已删除");
        // 刷新内容
        parent.page.setupAdapter();
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }
}
