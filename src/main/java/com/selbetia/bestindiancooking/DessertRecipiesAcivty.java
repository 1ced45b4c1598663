/*
 * Shows a grid of dessert recipes fetched as JSON from a web service, with a search box that
 * narrows the grid by recipe name. On create it checks connectivity once. When online, it loads a
 * banner ad, sets up the header, the back button and the search listener, and starts
 * LoadAllRecipe. When offline, it only shows an alert. LoadAllRecipe turns each JSON entry into a
 * string map appended to singleCategoryList, then builds CookingAdapter over that list and
 * attaches it to the GridView. Search text runs through the adapter's Filter, which swaps the
 * adapter's visible list. Each cell opens one of two detail screens, depending on whether the
 * entry's video field is empty.
 */
package com.selbetia.bestindiancooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Only the online branch of onCreate creates the list, finds the grid and starts the load;
 * offline, singleCategoryList, recipe and inputSearch stay null.
 */
public class DessertRecipiesAcivty extends AppCompatActivity {

    // flag for Internet connection status
    Boolean isInternetPresent = false;

    // Connection detector class
    ConnectionDetector cd;

    // Progress bar
    private ProgressBar progressBar;

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();
    /**
     * Appended to on the background thread by LoadAllRecipe and read on the main thread in
     * onPostExecute; both adapters wrap this same list instance rather than a copy.
     */
    ArrayList<HashMap<String, String>> singleCategoryList;
    ListAdapter adapter;
    /**
     * The adapter shown in the grid and the one search filters; it is null until recipes have
     * loaded, which is why the query listener checks it first.
     */
    CookingAdapter adapter1;
    SearchView inputSearch;

    // url to get all recipe list
    private String url_recipes = "http://recipe-host.example/androidWebService/getDessertRecipes.php";

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * Each key names a field in the JSON entries; the row maps are filled with literal strings
     * equal to these values, so getView and the filter can read the maps through these constants
     * and both must change together.
     */
    private static final String TAG_CNAME = "category";
    /**
     * Name of the top-level array in the reply that holds one object per recipe.
     */
    private static final String TAG_RECIPE_NAME = "RecipeNames";
    private static final String TAG_RID = "recipe_id";
    private static final String TAG_RNAME = "recipe_name";
    private static final String TAG_IMAGE = "recipe_image";
    private static final String TAG_VIDEO = "video";
    private static final String TAG_PREPARATION_TIME = "preparation_time";

    private String video_id;

    // Recipe JSONArray
    JSONArray recipesArray = null;
    /**
     * Sized to the array length and filled with each entry's raw recipe_name, so unlike the row
     * maps it keeps any text after a hyphen.
     */
    private String recipes[];

    /**
     * Assigned in onCreate after the task has started; onPostExecute is delivered to the main
     * thread only after onCreate returns, so the grid is set by the time the adapter is attached.
     */
    public GridView recipe;

    ImageView RECIPIEIMAGE;

    /**
     * Category title from the launching intent's "NAME" extra; it labels the header and is passed
     * on as the "category" extra to every detail screen.
     */
    private String NAME = null;
    ImageView spinnerImage;
    private static final String TAG = "ChickenRecipesActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchresult);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Stays hidden until LoadAllRecipe.onPreExecute shows it, and is hidden again in
        // onPostExecute.
        progressBar.setVisibility(View.GONE);

        // Connectivity is checked only here; nothing re-checks or retries later.
        cd = new ConnectionDetector(getApplicationContext());
        // Check for internet connection

        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {

            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Load ads into Banner Ads
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);

            inputSearch = (SearchView) findViewById(R.id.search);
             // Must exist before the task starts, because doInBackground appends to it directly.
             singleCategoryList = new ArrayList<HashMap<String, String>>();

            // Calling background Async task to load dessert recipes
            this.new LoadAllRecipe().execute();

            Bundle extras = getIntent().getExtras();
            NAME = extras.getString("NAME");
            TextView textView = (TextView) findViewById(R.id.name_textview);
            textView.setText(NAME);

            RECIPIEIMAGE = (ImageView) findViewById(R.id.image_recipie);
            // The header image is a fixed resource and does not depend on the loaded data.
            RECIPIEIMAGE.setImageResource(R.mipmap.desert_rcp_2);

            recipe = (GridView) findViewById(R.id.list);

            Button backHome = (Button) findViewById(R.id.back_home);
            backHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toHome = new Intent(getApplicationContext(), BestIndianCookingActivity.class);
                    startActivity(toHome);
                    // Finishing after starting the home screen removes this screen from the back
                    // stack, so pressing back from home does not return here.
                    finish();
                }
            });

            inputSearch.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                }
            });

            /**
             * Enabling Search Filter for Search View
             * */
            inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                // Runs on every keystroke and refilters the full recipe list each time; returning
                // true marks the change as handled.
                @Override
                public boolean onQueryTextChange(String query) {
                    // When user changed the Text; the adapter exists only after recipes have loaded
                    if (adapter1 != null) {
                        adapter1.getFilter().filter(query);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering has already happened on each text change.
                    return false;
                }
            });

        } else {
            // No internet connection is present

            ShowAlert alert = new ShowAlert();

            // Offline, nothing else is set up: no task runs and the grid, search box and back
            // button are left unwired.
            alert.showAlertDialog(DessertRecipiesAcivty.this,
                    "No Internet Connection",
                    "You don't have internet connection.",
                    false);


        }

    }

    /**
     * Background Async Task to Load all Recipe by making HTTP Request
     */
    class LoadAllRecipe extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // onPreExecute runs on the main thread before doInBackground starts, so the bar is
            // visible for the whole request.
            progressBar.setVisibility(View.VISIBLE);

        }

        /**
         * getting All recipes from url
         */
        protected String doInBackground(String... args) {

            // getting JSON string from URL
            ServiceHandler sh = new ServiceHandler();
            // The result is the raw reply body; the next line handles a null reply.
            String jsonstr = sh.makeServiceCall(url_recipes, ServiceHandler.GET);

            try {
                // A null reply is turned into a JSONException so it follows the same path as bad
                // JSON: the list stays empty and onPostExecute shows the alert.
                if (jsonstr == null) throw new JSONException("No reply from " + url_recipes);
                JSONObject jObj = new JSONObject(jsonstr);

                // Throws if the array key is absent, which also leaves the list empty.
                recipesArray = jObj.getJSONArray(TAG_RECIPE_NAME);

                recipes = new String[recipesArray.length()];

                // If any entry lacks one of the keys read below, getString throws and leaves the
                // loop; entries already added stay, and later ones are dropped.
                for (int i = 0; i < recipesArray.length(); i++) {

                    JSONObject jsonObject = recipesArray.getJSONObject(i);

                    String recipe_id = jsonObject.getString(TAG_RID);
                    String recipe_name = jsonObject.getString(TAG_RNAME);
                    String cat_name = jsonObject.getString(TAG_CNAME);
                    recipes[i] = jsonObject.getString(TAG_RNAME);
                    String prep_time = jsonObject.getString(TAG_PREPARATION_TIME);
                    String image = jsonObject.getString(TAG_IMAGE);

                    //video id
                    String video = jsonObject.getString(TAG_VIDEO);

                    // Keeps only the first space-separated token, e.g. "25 mins" becomes "25
                    // minutes" and "40" becomes "40 minutes"; a value starting with a space yields
                    // " minutes".
                    String time = prep_time.split(" ")[0] + " minutes";

                    // Only the text before the first hyphen is kept as the displayed name, and a
                    // name with no hyphen is kept whole. This trimmed name is also what the search
                    // filter compares against.
                    String recipeName = recipe_name.split("\\-", 2)[0];

                    // Values come from getString, so each map holds six non-null strings; the keys
                    // match the TAG constants that getView reads.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("recipe_id", recipe_id);
                    map.put("recipe_name", recipeName);
                    map.put("category", cat_name);
                    map.put("preparation_time", time);
                    map.put("recipe_image", image);
                    map.put("video", video);


                    // No adapter exists yet while this runs, so the main thread does not read the
                    // list during the appends.
                    singleCategoryList.add(map);

                }

            } catch (JSONException e) {

                // Errors are only logged; the method returns null either way, and onPostExecute
                // decides what to show from the list's size.
                e.printStackTrace();
            }

            return null;

        }


        /**
         * The argument is always null here and is not used; only the list contents matter.
         */
        protected void onPostExecute(String file_url) {

            progressBar.setVisibility(View.GONE);


            // An empty list, whether from no entries, a null reply or a parse failure, shows the
            // alert instead of a grid.
            if(singleCategoryList !=null && singleCategoryList.size()>0) {
                // runOnUiThread runs the Runnable at once when it is called from the main thread,
                // as it is here.
                runOnUiThread(new Runnable() {
                    public void run() {
                        adapter = new CookingAdapter(DessertRecipiesAcivty.this, singleCategoryList);
                        // Both adapters wrap the same list; only adapter1 is attached to the grid
                        // and reached by the search listener.
                        adapter1 = new CookingAdapter(DessertRecipiesAcivty.this, singleCategoryList);
                        recipe.setAdapter(adapter1);

                    }
                });
            }else {
                ShowAlert alert = new ShowAlert();

                alert.showAlertDialog(DessertRecipiesAcivty.this,
                        "No Matching Products",
                        false);
            }
        }

    }

    /**
     * data is the full recipe list and filteredData the subset on screen; getCount, getItem and
     * getView all index filteredData, so positions refer to the current filter result.
     */
    public class CookingAdapter extends BaseAdapter implements Filterable {

        private Activity activity;

        private ArrayList<HashMap<String, String>> data;
        private ArrayList<HashMap<String, String>> originalData;
        private ArrayList<HashMap<String, String>> filteredData;
        public ImageLoader imageLoader;

        private  LayoutInflater inflater = null;

        /**
         * filteredData starts as the same reference as data, so every recipe is visible until a
         * filter result replaces it.
         */
        public CookingAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            filteredData = d;

             inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(activity.getApplicationContext());
        }

        public int getCount() {
            return filteredData.size(); //data count
        }

        public Object getItem(final int position) {
            return filteredData.get(position);
        }

        public long getItemId(int position) {
            // The id is the position in the filtered list, so the same recipe gets a different id
            // when the filter changes.
            return position;
        }

        /**
         * These fields are shared by all cells and reassigned on every getView call, so they
         * always hold the views of the cell bound last.
         */
        public TextView recipe_id;
        public TextView recipe_video;

        public String Movie_id;
        public ImageView trailer_btn;

        public String image_video;

        /**
         * Cells are recycled, so each call resets the progress spinner and the play button's
         * visibility and replaces all three click listeners; a reused cell keeps no state from its
         * previous row.
         */
        public View getView(int i, View convertView, ViewGroup parent) {

            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.testnew,null);
            }

            final TextView title = (TextView) view.findViewById(R.id.txt);
            final TextView prep =(TextView) view.findViewById(R.id.preparation_time);
            recipe_id =(TextView) view.findViewById(R.id.recipe_id);
            final TextView category_name =(TextView) view.findViewById(R.id.category_name);
            final ImageView list_image = (ImageView) view.findViewById(R.id.list_image);
            recipe_video =(TextView) view.findViewById(R.id.recipevideo);
            final ProgressBar imageProgress = (ProgressBar) view.findViewById(R.id.progress);
            // Shown on every bind and hidden by the image callback, on both success and error.
            imageProgress.setVisibility(View.VISIBLE);
            final Button play_video =(Button) view.findViewById(R.id.play_btn5);


            // Set view's resource
            final HashMap<String, String> finalSong = filteredData.get(i);

            // The title is the hyphen-trimmed name stored by the loader, which is also what the
            // filter matches.
            title.setText(finalSong.get(TAG_RNAME));
            prep.setText(finalSong.get(TAG_PREPARATION_TIME));
            recipe_id.setText(finalSong.get(TAG_RID));
            category_name.setText(finalSong.get(TAG_CNAME));

            String video_id = finalSong.get(TAG_VIDEO);

            // Loaded rows always hold a string here, because the loader used getString; an empty
            // string selects the recipe-image path and the detail screen without video.
            if (video_id.equals("")) {
                Log.d("NULL VIDEO", video_id);

                // No video: load the recipe image instead

                play_video.setVisibility(View.GONE);
                String img = finalSong.get(TAG_IMAGE);

                // The callback hides the spinner either way; on a failed load the cell falls back
                // to a bundled banner image.
                Picasso.with(getApplicationContext())
                        .load(img)
                        .into(list_image,new Callback() {
                            @Override
                            public void onSuccess() {
                                imageProgress.setVisibility(View.GONE);
                            }
                            @Override
                            public void onError() {
                                list_image.setImageResource(R.mipmap.category_banner300);
                                imageProgress.setVisibility(View.GONE);
                            }
                        });

                // Button, image and title all open RecipeDetailsActivityVideoNull with the same
                // four extras; the button is hidden in this branch, so only the image and title
                // can be tapped.
                play_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent to_detail = new Intent(DessertRecipiesAcivty.this, RecipeDetailsActivityVideoNull.class);

                    // sending recipe details to next activity
                    String recipename = finalSong.get(TAG_RNAME).toString();
                    String recipeid = finalSong.get(TAG_RID).toString();
                    String videoid = finalSong.get(TAG_VIDEO).toString();

                    // Add the key-value pairs to the intent
                    to_detail.putExtra("recipe_id", recipeid);
                    // The "cat_name" extra carries the recipe's trimmed name, while the category
                    // title travels as "category".
                    to_detail.putExtra("cat_name", recipename);
                    to_detail.putExtra("video_id", videoid);
                    to_detail.putExtra("category", NAME);

                    startActivity(to_detail);

                }
                });

                list_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_detail = new Intent(DessertRecipiesAcivty.this, RecipeDetailsActivityVideoNull.class);

                        // sending recipe details to next activity
                        String recipename = finalSong.get(TAG_RNAME).toString();
                        String recipeid = finalSong.get(TAG_RID).toString();
                        String videoid = finalSong.get(TAG_VIDEO).toString();

                        // Add the key-value pairs to the intent
                        to_detail.putExtra("recipe_id", recipeid);
                        to_detail.putExtra("cat_name", recipename);
                        to_detail.putExtra("video_id", videoid);
                        to_detail.putExtra("category", NAME);

                        startActivity(to_detail);

                    }
                });
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_detail = new Intent(DessertRecipiesAcivty.this, RecipeDetailsActivityVideoNull.class);

                        // sending recipe details to next activity
                        String recipename = finalSong.get(TAG_RNAME).toString();
                        String recipeid = finalSong.get(TAG_RID).toString();
                        String videoid = finalSong.get(TAG_VIDEO).toString();

                        // Add the key-value pairs to the intent
                        to_detail.putExtra("recipe_id", recipeid);
                        to_detail.putExtra("cat_name", recipename);
                        to_detail.putExtra("video_id", videoid);
                        to_detail.putExtra("category", NAME);

                        startActivity(to_detail);

                    }
                });

            }
            else {


                // Set visible explicitly, because a recycled cell may come from a no-video row
                // that hid it.
                play_video.setVisibility(View.VISIBLE);
                // The hidden text view holds the raw video id for this row.
                recipe_video.setText(finalSong.get(TAG_VIDEO));

                // YouTube thumbnail of the recipe video
                String video_img_url = "http://img.youtube.com/vi/" + finalSong.get(TAG_VIDEO) + "/0.jpg";

                Picasso.with(getApplicationContext())
                        .load(video_img_url)
                        .into(list_image,new Callback() {
                            @Override
                            public void onSuccess() {
                                imageProgress.setVisibility(View.GONE);
                            }
                            @Override
                            public void onError() {
                                list_image.setImageResource(R.mipmap.category_banner300);
                                imageProgress.setVisibility(View.GONE);
                            }
                        });


                // In this branch all three listeners open RecipeDetailsActivity, passing the same
                // extras as the no-video path.
                play_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_detail = new Intent(DessertRecipiesAcivty.this, RecipeDetailsActivity.class);

                        // sending recipe details to next activity
                        String recipename = finalSong.get(TAG_RNAME).toString();
                        String recipeid = finalSong.get(TAG_RID).toString();
                        String videoid = finalSong.get(TAG_VIDEO).toString();


                        // Add the key-value pairs to the intent
                        to_detail.putExtra("recipe_id", recipeid);
                        to_detail.putExtra("cat_name", recipename);
                        to_detail.putExtra("video_id", videoid);
                        to_detail.putExtra("category", NAME);

                        startActivity(to_detail);

                    }
                });

                list_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_detail = new Intent(DessertRecipiesAcivty.this, RecipeDetailsActivity.class);

                        // sending recipe details to next activity
                        String recipename = finalSong.get(TAG_RNAME).toString();
                        String recipeid = finalSong.get(TAG_RID).toString();
                        String videoid = finalSong.get(TAG_VIDEO).toString();


                        // Add the key-value pairs to the intent
                        to_detail.putExtra("recipe_id", recipeid);
                        to_detail.putExtra("cat_name", recipename);
                        to_detail.putExtra("video_id", videoid);
                        to_detail.putExtra("category", NAME);

                        startActivity(to_detail);

                    }
                });

                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_detail = new Intent(DessertRecipiesAcivty.this, RecipeDetailsActivity.class);

                        // sending recipe details to next activity
                        String recipename = finalSong.get(TAG_RNAME).toString();
                        String recipeid = finalSong.get(TAG_RID).toString();
                        String videoid = finalSong.get(TAG_VIDEO).toString();


                        // Add the key-value pairs to the intent
                        to_detail.putExtra("recipe_id", recipeid);
                        to_detail.putExtra("cat_name", recipename);
                        to_detail.putExtra("video_id", videoid);
                        to_detail.putExtra("category", NAME);

                        startActivity(to_detail);

                    }
                });

            }
            return view;
        }

        /**
         * Returns a filter that matches recipe names against the query,
         * ignoring case.
         *
         * @return a filter used to constrain data
         */
        public Filter getFilter() {
            // A new Filter is made on each call, so every keystroke gets its own instance. Android
            // runs performFiltering on a worker thread and publishResults on the main thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // A null or empty query returns the full list, restoring every recipe.
                    if(constraint != null && constraint.length() != 0) {
                        ArrayList<HashMap<String, String>> filteredArray = new ArrayList<HashMap<String, String>>();
                        for (HashMap<String, String> item : data) {
                            // Case-insensitive substring match against the full list rather than
                            // the current subset, so the grid can both narrow and widen: "KHE"
                            // matches "Kheer ".
                            if (item.get(TAG_RNAME).toLowerCase().contains(constraint.toString().toLowerCase())) {
                                filteredArray.add(item);
                            }
                        }
                        results.values = filteredArray;
                        results.count = filteredArray.size();
                    }
                    else {
                        results.values = data;
                        results.count = data.size();
                    }
                    return results;
                }

                /**
                 * <p>Notify the filterable that the data have been filtered.</p>
                 *
                 * @param constraint the constraint used to filter the data
                 * @param results    the results of the filtering operation
                 */
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the visible list reference; notifyDataSetChanged then makes the
                    // grid re-query getCount and rebind its cells.
                    filteredData = (ArrayList<HashMap<String, String>>)results.values;
                    notifyDataSetChanged();
                }
            };
        }

    }

}
