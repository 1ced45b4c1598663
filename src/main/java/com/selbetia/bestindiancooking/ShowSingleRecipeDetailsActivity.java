package com.selbetia.bestindiancooking;

/**
 * The details of a recipe opened from the Recent and search grids, with the same extras as
 * RecipeDetailsActivity.
 */
public class ShowSingleRecipeDetailsActivity extends RecipeDetailsActivity {
}
