/*
 * Shows fish recipes as a searchable grid. On creation it checks connectivity, loads an ad and
 * starts a background task. That task fetches a JSON list of recipes and flattens each one into a
 * string map in singleCategoryList. When the task ends, the list goes to CookingAdapter, which
 * binds each map to a grid cell, loads its thumbnail and opens a detail screen on tap. The search
 * box filters that adapter by recipe name, but typed text is ignored until loading has created the
 * adapter.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FishRecipiesActivity extends AppCompatActivity {
    /**
     * Read once in onCreate; it decides whether any of the screen's views and listeners get wired
     * up.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    public GridView recipe;
    /**
     * Filled by the background task and read by the adapter; the adapter keeps this same list
     * object as its unfiltered data.
     */
    ArrayList<HashMap<String, String>> singleCategoryList;
    JSONParser jParser = new JSONParser();

    private String url_recipes = "http://recipes-host.example/androidWebService/getFishRecipes.php";
    private ProgressDialog pDialog;
    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * These names are both the JSON keys read from the reply and the keys of each row's HashMap;
     * TAG_RID is also used as an intent extra name.
     */
    private static final String TAG_RID = "recipe_id";
    private static final String TAG_RNAME = "recipe_name";
    private static final String TAG_CNAME = "category";
    private static final String TAG_PREPARATION_TIME = "preparation_time";
    /**
     * Key of the top-level JSON array that holds the recipe objects.
     */
    private static final String TAG_RECIPE_NAME = "RecipeNames";
    private static final String TAG_IMAGE = "recipe_image";
    private static final String TAG_VIDEO = "video";
    JSONArray recipesArray = null;
    ListAdapter adapter;
    /**
     * Holds each recipe's full name, before the name is cut at its first hyphen for display.
     */
    private String[] recipes;
    SearchView inputSearch;
    CookingAdapter cookingAdapter;
    private ProgressBar progressBar;
    private String video_id;

    /**
     * Title taken from the starting intent; it is shown on screen and sent as the "category" extra
     * to every detail screen.
     */
    private String NAME;
    ImageView RECIPIEIMAGE;
    private static final String TAG = "ChickenRecipesActivity"; //debugging


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchresult);

        // Detect the Internet connection
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Get Internet status
        isInternetPresent = connectionDetector.isConnectingToInternet();

        //Hide the ProgressBar until loading starts
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Stays hidden until onPreExecute shows it for the fetch.
        progressBar.setVisibility(View.GONE);

        // When offline, only the alert is shown; the search box, grid and back button are never
        // looked up, so inputSearch and recipe stay null.
        if (isInternetPresent) {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();


            adView.loadAd(adRequest);

            inputSearch = (SearchView) findViewById(R.id.search);
            singleCategoryList = new ArrayList<HashMap<String, String>>();
            // Starting the task before the grid is looked up still works: onPostExecute runs on
            // the main thread, so it cannot run until onCreate has returned and recipe is set.
            new LoadAllRecipe().execute();

            // getExtras() returns null when the intent carries no extras, so the starting activity
            // must supply a "NAME" extra.
            NAME = getIntent().getExtras().getString("NAME");

            TextView names = (TextView) findViewById(R.id.name_textview);

            names.setText(NAME);


            RECIPIEIMAGE = (ImageView) findViewById(R.id.image_recipie);
            RECIPIEIMAGE.setImageResource(R.mipmap.fish_rcp_1);

            recipe = (GridView) findViewById(R.id.list);

            recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }


            });

            //Back to the home screen on Button Click
            final Button button = (Button) findViewById(R.id.back_home);
            // Finishing after starting the home activity removes this screen, so pressing back
            // from home does not return here.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), BestIndianCookingActivity.class);
                    startActivity(i);
                    finish();
                }
            });
            inputSearch.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

                public void onFocusChange(View view, boolean hasFocus) {
                }
            });

            //Filter the grid according to the entered text

            inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submission to the SearchView's default handling;
                    // filtering already happens on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The adapter only exists once the recipes have loaded
                    if (cookingAdapter != null) {
                        // Every keystroke runs a filter pass; clearing the text restores the full
                        // list, as performFiltering treats an empty constraint as "show all".
                        cookingAdapter.getFilter().filter(newText.toString());
                    }
                    // True marks the change as handled by this listener.
                    return true;
                }
            });

        } else {
            // Alert dialog
            ShowAlert alert = new ShowAlert();
            alert.showAlertDialog(FishRecipiesActivity.this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }
    }

    /**
     * Background Async Task to Load all recipes by making HTTP Request
     */
    class LoadAllRecipe extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Bar
         */

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the spinner is
            // visible for the whole fetch.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * getting All recipes from url
         */
        protected String doInBackground(String... args) {
            ServiceHandler sh = new ServiceHandler();

            // Blocking GET on the worker thread; the reply string may be null when nothing comes
            // back.
            String jsonStr = sh.makeServiceCall(url_recipes, ServiceHandler.GET);

            try {
                // Turning a missing reply into a JSONException sends it down the same catch path
                // as malformed JSON, so singleCategoryList stays empty and onPostExecute shows the
                // no-data alert.
                if (jsonStr == null) throw new JSONException("No reply from " + url_recipes);
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting Array of Recipes
                recipesArray = jsonObj.getJSONArray(TAG_RECIPE_NAME);

                // Sized from the array, so recipes[i] lines up with the i-th JSON object.
                recipes = new String[recipesArray.length()];


                // looping through All Recipes
                for (int i = 0; i < recipesArray.length(); i++) {
                    // getString throws JSONException for a missing key; rows parsed before the bad
                    // one stay in the list and the rest are skipped.
                    JSONObject c = recipesArray.getJSONObject(i);

                    // Storing each json item in variable
                    String recipe_id = c.getString(TAG_RID);
                    String recipe_name = c.getString(TAG_RNAME);
                    String category = c.getString(TAG_CNAME);
                    recipes[i] = c.getString(TAG_RNAME);
                    String pre_time = c.getString(TAG_PREPARATION_TIME);
                    String recipe_image = c.getString(TAG_IMAGE);
                    String video = c.getString(TAG_VIDEO);

                    // Keeps only the first space-separated token, e.g. "25 mins" gives "25", which
                    // becomes "25 minutes".
                    String[] separated = pre_time.split(" "); //split the string.
                    String PREPARATION_TIME = separated[0] + " minutes";

                    // With limit 2 the name is cut at the first hyphen only, e.g. "Fish Curry -
                    // Kerala Style" gives "Fish Curry " with its trailing space; a name without a
                    // hyphen is kept whole.
                    String[] parts = recipe_name.split("\\-", 2);
                    String part1 = parts[0];

                    // tmp hashmap for single recipe
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put(TAG_RID, recipe_id);
                    // The shortened name is what the grid shows, what the search filter matches
                    // and what is sent as "cat_name".
                    map.put(TAG_RNAME, part1);
                    map.put(TAG_CNAME, category);
                    map.put(TAG_PREPARATION_TIME, PREPARATION_TIME);
                    map.put(TAG_IMAGE, recipe_image);
                    map.put(TAG_VIDEO, video);

                    // adding HashList to ArrayList
                    singleCategoryList.add(map);

                }
            } catch (JSONException e) {
                // The exception ends the loop; whatever rows were already added are still shown.
                e.printStackTrace();
            }

            // The result is unused; onPostExecute reads singleCategoryList directly instead.
            return null;
        }


        protected void onPostExecute(String file_url) {

            // Hidden in both outcomes, whether or not any rows were parsed.
            progressBar.setVisibility(View.GONE);

            // The list is created in onCreate before the task starts, so an empty list here means
            // the fetch or parse produced no rows.
            if ((singleCategoryList == null) || (singleCategoryList.size() <= 0)) {

                //no data found-alert
                ShowAlert alert = new ShowAlert();
                alert.showAlertDialog(FishRecipiesActivity.this, "No Matching Products", false);

            } else {


                //GridView Adapter
                runOnUiThread(new Runnable() {
                    // onPostExecute already runs on the main thread, so runOnUiThread executes
                    // this Runnable immediately.
                    public void run() {
                        /**
                         * Updating parsed JSON data into GridView
                         * */
                        adapter = new CookingAdapter(FishRecipiesActivity.this,
                                singleCategoryList);

                        // This instance backs the grid and is the one the search listener filters;
                        // once it is set, onQueryTextChange starts filtering.
                        cookingAdapter = new CookingAdapter(FishRecipiesActivity.this,
                                singleCategoryList);


                        recipe.setAdapter(cookingAdapter);
                    }
                });


            }

        }

    }

    /**
     * Keeps two lists: data is the full recipe list and filteredData is what the grid currently
     * shows. getCount, getItem and getView read only filteredData, so a filter pass changes what
     * is displayed without touching data.
     */
    public class CookingAdapter extends BaseAdapter implements Filterable {

        private Activity activity;
        private ArrayList<HashMap<String, String>> data;
        private ArrayList<HashMap<String, String>> filteredData;
        private ArrayList<HashMap<String, String>> originalData;
        private LayoutInflater inflater = null;
        public ImageLoader imageLoader;
        public ImageView trailer_btn;
        public String Movie_id;
        public String image_video;
        public TextView recipe_id;
        public TextView recipe_video;


        public CookingAdapter(Activity Activity, ArrayList<HashMap<String, String>> arraylist) {
            activity = Activity;
            data = arraylist;
            // Both names refer to the same list at first, so the grid shows every recipe until a
            // filter runs.
            filteredData = data;

            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(activity.getApplicationContext());
        }


        public int getCount() {

            // Follows the current filter result, not the full list.
            return filteredData.size();
        }

        public Object getItem(int p_position) {

            return filteredData.get(p_position);
        }

        public long getItemId(int p_id) {
            // The ID is the position, so it names a different recipe after the filter changes.
            return p_id;
        }

        @Override
        public View getView(int p_position, View convertView, ViewGroup parent) {

            // Rows are recycled, so every text, visibility and click listener below is set again
            // for the current position instead of relying on the reused view.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.testnew, null);


            final TextView recipe_name = (TextView) convertView.findViewById(R.id.txt);
            TextView preparation_time = (TextView) convertView.findViewById(R.id.preparation_time);
            recipe_id = (TextView) convertView.findViewById(R.id.recipe_id);

            TextView category = (TextView) convertView.findViewById(R.id.category_name);


            ImageView thumb_image = (ImageView) convertView.findViewById(R.id.list_image);
            recipe_video = (TextView) convertView.findViewById(R.id.recipevideo);


            final ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progress);
            // The spinner covers the thumbnail until Picasso's callback hides it, on success or on
            // error.
            progress.setVisibility(View.VISIBLE);
            final Button play_button = (Button) convertView.findViewById(R.id.play_btn5);


            HashMap<String, String> song = new HashMap<String, String>();


            // The position indexes the filtered list, matching getCount.
            song = filteredData.get(p_position);

            // Final copy captured by the click listeners, so a tap sends this row's data.
            final HashMap<String, String> finalSong = song;

            // Setting all values in the grid item
            recipe_name.setText(song.get(TAG_RNAME));
            preparation_time.setText(song.get(TAG_PREPARATION_TIME));
            recipe_id.setText(song.get(TAG_RID));
            category.setText(song.get(TAG_CNAME));
            recipe_video.setText(song.get(TAG_VIDEO));

            final String video = song.get(TAG_VIDEO);

            // An empty video string selects the image-only path: the play button is hidden, the
            // thumbnail comes from recipe_image, and taps open RecipeDetailsActivityVideoNull. Any
            // other value takes the else branch, which uses the video id and opens
            // RecipeDetailsActivity.
            if (video.equals("")) {
                Log.d("NULL VIDEO", video);
                play_button.setVisibility(View.GONE);
                String image = song.get(TAG_IMAGE);


                // Loads asynchronously; the callback only hides the spinner or swaps in the
                // fallback banner.
                Picasso.with(FishRecipiesActivity.this.getApplicationContext())
                        .load(image)
                        .into(thumb_image, new Callback() {
                            @Override
                            public void onSuccess() {
                                progress.setVisibility(View.GONE);

                            }

                            @Override
                            public void onError() {
                                // A failed download shows the bundled banner instead of an empty
                                // cell.
                                thumb_image.setImageResource(R.mipmap.category_banner300);
                                progress.setVisibility(View.GONE);
                            }
                        });


                play_button.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View v) {

                        // All three listeners in this branch send the same extras: the id under
                        // the TAG_RID key, the shortened name as "cat_name", the (empty) video
                        // value as "video_id" and the screen title as "category".
                        Intent in = new Intent(FishRecipiesActivity.this, RecipeDetailsActivityVideoNull.class);
                        String name = finalSong.get(TAG_RNAME).toString();
                        String id = finalSong.get(TAG_RID).toString();
                        String video = finalSong.get(TAG_VIDEO).toString();
                        in.putExtra(TAG_RID, id);
                        in.putExtra("cat_name", name);
                        in.putExtra("video_id", video);
                        in.putExtra("category", NAME);
                        startActivity(in);

                    }


                });


                recipe_name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent in = new Intent(FishRecipiesActivity.this, RecipeDetailsActivityVideoNull.class);
                        String name = finalSong.get(TAG_RNAME).toString();
                        String id = finalSong.get(TAG_RID).toString();
                        String video = finalSong.get(TAG_VIDEO).toString();
                        in.putExtra(TAG_RID, id);
                        in.putExtra("cat_name", name);
                        in.putExtra("video_id", video);
                        in.putExtra("category", NAME);
                        startActivity(in);

                    }
                });

                thumb_image.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent in = new Intent(FishRecipiesActivity.this, RecipeDetailsActivityVideoNull.class);
                        String name = finalSong.get(TAG_RNAME).toString();
                        String id = finalSong.get(TAG_RID).toString();
                        String video = finalSong.get(TAG_VIDEO).toString();
                        in.putExtra(TAG_RID, id);
                        in.putExtra("cat_name", name);
                        in.putExtra("video_id", video);
                        in.putExtra("category", NAME);
                        startActivity(in);

                    }
                });


            } else {

                // Set back to visible because a recycled view may have been hidden by the
                // image-only branch.
                play_button.setVisibility(View.VISIBLE);

                // The thumbnail address is built by inserting the row's video id into a fixed
                // image path, so a bad id ends up in onError and shows the fallback banner.
                String image = "http://img.youtube.com/vi/" + song.get(TAG_VIDEO) + "/0.jpg";

                Picasso.with(FishRecipiesActivity.this.getApplicationContext())
                        .load(image)
                        .into(thumb_image, new Callback() {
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


                // The play button, name and thumbnail all open the same video detail screen with
                // identical extras.
                play_button.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View v) {

                        Intent in = new Intent(FishRecipiesActivity.this, RecipeDetailsActivity.class);
                        String name = finalSong.get(TAG_RNAME).toString();
                        String id = finalSong.get(TAG_RID).toString();
                        String video = finalSong.get(TAG_VIDEO).toString();
                        in.putExtra(TAG_RID, id);
                        in.putExtra("cat_name", name);
                        in.putExtra("video_id", video);
                        in.putExtra("category", NAME);
                        startActivity(in);

                    }


                });
                recipe_name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent in = new Intent(FishRecipiesActivity.this, RecipeDetailsActivity.class);
                        String name = finalSong.get(TAG_RNAME).toString();
                        String id = finalSong.get(TAG_RID).toString();
                        String video = finalSong.get(TAG_VIDEO).toString();
                        in.putExtra(TAG_RID, id);
                        in.putExtra("cat_name", name);

                        in.putExtra("video_id", video);
                        in.putExtra("category", NAME);
                        startActivity(in);

                    }
                });

                thumb_image.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent in = new Intent(FishRecipiesActivity.this, RecipeDetailsActivity.class);
                        String name = finalSong.get(TAG_RNAME).toString();
                        String id = finalSong.get(TAG_RID).toString();
                        String video = finalSong.get(TAG_VIDEO).toString();
                        in.putExtra(TAG_RID, id);
                        in.putExtra("cat_name", name);
                        in.putExtra("video_id", video);
                        in.putExtra("category", NAME);
                        startActivity(in);

                    }
                });
            }
            return convertView;
        }


        /**
         * Each call builds a new Filter. Filter runs performFiltering on a worker thread and then
         * publishResults on the main thread.
         */
        public Filter getFilter() {
            return new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    // Swapping the list on the main thread and then notifying keeps getCount and
                    // getView consistent with each other for the redraw.
                    filteredData = (ArrayList<HashMap<String, String>>) results.values;
                    notifyDataSetChanged();

                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();

                    // A null or empty query restores the full list itself, not a copy, so
                    // filteredData again shares data's object.
                    if (constraint == null || constraint.length() == 0) {
                        results.values = data;
                        results.count = data.size();
                    } else {
                        // Some search copnstraint has been passed so let's filter accordingly
                        ArrayList<HashMap<String, String>> filtered = new ArrayList<HashMap<String, String>>();

                        // Keep every recipe whose name contains the constraint

                        for (HashMap<String, String> group : data) {
                            // Case-insensitive substring match on the shortened name, e.g. the
                            // query "CURRY" lowercases to "curry" and matches the stored "Fish
                            // Curry ", which lowercases to "fish curry ".
                            if ((group.get(TAG_RNAME).toLowerCase()).contains(constraint.toString().toLowerCase())) {

                                filtered.add(group);

                            }

                        }

                        // The count is kept alongside the values; publishResults uses only the
                        // values.
                        results.count = filtered.size();
                        results.values = filtered;
                    }

                    return results;
                }
            };

        }


    }


}
