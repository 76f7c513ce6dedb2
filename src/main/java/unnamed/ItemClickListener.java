package unnamed;

import android.view.View;

/**
 * Each item gets its own listener, so a click applies that item's path and no other.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ImageListPage.ImageAdapter target;
    public final ImageListPage.ImageItem item;

    public ItemClickListener(ImageListPage.ImageAdapter target, ImageListPage.ImageItem item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.target.this$0.showApplyDialog(this.item.path);
    }
}
