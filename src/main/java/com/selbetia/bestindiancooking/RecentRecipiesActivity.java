/*
 * Shows a searchable grid of recent recipes fetched from a web service. onCreate checks
 * connectivity, and if a connection is present it reads the "NAME" extra, wires up the grid, back
 * button and search view, and starts LoadAllRecipe. LoadAllRecipe downloads JSON on a background
 * thread and turns each entry of the "RecipeNames" array into a string map appended to
 * singleCategoryList. On the UI thread it then hands that list to a CookingAdapter set on the
 * grid. CookingAdapter binds each map to a cell, choosing the video or non-video details screen by
 * whether the map's "video" value is empty, and its Filter narrows cells by recipe name as the
 * search text changes.
 */
package com.selbetia.bestindiancooking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentRecipiesActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; when false, none of the grid, search or loading setup runs and only an
     * alert is shown.
     */
    Boolean isInternetPresent = false;
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();
    ConnectionDetector cd;
    /**
     * Header text taken from the launching intent's "NAME" extra and shown in name_textview.
     */
    String NAME;
    private ProgressBar progressBar;
    ImageView RECIPIEIMAGE;

    private static final String TAG = "ChickenRecipesActivity";
    /**
     * Filled by LoadAllRecipe.doInBackground with one map per recipe, keyed by the TAG_ values
     * below, then passed by reference to both adapters; the adapter's filter reads it but does not
     * change it.
     */
    ArrayList<HashMap<String, String>> singleCategoryList;

    /**
     * GET endpoint queried by LoadAllRecipe; the reply is expected to be a JSON object holding a
     * "RecipeNames" array.
     */
    private String url_recipes = "http://recipes-host.example/androidWebService/getRecentRecipes.php";
    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * Key of the JSON array that holds the recipe objects, not a field of each recipe.
     */
    private static final String TAG_RECIPE_NAME = "RecipeNames";
    /**
     * These values are both the JSON field names read from each recipe and the map keys;
     * CookingAdapter reads the same keys as string literals, so changing a value here also needs
     * the matching literal changed there.
     */
    private static final String TAG_RID = "recipe_id";
    private static final String TAG_RNAME = "recipe_name";
    private static final String TAG_CNAME = "category";
    private static final String TAG_IMAGE = "recipe_image";
    private static final String TAG_VIDEO = "video";
    private static final String TAG_PREPARATION_TIME = "preparation_time";
    /**
     * Sized to the JSON array and filled with each recipe's name as received, before punctuation
     * is stripped for display.
     */
    private String[] recipes;
    JSONArray recipesArray = null;
    SearchView inputSearch;
    /**
     * Both adapters are built over the same list in onPostExecute, but only adapter1 is attached
     * to the grid and filtered by the search view.
     */
    ListAdapter adapter;
    CookingAdapter adapter1;
    public GridView recipe;

    private String video_id;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchresult);

        // The banner ad is requested before the connectivity check, so this runs in the offline
        // case as well.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        if (isInternetPresent) {
            Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);

            // The launching intent is expected to carry extras with a "NAME" string; it becomes
            // the header text.
            Bundle namee = getIntent().getExtras();
            NAME = namee.getString("NAME");
            inputSearch = (SearchView) findViewById(R.id.search);

            TextView name_textview = (TextView) findViewById(R.id.name_textview);
            name_textview.setText(NAME);

            RECIPIEIMAGE = (ImageView) findViewById(R.id.image_recipie);
            RECIPIEIMAGE.setImageResource(R.mipmap.recent_rcp_1);

            Log.d("url_recipes", url_recipes);
            singleCategoryList = new ArrayList<HashMap<String, String>>();

            // Starting the task before the grid is looked up below works because onPostExecute is
            // posted to the main thread and cannot run until onCreate has returned.
            new LoadAllRecipe().execute();

            recipe = (GridView) findViewById(R.id.list);
            // The listener reads the cell's hidden recipe_id, txt and recipevideo views, which
            // getView fills on every bind, so it forwards the tapped cell's own values; it always
            // opens ShowSingleRecipeDetailsActivity with the fixed category "Chicken Recipes",
            // whatever the video value.
            recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    Intent intent = new Intent(RecentRecipiesActivity.this,
                            ShowSingleRecipeDetailsActivity.class);
                    String recipe_id = ((TextView) view
                            .findViewById(R.id.recipe_id)).getText()
                            .toString();
                    String recipe_name = ((TextView) view
                            .findViewById(R.id.txt)).getText()
                            .toString();
                    String video_id = ((TextView) view
                            .findViewById(R.id.recipevideo)).getText()
                            .toString();

                    intent.putExtra("recipe_id", recipe_id);
                    intent.putExtra("cat_name", recipe_name);
                    intent.putExtra("video_id", video_id);
                    intent.putExtra("category", "Chicken Recipes");
                    startActivity(intent);

                }
            });

            // Finishing after starting the home activity removes this screen from the back stack.
            Button back_home = (Button) findViewById(R.id.back_home);
            back_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(),
                            BestIndianCookingActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            inputSearch.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {

                }
            });


            inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


                // Each text change refilters adapter1 from its full list; while loading is still
                // in progress adapter1 is null, so text typed before then is not applied when the
                // grid first appears.
                public boolean onQueryTextChange(String newText) {
                    // When user changed the Text
                    if (adapter1 != null) {
                        adapter1.getFilter().filter(newText);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to SearchView's default, since
                    // filtering already happens on every change.
                    return false;
                }
            });
        } else {
            // Offline path: only the alert is shown, and LoadAllRecipe never runs.
            ShowAlert alert = new ShowAlert();
            alert.showAlertDialog(RecentRecipiesActivity.this,
                    "No Internet Connection",
                    "You don't have internet connection.", false);
        }

    }

    /**
     * Binds recipe maps to R.layout.testnew cells and filters them by name. data keeps the full
     * list given to the constructor, while filteredData is what getCount, getItem and getView use;
     * it starts as the same list and is replaced by each filter result.
     */
    public class CookingAdapter extends BaseAdapter implements Filterable {
        private Activity activity;
        private ArrayList<HashMap<String, String>> data;
        private ArrayList<HashMap<String, String>> filteredData;

        private ArrayList<HashMap<String, String>> originalData;
        private LayoutInflater inflater = null;
        public ImageLoader imageLoader;
        public ImageView trailer_btn;
        /**
         * Reassigned to the view of whichever cell was bound last in getView.
         */
        public TextView recipe_id;
        public TextView recipe_video;
        public String Movie_id;
        public String image_video;

        public CookingAdapter(final Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            filteredData = data;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            imageLoader = new ImageLoader(activity.getApplicationContext());


        }

        public int getCount() {
            return filteredData.size();
        }

        public Object getItem(int position) {
            return filteredData.get(position);
        }

        /**
         * The id is the position in the current filtered list, so a recipe's id changes as the
         * filter changes.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled convertView is reused, so every text, image load and click listener is set
         * again on each call; otherwise a reused cell could keep a previous recipe's content or
         * click target.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View vi;
            if (convertView == null)
                vi = inflater.inflate(R.layout.testnew, null);
            else
                vi = convertView;

            TextView RecipeName = (TextView) vi.findViewById(R.id.txt);
            TextView preparation_time = (TextView) vi.findViewById(R.id.preparation_time);
            recipe_id = (TextView) vi.findViewById(R.id.recipe_id);
            TextView category_name = (TextView) vi.findViewById(R.id.category_name);

            ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image);
            recipe_video = (TextView) vi.findViewById(R.id.recipevideo);
            final Button btn = (Button) vi.findViewById(R.id.play_btn5);

            final ProgressBar progress = (ProgressBar) vi.findViewById(R.id.progress);
            // The spinner is shown on every bind and hidden by whichever Picasso callback fires
            // for this load.
            progress.setVisibility(View.VISIBLE);

            HashMap<String, String> singleCategoryProduct = new HashMap<String, String>();

            singleCategoryProduct = filteredData.get(position);
            // Setting all values in listview
            final HashMap<String, String> finalSong = singleCategoryProduct;
            // The raw "video" value from the JSON; an empty string selects the image-only branch
            // below.
            final String video_url = finalSong.get("video");

            RecipeName.setText(finalSong.get("recipe_name"));
            preparation_time.setText(finalSong.get("preparation_time"));
            recipe_id.setText(finalSong.get("recipe_id"));
            // The category_name view holds the image URL here.
            category_name.setText(finalSong.get("recipe_image"));
            // The grid's item-click listener reads this view's text as the video id, so it is set
            // on every bind, to "" for a row without a video.
            recipe_video.setText(finalSong.get("video"));


            // In this branch the play button is hidden, the recipe's own image URL is loaded, and
            // taps open RecipeDetailsActivityVideoNull.
            if (video_url.equals("")) {
                Log.d("NULL VIDEO", video_url);
                btn.setVisibility(View.GONE);

                String image = finalSong.get("recipe_image");

                // If the image fails to load, a bundled banner replaces it; in both outcomes the
                // spinner is hidden.
                Picasso.with(getApplicationContext()).
                        load(image).into(thumb_image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        thumb_image.setImageResource(R.mipmap.category_banner300);
                        progress.setVisibility(View.GONE);
                    }


                });


                // The hidden button, the thumbnail and the name get identical handlers, each
                // sending recipe_id, cat_name (the recipe name), video_id (empty here) and the
                // fixed category "Chicken Recipes".
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RecentRecipiesActivity.this,
                                RecipeDetailsActivityVideoNull.class);
                        String recipe_name =
                                finalSong.get("recipe_name").toString();
                        String recipeid = finalSong.get("recipe_id").toString();
                        String video = finalSong.get("video").toString();

                        intent.putExtra("recipe_id", recipeid);
                        intent.putExtra("cat_name", recipe_name);
                        intent.putExtra("video_id", video);
                        intent.putExtra("category", "Chicken Recipes");
                        startActivity(intent);


                    }
                });
                thumb_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RecentRecipiesActivity.this,
                                RecipeDetailsActivityVideoNull.class);
                        String recipe_name =
                                finalSong.get("recipe_name").toString();
                        String recipeid = finalSong.get("recipe_id").toString();
                        String video = finalSong.get("video").toString();

                        intent.putExtra("recipe_id", recipeid);
                        intent.putExtra("cat_name", recipe_name);
                        intent.putExtra("video_id", video);
                        intent.putExtra("category", "Chicken Recipes");
                        startActivity(intent);


                    }
                });
                RecipeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RecentRecipiesActivity.this,
                                RecipeDetailsActivityVideoNull.class);
                        String recipe_name =
                                finalSong.get("recipe_name").toString();
                        String recipeid = finalSong.get("recipe_id").toString();
                        String video = finalSong.get("video").toString();

                        intent.putExtra("recipe_id", recipeid);
                        intent.putExtra("cat_name", recipe_name);
                        intent.putExtra("video_id", video);
                        intent.putExtra("category", "Chicken Recipes");
                        startActivity(intent);


                    }
                });

            } else {

                // In this branch a video id is present, so the play button is shown and the
                // thumbnail is fetched from YouTube's image host by placing the id between the
                // fixed prefix and "/0.jpg".
                btn.setVisibility(View.VISIBLE);
                // YouTube thumbnail for the recipe video
                String image = "http://img.youtube.com/vi/" + video_url + "/0.jpg";

                // Same fallback as the image-only branch: a failed thumbnail is replaced by the
                // bundled banner, and the spinner is hidden either way.
                Picasso.with(getApplicationContext()).
                        load(image).into(thumb_image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        thumb_image.setImageResource(R.mipmap.category_banner300);
                        progress.setVisibility(View.GONE);
                    }


                });

                // Play button click event opens the video recipe details
                btn.setOnClickListener(new View.OnClickListener() {

                    // The play button, thumbnail and name all open RecipeDetailsActivity with the
                    // same four extras, here carrying the non-empty video id.
                    public void onClick(View v) {
                        Intent intent = new Intent(RecentRecipiesActivity.this,
                                RecipeDetailsActivity.class);
                        String recipe_name =
                                finalSong.get("recipe_name").toString();
                        String recipeid = finalSong.get("recipe_id").toString();
                        String video = finalSong.get("video").toString();

                        intent.putExtra("recipe_id", recipeid);
                        intent.putExtra("cat_name", recipe_name);
                        intent.putExtra("video_id", video);
                        intent.putExtra("category", "Chicken Recipes");
                        startActivity(intent);

                    }
                });
                thumb_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RecentRecipiesActivity.this,
                                RecipeDetailsActivity.class);
                        String recipe_name =
                                finalSong.get("recipe_name").toString();
                        String recipeid = finalSong.get("recipe_id").toString();
                        String video = finalSong.get("video").toString();

                        intent.putExtra("recipe_id", recipeid);
                        intent.putExtra("cat_name", recipe_name);
                        intent.putExtra("video_id", video);
                        intent.putExtra("category", "Chicken Recipes");
                        startActivity(intent);


                    }
                });
                RecipeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RecentRecipiesActivity.this,
                                RecipeDetailsActivity.class);
                        String recipe_name =
                                finalSong.get("recipe_name").toString();
                        String recipeid = finalSong.get("recipe_id").toString();
                        String video = finalSong.get("video").toString();

                        intent.putExtra("recipe_id", recipeid);
                        intent.putExtra("cat_name", recipe_name);
                        intent.putExtra("video_id", video);
                        intent.putExtra("category", "Chicken Recipes");
                        startActivity(intent);


                    }
                });

            }

            // The same view is returned whether it was inflated or recycled.
            return vi;
        }

        /**
         * A new Filter is built on each call; performFiltering runs on a worker thread and
         * publishResults on the UI thread.
         */
        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {

                    // Swaps in the result list and redraws the grid; getCount and getView see the
                    // new list from this point on.
                    filteredData = (ArrayList<HashMap<String, String>>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults results = new FilterResults();
                    ArrayList<HashMap<String, String>> FilteredArrList = new ArrayList<HashMap<String, String>>();

                    // A null or empty query returns data itself, so clearing the search restores
                    // every recipe.
                    if (constraint == null || constraint.length() == 0) {

                        // set the Original result to return
                        results.count = data.size();
                        results.values = data;
                    } else {
                        // The match is a case-insensitive substring test on recipe_name only,
                        // always run against the full list, so a shorter query widens the result
                        // again. Example: "PAN" becomes "pan" and matches both "Paneer Tikka" and
                        // "Kadai Paneer".
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < data.size(); i++) {
                            String data1 = data.get(i).get("recipe_name");
                            if (data1.toLowerCase().contains(constraint.toString())) {
                                FilteredArrList.add(data.get(i));
                            }
                        }
                        // set the Filtered result to return
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
            return filter;
        }

    }

    /**
     * Fetches and parses the recipe list off the UI thread, then fills the grid; the activity's
     * progress bar stays visible from onPreExecute until onPostExecute.
     */
    class LoadAllRecipe extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread show the progress bar
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * getting all recent recipes from url
         */
        protected String doInBackground(String... args) {
            // ServiceHandler performs the GET request and returns the body as a string.
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url_recipes, ServiceHandler.GET);

            Log.d("Response: ", "> " + jsonStr);

            try {
                // A missing reply is turned into a JSONException so it follows the same path as
                // malformed JSON.
                if (jsonStr == null) throw new JSONException("No reply from " + url_recipes);
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                recipesArray = jsonObj.getJSONArray(TAG_RECIPE_NAME);
                // Allocated before the loop, so the array is sized to the entry count even if
                // parsing stops partway through.
                recipes = new String[recipesArray.length()];

                // looping through all recipes
                for (int i = 0; i < recipesArray.length(); i++) {
                    JSONObject c = recipesArray.getJSONObject(i);
                    // getString throws when a key is absent, so every recipe object must carry all
                    // six fields or parsing stops at that entry.
                    String rid = c.getString(TAG_RID);
                    String name = c.getString(TAG_RNAME);
                    String cname = c.getString(TAG_CNAME);
                    recipes[i] = c.getString(TAG_RNAME);
                    String preparaion_time = c.getString(TAG_PREPARATION_TIME);
                    String image = c.getString(TAG_IMAGE);
                    String video = c.getString(TAG_VIDEO);
                    // Only the first space-separated token of the preparation time is kept, then "
                    // minutes" is appended. Example: "45 mins" gives "45 minutes", and "30" gives
                    // "30 minutes".
                    String[] prep_time = preparaion_time.split(" ");

                    preparaion_time = prep_time[0] + " minutes";
                    // Strips / + - . ^ : and , from the display name, so "Chicken-65, Spicy"
                    // becomes "Chicken65 Spicy"; the search filter matches against this stripped
                    // form.
                    name = name.replaceAll("[\\/\\+\\-\\+\\.\\^:,]", "");

                    Log.d("recipe_image list", image);

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(TAG_RID, rid);
                    map.put(TAG_RNAME, name);
                    map.put(TAG_CNAME, cname);
                    map.put(TAG_PREPARATION_TIME, preparaion_time);
                    map.put(TAG_IMAGE, image);
                    map.put(TAG_VIDEO, video);

                    // Maps are appended from the background thread; the list is handed to the
                    // adapters only in onPostExecute, after this loop has ended.
                    singleCategoryList.add(map);
                }
            } catch (JSONException e) {
                // A JSON error only logs the stack trace. Maps added before the failure stay in
                // the list, so onPostExecute may still show a partial grid, or the empty-list
                // alert if no maps were added.
                e.printStackTrace();
            }

            // The result is unused; onPostExecute ignores its parameter.
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            // The progress bar is hidden in every outcome, before the list is checked.
            progressBar.setVisibility(View.GONE);

            if (singleCategoryList != null) {
                if (singleCategoryList.size() > 0) {

                    // updating UI from Background Thread
                    runOnUiThread(new Runnable() {
                        public void run() {

                            // This adapter is built but not attached; the grid and the search
                            // listener both use adapter1.
                            adapter = new CookingAdapter(
                                    RecentRecipiesActivity.this,
                                    singleCategoryList);

                            adapter1 = new CookingAdapter(RecentRecipiesActivity.this,
                                    singleCategoryList);
                            recipe.setAdapter(adapter1);

                        }
                    });
                } else {
                    // Reached when no recipe was parsed, whether the reply held no entries or
                    // failed before the first one was added.
                    ShowAlert alert = new ShowAlert();
                    alert.showAlertDialog(RecentRecipiesActivity.this,
                            "No Matching Products", false);
                }
            } else {
                ShowAlert alert = new ShowAlert();
                alert.showAlertDialog(RecentRecipiesActivity.this,
                        "No Matching Products", false);
            }
        }

    }

}
