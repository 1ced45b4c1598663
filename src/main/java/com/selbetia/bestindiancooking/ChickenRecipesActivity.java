package com.selbetia.bestindiancooking;

/**
 * The chicken recipes grid: the egg recipes screen on the chicken feed.
 */
public class ChickenRecipesActivity extends EggrecipiesActivity {

    public ChickenRecipesActivity() {
        // The constructor runs before any lifecycle callback, so the inherited screen has the
        // chicken feed from the start.
        url_recipes = "http://recipes-host.example/androidWebService/getChickenRecipes.php";
    }
}
