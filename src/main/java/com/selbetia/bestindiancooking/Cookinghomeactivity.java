/*
 * Shows a YouTube player above a grid of recipes downloaded as JSON, and opens a recipe detail
 * screen when a recipe is tapped. onCreate starts player initialization and, only when a
 * connection is detected, launches LoadAllRecipe. That task fills singleCategoryList off the main
 * thread and then binds it to the grid through CookingAdapter. The launching intent is expected to
 * carry extras: "url" is the video cued in the player and "url_new" is the endpoint the task
 * queries. Every detail launch sends the same four extras, with the category fixed as "Chicken
 * Recipes".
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
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity so the YouTubePlayerView in its layout can be initialized, and acts
 * as that view's own initialization listener.
 */
public class Cookinghomeactivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Connectivity is checked once in onCreate and the result kept in isInternetPresent; nothing
     * here checks it again later.
     */
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    ListAdapter adapter;
    /**
     * The CookingAdapter actually set on the grid in onPostExecute; its filter can narrow the grid
     * by recipe name.
     */
    CookingAdapter adapter1;

    public GridView recipe;

    /**
     * One map per recipe, keyed by the TAG_ constants below. It is created only when a connection
     * was found, so it stays null otherwise.
     */
    ArrayList<HashMap<String, String>> singleCategoryList;
    /**
     * Holds the "RecipeNames" array from the last response whose success field was 1.
     */
    JSONArray recipesArray = null;

    // JSON Node names
    private static final String TAG_RECIPE_NAME = "RecipeNames";
    /**
     * These keys are used both to read each JSON recipe object and to key the row maps. TAG_RID
     * also names the recipe id extra sent to the detail screens.
     */
    private static final String TAG_RID = "recipe_id";
    private static final String TAG_RNAME = "recipe_name";
    private static final String TAG_CNAME = "category";
    private static final String TAG_PREPARATION_TIME = "preparation_time";
    private static final String TAG_IMAGE = "recipe_image";
    private static final String TAG_VIDEO = "video";
    /**
     * Response field checked first; only the value 1 makes the task read any recipes.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG = "ChickenRecipesActivity";
    TextView Name;

    /**
     * weburl comes from the "url" extra and is the video the player cues once initialized.
     */
    String name, weburl, video_recipe, NAME;
    /**
     * Sized to the full JSON array length, but only the slots the loading loop visits are written.
     */
    private String[] recipes;
    private YouTubePlayerView playerView;
    /**
     * Request code given to the recovery error dialog, so that onActivityResult can recognise its
     * result and retry initialization.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * url_new is the endpoint LoadAllRecipe requests with GET; video_id is never assigned in this
     * class.
     */
    private String url_new, video_id;
    /**
     * Holds the play button of whichever row getView bound last, since it is reassigned for every
     * row.
     */
    Button playbtn;
    private ProgressBar progressBar;
    EditText inputSearch;


    // Progress Dialog
    private ProgressDialog pDialog;

    // JSON parser class
    JSONParser jParser = new JSONParser();
    /**
     * Reads the intent extras and starts player initialization. Then it either starts the download
     * and wires up the grid and back button, or shows a no-connection alert. In the alert case the
     * grid gets no adapter and no click listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Initialization completes asynchronously and reports back through onInitializationSuccess
        // or onInitializationFailure below.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        Intent i = getIntent();
        weburl= getIntent().getStringExtra("url");

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle.
        video_recipe = i.getExtras().getString("video_recipe");
        url_new = i.getExtras().getString("url_new");

        // check for Internet status
        if (isInternetPresent) {
            // Internet Connection is Present
            // get all products in background Thread
            singleCategoryList = new ArrayList<HashMap<String, String>>();
            // The list is created just above so doInBackground has somewhere to add rows. The grid
            // field is assigned after execute(), but onPostExecute is posted to the main thread
            // and so runs only after onCreate returns, by which time recipe is set.
            new LoadAllRecipe().execute();

            // Get listview
            recipe = (GridView) findViewById(R.id.list);

            // on seleting single product
            // launching RecipeDetails Screen
            recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Values are read back from the tapped row's TextViews, which getView filled from
                // the row map at that position.
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // getting values from selected ListItem
                    // Starting new intent
                    Intent in = new Intent(getApplicationContext(),
                            RecipeDetailsActivity.class);
                    // sending pid to next activity
                    String recipe_id = ((TextView) view.findViewById(R.id.recipe_id))
                            .getText().toString();
                    // The layout's view ids do not match the extra names. R.id.txt holds the
                    // recipe name. The receiving screen gets the name as "cat_name" and the video id
                    // as "video_id".
                    String cat_name = ((TextView) view.findViewById(R.id.txt))
                            .getText().toString();
                    // recipevideo holds the video id text set in getView, which is empty for
                    // recipes without a video. This path always opens RecipeDetailsActivity,
                    // whereas the adapter's own handlers pick the screen by whether the video is
                    // empty.
                    String video_url = ((TextView) view.findViewById(R.id.recipevideo)).getText().toString();
                    in.putExtra(TAG_RID, recipe_id);
                    in.putExtra("cat_name", cat_name);
                    in.putExtra("video_id", video_url);
                    // The category extra is a fixed label, not taken from the row's category
                    // field.
                    in.putExtra("category","Chicken Recipes");
                    // starting new activity
                    startActivity(in);
                }
            });
            // Wired only in the connected branch.
            Button backHome = (Button) findViewById(R.id.back_home);

            backHome.setOnClickListener(new View.OnClickListener() {
                public void onClick(View it) {
                    Intent intent = new Intent(getApplicationContext(), BestIndianCookingActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing back on the
                    // home screen does not return here.
                    finish();
                }
            });

        } else {
            // Internet connection is not present

            // Ask user to connect to Internet
            new ShowAlert().showAlertDialog(Cookinghomeactivity.this,
                    "No Internet Connection",
                    "You don't have internet connection.", false);
        }
    }

    /**
     * Cues weburl without auto-playing. A player restored from saved state keeps its current
     * video, so nothing is cued again.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {

            player.cueVideo(weburl);

            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    /**
     * Recoverable errors show the library's dialog, whose outcome returns through onActivityResult
     * with RECOVERY_DIALOG_REQUEST. Other errors only show a toast.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        if (error.isUserRecoverableError()) {
            error.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMsg = "error";
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any result carrying the recovery request code triggers a retry, whatever its resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * YouTubePlayerView implements YouTubePlayer.Provider, so the view itself is returned for
     * re-initialization.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);

    }
    /**
     * Background Async Task to Load all product by making HTTP Request
     */
    class LoadAllRecipe extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is up while the request
            // is in flight.
            super.onPreExecute();
            pDialog = new ProgressDialog(Cookinghomeactivity.this);
            pDialog.setMessage("Loading Recipes...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled by the user; onPostExecute dismisses it whatever the
            // outcome.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All products from url
         */
        protected String doInBackground(String... args) {
            // Building Parameters
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_new, "GET", params);

            // Any JSONException, such as a missing key or an index past the array's end, ends the
            // parse at that point. Rows added before it remain in singleCategoryList.
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Any other success value leaves the list empty, which onPostExecute reports with
                // an alert.
                if (success == 1) {
                    // products found
                    // Getting Array of Recipes
                    recipesArray = json.getJSONArray(TAG_RECIPE_NAME);
                    recipes = new String[recipesArray.length()];

                    // Only array indices 10 through 19 are read, giving at most ten rows. With a
                    // 15-entry array, indices 10 to 14 are added, then getJSONObject(15) throws
                    // and the loop ends with five rows.
                    for (int i = 10; i < 20; i++) {

                        JSONObject c = recipesArray.getJSONObject(i);

                        // Storing each json item in variable
                        String recipe_id = c.getString(TAG_RID);
                        String recipe_name = c.getString(TAG_RNAME);
                        String category = c.getString(TAG_CNAME);
                        // Indexed by array position, so slots before index 10 are never written.
                        recipes[i] = c.getString(TAG_RNAME);
                        String preparation_time = c
                                .getString(TAG_PREPARATION_TIME);
                        String recipe_image = c.getString(TAG_IMAGE);
                        String video = c.getString(TAG_VIDEO);
                        // Only the first space-separated token is kept. "30 mins" becomes "30
                        // minutes", and "45" becomes "45 minutes".
                        String[] parts = preparation_time.split(" ");
                        String time = parts[0] + " " + "minutes";
                        Log.d("recipe_image list", recipe_image);


                        Log.d("recipe_id list", recipe_id);

                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        map.put(TAG_RID, recipe_id);
                        map.put(TAG_RNAME, recipe_name);
                        map.put(TAG_CNAME, category);
                        map.put(TAG_PREPARATION_TIME, time);
                        map.put(TAG_IMAGE, recipe_image);
                        // video may be an empty string; getView uses that to choose the thumbnail
                        // source and the detail screen.
                        map.put(TAG_VIDEO, video);

                        // adding HashList to ArrayList
                        singleCategoryList.add(map);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The result is not used; onPostExecute reads the shared list instead.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **
         */
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all products
            pDialog.dismiss();
            // Runs on the main thread after doInBackground. An empty list, from a success value
            // other than 1 or an exception before the first row, shows an alert instead of
            // binding.
            if (singleCategoryList != null && singleCategoryList.size() > 0) {

                // onPostExecute already runs on the main thread, so runOnUiThread executes this
                // block immediately.
                runOnUiThread(new Runnable() {
                    public void run() {
                        /**
                         * Updating parsed JSON data into ListView
                         * */
                        adapter = new CookingAdapter(
                                Cookinghomeactivity.this, singleCategoryList);

                        // The adapter keeps a reference to singleCategoryList itself, as its
                        // constructor shows, so it reads the rows the task added.
                        adapter1 = new CookingAdapter(
                                Cookinghomeactivity.this, singleCategoryList);
                        // updating listview
                        recipe.setAdapter(adapter1);

                    }
                });
            } else {

                // Reached when no rows were parsed; the grid keeps no adapter.
                new ShowAlert().showAlertDialog(Cookinghomeactivity.this,
                        "No Matching Products",
                        false);
            }
        }
    }
    /**
     * Binds each row map to the testnew layout and exposes a Filter over recipe names. data holds
     * every row and filteredData the rows shown. getCount, getItem and getView all index
     * filteredData, so positions follow the filtered order.
     */
    public class CookingAdapter extends BaseAdapter implements Filterable {

        private Activity activity;

        private LayoutInflater inflater = null;
        public ImageLoader imageLoader;
        public TextView recipe_name, preparation_time, image_url, recipe_id, recipe_video;
        public String image_video;
        public ImageView trailer_btn;
        public String Movie_id;

        private ArrayList<HashMap<String, String>> originalData;
        /**
         * Replaced wholesale by publishResults; never modified in place.
         */
        private ArrayList<HashMap<String, String>> filteredData;
        /**
         * The unfiltered source that every filter pass scans, so narrowing and then widening a
         * search still finds all rows.
         */
        private ArrayList<HashMap<String, String>> data;

        /**
         * Both lists start as the same reference, so before any filtering the adapter shows every
         * row in its original order.
         */
        public CookingAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            filteredData = d;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(activity.getApplicationContext());
        }

        public int getCount() {

            return filteredData.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids refer to the current filtered order.
            return position;
        }

        /**
         * Inflates testnew only when no recycled view is given. It then rebinds every child and
         * listener on each call, because a recycled row still holds the previous recipe's text and
         * click handlers.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            // The parent is passed as null, so the row is inflated without parent layout params.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.testnew,
                        null);


            recipe_name = (TextView) convertView.findViewById(R.id.txt);
            preparation_time = (TextView) convertView
                    .findViewById(R.id.preparation_time);
            recipe_id = (TextView) convertView.findViewById(R.id.recipe_id);
            final TextView category_name = (TextView) convertView
                    .findViewById(R.id.category_name);
            final ImageView thumb_image = (ImageView) convertView
                    .findViewById(R.id.list_image);

            recipe_video = (TextView) convertView.findViewById(R.id.recipevideo);
            playbtn = (Button) convertView.findViewById(R.id.play_btn5);
            final ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progress);
            // The spinner is shown on every bind; the Picasso callbacks below hide it on success
            // or on error.
            progress.setVisibility(View.VISIBLE);
            HashMap<String, String> recipe = new HashMap<String, String>();

            // Replaces the empty map created above with the row at this position of filteredData.
            recipe = filteredData.get(position);

            // Setting all values in listview
            recipe_name.setText(recipe.get(TAG_RNAME));
            preparation_time.setText(recipe.get(TAG_PREPARATION_TIME));
            recipe_id.setText(recipe.get(TAG_RID));
            // category_name is filled with the image URL, not a category.
            category_name.setText(recipe.get(TAG_IMAGE));
            recipe_video.setText(recipe.get(TAG_VIDEO));
                // The final reference lets the anonymous listeners below read this row's values
                // when they are clicked later.
                final HashMap<String, String> finalSong = recipe;


            final String video = recipe.get(TAG_VIDEO);
            // An empty video string hides the play button and loads the recipe_image photo. Name
            // and image taps then open RecipeDetailsActivityVideoNull. A null video value would
            // throw here.
            if (video.equals("")) {
                Log.d("NULL VIDEO", video);
                playbtn.setVisibility(View.GONE);

                String image_url = finalSong.get(TAG_IMAGE);
                // Loads asynchronously into the thumbnail; the callback runs on the main thread.
                Picasso.with(getApplicationContext())
                        .load(image_url)
                        .into(thumb_image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                // A failed load shows a bundled banner so the cell is not left
                                // blank.
                                thumb_image.setImageResource(R.mipmap.category_banner300);
                                progress.setVisibility(View.GONE);
                            }
                        });
                // The three listeners in each branch send the same id, name and video extras; only
                // the target screen differs between the branches.
                playbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // getting values from selected ListItem

                        // Starting new intent
                        Intent in = new Intent(
                                getApplicationContext(),
                                RecipeDetailsActivityVideoNull.class);
                        // sending pid to next activity
                        String Recipe_name = finalSong.get(TAG_RNAME).toString();
                        String Recipe_id = finalSong.get(TAG_RID).toString();
                        String Video_url = finalSong.get(TAG_VIDEO).toString();

                        // sending id, name and category to the detail activity
                        in.putExtra(TAG_RID, Recipe_id);
                        in.putExtra("cat_name", Recipe_name);
                        in.putExtra("video_id", Video_url);
                        in.putExtra("category","Chicken Recipes");
                        // starting new activity
                        startActivity(in);

                    }
                });
                recipe_name.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // getting values from selected ListItem

                        // Starting new intent
                        Intent in = new Intent(
                                getApplicationContext(),
                                RecipeDetailsActivityVideoNull.class);
                        // sending pid to next activity
                        String Recipe_name = finalSong.get(TAG_RNAME).toString();
                        String Recipe_id = finalSong.get(TAG_RID).toString();
                        String Video_url = finalSong.get(TAG_VIDEO).toString();

                        // sending id, name and category to the detail activity
                        in.putExtra(TAG_RID, Recipe_id);
                        in.putExtra("cat_name", Recipe_name);
                        in.putExtra("video_id", Video_url);
                        in.putExtra("category","Chicken Recipes");

                        // starting new activity
                        startActivity(in);

                    }
                });
                thumb_image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // getting values from selected ListItem

                        // Starting new intent
                        Intent in = new Intent(
                                getApplicationContext(),
                                RecipeDetailsActivityVideoNull.class);
                        // sending pid to next activity
                        String Recipe_name = finalSong.get(TAG_RNAME).toString();
                        String Recipe_id = finalSong.get(TAG_RID).toString();
                        String Video_url = finalSong.get(TAG_VIDEO).toString();

                        // sending id, name and category to the detail activity
                        in.putExtra(TAG_RID, Recipe_id);
                        in.putExtra("cat_name", Recipe_name);
                        in.putExtra("video_id", Video_url);
                        in.putExtra("category","Chicken Recipes");
                        // starting new activity
                        startActivity(in);

                    }
                });
            } else {
                // A non-empty video id makes the play button visible again, which also undoes the
                // GONE a recycled row may carry.
                playbtn.setVisibility(View.VISIBLE);

                recipe_video.setText(recipe.get(TAG_VIDEO));

                // The thumbnail address is built from the video id and a fixed image name, rather
                // than taken from recipe_image.
                String img_url = "http://img.youtube.com/vi/"
                        + recipe.get(TAG_VIDEO) + "/0.jpg";

                Picasso.with(getApplicationContext())
                        .load(img_url)
                        .into(thumb_image, new com.squareup.picasso.Callback() {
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

                // With a video present, every tap target opens RecipeDetailsActivity with the
                // video id as "video_id".
                playbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getting values from selected ListItem

                        // Starting new intent
                        Intent in = new Intent(
                                getApplicationContext(),
                                RecipeDetailsActivity.class);
                        // sending pid to next activity
                        String Recipe_name = finalSong.get(TAG_RNAME).toString();
                        String Recipe_id = finalSong.get(TAG_RID).toString();
                        String Video_url = finalSong.get(TAG_VIDEO).toString();

                        // sending id, name and category to the detail activity
                        in.putExtra(TAG_RID, Recipe_id);
                        in.putExtra("cat_name", Recipe_name);
                        in.putExtra("video_id", Video_url);
                        in.putExtra("category","Chicken Recipes");

                        // starting new activity
                        startActivity(in);

                    }
                });
                recipe_name.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // getting values from selected ListItem

                        // Starting new intent
                        Intent in = new Intent(
                                getApplicationContext(),
                                RecipeDetailsActivity.class);
                        // sending pid to next activity
                        String Recipe_name = finalSong.get(TAG_RNAME).toString();
                        String Recipe_id = finalSong.get(TAG_RID).toString();
                        String Video_url = finalSong.get(TAG_VIDEO).toString();

                        // sending id, name and category to the detail activity
                        in.putExtra(TAG_RID, Recipe_id);
                        in.putExtra("cat_name", Recipe_name);
                        in.putExtra("video_id", Video_url);
                        in.putExtra("category","Chicken Recipes");

                        // starting new activity
                        startActivity(in);

                    }
                });

                thumb_image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // getting values from selected ListItem

                        // Starting new intent
                        Intent in = new Intent(
                                getApplicationContext(),
                                RecipeDetailsActivity.class);
                        // sending pid to next activity
                        String Recipe_name = finalSong.get(TAG_RNAME).toString();
                        String Recipe_id = finalSong.get(TAG_RID).toString();
                        String Video_url = finalSong.get(TAG_VIDEO).toString();

                        // sending id, name and category to the detail activity
                        in.putExtra(TAG_RID, Recipe_id);
                        in.putExtra("cat_name", Recipe_name);
                        in.putExtra("video_id", Video_url);
                        in.putExtra("category","Chicken Recipes");

                        // starting new activity
                        startActivity(in);

                    }
                });
            }

            // The same view instance is returned whether it was inflated or recycled.
            return convertView;
        }

        /**
         * A new Filter is built on each call. Matching is a case-insensitive substring test on
         * recipe_name, so "PAN" matches "Paneer Tikka".
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(
                        CharSequence constraint) {

                    final FilterResults oReturn = new FilterResults();
                    final ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();

                    // A null or empty constraint restores the full data list.
                    if (constraint != null && constraint.length() != 0) {
                        for (HashMap<String, String> row : data) {
                            // Both sides are lower-cased on every comparison, so case never
                            // affects a match.
                            if (row.get(TAG_RNAME).toLowerCase()
                                    .contains(constraint.toString().toLowerCase())) {
                                results.add(row);
                            }
                        }

                        oReturn.values = results;
                        oReturn.count = results.size();
                    } else {
                        oReturn.values = data;
                        oReturn.count = data.size();
                    }

                    return oReturn;
                }

                // Runs on the main thread. It swaps in the matched list, and notifyDataSetChanged
                // makes the grid re-query getCount and rebind its rows.
                @Override
                protected void publishResults(CharSequence contraint,
                                              FilterResults results) {
                    filteredData = (ArrayList<HashMap<String, String>>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }


}
