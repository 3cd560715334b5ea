/*
 * Opens the web page whose address comes in the starting intent's "url" extra, with JavaScript
 * turned on, so a city's name-query site can be used inside the app.
 */
package com.norvetro.name.namefinder;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {

	WebView webView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		webView = findViewById(R.id.webView);

		webView.getSettings().setJavaScriptEnabled(true);
		// Keeps the city's query form and its results in this view
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

}
