package com.selbetia.bestindiancooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheHomeCards() {
        Activity home = launch();
        assertEquals(BestIndianCookingActivity.class, home.getClass());
        List<String> texts = visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("EGG BIRIYANI"));
        assertTrue(texts.toString(), texts.contains("All Chicken Recipes"));
    }
}
