package com.selbetia.bestindiancooking;

/**
 * The details of a recipe whose video is "": RecipeDetailsActivity shows its image in place of
 * the player.
 */
public class RecipeDetailsActivityVideoNull extends RecipeDetailsActivity {
}
