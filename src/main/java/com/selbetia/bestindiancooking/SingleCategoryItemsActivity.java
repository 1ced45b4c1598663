/*
 * Shows a grid of recipes for one category, whose id, name and banner URL come from the launching
 * intent, after fetching them as JSON over HTTP in a background task. onCreate checks
 * connectivity, shows the name and banner, starts LoadAllRecipe and wires the click, back and
 * search listeners. LoadAllRecipe appends one map per recipe to singleCategoryList off the main
 * thread, and onPostExecute then wraps that list in a CookingAdapter bound to the grid. Typing in
 * the search view filters through that adapter by recipe name, case-insensitively, against the
 * full list. Without connectivity only the ad loads and an alert is shown instead of the grid.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

public class SingleCategoryItemsActivity extends AppCompatActivity{
	ImageView chefimage;
	// URL to get the recipes JSON
	private String url_recipes = "http://recipeservice.example/androidWebService/get_All_Recipes_details_vedio.php";
	// Progress Dialog
	private ProgressDialog pDialog;

	public GridView recipe;

	// JSON parser class
	JSONParser jParser = new JSONParser();

	// recipes JSONArray
	JSONArray   recipesArray = null;

	ConnectionDetector cd;
	/**
	 * Set once in onCreate; connectivity is not checked again after the task starts.
	 */
	Boolean isInternetPresent = false;

	private static final String TAG = "SingleCategoryItemsActivity";
	String category_id = "";
	String category_name = "";
	String category_image = "";
	/**
	 * Filled by doInBackground with each recipe's full name, before it is cut at the first hyphen.
	 */
	private String[] recipes;

	private ProgressBar progressBar;
	private String NAME;
	// ALL JSON node names
	private static final String TAG_SUCCESS = "success";
	/**
	 * Key of the JSON array that holds one object per recipe in the server response.
	 */
	private static final String TAG_RECIPE_NAME = "RecipeNames";
	private static final String TAG_RNAME = "recipe_name";
	private static final String TAG_RID = "recipe_id";
	private static final String TAG_PREPARATION_TIME = "preparation_time";
	private static final String TAG_VIDEO = "video";
	private static final String TAG_COURTSY = "courtsy";
	/**
	 * Used both as the JSON field name and as the map key for the image value.
	 */
	private static final String TAG_IMAGE = "recipe_image";




	//Adapter Type
	ListAdapter adapter;
	EditText inputSearch;
	CookingAdapter adapter1;
	// Hash map for JSON Data
	ArrayList<HashMap<String, String>> singleCategoryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchresult);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Stays hidden until LoadAllRecipe.onPreExecute shows it.
		progressBar.setVisibility(View.GONE);

		if (isInternetPresent) {
			SearchView search = (SearchView) findViewById(R.id.search);
			chefimage = (ImageView) findViewById(R.id.image_recipie);

			Intent i = getIntent();
			// getExtras() must be non-null here, so the launching intent has to carry these
			// extras.
			category_id = i.getExtras().getString("courtsy_id");
			category_name = i.getExtras().getString("courtsy_name");
			category_image = i.getExtras().getString("image_url");

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			TextView nameText = (TextView) findViewById(R.id.name_textview);
			nameText.setText(category_name);

			final ImageView cooking_chef_image = (ImageView) findViewById(R.id.image_recipie);
			// If the banner URL fails to load, the bundled category banner is shown instead.
			Picasso.with(getApplicationContext())
					.load(category_image)
					.into(cooking_chef_image, new Callback() {
						@Override
						public void onSuccess() {
						}

						@Override
						public void onError() {
							cooking_chef_image.setImageResource(R.mipmap.category_banner300);
						}
					});

			Log.d("category_id", category_id);

			// Must exist before the task starts, because doInBackground appends to this same list.
			singleCategoryList = new ArrayList<HashMap<String, String>>();

			// Loading recipes in Background Thread
			new LoadAllRecipe().execute();

			Button backHome = (Button) findViewById(R.id.back_home);
			backHome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getApplicationContext(), Testnew.class);
					startActivity(intent);
					// Finishing removes this screen from the back stack, so Back from the home
					// screen does not return here.
					finish();
				}
			});

			// Assigned after the task is started, yet in time: onPostExecute is posted to the main
			// thread and cannot run until onCreate returns.
			recipe = (GridView) findViewById(R.id.list);
			recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(SingleCategoryItemsActivity.this, RecipeDetailsActivity.class);
					// Reads the ids back from the hidden TextViews of the tapped cell, so getView
					// must keep filling recipe_id and recipevideo for every row.
					String rid = ((TextView) view.findViewById(R.id.recipe_id)).getText().toString();
					String video = ((TextView) view.findViewById(R.id.recipevideo)).getText().toString();

					intent.putExtra("recipe_id", rid);
					// Here both cat_name and category carry the category name, while the adapter's
					// own click listeners put the recipe name into cat_name.
					intent.putExtra("cat_name", category_name);
					intent.putExtra("video_id", video);
					intent.putExtra("category", category_name);
					Log.d("VIDEO ID", video);
					startActivity(intent);
				}
			});

			search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
				}
			});

			search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					// Returning false leaves submit to the SearchView's default handling;
					// filtering already happens on each change.
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					// the adapter only exists once recipes have been loaded
					if (adapter1 != null) {
						adapter1.getFilter().filter(newText);
					}
					// True marks the text change as handled.
					return true;
				}
			});
		} else {
			// No recipes are requested offline, so adapter1 stays null.
			new ShowAlert().showAlertDialog(this, "No Internet Connection",
					"You don't have internet connection.", false);
		}
	}

	/**
	 * Keeps data as the full list and filteredData as the rows currently shown; getCount, getItem
	 * and getView all read filteredData.
	 */
	public class CookingAdapter extends BaseAdapter implements Filterable {
		public String Movie_id;
		public String image_video;
		public ImageView  trailer_btn;
		public TextView recipe_id;
		public TextView  recipe_video;
		public ImageLoader imageLoader;
		private Activity activity;
		private LayoutInflater inflater=null;
		private ArrayList<HashMap<String, String>> data;
		private ArrayList<HashMap<String, String>> originalData;
		private ArrayList<HashMap<String, String>> filteredData;
		public CookingAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
			activity = a;
			data=d;
			// Both fields point at the same list until the first filter result is published.
			filteredData = data;
			inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader=new ImageLoader(activity.getApplicationContext());
			
		}

		public int getCount() {
			return filteredData.size();
		}

		public Object getItem(int position) {
			return filteredData.get(position);
		}

		public long getItemId(int position) {
			// The id is the position within the filtered rows, so it changes whenever the filter
			// changes.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi=convertView;
			// Recycled cells are reused as they are, so every view below is reset on each call to
			// avoid showing a previous row's values.
			if(convertView==null)
				vi = inflater.inflate(R.layout.testnew, null);

			TextView recipeName = (TextView)vi.findViewById(R.id.txt); // title
			TextView time = (TextView)vi.findViewById(R.id.preparation_time); // preparation time

			// These fields are overwritten on every call, so they always point at the views of the
			// most recently bound cell.
			recipe_id=(TextView)vi.findViewById(R.id.recipe_id); // recipe_id
			TextView  category_name=(TextView)vi.findViewById(R.id.category_name);// category name

		ImageView	thumb_image=(ImageView)vi.findViewById(R.id.list_image);
			recipe_video =(TextView)vi.findViewById(R.id.recipevideo);
			Button trailer_btn = (Button)vi.findViewById(R.id.play_btn5);

			final ProgressBar progress = (ProgressBar) vi.findViewById(R.id.progress);
			// The spinner stays visible until Picasso reports success or failure for this cell's
			// thumbnail.
			progress.setVisibility(View.VISIBLE);
			// Setting all values in listview
			HashMap<String, String> song = new HashMap<String, String>();

			song = filteredData.get(position);

			recipeName.setText(song.get(TAG_RNAME));
			time.setText(song.get(TAG_PREPARATION_TIME));
			recipe_id.setText(song.get(TAG_RID));
			category_name.setText(song.get(TAG_IMAGE));
			recipe_video.setText(song.get(TAG_VIDEO));

			final HashMap<String, String>  recipe= song;
			String url = "http://img.youtube.com/vi/"+song.get(TAG_VIDEO)+"/0.jpg";
			Picasso.with(getApplicationContext())
					.load(url)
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

			// All three listeners capture the row map bound in this call, and a recycled cell gets
			// new listeners each time, so a tap always opens the row it currently shows.
			trailer_btn.setOnClickListener(new View.OnClickListener() {
				@Override

				public void onClick(View view) {
					Intent intent = new Intent(SingleCategoryItemsActivity.this,RecipeDetailsActivity.class);
					// toString() on a missing key throws; the load loop always puts every key.
					String recipename = recipe.get(TAG_RNAME).toString();
					String recipeid= recipe.get(TAG_RID).toString();
					String videoid = recipe.get(TAG_VIDEO).toString();

					intent.putExtra("recipe_id",recipeid);
					intent.putExtra("cat_name",recipename);
					intent.putExtra("video_id",videoid);
					intent.putExtra("category", SingleCategoryItemsActivity.this.category_name);
					startActivity(intent);
					Log.d("TAG_RECIPIENAME",recipeid);
					Log.d("KEY_RECIPIENAME",recipename);
				}
			});
			thumb_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(SingleCategoryItemsActivity.this,RecipeDetailsActivity.class);
					String recipename = recipe.get(TAG_RNAME).toString();
					String recipeid= recipe.get(TAG_RID).toString();
					String videoid = recipe.get(TAG_VIDEO).toString();

					intent.putExtra("recipe_id",recipeid);
					intent.putExtra("cat_name",recipename);
					intent.putExtra("video_id",videoid);
					intent.putExtra("category", SingleCategoryItemsActivity.this.category_name);
					startActivity(intent);
					Log.d("TAG_RECIPIENAME",recipeid);
					Log.d("KEY_RECIPIENAME",recipename);
				}
			});
			recipeName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(SingleCategoryItemsActivity.this,RecipeDetailsActivity.class);
					String recipename = recipe.get(TAG_RNAME).toString();
					String recipeid= recipe.get(TAG_RID).toString();
					String videoid = recipe.get(TAG_VIDEO).toString();

					intent.putExtra("recipe_id",recipeid);
					intent.putExtra("cat_name",recipename);
					intent.putExtra("video_id",videoid);
					intent.putExtra("category", SingleCategoryItemsActivity.this.category_name);
					startActivity(intent);
					Log.d("TAG_RECIPIENAME",recipeid);
					Log.d("KEY_RECIPIENAME",recipename);
				}
			});

			Log.d("KEY_MOVIE_ID",song.get(TAG_RID));


			return vi;
		}


	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
										  FilterResults results) {
				// Runs on the main thread and replaces filteredData with either a new filtered
				// list or data itself.
				filteredData = (ArrayList<HashMap<String, String>>) results.values;

				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();


				// A null or empty query restores the full list.
				if (constraint != null && constraint.length() != 0) {
					ArrayList<HashMap<String, String>> FilteredArrayNames = new ArrayList<HashMap<String, String>>();

					constraint = constraint.toString();
					// Scans data, not the previous result, so each query starts from all rows; for
					// example "pan" keeps "Paneer Tikka" and drops "Dal Makhani".
					for (HashMap<String, String> map : data) {
						String dataNames = map.get(TAG_RNAME);
						if (dataNames.toLowerCase().contains(constraint.toString().toLowerCase()))  {
							FilteredArrayNames.add(map);
						}
					}

					results.count = FilteredArrayNames.size();
					results.values = FilteredArrayNames;


				} else {
					results.count = data.size();
					results.values = data;
				}
				return results;
			}
		};
	}
	}
	/**
	 * Background Async Task to Load all Recipe by making HTTP Request
	 * */
	class LoadAllRecipe extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread show the progress bar
		 * */
		@Override
		protected void onPreExecute() {
			// Shown here on the main thread and hidden again in onPostExecute.
			super.onPreExecute();

			progressBar.setVisibility(View.VISIBLE);

		}

		/**
		 * getting All recipe from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The category id is sent as the courtsy_id GET parameter.
			params.add(new BasicNameValuePair("courtsy_id", category_id));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_recipes, "GET", params);

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any other success value leaves the list empty, and onPostExecute then shows the
				// no-products alert.
				if (success == 1) {
					// products found
					// Getting Array of recipe
					recipesArray = json.getJSONArray(TAG_RECIPE_NAME);
					recipes = new String[recipesArray.length()];

					// looping through All recipe
					for (int i = 0; i < recipesArray.length(); i++) {
						JSONObject c = recipesArray.getJSONObject(i);

						// Storing each json item in variable
						String recipe_id = c.getString(TAG_RID);
						String recipe_name = c.getString(TAG_RNAME);
						recipes[i] = c.getString(TAG_RNAME);
						String preparation_time = c.getString(TAG_PREPARATION_TIME);
						String recipe_image = c.getString(TAG_IMAGE);
						String video = c.getString(TAG_VIDEO);
						String courstey = c.getString(TAG_COURTSY);



						// Keeps only the first space-separated token, e.g. "30 mins" becomes "30
						// minutes"; an empty time gives " minutes".
						String[] fstr =preparation_time.split(" ");

						String duration = fstr[0]+" minutes";
						// Splits at the first hyphen only, e.g. "Dal Makhani - Punjabi style"
						// gives "Dal Makhani " with its trailing space; a name without a hyphen is
						// kept whole.
						String[] nam =recipe_name.split("\\-",2);
						String recipe_name1 = nam[0];

						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_RID, recipe_id);

						// Stores the shortened name, so the grid and the search filter both work
						// on the text before the hyphen.
						map.put(TAG_RNAME, recipe_name1);
						map.put(TAG_PREPARATION_TIME,duration);
						map.put(TAG_IMAGE, recipe_image);
						map.put(TAG_VIDEO, video);
						map.put(TAG_COURTSY, courstey);

						// adding HashList to ArrayList
						singleCategoryList.add(map);
					}
				}
			} catch (JSONException e) {
				// A malformed item stops the loop, but recipes already added before it stay in the
				// list and are still shown.
				e.printStackTrace();
			}

			return null;
		}


		/**
		 * After completing background task hide the progress bar
		 * **/
		protected void onPostExecute(String file_url) {

			progressBar.setVisibility(View.GONE);
			// Any recipe parsed before an error is enough to show the grid.
			if (singleCategoryList != null && singleCategoryList.size() > 0) {
				// onPostExecute already runs on the main thread, so runOnUiThread executes this
				// runnable right away.
				runOnUiThread(new Runnable() {
					public void run() {
						/**
						 * Updating parsed JSON data into GridView
						 * */
						adapter = new CookingAdapter(SingleCategoryItemsActivity.this, singleCategoryList);
						// adapter1 is the instance attached to the grid and the one the search
						// listener filters.
						adapter1 = new CookingAdapter(SingleCategoryItemsActivity.this, singleCategoryList);
						recipe.setAdapter(adapter1);
					}
				});
	}

			else {

				// Reached when the server reported failure, returned no recipes or the first item
				// could not be parsed.
				new ShowAlert().showAlertDialog(SingleCategoryItemsActivity.this, "No Matching Products",  false);
			}

		}
	}
}
