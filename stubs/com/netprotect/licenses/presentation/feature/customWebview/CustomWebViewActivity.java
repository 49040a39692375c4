package com.netprotect.licenses.presentation.feature.customWebview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the licences library's web page screen: loads the URL handed in under
 * REQUEST_URL_KEY in a plain WebView.
 */
public class CustomWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("REQUEST_URL_KEY");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
