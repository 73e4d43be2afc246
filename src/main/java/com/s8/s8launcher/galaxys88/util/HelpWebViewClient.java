/*
 * Drives a HelpActivity's progress indicator from WebView page events and retries a failed load
 * from the cache.
 */
package com.s8.s8launcher.galaxys88.util;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Class HelpWebViewClient.
 */
final class HelpWebViewClient extends WebViewClient {
	
	/** The activity. */
	final HelpActivity activity;

	/**
	 * Instantiates a new help web view client.
	 *
	 * @param activity the activity
	 */
	HelpWebViewClient(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// retry from the cache
		if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
			// After this switch a second error skips the branch, so a page is retried at most
			// once, and onPageStarted shows no progress for the cached retry because it only does
			// so in default mode.
			view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			view.loadUrl(failingUrl);
		}
		activity.hideProgress();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
			activity.showProgress();
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.hideProgress();
	}
}
