/*
 * Click listener tied to one image item: a click asks the adapter's page to show its apply dialog
 * for that item's image path.
 */
package unnamed;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final AvatarPickerFragment.ImageAdapter target;
    public final AvatarPickerFragment.ImageItem item;

    public ItemClickListener(AvatarPickerFragment.ImageAdapter target, AvatarPickerFragment.ImageItem item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.target.page.showApplyDialog(this.item.path);
    }
}
