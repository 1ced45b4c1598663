/*
 * Walks from the home screen into each grid and on to the recipe screens, checking the counts,
 * names and details the recipe service returns. Each test launches home, clicks a button, drawer
 * row or menu item, waits for background loads with loaded or waitFor, and follows the activity
 * that was started with next. The expected strings and counts come from the service's replies, so
 * a change in its data changes them.
 */
package com.selbetia.bestindiancooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.google.android.youtube.player.YouTubePlayerView;

import java.util.List;

import org.junit.Test;

/** The grids the home screen leads to and the recipe screens they open. */
public class ScreensTest extends AppTest {

    private static Activity openFromHome(int buttonId) {
        Activity home = launch();
        home.findViewById(buttonId).performClick();
        return next(home);
    }

    /**
     * The player answers initialize later, so this waits until a video id has been cued.
     */
    private static String cuedVideo(Activity activity) {
        YouTubePlayerView player = activity.findViewById(R.id.youtube_view);
        waitFor("the player", () -> player.getCuedVideoId() != null);
        return player.getCuedVideoId();
    }

    /** Waits for the recipe's details to arrive and returns its ingredients. */
    private static String ingredients(Activity details) {
        // LoadRecipe fills the ingredients only after its request returns, so an empty text means
        // not yet loaded.
        waitFor("the ingredients", () -> text(details, R.id.ingrediants_textview).length() > 0);
        return text(details, R.id.ingrediants_textview);
    }

    @Test
    public void eggRecipesOpenAVideoRecipeWithItsDetails() {
        Activity eggs = openFromHome(R.id.button_more_egg);
        AdapterView<?> grid = loaded(eggs.getWindow().getDecorView(), R.id.list);
        assertEquals(12, grid.getAdapter().getCount());
        // The click goes to the txt view inside the cell rather than through an item click on the
        // grid.
        cell(grid, 0).findViewById(R.id.txt).performClick();
        Activity details = next(eggs);
        assertEquals(RecipeDetailsActivity.class, details.getClass());
        assertEquals("Egg Biriyani", text(details, R.id.recipe_name));
        assertTrue(ingredients(details).startsWith("4 eggs"));
        // The preparation is read back from the web view's last loadData call.
        String preparation = shadowOf((WebView) details.findViewById(R.id.ingredients)).getLastLoadData().data;
        assertTrue(preparation, preparation.contains("Egg Biriyani"));
        assertEquals("zsj-EWDb9yE", cuedVideo(details));
    }

    @Test
    public void aRecipeWithoutVideoShowsItsImageInstead() {
        Activity veg = openFromHome(R.id.button_more_vegetarian);
        AdapterView<?> grid = loaded(veg.getWindow().getDecorView(), R.id.list);
        // The third vegetarian cell (position 2) is a recipe without a video, so it opens the
        // subclass that shows the image.
        cell(grid, 2).findViewById(R.id.txt).performClick();
        Activity details = next(veg);
        assertEquals(RecipeDetailsActivityVideoNull.class, details.getClass());
        assertTrue(ingredients(details).startsWith("2 cups vegetables"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.recipieimg).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.youtube_view).getVisibility());
    }

    @Test
    public void homeCardsCueTheirVideoOverTheirCategory() {
        Activity biriyani = openFromHome(R.id.egg_biriyani);
        assertEquals("zsj-EWDb9yE", cuedVideo(biriyani));
        // A home card opens a screen that both cues its video and lists its category, here eight
        // rows.
        assertEquals(8, loaded(biriyani.getWindow().getDecorView(), R.id.list).getAdapter().getCount());

        Activity masala = openFromHome(R.id.egg_masala);
        assertEquals("xblyqM3nkzw", cuedVideo(masala));
        List<String> rows = visibleTexts(loaded(masala.getWindow().getDecorView(), R.id.list));
        assertTrue(rows.toString(), rows.contains("Egg Dosa") && rows.contains("Egg Kothu Parotta"));
    }

    @Test
    public void chickenRecipesListTheChickenFeedAndFilterIt() {
        Activity chicken = openFromHome(R.id.button_more1);
        assertEquals("Chicken Recipes", text(chicken, R.id.name_textview));
        AdapterView<?> grid = loaded(chicken.getWindow().getDecorView(), R.id.list);
        assertEquals(12, grid.getAdapter().getCount());
        ((SearchView) chicken.findViewById(R.id.search)).setQuery("tikka", false);
        // The filter publishes its result through the main looper, so the count drops from 12 to 1
        // only after waiting.
        waitFor("the filter", () -> grid.getAdapter().getCount() == 1);
        assertTrue(visibleTexts(cell(grid, 0)).contains("Chicken Tikka"));
    }

    @Test
    public void recentCellOpensThatRecipe() {
        Activity recent = openFromHome(R.id.button_more_recent);
        AdapterView<?> grid = loaded(recent.getWindow().getDecorView(), R.id.list);
        // The cell of Mutton Curry, which has a video, reused for Ghee Rice, which has none.
        View reused = grid.getAdapter().getView(0, cell(grid, 2), grid);
        grid.performItemClick(reused, 0, 0);
        Activity details = next(recent);
        assertEquals(ShowSingleRecipeDetailsActivity.class, details.getClass());
        assertEquals("Ghee Rice", text(details, R.id.recipe_name));
        assertTrue(ingredients(details).startsWith("2 cups flour"));
        // The reused cell came from a recipe with a video, so a hidden player shows that rebinding
        // to Ghee Rice cleared the video.
        assertEquals(View.GONE, details.findViewById(R.id.youtube_view).getVisibility());
    }

    @Test
    public void ingredientsGridImageTapShowsTheIngredients() {
        Activity home = launch();
        shadowOf(home).clickMenuItem(R.id.recipes_with_ingredients);
        idle();
        AdapterView<?> grid = loaded(home.findViewById(R.id.home_content), R.id.list);
        // Tapping the image at position 18, rather than the row, opens the screen that takes its
        // text from extras.
        cell(grid, 18).findViewById(R.id.list_image).performClick();
        Activity details = next(home);
        assertEquals(RecipeDetailsActivity1.class, details.getClass());
        assertEquals("Chicken Biriyani", text(details, R.id.recipe_name));
        // RecipeDetailsActivity1 makes no request, so the ingredients can be read without waiting.
        assertTrue(text(details, R.id.ingrediants_textview).startsWith("500 g chicken"));
    }

    @Test
    public void chefListShowsOnlyThatSourcesRecipes() {
        Activity home = launch();
        ListView drawer = home.findViewById(R.id.navigation);
        // Row 9 of the drawer lists one chef source; the clicked view is bound as the drawer would
        // bind it.
        drawer.performItemClick(cell(drawer, 9), 9, 9);
        Activity chef = next(home);
        assertEquals("MADRAS SAMAYAL RECIPES", text(chef, R.id.txt_name));
        List<String> rows = visibleTexts(loaded(chef.getWindow().getDecorView(), R.id.list));
        assertTrue(rows.toString(), rows.contains("Egg Bhurji") && rows.contains("Egg Dosa"));
        assertTrue(rows.toString(), !rows.contains("Egg Biriyani") && !rows.contains("Egg Masala"));
    }

    @Test
    public void videoSourcesOpenTheirRecipes() {
        Activity sources = openFromHome(R.id.button_more);
        AdapterView<?> grid = loaded(sources.getWindow().getDecorView(), R.id.list);
        assertEquals(6, grid.getAdapter().getCount());
        // tap sends an item click to the second source, Shalu.
        tap(grid, 1);
        Activity shalu = next(sources);
        assertEquals("Shalu", text(shalu, R.id.name_textview));
        List<String> rows = visibleTexts(loaded(shalu.getWindow().getDecorView(), R.id.list));
        // The source's list holds twelve recipes, including Egg Masala but not Egg Biriyani.
        assertEquals(rows.toString(), 12, ((AdapterView<?>) shalu.findViewById(R.id.list)).getAdapter().getCount());
        assertTrue(rows.toString(), rows.contains("Egg Masala") && !rows.contains("Egg Biriyani"));
    }
}
