package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;

public class FileDeleteLongClickListener implements View.OnLongClickListener {
    public final ImageList.ImageAdapter owner;
    public final ImageList.ImageItem item;

    public FileDeleteLongClickListener(ImageList.ImageAdapter owner, ImageList.ImageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        File file = new File(this.item.path);
        file.delete();
        FrameWorkWidget.sendToast("已删除");
        this.owner.this$0.setupImageList();
        return true;
    }
}
