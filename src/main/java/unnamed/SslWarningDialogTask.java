/*
 * When run, shows a one-button warning that the SSL certificate check failed. It passes itself to
 * SslWarningConfirmListener, which can then reach both the dialog and the SslErrorHandler once the
 * user confirms.
 */
package unnamed;

import android.webkit.SslErrorHandler;

import com.alipay.sdk.app.PayResultActivity;

// 显示SSL证书错误警告的操作
public class SslWarningDialogTask implements Runnable {
    public final com.alipay.sdk.widget.j dialog;
    public final SslErrorHandler handler;

    public SslWarningDialogTask(com.alipay.sdk.widget.j dialog, SslErrorHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 只有确定按钮，由 SslWarningConfirmListener 处理
        PayResultActivity.Helpers.showAlert(this.dialog.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, "安全警告",
                "安全連接證書校驗無效，將無法保證訪問資料的安全性，請安裝支付寶 Alipay 後重試。",
                "確定", new SslWarningConfirmListener(this), null, null);
    }
}
