/*
 * Shows a grid of recipes matching a search word passed in by the launching Intent. When a
 * connection is present, onCreate starts LoadAllRecipe. That task shows a blocking progress
 * dialog, sends the word as a GET parameter and parses the JSON reply into a list of string maps
 * keyed by the JSON node names. When the task finishes, it attaches a CookingAdapter over that
 * list, or shows a "No Records Found" message if the list is empty. The adapter draws each row,
 * loads a thumbnail and opens a detail screen on taps, while the search field drives the adapter's
 * filter, which narrows rows by a case-insensitive substring of the recipe name.
 */
package com.selbetia.bestindiancooking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's state lives in fields shared between onCreate, the background task and the
 * adapter's listeners.
 */
public class SearchResultActivity extends AppCompatActivity {

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Used only from doInBackground, so the HTTP request runs off the main thread.
     */
    JSONParser jParser = new JSONParser();
    /**
     * Created in onCreate, filled by the background task, then handed by reference to the
     * adapters, so the adapters read the same list object.
     */
    ArrayList<HashMap<String, String>> singleCategoryList;
    public GridView recipe;
    private ProgressDialog pDialog;
    // url to get recipes list
    private String url_recipes = "http://recipes.example/androidWebService/getRecipeSearch.php";
    ListAdapter adapter;
    /**
     * This adapter is the one attached to the grid and the one the search field filters; it is
     * assigned in onPostExecute.
     */
    CookingAdapter adapter1;
    // JSON Node names
    private static final String TAG = "SingleCategoryItemsActivity";
    /**
     * These strings serve both as JSON keys and as map keys; the adapter reads the maps with the
     * same literal strings, so changing a value here breaks its lookups.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_CNAME = "category";
    private static final String TAG_RECIPE_NAME = "RecipeNames";
    private static final String TAG_RID = "recipe_id";
    private static final String TAG_RNAME = "recipe_name";
    private static final String TAG_PREPARATION_TIME = "preparation_time";
    private static final String TAG_IMAGE = "recipe_image";
    private static final String TAG_VIDEO = "video";
    JSONArray recipesArray = null;
    private String[] recipes;
    TextView empty;
    LinearLayout searchLayoutfield;
    public EditText inputSearch;
    /**
     * Replaced in onCreate by the "search" extra and sent to the server as the recipe_name
     * parameter.
     */
    String search_word="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchresult_new);
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked only once, at creation; without a connection no views are wired
        // and no load starts.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            Bundle bundle = getIntent().getExtras();
            // The launching Intent must carry a String extra under "search"; without extras,
            // getString is called on a null bundle and throws.
            search_word = bundle.getString("search").toString();
            empty = (TextView)findViewById(R.id.empty);
            searchLayoutfield = (LinearLayout) findViewById(R.id.searchLayout);
            inputSearch = (EditText) findViewById(R.id.inputSearch);
            // The list must exist before the task starts, because doInBackground appends to it.
            singleCategoryList = new ArrayList<HashMap<String, String>>();
            // onPreExecute runs right away on the main thread; the request then runs on a worker
            // thread.
            new LoadAllRecipe().execute();

            Button back_home_btn = (Button) findViewById(R.id.back_home);
            back_home_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent back_intent = new Intent(getApplicationContext(), BestIndianCookingActivity.class);
                    startActivity(back_intent);
                    // Finishing removes this screen, so going back from the home screen does not
                    // return to the search results.
                    finish();

            }
        });
            // This lookup comes after the task has started, but onPostExecute runs on the main
            // thread only after onCreate returns, so the grid field is set by then.
            recipe = (GridView)findViewById(R.id.list);

            // listening to single list item on click
            recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                    // getting values from selected ListItem
                    Intent in = new Intent(SearchResultActivity.this, ShowSingleRecipeDetailsActivity.class);
                    // The row click reads values back from the hidden text views set in getView,
                    // so the layout must keep recipe_id, txt, recipevideo and category
                    // filled for each row.
                    String id_recipe  = ((TextView) view.findViewById(R.id.recipe_id)).getText().toString();
                    String recipe_name  = ((TextView) view.findViewById(R.id.txt)).getText().toString();
                    String video_id  = ((TextView) view.findViewById(R.id.recipevideo)).getText().toString();
                    String category_name  = ((TextView) view.findViewById(R.id.category)).getText().toString();
                    in.putExtra("recipe_id",id_recipe);
                    // The recipe name travels under the key "cat_name", and the row's own category
                    // text under "category".
                    in.putExtra("cat_name", recipe_name);
                    in.putExtra("video_id", video_id);
                    in.putExtra("category", category_name);
                    startActivity(in);
                }
            });
            // Each change re-filters the attached adapter with the whole current text of the
            // field.
            inputSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,int count) {
                    // filter your list from your input
                    adapter1.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        else{
            // In the offline branch, only the alert is shown; the grid, search field and adapter
            // are left unset.
            ShowAlert alert =  new ShowAlert();
            // Showing Alert Message
            alert.showAlertDialog(SearchResultActivity.this, "No Internet Connection","You don't have internet connection.", false);
        }
    }
    /**
     * Grid adapter over recipe maps: data holds the full set and filteredData the rows shown, and
     * both start as the same list.
     */
    public class CookingAdapter extends BaseAdapter implements Filterable {
        private ArrayList<HashMap<String, String>> originalData;

        /**
         * The unfiltered source; each filter pass reads from it, so narrowing and then widening
         * the query brings rows back.
         */
        private ArrayList<HashMap<String, String>> data;
        /**
         * Replaced by publishResults; getCount, getItem and getView all read this list, not data.
         */
        private ArrayList<HashMap<String, String>> filteredData;
        private LayoutInflater inflater = null;
        public ImageLoader imageLoader;
        private Activity activity;
        public String Movie_id, image_video;
        /**
         * Set in each getView call, so these fields point at the views of the row bound most
         * recently.
         */
        public TextView  recipe_id;
        public TextView recipe_video;
        public ImageView trailer_btn;

        public CookingAdapter(Activity a, ArrayList<HashMap<String,String>> d) {
            activity = a;
            data = d;
            filteredData = d;
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each adapter makes its own ImageLoader, built on the application context.
            imageLoader=new ImageLoader(activity.getApplicationContext());
        }

        @Override
        public int getCount() {
            return filteredData.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position within the filtered list, so the same recipe gets a different
            // id after filtering.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            // A recycled view is reused as is, so every view state that varies by row must be set
            // on each bind.
            if(convertView==null)
                vi = inflater.inflate(R.layout.testnew, null);

            TextView recipe_name = (TextView)vi.findViewById(R.id.txt);
            TextView preparation_time = (TextView)vi.findViewById(R.id.preparation_time);
            recipe_id=(TextView)vi.findViewById(R.id.recipe_id);
            // The hidden category_name view holds the image URL.
            TextView recipe_image = (TextView)vi.findViewById(R.id.category_name);
            final TextView category_name = (TextView)vi.findViewById(R.id.category);
            final ImageView thumb_image=(ImageView)vi.findViewById(R.id.list_image);
            recipe_video = (TextView) vi.findViewById(R.id.recipevideo);
            final ProgressBar progress = (ProgressBar) vi.findViewById(R.id.progress);
            // The spinner is shown on each bind and hidden only by the Picasso callbacks below.
            progress.setVisibility(View.VISIBLE);
            final Button play_btn5 = (Button) vi.findViewById(R.id.play_btn5);
            // The map is final so the click listeners below capture this row's data rather than
            // the position.
            final HashMap<String, String> song = filteredData.get(position);

            recipe_name.setText(song.get("recipe_name"));
            preparation_time.setText(song.get("preparation_time"));
            recipe_id.setText(song.get("recipe_id"));
            recipe_image.setText(song.get("recipe_image"));
            // Setting all values in listview
            imageLoader.DisplayImage(song.get("recipe_image"), thumb_image);
            recipe_video.setText(song.get("video"));
            category_name.setText(song.get("category"));
            String check_video=song.get("video");



            // Each row map must hold a "video" entry; an empty string marks a recipe without a
            // video, which hides the play button and loads the recipe_image URL instead.
            if(check_video.equals("")){
                Log.d("NULL VIDEO",check_video);

                //not set visible
                play_btn5.setVisibility(View.GONE);

                String recipe_image_url = song.get("recipe_image");

                Picasso.with(getApplicationContext())
                        .load(recipe_image_url)
                        .into(thumb_image, new Callback() {
                            @Override
                            public void onSuccess() {
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                // On a failed load, the thumbnail falls back to the bundled
                                // banner, and the spinner is hidden either way.
                                thumb_image.setImageResource(R.mipmap.category_banner300);
                                progress.setVisibility(View.GONE);
                            }
                        });

            }else{
                // Visibility is set here explicitly because a recycled row may still have the
                // button GONE from a video-less recipe.
                play_btn5.setVisibility(View.VISIBLE);

                recipe_video.setText(song.get("video"));
                String video_id = song.get("video");
                // The thumbnail URL is built from the video id; for example, the id "abc" gives
                // ".../vi/abc/0.jpg".
                String img_url="http://img.youtube.com/vi/"+video_id+"/0.jpg";

                Picasso.with(getApplicationContext())
                        .load(img_url)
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
            }
            // The play button, the name and the thumbnail each open RecipeDetailsActivity with the
            // same extras, where "category" is the fixed string "Chicken Recipes" rather than the
            // row's category.
            play_btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(SearchResultActivity.this, RecipeDetailsActivity.class);
                    String recipename =  song.get("recipe_name").toString();
                    String recipeid = song.get("recipe_id").toString();
                    String videoid = song.get("video").toString();

                    in.putExtra("recipe_id",recipeid);
                    in.putExtra("cat_name",recipename);
                    in.putExtra("video_id", videoid);
                    in.putExtra("category", "Chicken Recipes");
                    startActivity(in);

                    Log.d("TAG_RECIPIENAME", recipeid);
                    Log.d("KEY_RECIPIENAME", recipename);
                }
            });

            // Tapping the name starts the same launch as the play button, built from this row's
            // captured map.
            recipe_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(SearchResultActivity.this, RecipeDetailsActivity.class);
                    String recipename =  song.get("recipe_name").toString();
                    String recipeid = song.get("recipe_id").toString();
                    String videoid = song.get("video").toString();

                    in.putExtra("recipe_id",recipeid);
                    in.putExtra("cat_name",recipename);
                    in.putExtra("video_id", videoid);
                    in.putExtra("category", "Chicken Recipes");
                    startActivity(in);

                    Log.d("TAG_RECIPIENAME", recipeid);
                    Log.d("KEY_RECIPIENAME", recipename);
                }
            });

            // Tapping the thumbnail starts the same launch again, with identical extras.
            thumb_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(SearchResultActivity.this, RecipeDetailsActivity.class);
                    String recipename =  song.get("recipe_name").toString();
                    String recipeid = song.get("recipe_id").toString();
                    String videoid = song.get("video").toString();
                    in.putExtra("recipe_id",recipeid);
                    in.putExtra("cat_name",recipename);
                    in.putExtra("video_id", videoid);
                    in.putExtra("category", "Chicken Recipes");
                    startActivity(in);

                    Log.d("TAG_RECIPIENAME", recipeid);
                    Log.d("KEY_RECIPIENAME", recipename);
                }
            });
            return vi;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is created on each call, and the text watcher calls this on every
            // keystroke.
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Creating the filter results
                    FilterResults filterResults = new FilterResults();
                    // A null or empty query restores the full list, so clearing the field shows
                    // every loaded recipe again.
                    if (constraint != null && constraint.length() != 0) {
                        ArrayList<HashMap<String, String>> filterSave = new ArrayList<HashMap<String, String>>();
                        String filterString = constraint.toString();
                        for (HashMap<String, String> model : data) {
                            // This local String hides the list field of the same name inside the
                            // loop body; the loop header itself iterates the field.
                            String data = model.get("recipe_name");
                            // The match is a case-insensitive substring of the name; for example,
                            // "chick" matches "Butter Chicken" but not "Paneer Tikka".
                            if (data.toLowerCase().contains(filterString.toLowerCase())) {
                                filterSave.add(model);
                            }
                        }
                        filterResults.values = filterSave;
                        filterResults.count = filterSave.size();
                    } else {
                        // The full list itself is returned, not a copy, so filteredData and data
                        // become the same object again.
                        filterResults.values = data;
                        filterResults.count = data.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast holds because performFiltering only ever stores an ArrayList of
                    // maps in values.
                    filteredData = (ArrayList<HashMap<String, String>>) results.values;
                    // Redraws the grid from the new filteredData.
                    notifyDataSetChanged();

                }

            };
        }
    }
    /**
     * Fetches the search results once; its String argument and result are not used, and
     * doInBackground returns null.
     */
    class LoadAllRecipe extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SearchResultActivity.this);
            pDialog.setMessage("Loading Recipes...");
            pDialog.setIndeterminate(false);
            // Because the dialog is not cancelable, the user waits until onPostExecute dismisses
            // it.
            pDialog.setCancelable(false);
            pDialog.show();
        }
        /**
         * getting all recipes from url
         * */
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("recipe_name", search_word));

            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_recipes, "GET", params);

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                // Rows are added only when success equals 1; any other value leaves the list
                // empty, which leads to the "No Records Found" branch.
                if (success == 1) {
                    // recipes found
                    // Getting Array of Cooking Items
                    recipesArray = json.getJSONArray(TAG_RECIPE_NAME);
                    recipes = new String[recipesArray.length()];
                    // looping through all recipes
                    for (int i = 0; i < recipesArray.length(); i++) {
                        JSONObject c = recipesArray.getJSONObject(i);
                        // Storing each json item in variable
                        String recipe_id = c.getString(TAG_RID);
                        String recipe_name = c.getString(TAG_RNAME);
                        String category = c.getString(TAG_CNAME);
                        recipes[i] = c.getString(TAG_RNAME);
                        String preparation_time = c.getString(TAG_PREPARATION_TIME);
                        String recipe_image = c.getString(TAG_IMAGE);
                        String recipe_video = c.getString(TAG_VIDEO);
                        // Only the text before the first space is kept, with " minutes" appended;
                        // for example, "30 mins" becomes "30 minutes" and "45" becomes "45
                        // minutes".
                        String preparation_times = preparation_time.split(" ")[0];
                        String preparation_timess = preparation_times+" minutes";

                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();
                        // adding each child node to HashMap key => value
                        map.put(TAG_RID, recipe_id);
                        map.put(TAG_RNAME, recipe_name);
                        map.put(TAG_CNAME, category);
                        map.put(TAG_PREPARATION_TIME, preparation_timess);
                        map.put(TAG_IMAGE, recipe_image);
                        map.put(TAG_VIDEO, recipe_video);
                        // Appending from the worker thread is done before any adapter exists, so
                        // the grid is not reading the list while it grows.
                        singleCategoryList.add(map);
                    }

                }
            } catch (JSONException e) {
                // A parse error is only logged; the task still completes and onPostExecute shows
                // whatever rows were parsed.
                e.printStackTrace();
            }

            return null;
        }


        /**
         * Runs on the main thread after doInBackground returns.
         */
        protected void onPostExecute(String file_url) {

            // dismiss the dialog after getting all recipes
            pDialog.dismiss();

            // A non-empty list fills the grid; otherwise the search field is hidden, since there
            // is nothing to filter, and the empty message and a toast are shown.
            if (singleCategoryList != null && singleCategoryList.size() > 0) {
                // onPostExecute already runs on the main thread, so runOnUiThread runs this
                // Runnable immediately.
                SearchResultActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        empty.setVisibility(View.GONE);
                        adapter = new CookingAdapter(SearchResultActivity.this, singleCategoryList);
                        // Both adapters wrap the same list, but only this one is set on the grid
                        // and receives the search field's filter calls.
                        adapter1 = new CookingAdapter(SearchResultActivity.this, singleCategoryList);
                        // updating listview
                        recipe.setAdapter(adapter1);
                    }
                });
            } else {
                searchLayoutfield.setVisibility(View.GONE);
                empty.setText("No Records Found");
                empty.setVisibility(View.VISIBLE);
                Toast.makeText(SearchResultActivity.this,"No Records Found", Toast.LENGTH_LONG).show();

            }
        }
    }
}
