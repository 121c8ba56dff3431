/*
 * Runs the nested Home test through JUnit as a plain program and exits with 0 on success or 1
 * otherwise. Home builds HomeActivity under Robolectric and prints the action bar title, the
 * grid's size and column count, the title of each laid-out cell, and whether the banner is
 * visible.
 */
package com.ixvino.allsocialmediaapps;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android starts HomeActivity from the manifest's launcher entry; here Robolectric
 * hosts it, and what the home screen shows is printed.
 */
public class Start {

    public static void main(String[] args) {
        // Set before any Robolectric class runs, so its runner uses the plain Android jars rather
        // than preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Home.class);
        // Prints each failure's stack trace, because JUnitCore.runClasses reports nothing by
        // itself.
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Home {
        @Test
        public void show() {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            System.out.println("Action bar: " + home.getSupportActionBar().getTitle());
            RecyclerView grid = home.findViewById(R.id.recycler_view_adapter);
            System.out.println("Grid: " + grid.getAdapter().getItemCount() + " apps in "
                    + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " columns");
            // Only cells that have views are printed, which can be fewer than the adapter's count.
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView title = grid.getChildAt(i).findViewById(R.id.title);
                System.out.println("Cell " + (i + 1) + ": " + title.getText());
            }
            boolean shown = home.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
            System.out.println("Banner: " + (shown ? "shown" : "hidden"));
        }
    }
}
