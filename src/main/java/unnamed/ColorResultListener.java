/*
 * When the dialog button is clicked, puts the picker's label into the activity's intent as the
 * COLOR_CODE_INTENT_KEY extra, returns it with result code 41 and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class ColorResultListener implements DialogInterface.OnClickListener {
    public final ColorChoiceDialog picker;

    public ColorResultListener(ColorChoiceDialog picker){
        this.picker=picker;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = picker.activity;
        activity.setResult(41,
                activity.getIntent().putExtra("COLOR_CODE_INTENT_KEY", picker.label));
        picker.activity.finish();
    }
}
