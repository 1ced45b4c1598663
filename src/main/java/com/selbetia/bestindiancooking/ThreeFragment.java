/*
 * Fragment that loads recipe details as JSON and shows them in a grid, opening a details screen
 * when a row or thumbnail is tapped. onCreateView checks the connection, finds the progress bar
 * and the grid, and starts LoadAllRecipe. Its doInBackground turns each RecipeDetails entry into a
 * map in singleCategoryList: the name cut at the first hyphen, the time rewritten as "N minutes",
 * plus the ingredients, image and video. onPostExecute hands that list to CookingAdapter, or shows
 * an alert if it is empty. CookingAdapter binds the rows, filters them by a case-insensitive
 * substring of the recipe name, and opens RecipeDetailsActivity1 from the thumbnail.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreeFragment extends Fragment {

    View view;
    /**
     * The Random and the number it draws are rewritten on each load in doInBackground.
     */
    Random Number;
    int Rnumber;
    public GridView recipe;
    Spinner spinner;
    ListAdapter adapter;
    ConnectionDetector cd;
    CookingAdapter adapter1;
    EditText inputSearch;
    // Progress Dialog
    private ProgressDialog pDialog;
    ImageView tips_image;

    /**
     * Created before the task starts and filled on the background thread. CookingAdapter then
     * reads this same list object.
     */
    ArrayList<HashMap<String, String>> singleCategoryList;
    ArrayList<HashMap<String, String>> categoryList;

    Boolean isInternetPresent = false;

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();
    private ProgressBar progressBar;

    /**
     * Fetched with GET; the response must be a JSON object whose array sits under
     * TAG_RECIPE_DETAILS.
     */
    private String url_recipes = "http://recipes.example/androidWebService/getRecipeDetails_wordpress.php";
    // products JSONArray
    JSONArray recipesArray = null;
    private String[] recipes;

    String recipe_id, recipe_name, recipe_video, new_url;

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RECIPE_DETAILS = "RecipeDetails";
    private static final String TAG_RID = "recipe_id";
    private static final String TAG_RNAME = "recipe_name";
    private static final String TAG_INGREDIENTS = "ingredients";
    private static final String TAG_PREPARATION_TIME = "preparation_time";
    private static final String TAG_PREPARATION = "preparation";
    private static final String TAG_IMAGE = "recipe_image";
    private static final String TAG_COURTSY = "courtsy";
    private static final String TAG_VIDEO = "video";

    private static final String TAG = "ShowSingleRecipeDetailsActivity";

    public ThreeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.new_layout, container, false);

        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        tips_image = view.findViewById(R.id.image_recipie);
        tips_image.setImageResource(R.mipmap.recent);
        // Without a connection the grid gets no adapter and no item click handler, and only the
        // alert is shown.
        if (isInternetPresent) {

            // Must be found before execute, because onPreExecute runs synchronously inside execute
            // and makes this bar visible.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            singleCategoryList = new ArrayList<>();
            // onPostExecute is posted to the main thread, which is still running this method, so
            // the grid assigned below is always set by the time the adapter is attached.
            new LoadAllRecipe().execute();

            recipe = (GridView) view.findViewById(R.id.list);
            recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Starting new intent
                    Intent in = new Intent(
                            getActivity(),
                            RecipeDetailsActivity.class);
                    // The id, name and video come from the tapped row's TextViews, which
                    // CookingAdapter.getView filled from that row's map.
                    String tag_recipe_id = ((TextView) view
                            .findViewById(R.id.recipe_id)).getText()
                            .toString();
                    String tag_recipe_name = ((TextView) view.findViewById(R.id.txt)).getText().toString();
                    String recipe_video = ((TextView) view.findViewById(R.id.recipevideo)).getText().toString();

                    in.putExtra(TAG_RID, tag_recipe_id);
                    in.putExtra("cat_name", tag_recipe_name);
                    in.putExtra("video_id", recipe_video);
                    // Every row sends the same fixed category text.
                    in.putExtra("category", "Recent Recipes");

                    // starting new activity
                    startActivity(in);
                }
            });
        } else {
            ShowAlert ShowAlert = new ShowAlert();
            ShowAlert.showAlertDialog(getActivity(), "No Internet Connection",
                    "You don't have internet connection.", false);
        }

        return view;
    }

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
         * getting All products from url
         */
        @Override
        protected String doInBackground(String... args) {

            // Draws a number from 0 to 99 and stores it as the "r_id" value in params.
            Number = new Random();
            Rnumber = Number.nextInt(100);
            String intString1 = Integer.toString(Rnumber);

            // Building Parameters
            ArrayList<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("r_id", intString1));

            // getting JSON string from URL
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String json = sh.makeServiceCall(url_recipes, ServiceHandler.GET);
            // A failed request leaves the list empty, so onPostExecute shows the "No Matching
            // Products" alert.
            if (json == null) {
                return null;
            }

            try {
                JSONObject jsonObj = new JSONObject(json);

                // Getting Array of categories
                recipesArray = jsonObj.getJSONArray(TAG_RECIPE_DETAILS);
                // Sized to the item count and filled with the full, unsplit names.
                recipes = new String[recipesArray.length()];

                // looping through All products
                for (int i = 0; i < recipesArray.length(); i++) {
                    JSONObject c = recipesArray.getJSONObject(i);

                    // Storing each json item in variable
                    String id = c.getString(TAG_RID);
                    String name = c.getString(TAG_RNAME);
                    recipes[i] = c.getString(TAG_RNAME);
                    String time = c.getString(TAG_PREPARATION_TIME);

                    String image = c.getString(TAG_IMAGE);
                    String video = c.getString(TAG_VIDEO);
                    String ingrediants = c.getString(TAG_INGREDIENTS);

                    // Only the first space-separated word of the time is kept. Example: "30 mins"
                    // becomes "30 minutes". An empty time gives " minutes", because splitting ""
                    // yields one empty word.
                    String[] str = time.split(" "); // words of the preparation time
                    String firstWord = str[0];
                    String time_minutes = firstWord + " minutes";

                    // Cut at the first hyphen only (limit 2). Example: "Paneer Tikka-Dhaba Style"
                    // becomes "Paneer Tikka"; a name without a hyphen is kept whole.
                    String items[] = name.split("\\-", 2);
                    final String f_name = items[0];

                    Log.d("name", name);
                    Log.d("recipes[i]", recipes[i]);
                    Log.d("time", time_minutes);
                    Log.d("recipe_video", video);
                    Log.d("AJAYA", ingrediants);
                    // Adding child records to HashMap key => value
                    HashMap<String, String> map = new HashMap<>();
                    map.put(TAG_RID, id);
                    map.put(TAG_RNAME, f_name);
                    // The ingredients are stored raw; getView strips carriage returns only when it
                    // displays them.
                    map.put(TAG_INGREDIENTS, ingrediants);
                    map.put(TAG_PREPARATION_TIME, time_minutes);
                    map.put(TAG_IMAGE, image);
                    map.put(TAG_VIDEO, video);

                    // Adding child records to ArrayList
                    singleCategoryList.add(map);
                }
            } catch (JSONException e) {
                // A missing key or a bad item ends the loop; the rows added before it stay in the
                // list.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A fragment left before the load ends has no activity to show the rows in.
            if (getActivity() == null) return;
            // The progress bar is hidden whether or not rows arrived.
            progressBar.setVisibility(View.GONE);

            // An empty list, from a failed request or from JSON without usable items, is reported
            // as an alert instead of an empty grid.
            if (singleCategoryList != null && singleCategoryList.size() > 0) {
                adapter1 = new CookingAdapter(getActivity(),
                        singleCategoryList);

                // Adding data into listview
                recipe.setAdapter(adapter1);

            } else {
                ShowAlert ShowAlert = new ShowAlert();
                ShowAlert.showAlertDialog(getActivity(), "No Matching Products", false);
            }
        }
    }

    /**
     * data holds the full list and filteredData the rows on screen. Both start as the same list
     * object, and only publishResults replaces filteredData, so every count, item and click goes
     * through it.
     */
    public class CookingAdapter extends BaseAdapter implements Filterable {

        private Activity activity;
        private ArrayList<HashMap<String, String>> data;
        private ArrayList<HashMap<String, String>> originalData;
        private ArrayList<HashMap<String, String>> filteredData;

        private LayoutInflater inflater = null;
        public ImageLoader imageLoader;
        public String Movie_id, image_video;
        /**
         * These fields are overwritten by each getView call, so they hold the views of the last
         * row bound, not of any particular row.
         */
        public TextView recipe_id, recipe_video;
        public ImageView trailer_btn;

        public CookingAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            filteredData = data;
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
            return position;
        }

        /**
         * A recycled convertView keeps its old contents, so every text, image and listener is set
         * again for this position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null)
                vi = inflater.inflate(R.layout.testnew, null);

            TextView title = (TextView) vi.findViewById(R.id.txt); // title
            TextView preparation_time = (TextView) vi.findViewById(R.id.preparation_time);
            recipe_id = (TextView) vi.findViewById(R.id.recipe_id);
            TextView category = (TextView) vi.findViewById(R.id.category_name);
            ImageView thumb_image = vi.findViewById(R.id.list_image); // thumb image
            recipe_video = (TextView) vi.findViewById(R.id.recipevideo);
            //Get the progress wheel
            final ProgressBar progressBar = vi.findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);

            Button btn = (Button) vi.findViewById(R.id.play_btn5);
            // This grid hides the play button; only the row and the thumbnail react to taps.
            btn.setVisibility(View.GONE);
            HashMap<String, String> item = new HashMap<>();
            item = filteredData.get(position);
            title.setText(item.get(TAG_RNAME));
            // Carriage returns are removed from the ingredients text so Windows line endings do not
            // leave stray characters; a row without ingredients would throw a NullPointerException
            // here.
            String ingredients = (item.get(TAG_INGREDIENTS));
            ingredients = ingredients.replaceAll("[\r]", "");
            preparation_time.setText(ingredients);
            recipe_id.setText(item.get(TAG_RID));
            // The category_name view receives the image URL.
            category.setText((item.get(TAG_IMAGE)));

            // The spinner stays visible until Picasso reports back; on error the fallback banner
            // is shown instead.
            Picasso.with(getActivity()).load(item.get(TAG_IMAGE)).into(thumb_image, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onError() {
                    thumb_image.setImageResource(R.mipmap.category_banner300);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The video id is stored in a row view so the grid's item click handler can read it
            // back.
            recipe_video.setText(item.get(TAG_VIDEO));

            // Reads filteredData at click time by the captured position, so after filtering it
            // opens the row shown at that position.
            thumb_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Unlike the grid's item click, this opens RecipeDetailsActivity1 and sends
                    // the ingredients and image URL but no video id.
                    Intent i = new Intent(getActivity(), RecipeDetailsActivity1.class);
                    HashMap<String, String> item = new HashMap<>();
                    item = filteredData.get(position);
                    String recipename = item.get(TAG_RNAME).toString();
                    String ingredients = item.get(TAG_INGREDIENTS).toString();
                    String recipeid = item.get(TAG_RID).toString();
                    String img = item.get(TAG_IMAGE).toString();
                    i.putExtra(TAG_RID, recipeid);
                    i.putExtra("cat_name", recipename);
                    i.putExtra("ingrediants", ingredients);
                    i.putExtra("img", img);


                    startActivity(i);


                    Log.d("TAG_RECIPIENAME", recipeid);
                    Log.d("KEY_RECIPIENAME", recipename);
                }
            });

            return vi;
        }

        @Override
        public Filter getFilter() {
            // Each call returns a new Filter over the same adapter fields.
            return new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence charSequence,
                                              FilterResults filterResults) {
                    // Runs on the main thread; filteredData is swapped before
                    // notifyDataSetChanged, so getCount and getView see the new rows.
                    filteredData = (ArrayList<HashMap<String, String>>) filterResults.values;
                    notifyDataSetChanged();
                }

                @SuppressWarnings("unchecked")
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults results = new FilterResults();
                    if (charSequence == null || charSequence.length() == 0) {
                        //No Filter applied
                        results.values = data;
                        results.count = data.size();
                    } else {
                        ArrayList<HashMap<String, String>> Filtered_names = new ArrayList<>();
                        for (HashMap<String, String> h : data) {
                            String cName = h.get(TAG_RNAME);
                            if (cName.toLowerCase().contains(charSequence.toString().toLowerCase()))
                                Filtered_names.add(h);
                        }

                        results.values = Filtered_names;
                        results.count = Filtered_names.size();
                    }

                    return results;
                }
            };
        }


    }
}
