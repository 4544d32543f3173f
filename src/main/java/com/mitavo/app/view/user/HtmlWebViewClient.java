package com.mitavo.app.view.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitavo.app.ui.dialog.LoadingDialog;

class HtmlWebViewClient extends WebViewClient {

    final HtmlActivity activity;
    public HtmlWebViewClient(HtmlActivity activity){
        this.activity = activity;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The null check stops redirects or repeated page starts from stacking a second dialog;
        // the WebView stays disabled until the page finishes.
        if(this.activity.loadingDialog == null){
            this.activity.loadingDialog = LoadingDialog.createLoadingDialog(this.activity, null);
            this.activity.loadingDialog.show();
            this.activity.webView.setEnabled(false);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(this.activity.loadingDialog != null &&
                this.activity.loadingDialog.isShowing()){
            this.activity.loadingDialog.dismiss();
            // Clearing the field lets the next onPageStarted show a fresh dialog.
            this.activity.loadingDialog = null;
            this.activity.webView.setEnabled(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads in this same WebView; returning true marks the URL as handled.
        view.loadUrl(url);
        return true;
    }
}
