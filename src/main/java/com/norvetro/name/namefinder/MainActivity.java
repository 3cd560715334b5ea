/*
 * Looks up how many people share a typed name: the search click loads a query page for that name
 * into a WebView, and when the page finishes, injected JavaScript passes the page's HTML to
 * InJavaScriptLocalObj. That callback totals the counts with FindNameTools and posts a summary
 * string to mHandler, which shows it and closes the progress dialog opened by the click. A second
 * button opens SelectCityActivity.
 */
package com.norvetro.name.namefinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener{

	private Button findNameButton = null;
	private TextView inputNameTextView = null;
	private TextView hinttextView = null;
	private WebView displayNameWebView  = null;
	private ProgressDialog progressDialog = null;
	private Button cityview_button = null;

	/**
	 * Carries the result from the JavaScript callback, which the WebView runs off the main thread,
	 * back to the UI thread so the views can be changed.
	 */
	Handler mHandler = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findNameButton = findViewById(R.id.findNameButton);
		inputNameTextView = findViewById(R.id.inputNameTextView);
		displayNameWebView = findViewById(R.id.displayNameWebView);
		hinttextView = findViewById(R.id.hinttextView);

		cityview_button = findViewById(R.id.cityview_button);

		// JavaScript must be on for both the injected source-dumping script and the local_obj
		// bridge registered next.
		displayNameWebView.getSettings().setJavaScriptEnabled(true);
		displayNameWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		displayNameWebView.setWebViewClient(new MyWebViewClient());

		findNameButton.setOnClickListener(this);
		cityview_button.setOnClickListener(this);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Messages from showSource leave what at its default of 0, which is the only case
				// handled.
				case 0:
					String data = (String) msg.obj;
					hinttextView.setText(data);
					progressDialog.dismiss();
					break;
				}
			}
		};

	}

	@Override
	public void onClick(View v) {

		switch(v.getId()) {
		case R.id.findNameButton:

			String name = inputNameTextView.getText().toString();
			// An empty field only shows an alert, and no page is loaded.
			if (name == null || "".equals(name)) {
				new AlertDialog.Builder(this).setTitle("消息提示").setMessage("请输入要查找的姓名").setPositiveButton("确定", null).show();
			}
			else {
				// The dialog is created before loadUrl so that the handler has one to dismiss when
				// the result arrives.
				progressDialog = ProgressDialog.show(MainActivity.this, "请稍等...", "获取数据中...", true);
				// Uri.encode percent-encodes the name so non-ASCII characters survive in the query
				// string.
				displayNameWebView.loadUrl("http://zhaoren.idtag.cn/samename/searchName!getProvinces.htm?name=" + Uri.encode(name));
			}
			break;
		case R.id.cityview_button:
			Intent go_to_select_city_view_intent = new Intent(this, SelectCityActivity.class);
			startActivity(go_to_select_city_view_intent);
			break;
		}
	}

	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Keeps every followed link inside this WebView, so those pages also reach
			// onPageFinished and the bridge.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		// Hands the loaded page's HTML to the local_obj JavaScript interface
		@Override
		public void onPageFinished(WebView view, String url) {
			view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			super.onPageFinished(view, url);
		}
	}

	final class InJavaScriptLocalObj {

		@JavascriptInterface
		public void showSource(String html) {
			if (html != null)
			{
				int totale = FindNameTools.getTotalCounts(html);
				// The summary is the prefix resource, the typed name, the total, and the suffix
				// resource, joined in that order.
				String str = getString(R.string.find_name) + inputNameTextView.getText() + getString(R.string.totale_name) + totale + getString(R.string.distribut_name);

				Message msg = new Message();
				msg.obj = str;
				// Posting instead of touching hinttextView here keeps the view update on the
				// thread that owns it.
				mHandler.sendMessage(msg);

			}
		}


	}
}
