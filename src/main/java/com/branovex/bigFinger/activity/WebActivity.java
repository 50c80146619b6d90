/*
 * Shows a link in a WebView screen. startIntent puts the link in the EXTRA_LINK extra of an intent
 * for the given WebActivity class, and onCreate reads that extra back and loads it, so a subclass
 * such as GameCategoryActivity only has to pick the class.
 */
package com.branovex.bigFinger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web page activity: shows the link it is started with in a WebView.
 */
public class WebActivity extends AbsActivity {
    public static final String EXTRA_LINK = "link";

    public static void startIntent(Context context, String link, Class<? extends WebActivity> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(EXTRA_LINK, link);
        // NEW_TASK is required when the context passed in is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_LINK));
    }
}
