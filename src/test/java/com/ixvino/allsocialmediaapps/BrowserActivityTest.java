/*
 * Drives BrowserActivity under Robolectric with one App entry passed as JSON. The first test calls
 * the WebViewClient callbacks by hand to check when the progress bar shows and that a followed
 * link loads in the same WebView. The second test checks that only the home arrow finishes the
 * activity.
 */
package com.ixvino.allsocialmediaapps;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Builds the activity and runs it up to visible, with the "response" extra holding one App as
     * Gson JSON.
     */
    private BrowserActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("response", new Gson().toJson(new App("Reddit", "reddit.png", "https://www.reddit.com")));
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void progressBarShowsWhilePagesLoadAndLinksStayInside() {
        BrowserActivity browser = start();
        WebView webView = browser.findViewById(R.id.webView);
        View progressBar = browser.findViewById(R.id.progressBar);
        // Robolectric's WebView loads nothing, so the client's callbacks are called directly to
        // stand in for page events.
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, "https://www.reddit.com", null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        client.onPageFinished(webView, "https://www.reddit.com");
        assertEquals(View.GONE, progressBar.getVisibility());

        client.onPageStarted(webView, "https://www.reddit.com", null);
        // Every call on this proxy returns false, so isForMainFrame() reports a sub-resource;
        // after this error the bar is still expected to be hidden.
        WebResourceRequest subResource = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        client.onReceivedError(webView, subResource, null);
        assertEquals(View.GONE, progressBar.getVisibility());

        // True means the client took over the URL; the shadow's last loaded URL shows it was
        // loaded in this same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.reddit.com/r/all"));
        assertEquals("https://www.reddit.com/r/all", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void upArrowClosesTheBrowser() {
        BrowserActivity browser = start();
        // Any other item is reported as handled but leaves the activity open.
        assertTrue(browser.onOptionsItemSelected(new RoboMenuItem(R.id.title)));
        assertFalse(browser.isFinishing());
        assertTrue(browser.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(browser.isFinishing());
    }
}
