/*
 * Ties a WebView's chrome events to the view passed in and to the host cast from that view's
 * Wwwwwwwwwwwwwwwwwwwwwwwwwwww field. Page titles go to the host's title bar, and load progress
 * drives a progress widget on the view. A JS prompt carrying a result code makes the host run a
 * FinishRunnable on the UI thread.
 */
package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that watches JS prompts for an SDK result, shows page progress and copies
 * page titles into the title bar.
 */
public class PromptWebChromeClient extends WebChromeClient {

    public final com.alipay.sdk.widget.p view;

    public PromptWebChromeClient(com.alipay.sdk.widget.p responseView) {
        this.view = responseView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        com.alipay.sdk.widget.p window = this.view;
        com.alipay.sdk.widget.j host = (com.alipay.sdk.widget.j) window.Wwwwwwwwwwwwwwwwwwwwwwwwwwww;
        // titles that are only the url are not shown
        if (!s.startsWith("http") && !window.getUrl().endsWith(s)) {
            host.Wwwwwwwwwwwwwwwwwwwwwwwwwwww.getTitle().setText(s);
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        com.alipay.sdk.widget.j host = (com.alipay.sdk.widget.j) this.view.Wwwwwwwwwwwwwwwwwwwwwwwwwwww;
        if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
            FinishRunnable task = new FinishRunnable(host);
            host.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.runOnUiThread(task);
        }
        // Every prompt is cancelled and true is returned, so the WebView shows no prompt dialog
        // and the page's prompt() call gets null.
        jsPromptResult.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int processing) {
        if (processing == 100) {
            this.view.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.setVisibility(4);
        } else {
            // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE. Only an invisible bar is shown
            // again, so any other visibility state is left as it was.
            if (4 == this.view.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.getVisibility()) {
                this.view.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.setVisibility(0);
            }
            this.view.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.setProgress(processing);
        }
    }

}
