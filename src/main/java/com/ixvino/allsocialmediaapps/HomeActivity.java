/*
 * Main screen: asks for storage permissions, builds a fixed list of App entries, shows them in a
 * four-column grid through AppAdapter, and loads a banner ad that is made visible once it arrives.
 * The options menu opens the about-us and privacy-policy screens. hasPermissions is static, so it
 * works with any Context, while checkAllPermissions uses this activity to start the request.
 */
package com.ixvino.allsocialmediaapps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {
    //ads
    private AdView mAdView;
    //permissions
    public static int PERMISSION_ALL = 212;
    /**
     * Both storage permissions are checked and asked for together.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    //views
    private RecyclerView recycler_view_adapter;
    private AppAdapter appAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //ask for permissions
        checkAllPermissions();

        //initialize components
        recycler_view_adapter = findViewById(R.id.recycler_view_adapter);

        //create data for the adapter
        ArrayList<App> list = new ArrayList<>();
        // Each entry holds the title shown, the picture file name appended to MainData.GET_IMG,
        // and the address opened in BrowserActivity. The 24 entries fill the grid in this order,
        // four per row, giving six rows.
        list.add(new App("Facebook", "facebook.png", "https://www.facebook.com"));
        list.add(new App("Twitter", "twitter.png", "https://twitter.com"));
        list.add(new App("Snapchat", "snapchat.jpg", "https://www.snapchat.com"));
        list.add(new App("Instagram", "instagram.png", "https://www.instagram.com"));
        list.add(new App("WhatsApp", "whatsapp.png", "https://web.whatsapp.com"));
        list.add(new App("Telegram", "telegram.png", "https://web.telegram.org"));
        list.add(new App("Wechat", "wechat.png", "https://web.wechat.com"));
        list.add(new App("Gmail", "gmail.png", "https://mail.google.com"));
        list.add(new App("Hangouts", "hangouts.png", "https://hangouts.google.com"));
        list.add(new App("Skype", "skype.png", "https://www.skype.com/"));
        list.add(new App("LinkedIn", "linkedin.png", "https://ug.linkedin.com"));
        list.add(new App("Tumblr", "tumblr.png", "https://www.tumblr.com"));
        list.add(new App("Google+", "google+.png", "https://plus.google.com/discover"));
        list.add(new App("Viber", "viber.png", "https://www.viber.com"));
        list.add(new App("Line", "line.png", "https://line.me"));
        list.add(new App("Pinterest", "Pinterest.png", "https://www.pinterest.com"));
        list.add(new App("Reddit", "reddit.png", "https://www.reddit.com"));
        list.add(new App("MySpace", "myspace.png", "https://myspace.com"));
        list.add(new App("YouTube", "youtube.jpg", "https://www.youtube.com"));
        list.add(new App("DailyMotion", "dailymotion.png", "https://www.dailymotion.com"));
        list.add(new App("TrueCaller", "truecaller.png", "https://www.truecaller.com"));
        list.add(new App("Tinder", "tinder.png", "https://tinder.com"));
        list.add(new App("MeetMe", "meetme.png", "https://www.meetme.com"));
        list.add(new App("Yahoo Messenger", "YahooMessenger.png", "https://messenger.yahoo.com"));

        appAdapter = new AppAdapter(this, list);
        recycler_view_adapter.setAdapter(appAdapter);
        // Span count 4 sets the number of columns.
        recycler_view_adapter.setLayoutManager(new GridLayoutManager(this, 4));

        //ads
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd; onAdLoaded only sets the banner VISIBLE, and the
        // other callbacks just call the base class.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

    }

    //request for permissions
    public boolean checkAllPermissions() {
        // Returns false when a request had to be started and true when every permission is already
        // granted; it does not wait for the user's answer.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            return false;
        }
        return true;
    }

    //checks if the permissions are granted
    public static boolean hasPermissions(Context context, String... permissions) {
        // Before Android 6.0 permissions are granted at install, so the loop is skipped and true
        // is returned, as it also is for a null context or array; an empty array gives true too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // The first permission not granted ends the check with false.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    //create menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //start a new activity for about us
        if (id == R.id.action_settings) {
            Intent aboutUs = new Intent(this, AboutUsActivity.class);
            startActivity(aboutUs);
            // Returning true marks the item as handled here.
            return true;
        }

        //start a new activity for privacy policy
        if (id == R.id.action_privacy_policy) {
            Intent privacyPolicy = new Intent(this, PrivacyPolicyActivity.class);
            startActivity(privacyPolicy);
            return true;
        }


        // Any other id, such as one from the base class, is passed to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
