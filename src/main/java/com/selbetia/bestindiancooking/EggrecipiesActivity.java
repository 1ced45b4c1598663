/*
 * Shows a searchable grid of egg recipes fetched as JSON from a web service, when a network
 * connection is present. onCreate wires the views and starts LoadAllRecipe, which parses the reply
 * into singleCategoryList off the main thread. onPostExecute then wraps that list in a
 * CookingAdapter for the grid. The search box drives the adapter's Filter, which narrows the rows
 * by recipe name. Tapping a row's thumbnail, title or play button opens RecipeDetailsActivity with
 * that recipe's id, name, video id and the category name from the launching intent.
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
import com.google.android.gms.ads.InterstitialAd;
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

public class EggrecipiesActivity extends AppCompatActivity    {
    ConnectionDetector cd;
    private ProgressDialog pDialog;
    Boolean isInternetPresent = false;
    ListAdapter adapter;
    JSONParser jParser = new JSONParser();
    /**
     * Endpoint that LoadAllRecipe requests with ServiceHandler.GET; its reply must hold a JSON
     * array under TAG_RECIPE_NAME.
     */
    String url_recipes = "http://recipes-host.example/androidWebService/getEggRecipes.php";
    private static final String TAG_SUCCESS = "success";
    CookingAdapter adapter1;
    /**
     * The TAG_ keys below name the fields read from each JSON recipe object and are reused as the
     * keys of each row map; CookingAdapter reads those maps with the same strings written
     * literally.
     */
    private static final String TAG_RID = "recipe_id";
    private static final String TAG_RNAME = "recipe_name";
    private static final String TAG_CNAME = "category";
    private static final String TAG_IMAGE = "recipe_image";
    private static final String TAG_RECIPE_NAME = "RecipeNames";
    private static final String TAG_PREPARATION_TIME = "preparation_time";
    private static final String TAG_VIDEO = "video";
    private String video_id;
    public GridView recipe;
    SearchView inputSearch;
    JSONArray recipesArray = null;
    /**
     * Filled by doInBackground with the raw recipe names, one slot per JSON entry, before the name
     * is trimmed at its first hyphen.
     */
    private String[] recipes;
    ImageView RECIPIEIMAGE;
    private static final String TAG = "ChickenRecipesActivity";
    private ProgressBar progressBar;
    private String NAME;
    /**
     * Shared between the background task, which appends rows, and the adapter, which reads them;
     * it must be created before the task starts.
     */
    ArrayList<HashMap<String, String>> singleCategoryList;
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the progress bar only while loading; without a connection it shows an alert and wires
     * none of the views or listeners.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchresult);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            inputSearch = (SearchView) findViewById(R.id.search);
            Log.d("url_recipes", url_recipes);
            // Allocated before execute() because doInBackground appends to this list; a null list
            // here would make the task fail.
            singleCategoryList = new ArrayList<HashMap<String, String>>();
            new LoadAllRecipe().execute();
            Intent intent = getIntent();
            // The category title from the launching intent is shown in the header and later passed
            // on as the "category" extra for the details screen.
            NAME = intent.getExtras().getString("NAME");
            TextView name=(TextView)this.findViewById(R.id.name_textview);
            name.setText(NAME);
            RECIPIEIMAGE = (ImageView) findViewById(R.id.image_recipie);
            RECIPIEIMAGE.setImageResource(R.mipmap.egg);


            // Looked up after the task starts, which is fine: onPostExecute runs on the main
            // thread, so it cannot use this grid until onCreate has returned.
            recipe = (GridView) findViewById(R.id.list);
            recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });

            // Goes to the home screen and finishes this one, so pressing back there will not
            // return here.
            Button back_btn = (Button) findViewById(R.id.back_home);
            back_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent newActivity = new Intent(getApplicationContext(),BestIndianCookingActivity.class);
                    startActivity(newActivity);
                    finish();

                }
            });
            inputSearch.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                }
            });
            inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    // the adapter only exists once the recipes have been loaded
                    if (adapter1 != null) {
                        adapter1.getFilter().filter(s);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves the submit to the SearchView's default handling;
                    // filtering already happens as the text changes.
                    return false;
                }

            });

        } else {
            ShowAlert alert = new ShowAlert();
            alert.showAlertDialog(EggrecipiesActivity.this,
                    "No Internet Connection",
                    "You don't have internet connection.", false);
        }

    }

    /**
     * Binds recipe row maps to grid cells and filters them by name. data keeps the full list and
     * filteredData is what the grid shows, so counts, items and positions all refer to the
     * filtered view.
     */
    public class CookingAdapter extends BaseAdapter implements Filterable {
        private Activity activity;
        private ArrayList<HashMap<String, String>> data;
        private LayoutInflater inflater = null;

        public ImageLoader imageLoader;
        public TextView recipe_id;
        public String Movie_id;
        public ImageView trailer_btn;
        private ArrayList<HashMap<String, String>> originalData;
        private ArrayList<HashMap<String, String>> filteredData;
        public TextView recipe_video;
        public String image_video ;

        public CookingAdapter(Activity activity, ArrayList<HashMap<String, String>> arrayList) {
            this.activity = activity;
            this.data = arrayList;
            // Both fields point at the same list at first, so the grid shows every row until a
            // filter result replaces filteredData.
            this.filteredData = arrayList;
            inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.imageLoader = new ImageLoader(this.activity.getApplicationContext());

        }

        @Override
        public int getCount() {
            return filteredData.size();
        }

        @Override
        public Object getItem(int i) {
            return filteredData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position in the current filtered list, so it changes when the
            // filter changes.
            return i;
        }

        /**
         * Reuses convertView when given one, but rebinds every view and listener on each call, so
         * a recycled cell never keeps the previous row's data or click target.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            if(convertView == null){
                convertView = this.inflater.inflate(R.layout.testnew, null);
            }
            TextView txt = (TextView) convertView.findViewById(R.id.txt);
            TextView main_preparationtime = (TextView) convertView.findViewById(R.id.preparation_time);
            recipe_id = (TextView) convertView.findViewById(R.id.recipe_id);
            TextView category_name = (TextView) convertView.findViewById(R.id.category_name);
            ImageView thumb_image = (ImageView) convertView.findViewById(R.id.list_image); // thumb image
            recipe_video = (TextView) convertView.findViewById(R.id.recipevideo);
            ImageView gif = (ImageView) convertView.findViewById(R.id.img_default);
            Button button = (Button) convertView.findViewById(R.id.play_btn5);
            // Captured as final so the click listeners below open the recipe this cell shows at
            // bind time.
            final HashMap<String, String> finalSong = filteredData.get(position);
            // setting all values to the grid item
            txt.setText(finalSong.get("recipe_name"));
            main_preparationtime.setText(finalSong.get("preparation_time"));
            recipe_id.setText(finalSong.get("recipe_id"));
            category_name.setText(finalSong.get("recipe_image"));
            String image_video = finalSong.get("video");
            final ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progress);
            // The spinner stays visible until Picasso reports success or error for this cell's
            // image.
            progress.setVisibility(View.VISIBLE);
            // An empty "video" value means the recipe has no video: the play button is hidden and
            // the recipe's own image URL is loaded.
            if (image_video.equals(""))
            {
                Log.d("NULL VIDEO", image_video);
                button.setVisibility(View.GONE);
                String image  = finalSong.get("recipe_image");

                Picasso.with(getApplicationContext()).load(image).into(thumb_image, new Callback() {
                    @Override
                    public void onSuccess() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // On load failure a bundled banner replaces the thumbnail so the cell is
                        // not left blank.
                        thumb_image.setImageResource(R.mipmap.category_banner300);
                        progress.setVisibility(View.GONE);
                    }
                });

            }
            else {
                button.setVisibility(View.VISIBLE);
                recipe_video.setText(finalSong.get("video"));
                // With a video, the thumbnail comes from a URL built from the video id rather than
                // from recipe_image.
                String imagefetch_url = "http://img.youtube.com/vi/" + image_video + "/0.jpg";
                Picasso.with(getApplicationContext()).load(imagefetch_url).into(thumb_image, new Callback() {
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

            // The play button, the thumbnail and the title each start RecipeDetailsActivity with
            // the same four extras; "cat_name" carries the recipe name, not a category.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(EggrecipiesActivity.this,RecipeDetailsActivity.class);
                    String name =finalSong.get("recipe_name").toString();
                    String id=finalSong.get("recipe_id").toString();
                    String videoid= finalSong.get("video").toString();
                    i.putExtra("recipe_id",id);
                    i.putExtra("cat_name",name);
                    i.putExtra("video_id",videoid);
                    i.putExtra("category", NAME);
                    startActivity(i);
                    Log.d("TAG_RECIPIENAME", id);
                    Log.d("KEY_RECIPIENAME", name);

                }
            });

            thumb_image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(EggrecipiesActivity.this,RecipeDetailsActivity.class);
                    String name =finalSong.get("recipe_name").toString();
                    String id=finalSong.get("recipe_id").toString();
                    String videoid= finalSong.get("video").toString();
                    i.putExtra("recipe_id",id);
                    i.putExtra("cat_name",name);
                    i.putExtra("video_id",videoid);
                    i.putExtra("category", NAME);
                    startActivity(i);
                    Log.d("TAG_RECIPIENAME", id);
                    Log.d("KEY_RECIPIENAME", name);
                }
            });

            txt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(EggrecipiesActivity.this,RecipeDetailsActivity.class);
                    String name =finalSong.get("recipe_name").toString();
                    String id=finalSong.get("recipe_id").toString();
                    String videoid= finalSong.get("video").toString();
                    i.putExtra("recipe_id",id);
                    i.putExtra("cat_name",name);
                    i.putExtra("video_id",videoid);
                    i.putExtra("category", NAME);
                    startActivity(i);
                    Log.d("TAG_RECIPIENAME", id);
                    Log.d("KEY_RECIPIENAME", name);

                }
            });
            Log.d("TAG_VIDEO", finalSong.get("video"));
            Log.d("KEY_MOVIE_ID", finalSong.get("recipe_id"));
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call; performFiltering runs off the main thread and
            // publishResults runs on it.
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // A null or empty query restores the full list; otherwise it keeps rows whose
                    // name contains the query regardless of case, so "CURRY" matches "Egg Curry".
                    if (constraint != null && constraint.length() != 0) {
                        ArrayList<HashMap<String, String>> filtredArray = new ArrayList<>();
                        // Always searches data, the full list, so typing a shorter query widens
                        // the results again instead of filtering the already filtered rows.
                        for (HashMap<String, String> recipe : data) {
                            if (recipe.get("recipe_name").toLowerCase().contains(constraint.toString().toLowerCase())) {
                                filtredArray.add(recipe);
                            }
                        }

                        results.values = filtredArray;                         //New Values
                        results.count = filtredArray.size();                   //New Values Length
                    } else {
                        results.values = data;                                 //Old Values
                        results.count = data.size();                           //Old Values Length
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    // Swapping the list and notifying makes getCount and getView show the matches;
                    // with no match the grid becomes empty.
                    filteredData = (ArrayList<HashMap<String, String>>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * Downloads and parses the recipe list in doInBackground, then in onPostExecute attaches an
     * adapter or shows an alert when nothing was parsed.
     */
    class LoadAllRecipe extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread show the progress bar
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar was hidden in onCreate; it shows only between these two callbacks.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * getting all recipes from url
         */
        protected String doInBackground(String... args) {
            ServiceHandler sh = new ServiceHandler();
            String jsonStr = sh.makeServiceCall(url_recipes, ServiceHandler.GET);
            Log.d("Response: ", "> " + jsonStr);
            JSONObject jsonObj = null;
            try {
                // A missing reply is turned into a JSONException so that the single catch below
                // handles it; the list stays empty and onPostExecute shows the alert.
                if (jsonStr == null) throw new JSONException("No reply from " + url_recipes);
                jsonObj = new JSONObject(jsonStr);
                recipesArray = jsonObj.getJSONArray(TAG_RECIPE_NAME);
                recipes = new String[recipesArray.length()];
                // Rows are appended one at a time, so if a later entry lacks a field the catch
                // stops the loop and the earlier rows are still shown.
                for (int count = 0; count < recipesArray.length(); count++) {
                    JSONObject c1 = recipesArray.getJSONObject(count);
                    String recipe_id = c1.getString(TAG_RID);
                    String recipe_name = c1.getString(TAG_RNAME);
                    String category = c1.getString(TAG_CNAME);
                    recipes[count] = c1.getString(TAG_RNAME);
                    String preparation_time = c1.getString(TAG_PREPARATION_TIME);
                    String recipe_image = c1.getString(TAG_IMAGE);
                    String video = c1.getString(TAG_VIDEO);
                    // Keeps only the first space-separated token and adds a unit, so "15 mins"
                    // becomes "15 minutes"; an empty value gives " minutes".
                    String array1[] = preparation_time.split(" ");
                    preparation_time = array1[0] + " minutes";
                    // Splits at most once on a hyphen and keeps the part before it, so "Egg Curry
                    // - Spicy" becomes "Egg Curry " with the trailing space; a name without a
                    // hyphen stays unchanged.
                    String array2[] = recipe_name.split("\\-", 2);
                    recipe_name = array2[0];
                    Log.d("recipe_image list", recipe_image);

                    HashMap<String, String> singleRecipe = new HashMap<String, String>();
                    singleRecipe.put(TAG_RID, recipe_id);
                    singleRecipe.put(TAG_RNAME, recipe_name);
                    singleRecipe.put(TAG_CNAME, category);
                    singleRecipe.put(TAG_PREPARATION_TIME, preparation_time);
                    singleRecipe.put(TAG_IMAGE, recipe_image);
                    singleRecipe.put(TAG_VIDEO, video);

                    singleCategoryList.add(singleRecipe);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result string is unused; the parsed rows reach the UI through
            // singleCategoryList.
            return null;
        }


        protected void onPostExecute(String result) {

            progressBar.setVisibility(View.GONE);
            // A non-empty list means at least one recipe parsed; only then is the grid given an
            // adapter.
            if (singleCategoryList != null && singleCategoryList.size() > 0) {


                EggrecipiesActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // updating UI on the main thread

                        adapter = new CookingAdapter(EggrecipiesActivity.this, singleCategoryList);

                        // adapter1 is the instance set on the grid and used by the search
                        // listener, which ignores queries until it exists.
                        adapter1 = new CookingAdapter(EggrecipiesActivity.this, singleCategoryList);

                        recipe.setAdapter(adapter1);


                    }
                });
            } else {
                // Shown when the request failed, the reply could not be parsed or it held no
                // recipes; the grid then keeps no adapter.
                ShowAlert alert = new ShowAlert();
                alert.showAlertDialog(EggrecipiesActivity.this,
                        "No Matching Products", false);
            }
        }

    }
}
