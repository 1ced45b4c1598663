/*
 * Shows a YouTube video named by the launching intent above a grid of recipes fetched as JSON from
 * a second intent-supplied URL, and opens the recipe detail screen when a cell is tapped. onCreate
 * reads the intent extras and starts player initialisation. When a connection is found it also
 * runs LoadAllRecipe, which downloads and parses the list off the main thread into the shared
 * singleCategoryList. onPostExecute then wraps that list in CookingAdapter, which binds each cell,
 * loads its thumbnail through Picasso and wires tap handlers that forward the recipe id, name and
 * video id. The player callbacks cue the video once ready and retry initialisation after a
 * recovery dialog returns.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Webnew1 extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private String video_id;
    private YouTubePlayerView playerView;
    /**
     * Request code handed to the player's error dialog; onActivityResult matches it to tell that a
     * result came from a recovery attempt.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private static final String TAG = "ChickenRecipesActivity";
    String recipe_id;
    String video_recipe;
    String url_new;
    JSONParser jParser = new JSONParser();
    JSONArray recipesArray = null;
    /**
     * Filled on the worker thread by LoadAllRecipe and read afterwards on the main thread by
     * onPostExecute and the adapter; it stays null when no connection was found.
     */
    ArrayList<HashMap<String, String>> singleCategoryList;

    private ProgressDialog pDialog;
    /**
     * Sized to the whole JSON array, but only the indices the parse loop reaches are set.
     */
    private String[] recipes;
    public GridView recipe;


    Boolean isInternetPresent = false;
    // Connection detector
    ConnectionDetector cd;
    String recipie_name, name;
    TextView Name;
    private String NAME;
    EditText inputSearch;
    ListAdapter adapter;
    /**
     * Only adapter1 is attached to the grid; adapter holds a second instance over the same list.
     */
    CookingAdapter adapter1;
    String weburl;
    Button playbtn;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RECIPE_NAME = "RecipeNames";
    /**
     * These keys serve at once as JSON field names, HashMap keys and, for the id and category,
     * intent extra keys, so renaming one changes all three uses.
     */
    private static final String TAG_RID = "recipe_id";
    private static final String TAG_CNAME = "category";
    private static final String TAG_RNAME = "recipe_name";
    private static final String TAG_PREPARATION_TIME = "preparation_time";
    private static final String TAG_IMAGE = "recipe_image";
    private static final String TAG_COURTSY = "courtsy";
    private static final String TAG_VIDEO = "video";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();

        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        final Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry extras or this
        // throws before anything is shown; "url" is the video id to cue and "url_new" is the list
        // endpoint.
        recipe_id = intent.getExtras().getString("recipe_id") ;
        video_recipe=intent.getExtras().getString("url");
        url_new = intent.getExtras().getString("url_new");

        // Initialisation is asynchronous and runs whether or not there is a connection; its
        // outcome arrives in onInitializationSuccess or onInitializationFailure.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        if (isInternetPresent) {
            singleCategoryList = new ArrayList<HashMap<String, String>>();

            // The task starts before the grid is looked up; this holds because onPostExecute is
            // posted to the main thread and so cannot run until onCreate has returned and recipe
            // is assigned.
            new LoadAllRecipe().execute();
            recipe = (GridView) findViewById(R.id.list);

            // opening the recipe details for the selected item
            recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // getting values from selected ListItem
                    Intent in = new Intent(Webnew1.this, RecipeDetailsActivity.class);
                    // The values are read back from the hidden TextViews that getView filled, so
                    // each cell's views, not the adapter list, are the source of what is sent on.
                    String recipeid = ((TextView) view.findViewById(R.id.recipe_id)).getText().toString();
                    String recipename = ((TextView) view.findViewById(R.id.txt)).getText().toString();
                    String recipevideo = ((TextView) view.findViewById(R.id.recipevideo)).getText().toString();

                    // sending the recipe values to next activity
                    in.putExtra(TAG_RID, recipeid);
                    in.putExtra("cat_name",recipename);
                    in.putExtra("video_id", recipevideo);
                    // The category extra is a fixed string rather than the value parsed from the
                    // JSON.
                    in.putExtra(TAG_CNAME,"Chicken Recipes");
                    startActivity(in);
                }
            });

            Button back_home = (Button) findViewById(R.id.back_home);
            back_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting home and finishing this activity keeps it off the back stack.
                    Intent intent1 = new Intent(getApplicationContext(), BestIndianCookingActivity.class);
                    startActivity(intent1);
                    finish();
                }
            });

        } else {
            // Internet Connection is not present
            ShowAlert alert = new ShowAlert();
            alert.showAlertDialog(Webnew1.this, "No Internet Connection", "You don't have internet connection.", false);
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult result) {
        // A recoverable error shows a dialog whose result comes back through onActivityResult with
        // RECOVERY_DIALOG_REQUEST.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String error = "error";
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // wasRestored is true when the player kept its earlier state, for example after a
        // configuration change, so cueing again would reset playback; cueVideo loads the video
        // without starting it.
        if (!wasRestored) {
            player.cueVideo(video_recipe);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    /**
     * Any result carrying the recovery request code triggers reinitialisation, whatever resultCode
     * says.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * The player view is itself the provider, so the same view on screen is initialised again.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }
    /**
     * onPreExecute and onPostExecute run on the main thread, doInBackground on a worker thread, so
     * only doInBackground may block on the network.
     */
    class LoadAllRecipe extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(Webnew1.this);
            pDialog.setMessage("Loading Recipes...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be dismissed by the user; only onPostExecute closes it, which it
            // does whether parsing succeeded or not.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting the recipes from url
         */
        protected String doInBackground(String... args) {
            ServiceHandler sh = new ServiceHandler();

            String jsonStr = sh.makeServiceCall(url_new, ServiceHandler.GET);

            Log.d("Response: ", "> " + jsonStr);

            try {
                // A null reply is turned into a JSONException so it takes the same catch path as
                // malformed JSON, leaving the list empty and the alert shown.
                if (jsonStr == null) throw new JSONException("No reply from " + url_new);
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                recipesArray = jsonObj.getJSONArray(TAG_RECIPE_NAME);
                recipes = new String[recipesArray.length()];
                int i =0;
                // only the first eight recipes are read
                for (i =0; i < 8 ; i++) {
                    JSONObject c = recipesArray.getJSONObject(i);
                    String recipeid = c.getString(TAG_RID);
                    String recipename = c.getString(TAG_RNAME);
                    String categoryname = c.getString(TAG_CNAME);
                    recipes[i] = c.getString(TAG_RNAME);
                    String preparation_time = c.getString(TAG_PREPARATION_TIME);
                    String image_url = c.getString(TAG_IMAGE);
                    String video = c.getString(TAG_VIDEO);
                    // Only the first space-separated token is kept and a unit appended, e.g. "45
                    // mins" gives "45" and then "45 minutes"; an empty value gives " minutes".
                    String[] arr = preparation_time.split(" ");
                    String Time = arr[0]; // get the first time
                    String Name = recipename;
                    // The limit of 2 splits only at the first hyphen, e.g. "Butter Chicken -
                    // Restaurant Style" keeps "Butter Chicken " with its trailing space; a name
                    // with no hyphen is unchanged.
                    String[] split_name = Name.split("\\-", 2);
                    Name = split_name[0];
                    Time = Time + " minutes";

                    // creating new HashMap
                    HashMap<String, String> newhash = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    newhash.put(TAG_RID, recipeid);
                    newhash.put(TAG_RNAME, Name);
                    newhash.put(TAG_CNAME, categoryname);
                    newhash.put(TAG_PREPARATION_TIME, Time);
                    newhash.put(TAG_IMAGE, image_url);
                    newhash.put(TAG_VIDEO, video);

                    // adding HashList to ArrayList
                    singleCategoryList.add(newhash);

                }
            } catch (JSONException e) {
                // The exception is only logged, so a failure partway leaves the earlier recipes in
                // place for onPostExecute to show.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         */
        @Override
        protected void onPostExecute(String result) {

            // dismiss the dialog after getting all recipes
            pDialog.dismiss();
            // updating UI from Background Thread
            if (singleCategoryList != null && singleCategoryList.size() > 0) {
                // onPostExecute already runs on the main thread, so runOnUiThread executes this
                // Runnable at once rather than posting it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Updating parsed JSON data into the grid
                        adapter = new CookingAdapter(Webnew1.this, singleCategoryList);
                        adapter1 = new CookingAdapter(Webnew1.this, singleCategoryList);
                        // updating the grid
                        recipe.setAdapter(adapter1);
                    }
                });
            } else {
                ShowAlert alert = new ShowAlert();
                // Reached when the reply was null, unparsable, failed at the first entry, or held
                // no recipes.
                alert.showAlertDialog(Webnew1.this, "No Matching Products", false);
            }

        }

    }
    /**
     * Grid adapter over the parsed recipe maps, with a name filter that swaps the list the grid
     * shows without changing the full list it was given.
     */
    public class CookingAdapter extends BaseAdapter implements Filterable {

        private Activity activity;
        /**
         * data holds the full list, while filteredData is what getCount, getItem and getView use.
         */
        private ArrayList<HashMap<String, String>> data, filteredData, originalData;
        private LayoutInflater inflater = null;
        public ImageLoader imageLoader;
        public String image_video,Movie_id;
        public TextView preparation_time,recipe_name,recipe_id,recipe_video,image_url;
        public ImageView trailer_btn;
        public CookingAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            this.activity = a;
            this.data = d;
            // Both fields refer to the same list object until a filter publishes a new one.
            this.filteredData = data;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(activity.getApplicationContext());
        }
        public int getCount() {
            return filteredData.size();
        }
        public Object getItem(int position) {
            return filteredData.get(position);
        }
        public long getItemId(int position) {
            // Positions double as ids, so an id refers to a different recipe after filtering
            // changes the list.
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {

            View vi = convertView;

            // A recycled cell keeps its old content, so every view below is set again, and the
            // progress bar is made visible again until the new image arrives.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.testnew, null);
            }
            // These adapter fields, and the activity's playbtn, are overwritten on every call, so
            // after binding they refer only to the most recently bound cell.
            recipe_name = (TextView) vi.findViewById(R.id.txt);
            preparation_time = (TextView) vi.findViewById(R.id.preparation_time);
            recipe_id = (TextView) vi.findViewById(R.id.recipe_id);
            final TextView category_name = (TextView) vi.findViewById(R.id.category_name);
            final ImageView thumb_image=(ImageView)vi. findViewById(R.id.list_image); // thumb image
            recipe_video = (TextView) vi.findViewById(R.id.recipevideo);
            playbtn=(Button)vi.findViewById(R.id.play_btn5);
            final ProgressBar progress = (ProgressBar) vi.findViewById(R.id.progress);
            progress.setVisibility(View.VISIBLE);

            HashMap<String, String> song = new HashMap<String, String>();
            song = filteredData.get(position);
            final HashMap<String, String> finalSong = song;

            // Setting all values in listview
            recipe_name.setText(song.get(TAG_RNAME));
            preparation_time.setText(song.get(TAG_PREPARATION_TIME));
            recipe_id.setText(song.get(TAG_RID));
            category_name.setText(song.get(TAG_IMAGE));
            recipe_video.setText(song.get(TAG_VIDEO));
            final String videoid = song.get(TAG_VIDEO);
            // An empty video id means the cell shows the recipe image URL with the play button
            // hidden; otherwise the thumbnail is built from the video id on YouTube's image host
            // and the button is shown.
            if(videoid.equals("")){
                Log.d("NULL VIDEO",videoid);
                playbtn.setVisibility(View.GONE);
                final String imageurl= song.get(TAG_IMAGE);
                Log.d("Image",imageurl);
                Picasso.with(getApplicationContext())
                        .load(imageurl)        // Load image from URL
                        .into(thumb_image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                // On a failed load a bundled banner replaces the thumbnail; the
                                // spinner is hidden in both outcomes so it never stays on screen.
                                thumb_image.setImageResource(R.mipmap.category_banner300);
                                progress.setVisibility(View.GONE);
                            }
                        });
            }
            else {
                playbtn.setVisibility(View.VISIBLE);
                recipe_video.setText(song.get(TAG_VIDEO));
                // For a video id "abc" this yields the host path /vi/abc/0.jpg, YouTube's default
                // full-size frame for that video.
                final String video_thumb_url = "http://img.youtube.com/vi/" + song.get(TAG_VIDEO) + "/0.jpg";
                Picasso.with(getApplicationContext())
                        .load(video_thumb_url)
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

            }
            // The play button, the name and the thumbnail all open the detail screen with the same
            // extras as the grid click, read from finalSong, the map captured for this position,
            // rather than from the reused views.
            playbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(Webnew1.this, RecipeDetailsActivity.class);
                    // A missing key throws here.
                    String recipename = finalSong.get(TAG_RNAME).toString();
                    String recipeid = finalSong.get(TAG_RID).toString();
                    String recipevideo = finalSong.get(TAG_VIDEO).toString();
                    in.putExtra(TAG_RID, recipeid);
                    in.putExtra("cat_name",recipename);
                    // sending the recipe values to next activity
                    in.putExtra("video_id", recipevideo);
                    in.putExtra(TAG_CNAME,"Chicken Recipes");
                    startActivity(in);
                }
            });
            recipe_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(Webnew1.this, RecipeDetailsActivity.class);
                    String recipename = finalSong.get(TAG_RNAME).toString();
                    String recipeid = finalSong.get(TAG_RID).toString();
                    String recipevideo = finalSong.get(TAG_VIDEO).toString();

                    in.putExtra(TAG_RID, recipeid);
                    in.putExtra("cat_name",recipename);
                    // sending the recipe values to next activity
                    in.putExtra("video_id", recipevideo);

                    in.putExtra(TAG_CNAME,"Chicken Recipes");
                    startActivity(in);
                }
            });
            thumb_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(Webnew1.this, RecipeDetailsActivity.class);
                    String recipename = finalSong.get(TAG_RNAME).toString();
                    String recipeid = finalSong.get(TAG_RID).toString();
                    String recipevideo = finalSong.get(TAG_VIDEO).toString();

                    in.putExtra(TAG_RID, recipeid);
                    in.putExtra("cat_name",recipename);
                    // sending the recipe values to next activity
                    in.putExtra("video_id", recipevideo);

                    in.putExtra(TAG_CNAME,"Chicken Recipes");
                    startActivity(in);

                    Log.d("TAG_RECIPIENAME",recipeid);
                    Log.d("KEY_RECIPIENAME",recipename);
                }
            });
            // song.get returns null for a missing key, and Log.d throws on a null message, so each
            // row map must hold the video and id keys.
            Log.d("TAG_VIDEO",song.get(TAG_VIDEO));
            Log.d("KEY_MOVIE_ID",song.get(TAG_RID));

            return vi;
        }
        /**
         * A new Filter is built per call; performFiltering runs on a worker thread and
         * publishResults on the main thread.
         */
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replacing the reference and notifying makes the grid rebuild from the
                    // subset; data itself is never modified.
                    filteredData = (ArrayList<HashMap<String, String>>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // The match is a case-insensitive substring test on the trimmed display name,
                    // e.g. "chick" matches "Chicken Tikka"; a null or empty constraint restores
                    // the full list.
                    if (constraint != null && constraint.length() != 0) {
                        ArrayList<HashMap<String, String>> filterList = new ArrayList<HashMap<String, String>>();
                        for (int i = 0; i < data.size(); i++) {
                            HashMap<String, String> filteredDisplay = data.get(i);
                            String title = filteredDisplay.get(TAG_RNAME).toLowerCase();
                            if (title.contains(constraint.toString().toLowerCase())) {
                                filterList.add(filteredDisplay);
                            }
                        }

                        results.values = filterList;
                        results.count = filterList.size();
                    } else {
                        results.values = data;
                        results.count = data.size();
                    }
                    return results;
                }
            };
        }
    }
    @Override
    public void onBackPressed() {
        // Home is started first, then the default handling finishes this activity, so the back key
        // lands on the home screen.
        startActivity(new Intent(Webnew1.this, BestIndianCookingActivity.class));
        super.onBackPressed();
    }
}
