/*
 * Implements WXPayEntryActivity.PayCallback while keeping a reference to the ProfilePayActivity it
 * was built for. It declares no methods of its own.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.ProfilePayActivity;
import com.example.raccoon.dialogwidget.wxapi.WXPayEntryActivity;

public class PayCallbackHandler implements WXPayEntryActivity.PayCallback {

    public final ProfilePayActivity activity;

    public PayCallbackHandler(ProfilePayActivity activity) {
        this.activity = activity;
    }
}
