/*
 * Receives WeChat payment results from the open SDK. It hands each incoming intent to
 * handleIntent, and onResp turns pay responses into progress-dialog and toast updates on the
 * activity held by the static callback. Responses of other types, or any response when no callback
 * is set, only close this screen.
 */
package com.example.raccoon.dialogwidget.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.Logger;
import unnamed.PayCallbackHandler;
import unnamed.WxApiHolder;

/**
 * 此类用于接收微信支付回调。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * This is an empty marker type; onResp casts the stored value to PayCallbackHandler to reach
	 * its activity.
	 */
	public interface PayCallback {
	}

	public static PayCallback sCurrentCallback;

	public final void handleWxIntent() {
		WxApiHolder.getWxApi(this).handleIntent(getIntent(), this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new View(this));

		// onCreate and onNewIntent both route through this method, so a first launch and a
		// redelivered intent are handled the same way.
		handleWxIntent();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		handleWxIntent();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// Requests are only logged; unlike onResp, this does not finish the activity.
		Logger.instance.logRequest();
	}

	@Override
	public void onResp(BaseResp baseResp) {
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && sCurrentCallback != null) {
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:// 支付成功
					PayCallbackHandler payHandler = (PayCallbackHandler) sCurrentCallback;
					// On success the progress dialog is dismissed before the toast. The error and
					// cancel cases leave it alone, and codes not listed here change nothing.
					payHandler.activity.progressDialog.dismiss();
					payHandler.activity.showToast("支付成功，感谢你的支持！");
					break;
				case BaseResp.ErrCode.ERR_COMM:// 错误
					payHandler = (PayCallbackHandler) sCurrentCallback;
					payHandler.activity.showToast(baseResp.errCode + "  " + baseResp.errStr);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:// 支付取消
					payHandler = (PayCallbackHandler) sCurrentCallback;
					payHandler.activity.showToast("支付取消！");
					break;
			}
		}
		// finish runs for every response, so this screen never stays open after a result.
		finish();
	}
}
