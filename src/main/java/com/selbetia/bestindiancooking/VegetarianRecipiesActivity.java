/*
 * Shows a grid of vegetarian recipes fetched as JSON from a web service, with a search box that
 * filters the grid by recipe name. When a connection is found, onCreate starts LoadAllRecipe,
 * whose background step fills singleCategoryList with one map per recipe and whose onPostExecute
 * attaches a CookingAdapter over that list to the grid. CookingAdapter draws each map as a row,
 * picking a video-thumbnail path or a plain-image path by whether the video field is empty, and
 * opens one of two detail screens on a tap. Its filter swaps the shown list while keeping the full
 * list, so search only works once the adapter exists.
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
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VegetarianRecipiesActivity extends AppCompatActivity {

	/**
	 * Connection check made once in onCreate; without a connection nothing is loaded and only an
	 * alert appears.
	 */
	ConnectionDetector cd;
	// flag for Internet connection status
	Boolean isInternetPresent = false;

	/**
	 * Taken from the "NAME" intent extra, shown as the heading, and passed on as the "category"
	 * extra to every detail screen.
	 */
	private String NAME;
	public GridView recipe;
	ImageView RECIPIEIMAGE;

	private ProgressBar progressBar;

	//Parse Json
	JSONParser jParser = new JSONParser();

	//JSONArray lists

	JSONArray recipesArray = null;

	SearchView inputSearch;
	private String[] recipes;
	ImageView spinnerImage;

	/**
	 * Created in onCreate before the task starts, filled on the background thread, then wrapped by
	 * the adapters; each map is keyed by the TAG_ constants below.
	 */
	ArrayList<HashMap<String, String>> singleCategoryList;

	/**
	 * Stays null until onPostExecute runs, which is why the search listener checks it before
	 * filtering.
	 */
	CookingAdapter adapter1;

	private String video_id;

	ListAdapter adapter;

	private String url_recipes = "http://recipe-service.example/androidWebService/getVegetarianRecipes.php";

	private static final String TAG = "ChickenRecipesActivity";

	//JSON tags
	private static final String TAG_SUCCESS = "success";
	/**
	 * Key of the JSON array in the reply, not a field of each recipe.
	 */
	private static final String TAG_RECIPE_NAME = "RecipeNames";
	private static final String TAG_RNAME = "recipe_name";
	private static final String TAG_CNAME = "category";
	private static final String TAG_PREPARATION_TIME = "preparation_time";
	private static final String TAG_RID = "recipe_id";
	private static final String TAG_IMAGE = "recipe_image";
	private static final String TAG_VIDEO = "video";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchresult);


		// Hidden until the task's onPreExecute shows it, and hidden again in onPostExecute.
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);

		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		// check for Internet status
		if (isInternetPresent) {
			// Internet Connection is Present
			// make HTTP requests
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			inputSearch = (SearchView) findViewById(R.id.search);

			// Must exist before the task starts, because doInBackground adds to it.
			singleCategoryList = new ArrayList<HashMap<String, String>>();

			// onPostExecute runs on the main thread, so it cannot run before onCreate returns; the
			// grid looked up below is set by the time it is used.
			new LoadAllRecipe().execute();

			Bundle extras = getIntent().getExtras();
			NAME = extras.getString("NAME");

			TextView recipiename = findViewById(R.id.name_textview);
			recipiename.setText(NAME);

			RECIPIEIMAGE = (ImageView) findViewById(R.id.image_recipie);
			RECIPIEIMAGE.setImageResource(R.mipmap.dal_rcp_1);
			recipe = (GridView) findViewById(R.id.list);


			Button home_btn = findViewById(R.id.back_home);
			home_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Returns to the home screen and finishes this one, so Back does not come back
					// here.
					Intent i = new Intent(getApplicationContext(), BestIndianCookingActivity.class);
					startActivity(i);
					finish();
				}
			});
			inputSearch.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
				}
			});
			inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					// Returning false leaves submit to SearchView's default handling; filtering
					// happens on each text change instead.
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					// the adapter exists only once the recipes have loaded
					if (adapter1 != null) {
						// Filtering runs asynchronously; the grid updates when publishResults
						// swaps in the matches.
						adapter1.getFilter().filter(newText);
					}

					return true;
				}
			});
		} else {
			// Internet connection is not present
			// Ask user to connect to Internet
			new ShowAlert().showAlertDialog(this, "No Internet Connection",
					"You don't have internet connection.", Boolean.valueOf(false));
		}

	}


	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllRecipe extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar
		 * */
		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground, so the progress bar appears while the
			// request is in flight.
			super.onPreExecute();

			progressBar.setVisibility(View.VISIBLE);

		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Making a request to url and getting response
			// Nothing passing in params for this api ("GET")
			String jsonStr = new ServiceHandler().makeServiceCall(url_recipes,
					ServiceHandler.GET);

			// A null jsonStr throws JSONException, which the catch below handles.
			try {
				// A missing reply is turned into a JSONException so the one catch handles it; the
				// list then stays empty and onPostExecute shows the no-match alert.
				if (jsonStr == null) throw new JSONException("No reply from " + url_recipes);
				JSONObject jsonObj = new JSONObject(jsonStr);

				// Getting JSON Array node

				recipesArray = jsonObj.getJSONArray(TAG_RECIPE_NAME);
				// One slot per JSON entry; it receives the name before the hyphen trim below.
				recipes = new String[recipesArray.length()];

				for (int i = 0; i < recipesArray.length(); i++) {
					JSONObject recipeObj = recipesArray.getJSONObject(i);
					// getString throws JSONException when a key is missing, which stops the loop;
					// maps added for earlier entries stay in the list.
					String recipe_id = recipeObj.getString(TAG_RID); // id

					String recipe_name = recipeObj.getString(TAG_RNAME); // name is come from here

					String category_name = recipeObj.getString(TAG_CNAME);

					recipes[i] = recipeObj.getString(TAG_RNAME); // name is come from here

					String preparation_time = recipeObj.getString(TAG_PREPARATION_TIME);

					String image = recipeObj.getString(TAG_IMAGE);

					String video = recipeObj.getString(TAG_VIDEO);



					// Keeps only the first space-separated token and appends a unit, e.g. "30
					// mins" becomes "30" then "30 minutes".
					preparation_time = preparation_time.split(" ")[0];

					preparation_time = preparation_time + " minutes";

					// Only the part before the first hyphen is kept; a name with no hyphen, such as
					// "Dal Fry", is kept whole.
					recipe_name =recipe_name.split("\\-", 2)[0];


					// tmp hashmap for single product
					HashMap<String, String> map = new HashMap<String, String>();

					// adding each child node to HashMap key => value
					map.put(TAG_RID, recipe_id);
					// Stored under the same TAG_ keys that getView and the filter read back, so
					// the trimmed name is what is shown and searched.
					map.put(TAG_RNAME, recipe_name);
					map.put(TAG_CNAME, category_name);
					map.put(TAG_PREPARATION_TIME,preparation_time);
					map.put(TAG_IMAGE, image);
					map.put(TAG_VIDEO, video);
					// adding HashList to ArrayList
					singleCategoryList.add(map);

				}
			} catch (JSONException e) {
				// Errors are only logged; the return value is unused, and onPostExecute judges
				// success by the list size alone.
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task hide the progress bar
		 * **/
		protected void onPostExecute(String file_url) {

			progressBar.setVisibility(View.GONE);

			// An empty list, from a failed request or a reply with no entries, leads to the "No
			// Matching Products" alert instead of a grid.
			if(singleCategoryList != null && singleCategoryList.size() > 0){

				runOnUiThread(new Runnable() {
					public void run() {
						adapter = new CookingAdapter(VegetarianRecipiesActivity.this, singleCategoryList);
						// adapter1 is the one attached to the grid and filtered by search; both
						// adapters wrap the same list.
						adapter1 = new CookingAdapter(VegetarianRecipiesActivity.this, singleCategoryList);
						recipe.setAdapter(adapter1);
					}
				});}
			else
				new ShowAlert().showAlertDialog(VegetarianRecipiesActivity.this, "No Matching Products", Boolean.valueOf(false));
		}

	}
	/**
	 * Binds recipe maps to grid cells: data holds every recipe, filteredData the ones currently
	 * shown, and getCount, getItem and getView all read filteredData.
	 */
	public class CookingAdapter extends BaseAdapter implements Filterable {

		private Activity activity;
		private LayoutInflater inflater=null;
		public  ImageLoader imageLoader;
		public String Movie_id;
		public ImageView trailer_btn;
		public TextView recipe_id;
		private ArrayList<HashMap<String, String>> data;
		private ArrayList<HashMap<String, String>> originalData;
		private ArrayList<HashMap<String, String>> filteredData;
		public String image_video;
		public TextView recipe_video;

		public CookingAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
			activity = a;
			data=d;
			// Starts as the same list as data; filtering replaces this reference and never changes
			// data.
			filteredData = d;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());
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
			// Ids are positions in the filtered list, so they change whenever the filter changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// Recycled views keep their old visibility and listeners, so both branches below reset
			// the play button's visibility and all three click listeners.
			if (convertView == null) {

				vi = inflater.inflate(R.layout.testnew, null);

			}
			TextView title = (TextView) vi.findViewById(R.id.txt);
			TextView duration = (TextView) vi.findViewById(R.id.preparation_time); // duration
			// These fields are overwritten on each call, so they hold the views of the row bound
			// last.
			recipe_id = (TextView) vi.findViewById(R.id.recipe_id);
			TextView category_name = (TextView) vi.findViewById(R.id.category_name);
			final ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image); // thumb image
			recipe_video = (TextView) vi.findViewById(R.id.recipevideo);
			final ProgressBar progress = (ProgressBar) vi.findViewById(R.id.progress);
			// The spinner stays visible until the image load reports success or error.
			progress.setVisibility(View.VISIBLE);

			Button video = (Button) vi.findViewById(R.id.play_btn5);

			// Read from filteredData, matching getCount, so a position always points into the list
			// currently shown.
			final HashMap<String, String> recipes = filteredData.get(position);

			// Setting all values in listview
			title.setText(recipes.get(TAG_RNAME));
			duration.setText(recipes.get(TAG_PREPARATION_TIME));

			recipe_id.setText(recipes.get(TAG_RID));

			category_name.setText(recipes.get(TAG_IMAGE));
			final String videoid = recipes.get(TAG_VIDEO);

			// An empty video id means the recipe has no video: the play button is hidden, the
			// recipe's own image is loaded, and clicks open RecipeDetailsActivityVideoNull. A
			// missing key would make videoid null and throw here.
			if (videoid.equals("")) {
				Log.d("NULL VIDEO", videoid);
				video.setVisibility(View.GONE);

				//Picasso
				final String thumbNailUrl = recipes.get(TAG_IMAGE);

				// Loads the recipe's own image URL; on failure a fixed banner is shown, and both
				// outcomes hide the row's spinner.
				Picasso.with(VegetarianRecipiesActivity.this.getApplicationContext())
						.load(thumbNailUrl)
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

				// In this branch the hidden play button, the image and the title all open
				// RecipeDetailsActivityVideoNull with the same four extras.
				video.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View view)
					{
						// Extras: the recipe id, the recipe name as "cat_name", the (empty) video
						// id, and the heading NAME as "category".
						Intent benefit = new Intent(VegetarianRecipiesActivity.this, RecipeDetailsActivityVideoNull.class);
						String name = recipes.get(TAG_RNAME).toString();
						String recipe_id = recipes.get(TAG_RID).toString();
						String video = recipes.get(TAG_VIDEO).toString();


						benefit.putExtra("recipe_id", recipe_id);
						benefit.putExtra("cat_name", name);
						benefit.putExtra("video_id", video);
						benefit.putExtra("category", NAME);

						startActivity(benefit);
					}
				});

				thumb_image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent benefit = new Intent(VegetarianRecipiesActivity.this, RecipeDetailsActivityVideoNull.class);
						String name = recipes.get(TAG_RNAME).toString();
						String recipe_id = recipes.get(TAG_RID).toString();
						String video = recipes.get(TAG_VIDEO).toString();


						benefit.putExtra("recipe_id", recipe_id);
						benefit.putExtra("cat_name", name);
						benefit.putExtra("video_id", video);
						benefit.putExtra("category", NAME);

						startActivity(benefit);

					}
				});

				title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent benefit = new Intent(VegetarianRecipiesActivity.this, RecipeDetailsActivityVideoNull.class);
						String name = recipes.get(TAG_RNAME).toString();
						String recipe_id = recipes.get(TAG_RID).toString();
						String video = recipes.get(TAG_VIDEO).toString();


						benefit.putExtra("recipe_id", recipe_id);
						benefit.putExtra("cat_name", name);
						benefit.putExtra("video_id", video);
						benefit.putExtra("category", NAME);

						startActivity(benefit);

					}
				});


			} else {
				video.setVisibility(View.VISIBLE);
				// The video id is put in the hidden recipevideo text view.
				recipe_video.setText(recipes.get(TAG_VIDEO));

				String thumbnailurl = "http://img.youtube.com/vi/"+ recipes.get(TAG_VIDEO) + "/0.jpg";

				//Picasso
				Picasso.with(VegetarianRecipiesActivity.this.getApplicationContext())
						.load(thumbnailurl)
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

				// With a video, the play button, the image and the title all open
				// RecipeDetailsActivity with the same four extras.
				video.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent benefit = new Intent(VegetarianRecipiesActivity.this, RecipeDetailsActivity.class);
						String name = recipes.get(TAG_RNAME).toString();
						String recipe_id = recipes.get(TAG_RID).toString();
						String video = recipes.get(TAG_VIDEO).toString();


						benefit.putExtra("recipe_id", recipe_id);
						benefit.putExtra("cat_name", name);
						benefit.putExtra("video_id", video);
						benefit.putExtra("category", NAME);

						startActivity(benefit);
					}
				});



				thumb_image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent benefit = new Intent(VegetarianRecipiesActivity.this, RecipeDetailsActivity.class);
						String name = recipes.get(TAG_RNAME).toString();
						String recipe_id = recipes.get(TAG_RID).toString();
						String video = recipes.get(TAG_VIDEO).toString();


						benefit.putExtra("recipe_id", recipe_id);
						benefit.putExtra("cat_name", name);
						benefit.putExtra("video_id", video);
						benefit.putExtra("category", NAME);

						startActivity(benefit);

					}
				});

				title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent benefit = new Intent(VegetarianRecipiesActivity.this, RecipeDetailsActivity.class);
						String name = recipes.get(TAG_RNAME).toString();
						String recipe_id = recipes.get(TAG_RID).toString();
						String video = recipes.get(TAG_VIDEO).toString();


						benefit.putExtra("recipe_id", recipe_id);
						benefit.putExtra("cat_name", name);
						benefit.putExtra("video_id", video);
						benefit.putExtra("category", NAME);

						startActivity(benefit);

					}
				});


			}


			return vi;


		}

		@Override
		public Filter getFilter() {

			// A new Filter per call; performFiltering runs on a worker thread and publishResults
			// on the main thread.
			return new Filter() {

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Replaces the shown list and redraws the grid; data itself is untouched, so
					// clearing the query can restore it.
					filteredData = (ArrayList<HashMap<String, String>>) results.values; // has the filtered values
					notifyDataSetChanged();  // notifies the data with new filtered values
				}

				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
					ArrayList<HashMap<String, String>> FilteredArrList = new ArrayList<HashMap<String, String>>();
					String itemName = "";

					// An empty or null query restores the full list.
					if (constraint == null || constraint.length() == 0) {
						results.values = data;                  // data
						results.count = data.size();
					} else {
						// Matching is a case-insensitive substring test, e.g. "pan" matches
						// "Paneer Tikka" and "Kadai Paneer".
						constraint = constraint.toString().toLowerCase();

						for (int i = 0; i < data.size(); i++) {

							HashMap<String, String> datalist = new HashMap<String, String>();
							datalist = data.get(i);                    // data list.
							// Compares against the trimmed name, so text after a hyphen in the
							// server's name never matches.
							itemName= datalist.get(TAG_RNAME);         // item full name to compare with constraint

							if (itemName.toLowerCase().contains(constraint.toString())) {
								FilteredArrList.add(data.get(i));
							}
						}
						results.values = FilteredArrList;
						results.count = FilteredArrList.size();
					}
					return results;
				}
			};
		}
	}

}
