/*
 * Shows a payment web page in a full-screen WebView, loading the address passed in the Intent's
 * "URL" extra.
 */
package cn.com.belmerio.appui.jyhd.zhifu.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.belmerio.appui.activity.BaseActivity;

/**
 * The payment web page given in the "URL" extra.
 */
public class ZhiFuWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Pages that need scripts to run cannot work without JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page opens load inside this WebView rather than
        // going to a browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
