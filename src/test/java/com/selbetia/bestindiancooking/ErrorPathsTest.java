package com.selbetia.bestindiancooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a person is told when there is no network, no row or no match. */
public class ErrorPathsTest extends AppTest {

    private static String alertTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void withoutANetworkAScreenSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity home = launch();
        home.findViewById(R.id.button_more_egg).performClick();
        next(home);
        assertEquals("No Internet Connection", alertTitle());
    }

    @Test
    public void aFeedWithoutTheRowsItReadsSaysNoMatchingProducts() {
        // Cookinghomeactivity reads rows 10 to 19; the quick feed has four.
        Intent quick = new Intent(RuntimeEnvironment.getApplication(), Cookinghomeactivity.class)
                .putExtra("url", "").putExtra("url_new", "http://cookbook.example/androidWebService/getQuickRecipes.php");
        start(quick);
        waitFor("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No Matching Products", alertTitle());
    }

    @Test
    public void aSearchThatNothingHoldsSaysNoRecordsFound() {
        Activity home = launch();
        ((SearchView) home.findViewById(R.id.home_search)).setQuery("zucchini", true);
        Activity results = next(home);
        waitFor("the answer", () -> results.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("No Records Found", text(results, R.id.empty));
        assertEquals(View.GONE, results.findViewById(R.id.searchLayout).getVisibility());
    }

    @Test
    public void aPageTheServiceLacksGivesNoJson() {
        assertNull(new JSONParser().makeHttpRequest("http://recipes.example/androidWebService/getNothing.php?x=1",
                "GET", new ArrayList<>()));
    }
}
