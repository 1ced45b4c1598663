package com.selbetia.bestindiancooking;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its manifest's launcher and follows the screens it opens, with the recipe
 * web service stand-in answering (the build starts it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The manifest's launcher activity, started as the device would start it. */
    static Activity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launcher is looked up from the manifest's MAIN/LAUNCHER entry, so renaming the
        // launcher activity needs no change here.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launcher);
        return start(launcher);
    }

    /** The activity that from asked to start last. */
    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call does not return
        // it again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            // The class is built from the intent's component, so each screen runs as its real type
            // with the intent's extras.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs main-looper work posted during creation, such as fragment commits.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Holds the screens' background loads until runLoads, so a screen can go before they end. */
    static List<Runnable> holdLoads() {
        List<Runnable> loads = new ArrayList<>();
        // Background work of AsyncTasks is queued in the list instead of running. Their
        // onPostExecute still needs the main looper idled, which runLoads does.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        return loads;
    }

    static void runLoads(List<Runnable> loads) {
        while (!loads.isEmpty()) {
            // remove(0) runs the loads in submission order. A load queued while running is picked
            // up by the same loop.
            loads.remove(0).run();
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, as the app's background loads finish. */
    static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 20 s, polling every 20 ms so that work on real background threads can
        // post its results.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Waits for the grid's rows and returns it. */
    static AdapterView<?> loaded(View root, int gridId) {
        AdapterView<?> grid = root.findViewById(gridId);
        // The adapter may be set late, so it is checked for null before counting.
        waitFor("rows in the grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid;
    }

    /** The cell of the grid at position, bound as the grid binds it. */
    static View cell(AdapterView<?> grid, int position) {
        // Passing null for convertView forces a freshly bound cell.
        return grid.getAdapter().getView(position, null, (ViewGroup) grid);
    }

    /** Taps the grid's cell at position. */
    static void tap(AdapterView<?> grid, int position) {
        // Position is passed as the row id as well.
        grid.performItemClick(cell(grid, position), position, position);
        idle();
    }

    /** The texts a person sees on a screen, top to bottom. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Skips views that are INVISIBLE or GONE, along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Adapter views are walked through their adapter, so rows off screen count too. Their
        // child views are not visited.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(cell(list, i), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
