/*
 * Answers the phone-verify dialog for ProfileBindPhoneActivity. Sending a code asks SMSSDK for it
 * and saves the number under phoneName in the settings file, and bindPhoneInput reads that value
 * back to prefill the field. Submitting starts a BindPhoneTask behind a progress dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ProfileBindPhoneActivity;

public class PhoneBindCallback implements PhoneVerifyDialog.PhoneVerifyListener {

    public final ProfileBindPhoneActivity activity;

    public PhoneBindCallback(ProfileBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onBindPhone(PhoneVerifyDialog dialog, String inputcode, String phone, String code) {
        DialogHolder holder = CommonUtils.createProgressDialog(activity);
        BindPhoneTask task = new BindPhoneTask(activity, inputcode, phone, code);
        // The task is set as the holder's callback before executeTask is given that holder.
        holder.callback = task;
        task.executeTask(holder);
    }

    @Override
    public void onCloseClick(PhoneVerifyDialog dialog) {

    }

    @Override
    public void onSendCode(PhoneVerifyDialog dialog, String countryCode, String phone) {
        // The number is saved right after the code is requested, so bindPhoneInput can prefill it
        // next time.
        SMSSDK.getVerificationCode(countryCode, phone);
        SharedPreferences sp =
                activity.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(AppPaths.phoneName, phone);
        // apply saves in the background, but the new value can already be read through these
        // preferences.
        editor.apply();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void bindPhoneInput(EditText phoneEdit, TextView countryTxt) {
        SharedPreferences sp =
                App.appContext.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
        // Empty string when no number was saved yet; the country text is left as it is.
        String phone = sp.getString(AppPaths.phoneName, "");
        phoneEdit.setText(phone);
    }
}
