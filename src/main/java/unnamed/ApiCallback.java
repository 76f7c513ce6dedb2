/*
 * Turns OkHttp callbacks into coded results posted on resultHandler, whose Owner hook forwards
 * each one to the subclass's handleResult. Transport failures, missing bodies, unparseable JSON
 * and server error codes all become posts with a handler code and a message. Only a server code of
 * 0 reaches onSuccess, along with the parsed data and the raw text. Subclasses implement both
 * abstract methods.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.ResponseData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ApiCallback implements Callback {

    /**
     * The anonymous Owner holds the outer instance, so every post made through this handler ends
     * in this object's handleResult.
     */
    public MainHandler resultHandler = new MainHandler(new MainHandler.Owner() {

        @Override
        public void dispatchResult(Message msg, int callbackCode, Object extra) {
            ApiCallback.this.handleResult(msg, callbackCode, extra);
        }
    });

    public abstract void handleResult(Message msg, int callbackCode, Object extra);

    public abstract void onSuccess(Call call, MainHandler handler,
                          Response response, String responseBody, ResponseData data);

    @Override
    public void onFailure(Call call, IOException e) {
        resultHandler.post(1, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseData data;
        ResponseBody body = response.body();

        if (body != null) {
            // The body can be read only once, so the text is kept in str and handed to onSuccess
            // instead of the Response body.
            String str = body.string();
            Logger.instance.log(str);
            data = PayResultActivity.Helpers.fromJson(str, ResponseData.class);
            if (data == null) {
                resultHandler.post(1, "数据获取异常");
            } else {
                // Map server result codes to handler codes
                if (data.code == 8) {
                    resultHandler.post(
                            101, "检测到程序异常");
                } else if (data.code == 9) {
                    resultHandler.post(100, data.msg);
                } else if (data.code == 1) {
                    resultHandler.post(1, data.msg);
                } else if (data.code == 0) {
                    onSuccess(call, resultHandler, response, str, data);
                }
            }
        } else {
            resultHandler.post(1, "服务器错误");
        }
    }
}
