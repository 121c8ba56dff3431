/*
 * Checks HomeActivity under Robolectric: the permission request, the 24-app grid and its picture
 * loading against a local HTTP server, the banner, a tap into BrowserActivity, the interstitial on
 * every third tap, and the menu entries along with the two text screens. Most tests start a fresh
 * activity through start(). Grid cells are read by child index, which reaches only cells that are
 * already laid out.
 */
package com.ixvino.allsocialmediaapps;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Runs a new HomeActivity through create, start, resume and visible, so the grid has child
     * views to read.
     */
    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static RecyclerView grid(HomeActivity home) {
        return home.findViewById(R.id.recycler_view_adapter);
    }

    /**
     * The cell index is a child index of the RecyclerView, so it works only for cells that
     * currently have views.
     */
    private static String title(RecyclerView grid, int cell) {
        return ((TextView) grid.getChildAt(cell).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void asksForStoragePermissionsOnlyWhenMissing() {
        // Without the storage permissions granted, starting the activity asks for exactly
        // PERMISSIONS under PERMISSION_ALL.
        ShadowActivity.PermissionsRequest request = shadowOf(start()).getLastRequestedPermission();
        assertEquals(HomeActivity.PERMISSION_ALL, request.requestCode);
        assertArrayEquals(HomeActivity.PERMISSIONS, request.requestedPermissions);

        // Once the permissions are granted on the application shadow, a second new activity makes
        // no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeActivity.PERMISSIONS);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void gridShowsTheAppsInFourColumnsWithTheirPictures() throws Exception {
        BlockingQueue<String> requested = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port; the handler records each requested path and
        // answers 404 with no body (length -1), so no picture ever arrives.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Points the picture base at the local server, so the loader's request for facebook.png
        // lands in the requested queue.
        MainData.GET_IMG = "http://127.0.0.1:" + server.getAddress().getPort() + "/pictures/";
        try {
            RecyclerView grid = grid(start());
            assertEquals(24, grid.getAdapter().getItemCount());
            assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals("Facebook", title(grid, 0));
            assertEquals("Telegram", title(grid, 5));
            assertEquals("Pinterest", title(grid, 15));

            ImageView picture = grid.getChildAt(0).findViewById(R.id.picture);
            // Because the server answers 404, the first cell keeps the img_loading placeholder.
            assertEquals(R.drawable.img_loading, shadowOf(picture.getDrawable()).getCreatedFromResId());
            String path;
            // Other cells' pictures may be requested first, so paths are skipped until
            // facebook.png turns up; each poll waits up to 10 seconds, and a null ends the loop
            // and fails the next assertion.
            do {
                path = requested.poll(10, TimeUnit.SECONDS);
            } while (path != null && !path.equals("/pictures/facebook.png"));
            assertEquals("/pictures/facebook.png", path);
        } finally {
            // Stops the server at once, even if an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void bannerShowsOnceAnAdHasLoaded() {
        // Only create() runs, so the runnable that the AdView stub posts for onAdLoaded is still
        // queued and the banner stays hidden.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        View banner = controller.get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        // Running the queued task calls the listener, which the test expects to show the banner.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void tapOpensTheBrowserOnThatApp() {
        HomeActivity home = start();
        // Cell 1 is the Twitter entry; the started intent is then given to a new BrowserActivity
        // to see which URL it loads.
        grid(home).getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = browser.findViewById(R.id.webView);
        assertEquals("https://twitter.com", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void everyThirdTapShowsAnInterstitial() {
        HomeActivity home = start();
        InternetConnection connection = InternetConnection.getInstance(home);
        // Resets the tap counter kept in InternetConnection's preferences, so the cycle starts
        // from zero.
        connection.getPreferenceEditor().putInt("counter_photo", 0).commit();
        // Each tap adds one and wraps after three (0 to 1, 1 to 2, 2 to 0), and only the tap that
        // wraps to 0 shows an interstitial.
        for (int expected : new int[]{1, 2, 0}) {
            // Clearing the log first means only this tap's show() call is counted; the stub logs
            // it under the tag InterstitialAd.
            ShadowLog.clear();
            grid(home).getChildAt(0).performClick();
            // Lets the posted ad-load callback run before the counter and log are checked.
            shadowOf(getMainLooper()).idle();
            assertEquals(expected, connection.getPreferences().getInt("counter_photo", -1));
            assertEquals(expected == 0, !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        }
    }

    @Test
    public void menuOpensAboutUsAndPrivacyPolicy() {
        HomeActivity home = start();
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);

        assertEquals("About us", menu.findItem(R.id.action_settings).getTitle());
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // privacy policy start.
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals("Privacy policy", menu.findItem(R.id.action_privacy_policy).getTitle());
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_privacy_policy)));
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // An item that the menu does not handle returns false.
        assertFalse(home.onOptionsItemSelected(new RoboMenuItem(R.id.title)));
    }

    @Test
    public void aboutUsAndPrivacyPolicyShowTheirTexts() {
        assertShows(Robolectric.buildActivity(AboutUsActivity.class).setup().get().findViewById(android.R.id.content), R.string.about_us);
        assertShows(Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().findViewById(android.R.id.content), R.string.privacy_policy);
    }

    /**
     * Expects the content's first child to be a ViewGroup whose own first child is the TextView
     * holding the string.
     */
    private static void assertShows(ViewGroup content, int text) {
        TextView shown = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(content.getContext().getString(text), shown.getText().toString());
    }
}
