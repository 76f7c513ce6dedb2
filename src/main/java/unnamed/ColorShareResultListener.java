package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.ColorShareActivity;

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
        // -1 is Activity.RESULT_OK. The array goes back under the extra "colors", then the task is
        // also removed from recents.
        this.activity.shareActivity.setResult(-1, new Intent().putExtra("colors", this.colors));
        this.activity.shareActivity.finishAndRemoveTask();
    }

}
