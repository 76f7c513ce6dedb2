/*
 * Routes messages through a Handler. post wraps a code and a payload in a Message. handleMessage
 * runs the shared static handling first and then gives the same message to the Owner. Code 1
 * toasts the payload's text, code 100 clears the stored login and opens the login screen, and code
 * 101 and unlisted codes do nothing here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.LoginActivity;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import org.litepal.LitePal;

public class MainHandler extends Handler {
    public Owner owner;

    public MainHandler(Owner owner) {
        this.owner = owner;
    }

    /**
     * Sends the message at once. It is handled on the Looper that the no-argument Handler
     * constructor bound when this object was built.
     */
    public void post(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        dispatchResult(owner, msg, msg.what, msg.obj);
        // The Owner runs after the shared handling, so for code 100 the login rows and token are
        // already cleared by the time it sees the message.
        owner.dispatchResult(msg, msg.what, msg.obj);

    }

    public interface Owner {
        void dispatchResult(Message msg, int what, Object obj);
    }

    public static void dispatchResult(Owner owner, Message msg, int what, Object obj) {
        switch (what) {
            case 1:
                if (obj != null)
                    Toast.makeText(App.appContext, obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 101:
                break;
            case 100:
                // clears the stored login and opens the login screen
                LitePal.deleteAll(LoginInfo.class);
                AuthRequestBuilder.token = null;
                LoginActivity.startLoginActivity();
                break;
        }
    }
}
