/*
 * Shows a list of App entries as grid rows, each with its title and a picture loaded from the
 * remote picture folder through the shared image loader. Tapping a row turns that App into JSON,
 * opens BrowserActivity with it, then moves a tap counter kept in default shared preferences. On
 * every third tap an interstitial ad is requested and shown as soon as it loads. The
 * InternetConnection singleton is fetched at construction, so the image loader and preferences are
 * the same objects used elsewhere in the app.
 */
package com.ixvino.allsocialmediaapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {

    Context context;
    /**
     * The caller's list is used as is, so any later change to it must be followed by a
     * RecyclerView notify call to show up.
     */
    ArrayList<App> list;
    InternetConnection internetConnection;

    public AppAdapter(Context context, ArrayList<App> list) {
        this.context = context;
        this.list = list;
        this.internetConnection = InternetConnection.getInstance(context);
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent gives the row its layout params, and false leaves attaching to
        // RecyclerView.
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.row_app, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {

        //get an object from the list
        App app = list.get(position);

        //display title
        holder.title.setText(app.title);

        //display picture
        String url = MainData.GET_IMG + app.picture;
        // The URL is the base folder plus the file name, so "facebook.png" is appended to
        // MainData.GET_IMG; the options show a loading drawable and cache the image on disk.
        internetConnection.getImageLoader().displayImage(url, holder.picture, internetConnection.getOptions());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AppHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

        TextView title;
        ImageView picture;

        public AppHolder(@NonNull View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.title);
            this.picture = itemView.findViewById(R.id.picture);

            //add the onclick event
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            //handle onclick

            Intent browser = new Intent(context, BrowserActivity.class);
            // getAdapterPosition gives the row's current place in the list, and BrowserActivity
            // reads the JSON back under the same "response" key.
            browser.putExtra("response", new Gson().toJson(list.get(getAdapterPosition())));
            context.startActivity(browser);

            //handle ads
            SharedPreferences preferences = internetConnection.getPreferences();
            int counter = preferences.getInt("counter_photo", 0);

            // Trace from a fresh counter: tap one stores 1, tap two stores 2, tap three finds 2,
            // shows an ad and stores 0, so an ad comes every third tap.
            if (counter == 2) {
                final InterstitialAd mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The ad is only shown from onAdLoaded, because show() before loading finishes
                // would have nothing to display.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        mInterstitialAd.show();
                        super.onAdLoaded();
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

                counter = 0;

            } else {
                counter++;
            }

            // The shared editor is used, and apply writes in the background, so the new count is
            // kept without blocking the click.
            internetConnection.getPreferenceEditor().putInt("counter_photo", counter).apply();

        }
    }
}
