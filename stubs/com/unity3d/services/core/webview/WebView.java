// Stand-in for an ad service's web view.
package com.unity3d.services.core.webview;

import android.content.Context;
import android.webkit.ValueCallback;

public final class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public static void a(WebView webView, String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }
}
