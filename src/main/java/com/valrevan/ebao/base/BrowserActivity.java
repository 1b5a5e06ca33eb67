/*
 * Shows the page named by the BROWSER_URL extra in a WebView with JavaScript, DOM storage,
 * database and app cache enabled, and loads from cache only when the network is unavailable. A
 * WebViewClient uses the loadErr flag to switch between the page and an error layout, and tapping
 * the error layout reloads the page. Back steps through WebView history before leaving the screen.
 * Subclasses can override getIntentExtra, initView and intWebClient.
 */
package com.valrevan.ebao.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.NetworkUtils;

public class BrowserActivity extends BaseActivity {

	public static String BROWSER_URL = "browser_url";
	/**
	 * This screen's own WebView, so a browser screen opened over it and closed leaves it in place.
	 */
	private WebView webview;
	protected String url;
	private LinearLayout imgErr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		webview = (WebView) findViewById(R.id.webview);
		imgErr = (LinearLayout)findViewById(R.id.layout_err);
		TextView tv_err = (TextView)findViewById(R.id.tv_err);
		tv_err.setText(Html.fromHtml(getResources().getString(R.string.no_net)));
		imgErr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webview.reload();
			}
		});
		getIntentExtra();
		initView();
	}

	/**
	 * Set by onReceivedError and cleared by onPageStarted. onPageFinished shows the page only
	 * while it is still false, because onPageFinished also fires after a failed load.
	 */
	boolean loadErr = false;
	protected void getIntentExtra() {
		// The intent must carry extras, or getExtras() returns null. A missing url stays null and
		// nothing is loaded.
		url = getIntent().getExtras().getString(BROWSER_URL);
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initView() {
		// The cache mode is chosen once at creation. For example, a screen opened offline only
		// serves pages already in the cache.
		if(NetworkUtils.isNetworkAvailable()) {
			webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else{
			webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}
		webview.getSettings().setDomStorageEnabled(true);  
		webview.getSettings().setDatabaseEnabled(true);  
		webview.getSettings().setAppCacheEnabled(true);
		webview.setWebChromeClient(new MyWebChromeClient());
		// The client is installed before loadUrl so that it receives the events of the first page.
		intWebClient();
		webview.getSettings().setJavaScriptEnabled(true);
		if (!TextUtils.isEmpty(url)) {
			webview.loadUrl(url);
		}
	}

	protected void intWebClient() {
		webview.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadErr = false;
				// On a retry after an error, both views are hidden until onPageFinished or
				// onReceivedError decides which one to show.
				if(imgErr.getVisibility() == View.VISIBLE){
					webview.setVisibility(View.GONE);
					imgErr.setVisibility(View.GONE);
				}
			}

			public void onPageFinished(WebView view, String url) {
				// The top bar title follows the title of the loaded page.
				tvTitle.setText(webview.getTitle());
				if(!loadErr){
					imgErr.setVisibility(View.GONE);
					webview.setVisibility(View.VISIBLE);
					btnRight.setVisibility(View.VISIBLE);
				}
				
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				loadErr = true;
				webview.setVisibility(View.GONE);
				imgErr.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.GONE);
			}
			
		});
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress 0 shows the dialog and 100 dismisses it; values in between change nothing.
			if (newProgress == 0) {
				DialogUtils.showProgressDialog(BrowserActivity.this);
			} else if (newProgress == 100) {
				DialogUtils.dismissProgressDialog();
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	public void clearCache() {
		if (webview != null) {
			webview.clearCache(true);
		}
	}

	@Override
	public void onBackPressed() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
