/*
 * Loads the URL given in the "url" intent extra into a WebView with JavaScript on, behind a
 * progress dialog that the client dismisses once a page finishes loading. The WebView's state is
 * saved and restored along with the activity's instance state.
 */
package com.selbetia.bestindiancooking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Web extends Activity {
    WebView webView1;
    private myWebViewClient mWebViewClient;
    ProgressDialog mProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);

        Intent intent = getIntent();
        webView1 = (WebView) findViewById(R.id.webView1);
        mWebViewClient = new myWebViewClient();
        webView1.setWebViewClient(mWebViewClient);

        // Shown once before the load; later pages opened by links show no dialog.
        mProgress = ProgressDialog.show(Web.this, "Loading", "Please wait for a moment...");


        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.loadUrl(intent.getStringExtra("url"));
    }
    class myWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Default handling: the WebView loads followed links itself rather than handing them
            // to another app.
            return super.shouldOverrideUrlLoading(view, url);

        }

        public void onPageFinished(WebView view, String url) {
            if(mProgress.isShowing())
            {
                mProgress.dismiss();
            }
        }


    }
    @Override
    protected void onDestroy() {
        // A page still loading when the screen goes must not leave its dialog on a dead window.
        mProgress.dismiss();
        super.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Keeps the WebView's history across recreation; onRestoreInstanceState reads it back.
        webView1.saveState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        webView1.restoreState(savedInstanceState);
    }
}
