/*
 * Starts the app at its launcher and checks each way off the home screen. It checks that the home
 * screen shows known card titles and that each card, see-all button and drawer row starts the
 * expected activity. It also checks that a submitted search lists only matching recipes. Finally,
 * each menu entry must either refill the home content with a grid or open the apps list or the
 * privacy page. Each test calls launch itself, and reads a route's outcome from the screen the
 * click started.
 */
package com.selbetia.bestindiancooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.List;

import org.junit.Test;

/** The launcher and every way out of it: home cards, drawer rows, search and menu. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheHomeCards() {
        Activity home = launch();
        assertEquals(BestIndianCookingActivity.class, home.getClass());
        List<String> texts = visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("EGG BIRIYANI"));
        assertTrue(texts.toString(), texts.contains("All Chicken Recipes"));
    }

    @Test
    public void everyCardAndSeeAllButtonOpensItsScreen() {
        Activity home = launch();
        // Pairs each clickable view id with the activity class it must start. Several ids share a
        // class; for example, play_btn2, img_madras and sonali all go to ShaluRecipiesActivity.
        Object[][] targets = {
                {R.id.name_kanaks, KanaksRecipiesActivity.class}, {R.id.play_btn2, ShaluRecipiesActivity.class},
                {R.id.img_madras, ShaluRecipiesActivity.class}, {R.id.sonali, ShaluRecipiesActivity.class},
                {R.id.egg_biriyani, Webnew1.class}, {R.id.img_eggmasala, Cookinghomeactivity.class},
                {R.id.play_btn7, Webnew1.class}, {R.id.chicken_chukka, Cookinghomeactivity.class},
                {R.id.playbtn_pepper, Webnew1.class}, {R.id.playbtn_tikka, Cookinghomeactivity.class},
                {R.id.img_prwns, Webnew1.class}, {R.id.play_btn12, Webnew1.class},
                {R.id.veg_biriyani, Webnew1.class}, {R.id.play_btn14, Cookinghomeactivity.class},
                {R.id.img_dessert, Webnew1.class}, {R.id.play_carrot, Cookinghomeactivity.class},
                {R.id.button_more, Testnew.class}, {R.id.button_more1, ChickenRecipesActivity.class},
                {R.id.button_more_egg, EggrecipiesActivity.class}, {R.id.button_more_recent, RecentRecipiesActivity.class},
                {R.id.button_more_quick, QuickRecipiesActivity.class}, {R.id.button_more_fish, FishRecipiesActivity.class},
                {R.id.button_more_vegetarian, VegetarianRecipiesActivity.class},
                {R.id.button_more_dessert, DessertRecipiesAcivty.class}};
        for (Object[] target : targets) {
            // Every click is made on the same home activity, and the screen started by that click
            // is the one checked.
            home.findViewById((Integer) target[0]).performClick();
            Activity screen = next(home);
            // The view's resource entry name is the assertion message, so a failure names the
            // view, for example "button_more_fish".
            assertEquals(home.getResources().getResourceEntryName((Integer) target[0]), target[1], screen.getClass());
        }
    }

    @Test
    public void everyDrawerRowOpensItsScreen() {
        Activity home = launch();
        ListView rows = home.findViewById(R.id.navigation);
        // Eleven classes, one per drawer row in order. Row 0 leads back to the home activity
        // itself, and the last three rows all lead to ShaluRecipiesActivity.
        Class<?>[] targets = {BestIndianCookingActivity.class, ChickenRecipesActivity.class, EggrecipiesActivity.class,
                QuickRecipiesActivity.class, RecentRecipiesActivity.class, FishRecipiesActivity.class,
                VegetarianRecipiesActivity.class, KanaksRecipiesActivity.class, ShaluRecipiesActivity.class,
                ShaluRecipiesActivity.class, ShaluRecipiesActivity.class};
        // Requiring the adapter count to equal the table length makes an added or removed row fail
        // here, instead of silently shifting every later pairing.
        assertEquals(targets.length, rows.getAdapter().getCount());
        for (int i = 0; i < targets.length; i++) {
            View row = cell(rows, i);
            // The loop index serves as both the position and the id of the click.
            rows.performItemClick(row, i, i);
            Activity screen = next(home);
            // The row is cast to TextView, so each drawer cell must be one; its text becomes the
            // failure message.
            assertEquals(((TextView) row).getText().toString(), targets[i], screen.getClass());
            // Row 0 is skipped because it reopens BestIndianCookingActivity. For every later row,
            // loaded is called on R.id.list of the screen it opened.
            if (i > 0) {
                loaded(screen.getWindow().getDecorView(), R.id.list);
            }
        }
    }

    @Test
    public void searchBoxListsTheRecipesThatHoldTheWord() {
        Activity home = launch();
        ((SearchView) home.findViewById(R.id.home_search)).setQuery("biriyani", true);
        Activity results = next(home);
        assertEquals(SearchResultActivity.class, results.getClass());
        // Only the list is read, so texts elsewhere on the results screen cannot satisfy the
        // checks.
        List<String> names = visibleTexts(loaded(results.getWindow().getDecorView(), R.id.list));
        // "biriyani" must match both names whatever their case, and Egg Masala, which lacks the
        // word, must stay out.
        assertTrue(names.toString(), names.contains("Egg Biriyani") && names.contains("Fish Biriyani"));
        assertTrue(names.toString(), !names.contains("Egg Masala"));
    }

    @Test
    public void menuOpensTheRecipeTipsAndIngredientsGrids() {
        Activity home = launch();
        // entries and firstRows are parallel arrays: the grid opened by entry i must show
        // firstRows[i] in its first cell. Both recipe grids begin with Egg Biriyani.
        int[] entries = {R.id.all_recipes, R.id.recipes_with_ingredients, R.id.cooking_tips};
        String[] firstRows = {"Egg Biriyani", "Egg Biriyani", "Soft Chapatis"};
        for (int i = 0; i < entries.length; i++) {
            // These entries fill home_content in place, so every grid is sought on home after
            // idle. Each later entry replaces the previous grid.
            shadowOf(home).clickMenuItem(entries[i]);
            idle();
            View grid = loaded(home.findViewById(R.id.home_content), R.id.list);
            List<String> texts = visibleTexts(cell((AdapterView<?>) grid, 0));
            assertTrue(texts.toString(), texts.contains(firstRows[i]));
        }
    }

    @Test
    public void menuOpensOurAppsAndThePrivacyLink() {
        Activity home = launch();
        shadowOf(home).clickMenuItem(R.id.our_apps);
        Activity apps = next(home);
        ListView list = apps.findViewById(R.id.listView1);
        // Twelve app entries are expected, so cell 11 is the last one.
        assertEquals(12, list.getAdapter().getCount());
        View last = cell(list, 11);
        // The last cell must show exactly these two texts in this order, with nothing else
        // visible.
        assertEquals("[Thodupuzha, A guide to the town of Thodupuzha.]", visibleTexts(last).toString());
        assertTrue(((ImageView) last.findViewById(R.id.image_icon)).getDrawable() != null);
        // The download button must start a screen whose "url" extra is that app's page.
        last.findViewById(R.id.btn_download).performClick();
        assertEquals("http://www.developer.example/thodupuzha.php", next(apps).getIntent().getStringExtra("url"));

        // The same home activity is reused after the apps screen, and next(home) then gives the
        // privacy page.
        shadowOf(home).clickMenuItem(R.id.privacy_policy);
        Activity privacy = next(home);
        // The link is checked through its URLSpan, so the TextView must hold styled text. Plain
        // text would fail the Spanned cast.
        Spanned link = (Spanned) ((TextView) privacy.findViewById(R.id.hyp)).getText();
        URLSpan[] spans = link.getSpans(0, link.length(), URLSpan.class);
        assertEquals("http://www.developer.example/Privacy_Policy_cooking.php", spans[0].getURL());
    }
}
