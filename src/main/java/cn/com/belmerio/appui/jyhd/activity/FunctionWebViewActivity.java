package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;

/**
 * A web page of the server in the app: the "TITLE" extra above it and the "URL" extra loaded
 * below.
 */
public class FunctionWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_web_view);
        ((TextView) findViewById(R.id.message_title)).setText(getIntent().getStringExtra("TITLE"));
        WebView webView = (WebView) findViewById(R.id.function_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
