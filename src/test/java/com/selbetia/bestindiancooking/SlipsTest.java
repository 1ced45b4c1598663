/*
 * Walks three routes from the launcher (a cooking-tip cell, a search result cell and the
 * vegetarian list) and checks what each screen shows. Each test hands the screen it has reached to
 * the next step.
 */
package com.selbetia.bestindiancooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import java.util.List;

import org.junit.Test;

/** What the three slips got wrong, now shown right. */
public class SlipsTest extends AppTest {

    @Test
    public void tipCellOpensTheTipWithItsImage() {
        Activity home = launch();
        // The menu choice fills home_content inside the same activity instead of starting one, so
        // the tip grid is looked up on home.
        shadowOf(home).clickMenuItem(R.id.cooking_tips);
        idle();
        tap(loaded(home.findViewById(R.id.home_content), R.id.list), 0);
        Activity tip = next(home);
        assertEquals(ShowTipsDetails.class, tip.getClass());
        assertEquals("Soft Chapatis", text(tip, R.id.recipe_name));
        // The tip text is read back from the last data loaded into the WebView. The assertion
        // message shows the whole text if the phrase is missing.
        String description = shadowOf((WebView) tip.findViewById(R.id.ingredients)).getLastLoadDataWithBaseURL().data;
        assertTrue(description, description.contains("rest for 30 minutes"));
        // The image URL travels as the "img" extra of the intent that opened the tip.
        assertEquals("http://recipes.example/images/tip-1.jpg", tip.getIntent().getStringExtra("img"));
    }

    @Test
    public void searchCellOpensTheRecipeByItsName() {
        Activity home = launch();
        ((SearchView) home.findViewById(R.id.home_search)).setQuery("pakoda", true);
        Activity results = next(home);
        tap(loaded(results.getWindow().getDecorView(), R.id.list), 0);
        assertEquals("Onion Pakoda", text(next(results), R.id.recipe_name));
    }

    @Test
    public void vegetarianNamesAreCutAtTheHyphenOnly() {
        Activity home = launch();
        home.findViewById(R.id.button_more_vegetarian).performClick();
        Activity veg = next(home);
        List<String> names = visibleTexts(loaded(veg.getWindow().getDecorView(), R.id.list));
        // "Sambar " is expected with its trailing space, so any trimming of a cut name would fail
        // this check.
        assertTrue(names.toString(), names.contains("Dal Fry") && names.contains("Sambar "));
    }
}
