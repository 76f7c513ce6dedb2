/*
 * Handles clicks on two views held by the host. One view either calls finish() or runs a page
 * script through loadUrl. The other reloads the host's web view and hides its refresh button.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public class NavClickListener implements View.OnClickListener {
  public final com.alipay.sdk.widget.p host;

  public NavClickListener(com.alipay.sdk.widget.p host) {
    this.host = host;
  }

  @Override
  public void onClick(final View view) {
    final com.alipay.sdk.widget.p.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww callback = host.Wwwwwwwwwwwwwwwwwwwwwwwwww;
    // Nothing happens without a callback. Otherwise the clicked view is disabled, and an
    // EnableViewRunnable for it is posted to run 256 ms later.
    if (callback != null) {
      view.setEnabled(false);
      com.alipay.sdk.widget.p.Wwwwwwwwwwwwwwwwwwwwww.postDelayed(new EnableViewRunnable(this, view),
          256);
      if (view == host.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
        com.alipay.sdk.widget.j webWindow = (com.alipay.sdk.widget.j) callback;
        if (webWindow.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
          webWindow.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.finish();
        } else {
          // let the page handle the back action itself
          webWindow.Wwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.loadUrl("javascript:window.AlipayJSBridge.callListener('h5BackAction');");
        }
      } else if (view == host.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
        // The cast throws ClassCastException if the callback is not a com.alipay.sdk.widget.j.
        Objects.requireNonNull((com.alipay.sdk.widget.j) callback);
        host.getWebView().reload();
        host.getRefreshButton().setVisibility(View.INVISIBLE);
      }
    }
  }
}
