/*
 * OkHttp request builder that adds four fixed headers as soon as it is constructed. One header
 * carries the stored login token and another carries the value from SignValid.getServerAuth().
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.protect.SignValid;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import okhttp3.Request;

import org.litepal.LitePal;

public class AuthRequestBuilder extends Request.Builder {

    public static String token;

    public AuthRequestBuilder() {
        //初始化所有用户请求头
        LoginInfo user = LitePal.findFirst(LoginInfo.class);
        // With no saved LoginInfo row, the static token keeps whatever an earlier builder stored
        // in it.
        if (user != null) {
            token = user.getToken();
        }
        addHeader(StringDecoder.decodeString(-729016625L), String.format(StringDecoder.decodeString(-30793787697L), token));
        addHeader(StringDecoder.decodeString(-69448493361L), SignValid.getServerAuth());
        addHeader(StringDecoder.decodeString(-116693133617L), StringDecoder.decodeString(-176822675761L));
        addHeader(StringDecoder.decodeString(-194002544945L), StringDecoder.decodeString(-254132087089L));
    }

}
