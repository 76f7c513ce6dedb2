/*
 * Starts WeChat login through the open SDK and receives its answer: requestAuth stores the
 * caller's callback in a static field and sends an authorization request. The SDK returns the
 * result by launching this activity. onCreate or onNewIntent passes that intent to handleIntent,
 * which calls onReq or onResp. Both clear the stored callback and finish the activity, so each
 * callback is used at most once. A second requestAuth before the answer arrives replaces the first
 * callback.
 */
package com.example.raccoon.dialogwidget.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.WxApiHolder;

/**
 * 此类用于接收微信授权回调。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public interface AuthCallback {
		void onAuthSuccess(SendAuth.Resp resp);

		void onAuthCancel(String errStr);

		void onAuthDenied(String errStr);
	}

	/**
	 * 指定授权时传入的业务回调实例
	 */
	public static AuthCallback sCurrentCallback;

	public static void requestAuth(Context context, AuthCallback callback) {
		// The callback is stored before sending, because the answer can arrive in a new activity
		// instance that can only reach it through this static field.
		sCurrentCallback = callback;

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		WxApiHolder.getWxApi(context).sendReq(req);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty view is shown, since the activity exists only to receive the callback.
		setContentView(new View(this));

		WxApiHolder.getWxApi(this).handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the redelivered response is handled
		// instead of the old one.
		setIntent(intent);

		WxApiHolder.getWxApi(this).handleIntent(getIntent(), this);
	}

	public final void onReqHandled() {
	}

	@Override
	public void onReq(BaseReq baseReq) {
		onReqHandled();
		// An incoming request drops any pending callback without notifying it.
		sCurrentCallback = null;
		finish();
	}

	@Override
	public void onResp(BaseResp baseResp) {
		if (sCurrentCallback != null) {
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					// The cast assumes that a successful response here is always an authorization
					// response.
					SendAuth.Resp rsp = (SendAuth.Resp) baseResp;
					sCurrentCallback.onAuthSuccess(rsp);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					sCurrentCallback.onAuthCancel(baseResp.errStr);
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
				// ERR_AUTH_DENIED and every code not listed above, such as ERR_COMM, are reported
				// as denied.
				default:
					sCurrentCallback.onAuthDenied(baseResp.errStr);
					break;
			}
		}
		sCurrentCallback = null;
		finish();
	}

}
