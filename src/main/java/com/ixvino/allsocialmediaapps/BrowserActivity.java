/*
 * Shows the web page of one App, received from the list as JSON in the "response" extra, inside a
 * WebView with JavaScript on. A WebViewClient keeps link taps inside the view and drives a
 * progress bar: shown when a page starts, hidden when it finishes or fails. The action bar gets
 * the title, the link and a back arrow, and is then hidden.
 */
package com.ixvino.allsocialmediaapps;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;

public class BrowserActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        //get the object from response
        String response = getIntent().getExtras().getString("response");
        // Gson rebuilds the App from the JSON that AppAdapter wrote, so title and link come from
        // the tapped row.
        App app = new Gson().fromJson(response, App.class);

        //customize the toolbar
        getSupportActionBar().setTitle(app.title);
        getSupportActionBar().setSubtitle(app.link);

        //customize the home button
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hiding comes after setup, so the title, subtitle and back arrow are ready if the bar is
        // shown again.
        getSupportActionBar().hide();

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);

        //create the webclient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //display the progressbar
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //Allow webview to handle link
                webView.loadUrl(url);
                // Returning true tells the WebView the URL was handled here; since it is loaded
                // into this same view, links stay in the app instead of opening another app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //hide the progressbar
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //hide the progressbar
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The first page is the App's link, and later pages follow the client above.
        webView.loadUrl(app.link);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow closes this screen and returns to the grid.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item is reported as handled, including ids other than home.
        return true;
    }
}
