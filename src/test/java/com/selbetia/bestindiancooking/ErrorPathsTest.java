/*
 * Each test drives the app into one failure and checks what the user sees: an alert title, the
 * empty-result text, or a grid that still fills without a crash. The tests follow activities with
 * AppTest's launch, next and start, let loads finish with waitFor and idle, and decide when
 * background tasks run with holdLoads and runLoads. A test that holds loads replaces the AsyncTask
 * executor, so its held list must go through runLoads before the assertions.
 */
package com.selbetia.bestindiancooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** What a person is told when there is no network, no row or no match. */
public class ErrorPathsTest extends AppTest {

    /**
     * Title of the newest alert the app built; callers act or wait first so that an alert exists.
     */
    private static String alertTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void withoutANetworkAScreenSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector.isConnectingToInternet returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity home = launch();
        home.findViewById(R.id.button_more_egg).performClick();
        // The alert is expected as soon as the started screen is set up, without waiting for a
        // load.
        next(home);
        assertEquals("No Internet Connection", alertTitle());
    }

    @Test
    public void aFeedWithoutTheRowsItReadsSaysNoMatchingProducts() {
        // Cookinghomeactivity reads rows 10 to 19; the quick feed has four.
        Intent quick = new Intent(RuntimeEnvironment.getApplication(), Cookinghomeactivity.class)
                .putExtra("url", "").putExtra("url_new", "http://cookbook.example/androidWebService/getQuickRecipes.php");
        start(quick);
        // The rows are read after a background load, so the alert appears only once that load
        // ends.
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
        // With no match the results list is hidden and only the empty text shows.
        assertEquals(View.GONE, results.findViewById(R.id.searchLayout).getVisibility());
    }

    @Test
    public void aServiceCallThatFailsSaysNoMatchingProducts() {
        String missing = "http://recipes.example/androidWebService/getNothing.php";
        // Held before launch, so the loads of both the recent grid and the all-recipes grid queue
        // up instead of running.
        List<Runnable> loads = holdLoads();
        Activity home = launch();
        home.findViewById(R.id.button_more_recent).performClick();
        Activity recent = next(home);
        shadowOf(home).clickMenuItem(R.id.all_recipes);
        idle();
        Fragment allRecipes = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_content);
        // Both screens are switched to a page the service lacks after they are created but before
        // their queued loads run.
        ReflectionHelpers.setField(recent, "url_recipes", missing);
        ReflectionHelpers.setField(allRecipes, "url_recipes", missing);
        runLoads(loads);
        // Expects one alert per screen, two in all, because the failing page gives a null reply to
        // each load.
        assertEquals(2, ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> "No Matching Products".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
                .count());
    }

    @Test
    public void menuGridsLeftWhileTheyLoadDoNotCrash() {
        List<Runnable> loads = holdLoads();
        ActivityController<BestIndianCookingActivity> home = Robolectric.buildActivity(BestIndianCookingActivity.class).setup();
        // Each menu pick replaces home_content and queues that grid's load without running it.
        for (int grid : new int[] {R.id.all_recipes, R.id.recipes_with_ingredients, R.id.cooking_tips}) {
            shadowOf(home.get()).clickMenuItem(grid);
            idle();
        }
        // recreate destroys and rebuilds the activity while the loads are still held, so the loads
        // of the old fragments run only after their screens are gone.
        home.recreate();
        runLoads(loads);
        // After the rebuild, home_content holds the restored last pick, and its grid must still
        // fill, here with four rows.
        assertEquals(4, loaded(home.get().findViewById(R.id.home_content), R.id.list).getAdapter().getCount());
    }

    @Test
    public void aPageTheServiceLacksGivesNoJson() {
        // The url already carries a query; with an empty parameter list it is sent unchanged, and
        // a page that does not answer 200 gives null.
        assertNull(new JSONParser().makeHttpRequest("http://recipes.example/androidWebService/getNothing.php?x=1",
                "GET", new ArrayList<>()));
    }
}
