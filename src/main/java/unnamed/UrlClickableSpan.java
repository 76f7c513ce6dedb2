/*
 * Link span that opens its stored URL in BuiltInWebActivity when tapped; the activity passed to
 * the constructor is not kept.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.BuiltInWebActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

public class UrlClickableSpan extends ClickableSpan {

    public final String url;

    public UrlClickableSpan(MainActivity activity, String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        BuiltInWebActivity.open(url);
    }

}
