/*
 * Lazy singleton that holds shared network and storage helpers: a Volley request queue, a
 * universal image loader set up once with disk caching and a loading placeholder, the default
 * shared preferences, and one editor for them. The first getInstance call builds everything with
 * the Context it gets; later calls ignore their Context and return the same object.
 */
package com.ixvino.allsocialmediaapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class InternetConnection {

    /**
     * Static, so it lives for the whole process once created.
     */
    private static InternetConnection connection;
    private RequestQueue requestQueue;
    private ImageLoaderConfiguration config;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferenceEditor;


    private InternetConnection() {
    }

    public static InternetConnection getInstance(Context context) {
        // Only the first call builds, so the image loader's init runs once.
        if (connection == null) {
            connection = new InternetConnection();
            connection.requestQueue = Volley.newRequestQueue(context);
            connection.options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.img_loading)
                    .build();
            connection.config = new ImageLoaderConfiguration.Builder(context).build();
            // ImageLoader.getInstance returns the library's own singleton, which is set up with
            // the config above.
            connection.imageLoader = ImageLoader.getInstance();
            connection.imageLoader.init(connection.config);
            connection.preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // One editor is shared, so a caller's apply also writes any puts other callers left
            // pending in it.
            connection.preferenceEditor = connection.preferences.edit();
        }
        return connection;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences.Editor getPreferenceEditor() {
        return preferenceEditor;
    }

}
