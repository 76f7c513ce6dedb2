/*
 * Clickable text span that, when tapped, opens the URL given at construction through
 * BuiltInWebActivity.open.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.BuiltInWebActivity;
import com.example.raccoon.dialogwidget.app.activity.LoginActivity;

public class UrlClickSpan extends ClickableSpan {
    public final String url;

    public UrlClickSpan(LoginActivity loginActivity, String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        BuiltInWebActivity.open(url);
    }
}
