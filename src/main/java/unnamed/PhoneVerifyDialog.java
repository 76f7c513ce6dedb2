/*
 * Builds and immediately shows a phone-binding dialog with area-code, phone and verification-code
 * fields, and hands every action to a PhoneVerifyListener. Clicks are checked locally for empty
 * fields, then passed to the listener's onSendCode, onBindPhone or onCloseClick. The listener also
 * attaches its own phone checks through bindPhoneInput. A Handler runs a 60-second resend
 * countdown by posting one message per second, and dismissal drops pending messages before telling
 * the listener. The countdown starts only when something calls startCountdown.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

public class PhoneVerifyDialog extends AlertDialogBuilderHolder.BaseDialog implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnFocusChangeListener {

    public View contentView;
    public AppCompatButton confirmButton;
    public AppCompatButton sendCodeButton;
    public ImageView closeView;
    public EditText areaCodeEdit;
    public EditText phoneEdit;
    public TextView phoneTipView;
    public TextView codeTipView;
    public EditText codeEdit;
    /**
     * Seconds left. It is decremented before each post and reset to 60 when the zero message
     * arrives.
     */
    public int countdown = 60;
    public PhoneVerifyListener listener;
    public InputMethodManager inputMethodManager;

    /**
     * Set in createDialog, so it stays null until the builder creates the dialog.
     */
    public AlertDialogBuilderHolder holder;
    public View codeRow;
    public TextView titleView;

    // msg.what carries the remaining seconds; 0 re-enables the send button
    public Handler handler = new Handler() {
        // Trace: startCountdown posts 59, and a second later this shows 重新获取(59s) and posts 58,
        // continuing down. When countdown is 1, the post carries 0, which resets it to 60 and
        // re-enables the button. The button is only disabled from the first tick on.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                countdown = 60;
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("获取验证码");
            } else {
                sendCodeButton.setEnabled(false);
                sendCodeButton.setText(String.format("重新获取(%ds)", msg.what));
                startCountdown();
            }
        }
    };

    public PhoneVerifyDialog(Context context, PhoneVerifyListener listener) {
        super(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.listener = listener;
        contentView = View.inflate(params.mContext, R.layout.dialog_phone_verify, null);
        confirmButton = contentView.findViewById(R.id.btn_verify_confirm);
        confirmButton.setOnClickListener(this);
        sendCodeButton = contentView.findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(this);
        closeView = contentView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        areaCodeEdit = contentView.findViewById(R.id.et_area_code);
        areaCodeEdit.setOnFocusChangeListener(this);
        phoneEdit = contentView.findViewById(R.id.et_phone);
        phoneTipView = contentView.findViewById(R.id.tv_phone_tip);
        codeTipView = contentView.findViewById(R.id.tv_content);
        // The listener attaches its checks and tip text to the phone field before the dialog is
        // shown.
        listener.bindPhoneInput(phoneEdit, phoneTipView);
        codeEdit = contentView.findViewById(R.id.et_verify_code);
        codeRow = contentView.findViewById(R.id.code_row);
        titleView = contentView.findViewById(R.id.tv_title);
        setView(contentView);
        // Registered on the builder params so that onDismiss below runs when the dialog is
        // dismissed.
        params.mOnDismissListener = this;
        // Nothing else shows it: the dialog opens as soon as it is built.
        show();
    }

    /**
     * Call this only when no countdown is running. Every pending tick decrements the shared
     * countdown again, so two chains would drop it by two each second.
     */
    public void startCountdown() {
        if (handler != null)
            handler.sendEmptyMessageDelayed(--countdown, 1000L);
    }

    @Override
    public AlertDialogBuilderHolder createDialog() {
        // Keeps the created holder in a field so it can be reached after creation.
        holder = super.createDialog();
        return holder;
    }

    @Override
    public void onClick(View v) {
        String areaCode = areaCodeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        switch (v.getId()) {
            case R.id.btn_verify_confirm:
                // Confirm needs area code, phone and code in that order, stopping with a toast at
                // the first empty one. Contents are not otherwise checked here.
                if (TextUtils.isEmpty(areaCode)) {
                    listener.showToast("请输入区号！中国大陆区号为86");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    listener.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    listener.showToast("请输入验证码");
                    return;
                }
                inputMethodManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                listener.onBindPhone(this, areaCode, phone, code);
                break;
            case R.id.btn_send_code:
                // Sending a code needs only the phone. An empty area code is passed on as an empty
                // string.
                if (TextUtils.isEmpty(phone)) {
                    listener.showToast("请输入手机号");
                    return;
                }
                listener.onSendCode(this, areaCode, phone);
                break;
            case R.id.iv_close:
                // Closing is left to the listener, and this class does not dismiss itself here.
                listener.onCloseClick(this);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pending ticks are dropped so the handler no longer updates the button after the dialog
        // is gone. The countdown value is not reset, so a reused dialog would resume from it.
        handler.removeCallbacksAndMessages(null);
        listener.onDismiss(dialog);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The area-code hint toast appears every time that field gains focus.
        if (hasFocus)
            Toast.makeText(params.mContext, "此处输入手机区号（中国区号为86）", Toast.LENGTH_SHORT).show();
    }

    /**
     * The implementer decides every action. onSendCode and onBindPhone receive this dialog, so
     * they can call back into it, for example to start the countdown.
     */
    public interface PhoneVerifyListener {
        void onCloseClick(PhoneVerifyDialog dialog);
        void onBindPhone(PhoneVerifyDialog dialog, String areaCode, String phone, String code);
        void onSendCode(PhoneVerifyDialog dialog, String areaCode, String phone);
        void showToast(String msg);
        void bindPhoneInput(EditText editText, TextView tip);
        void onDismiss(DialogInterface dialog);
    }
}
