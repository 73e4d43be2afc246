/*
 * Loads one bundled HTML help page into a web view. onCreate reads both intent extras, sets up the
 * window and layout, gives the web view a client built on this activity, then loads the chosen
 * string resource as HTML. showProgress and hideProgress use the view found in onCreate, so they
 * only work after it.
 */
package com.s8.s8launcher.galaxys88.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.s8.s8launcher.galaxys88.R;

/**
 * A help page in a web view: "switch_webview_select" picks the page (201 about, 202 gestures,
 * 204 getting started, 205 drawer, 206 backup), "show_or_hide_title" 101 shows the title bar.
 */
public class HelpActivity extends Activity {
    WebView webView;
    View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as 101, which keeps the title. The feature must be requested
        // before setContentView, or Android throws.
        if (getIntent().getIntExtra("show_or_hide_title", 101) != 101) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.help_activity);
        progress = findViewById(R.id.help_progress);
        webView = (WebView) findViewById(R.id.help_webview);
        webView.setWebViewClient(new HelpWebViewClient(this));
        int page;
        // A missing extra or an unlisted code such as 203 falls to the default page.
        switch (getIntent().getIntExtra("switch_webview_select", 204)) {
            case 201:
                page = R.string.help_page_201;
                break;
            case 202:
                page = R.string.help_page_202;
                break;
            case 205:
                page = R.string.help_page_205;
                break;
            case 206:
                page = R.string.help_page_206;
                break;
            default:
                page = R.string.help_page_204;
        }
        // The page comes from a string resource passed as inline data, with no base URL.
        webView.loadDataWithBaseURL(null, getString(page), "text/html", "utf-8", null);
    }

    void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }
}
