/*
 * Holds fixed web addresses for a recipe portal's index page and its ebook download pages, each
 * paired by name with a short promotional description. The class only declares static final String
 * constants, so there is no state to set up and no order of calls. Because each initializer is a
 * compile-time constant, classes that use these values get them inlined and must be recompiled
 * when a value changes.
 */
package com.selbetia.bestindiancooking.util;

public class WebConstants {

	/**
	 * The index page stands alone; each EBOOK_*_PAGE below has an EBOOK_*_DESCRIPTION of the same
	 * category, so keep the pairs in step when adding or removing a category.
	 */
	public static final String BESTINDIANCOOKING_INDEX_PAGE = "http://recipe-portal.example/index.shtml";
	
	public static final String EBOOK_INDIAN_RECIPES_PAGE = "http://recipe-portal.example/221-recipes-download.php";
	
	public static final String EBOOK_EGG_RECIPES_PAGE = "http://recipe-portal.example/egg-recipes-download.php";
	
	public static final String EBOOK_VEGETARIAN_RECIPES_PAGE = "http://recipe-portal.example/48-vegetarian-recepes-download.php";

	public static final String EBOOK_FISH_RECIPES_PAGE = "http://recipe-portal.example/fish-recipes-download.php";
	
	public static final String EBOOK_CHICKEN_RECIPES_PAGE = "http://recipe-portal.example/49-chicken-recipes-download.php";

	public static final String EBOOK_MUTTON_RECIPES_PAGE = "http://recipe-portal.example/mutton-recipes-download.php";

	public static final String EBOOK_CHUTNEY_RECIPES_PAGE = "http://recipe-portal.example/chutney-recipes-download.php";

	public static final String EBOOK_NON_VEG_RECIPES_PAGE = "http://recipe-portal.example/non-veg-recipes-download.php";

	
	// ---- DESCRIPTION ----------------------------- //
	
	public static final String EBOOK_INDIAN_DESCRIPTION = "Amazing collection of more than 200 Indian recipes. This ebook contains a wide variety of Indian vegetarian recipes, Chicken recipes, Fish recipes, Mutton recipes. <font color=\"#1D728E\"><u>Read more</u></font>";

	/**
	 * Each description ends with the same inline HTML font and underline markup around Read more,
	 * in color #1D728E, so whatever displays it has to interpret HTML or the tags show up as text.
	 */
	public static final String EBOOK_EGG_DESCRIPTION = "These are amazing collection of easy egg recipes. Eggs are one of the most complete, naturally produced foods containing many essential nutrients for a balanced diet. <font color=\"#1D728E\"><u>Read more</u></font>";

	public static final String EBOOK_VEGETARIAN_DESCRIPTION = "Rice is an inexpensive and versatile food. What would your Indian food be without the traditional accompaniment of rice. <font color=\"#1D728E\"><u>Read more</u></font>";

	public static final String EBOOK_FISH_DESCRIPTION = "These are amazing collection of easy fish recipes.Fishes are one of the most complete, naturally produced foods containing many essential nutrients for a balanced diet. <font color=\"#1D728E\"><u>Read more</u></font>";

	public static final String EBOOK_CHICKEN_DESCRIPTION = "Amazing collection of easy chicken recipes. If you love chicken, just take a look on our collection of chicken recipes. <font color=\"#1D728E\"><u>Read more</u></font>";

	public static final String EBOOK_MUTTON_DESCRIPTION = "These are amazing collection of mutton recipes. Prepare and enjoy these Mutton recipes and share with friends and family. <font color=\"#1D728E\"><u>Read more</u></font>";
	
	/**
	 * Two literals are joined at compile time, and both have a space at the join, so the result
	 * has two spaces before the markup.
	 */
	public static final String EBOOK_CHUTNEY_DESCRIPTION = "Chutney is an unavoidable and essential factor of any rice or wheat based food. This ebook contains excellent recipes of chutney. "
			+ " <font color=\"#1D728E\"><u>Read more</u></font>";

	/**
	 * The last pair, matching EBOOK_NON_VEG_RECIPES_PAGE, with the same Read more suffix as the
	 * others.
	 */
	public static final String EBOOK_NON_VEG_DESCRIPTION = "Amazing collection of easy Non-Veg reecipes. A collection of delicious & authentic Non Vegetarian recipes and Dishes from India. <font color=\"#1D728E\"><u>Read more</u></font>";
}
