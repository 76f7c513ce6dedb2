package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.ColorShareActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Returns the chosen colors to the caller and closes the activity.
 */
public class ColorShareResultListener implements View.OnClickListener {

    public final ColorShareActivity.ColorAdapter  activity;
    public final String[]      colors;

    public ColorShareResultListener(ColorShareActivity.ColorAdapter shareActivity, String[] colors) {
        this.activity = shareActivity;
        this.colors = colors;
    }

    @Override
    public void onClick(View view) {
        // The pages that take the colors read entries 0 to 4, so a card with fewer or unreadable
        // ones is not handed back.
        try {
            for (int i = 0; i < 5; i++) {
                Color.parseColor(this.colors[i]);
            }
        } catch (RuntimeException e) {
            FrameWorkWidget.sendToast("色卡颜色不完整，无法使用");
            return;
        }
        // -1 is Activity.RESULT_OK. The array goes back under the extra "colors", then the task is
        // also removed from recents.
        this.activity.shareActivity.setResult(-1, new Intent().putExtra("colors", this.colors));
        this.activity.shareActivity.finishAndRemoveTask();
    }

}
