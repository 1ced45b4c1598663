/*
 * Shows a searchable grid of quick recipes fetched from a web service. onCreate looks up the views
 * and, only when a connection is reported, starts LoadAllRecipe. That task parses the JSON reply
 * on a background thread into singleCategoryList, a list of string maps keyed by the TAG_
 * constants. onPostExecute then wraps that list in a CookingAdapter and attaches it to the grid,
 * and each change to the search text filters it by recipe name. Each row opens one of two detail
 * screens, chosen by whether the recipe has a video value, and passes the row's id, name, video
 * and category as extras.
 */
package com.selbetia.bestindiancooking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class QuickRecipiesActivity extends AppCompatActivity {
	private static final String TAG = "ChickenRecipesActivity";
	ConnectionDetector cd;

	Boolean isInternetPresent = false;

	private String NAME;
	// Progress Dialog
	private ProgressDialog pDialog;
	private ProgressBar progressBar;

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	/**
	 * Filled by the background task and then handed by reference to the adapter as its full data;
	 * it stays null when no connection is reported.
	 */
	ArrayList<HashMap<String, String>> singleCategoryList;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_CNAME = "category";
	private static final String TAG_RID = "recipe_id";
	/**
	 * Key of the top-level JSON array in the reply; the other TAG_ values name fields of each
	 * array element and double as keys of the row maps.
	 */
	private static final String TAG_RECIPE_NAME = "RecipeNames";
	private static final String TAG_RNAME = "recipe_name";
	private static final String TAG_PREPARATION_TIME = "preparation_time";
	private static final String TAG_IMAGE = "recipe_image";
	private static final String TAG_VIDEO = "video";

	// recipes JSONArray
	JSONArray recipesArray = null;

	public GridView recipe;

	ListAdapter adapter;
	/**
	 * The adapter attached to the grid and filtered by the search box; it stays null until a load
	 * produces at least one recipe.
	 */
	CookingAdapter adapter1;
	SearchView inputSearch;

	/**
	 * Raw recipe names in reply order, sized to the reply's array.
	 */
	private String[] recipes;
	ImageView RECIPIEIMAGE;
	Toolbar toolbar;
	private String url_recipes = "http://cookbook.example/androidWebService/getQuickRecipes.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchresult);
		// initView must run first, because every listener set below is attached to a view it looks
		// up.
		initView();
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			// The list is created before the task starts, since doInBackground adds rows to it.
			singleCategoryList = new ArrayList<HashMap<String, String>>();
			new LoadAllRecipe().execute();
			// The caller's "NAME" extra becomes the screen heading.
			NAME = getIntent().getExtras().getString("NAME");
			TextView name_txt = (TextView) findViewById(R.id.name_textview);
			name_txt.setText(NAME);
			RECIPIEIMAGE.setImageResource(R.mipmap.recent_rcp_2);

			recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
				}
			});

			// Returns to the main screen; finish removes this screen, so pressing back from there
			// does not come back here.
			backhome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(getApplicationContext(),
							BestIndianCookingActivity.class);
					startActivity(in);
					finish();
				}
			});
			inputSearch
					.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View view, boolean queryTextFocused) {
						}
					});

			inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String s) {
					// Returning false lets the SearchView handle submit itself; filtering already
					// happens on every text change.
					return false;
				}

				@Override
				public boolean onQueryTextChange(String s) {
					// the adapter only exists once recipes have been loaded
					if (adapter1 != null) {
						adapter1.getFilter().filter(s);
					}
					// Returning true marks the text change as handled.
					return true;
				}
			});
		} else {
			// Internet Connection is not present
			new ShowAlert().showAlertDialog(QuickRecipiesActivity.this,
					"No Internet Connection",
					"You don't have internet connection.", false);
		}
	}
	Button backhome;

	/**
	 * Looks up the views the activity uses, requests a banner ad, and hides the progress bar until
	 * a load starts.
	 */
	private void initView() {
		inputSearch = findViewById(R.id.search);
		recipe = findViewById(R.id.list);
		toolbar = findViewById(R.id.toolbar);
		RECIPIEIMAGE = findViewById(R.id.image_recipie);
		backhome = findViewById(R.id.back_home);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		progressBar = findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Runs the download and parse off the main thread; onPreExecute and onPostExecute run on the
	 * main thread around it and show, then hide, the progress bar.
	 */
	class LoadAllRecipe extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread show the progress bar
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			 progressBar.setVisibility(View.VISIBLE);
		}

		/**
		 * getting All recipes from url
		 * */
		protected String doInBackground(String... args) {
			// getting JSON string from URL
			String jsons = new ServiceHandler().makeServiceCall(url_recipes,
					ServiceHandler.GET);

			try {
				// A null or empty response throws JSONException here, and that is caught below.
				if (jsons == null) throw new JSONException("No reply from " + url_recipes);
				// A malformed reply or any element missing one of the expected keys throws
				// JSONException, which is caught below; rows added before the failing element stay
				// in the list, so part of a reply can still be shown.
				JSONObject json = new JSONObject(jsons);

				// Getting Array of recipes
				recipesArray = json.getJSONArray(TAG_RECIPE_NAME);
				recipes = new String[recipesArray.length()];
				// looping through All recipes
				for (int i = 0; i < recipesArray.length(); i++) {
					JSONObject c = recipesArray.getJSONObject(i);
					// Storing each json item in variable

					String recipe_id = c.getString(TAG_RID);
					String name = c.getString(TAG_RNAME);
					String CatName = c.getString(TAG_CNAME);
					recipes[i] = c.getString(TAG_RNAME);
					String preparation_time = c.getString(TAG_PREPARATION_TIME);
					String recipe_image = c.getString(TAG_IMAGE);
					String video = c.getString(TAG_VIDEO);
					// Keeps only the first space-separated token of the time and appends a unit,
					// so "15 mins" becomes "15 minutes".
					String[] preparation_time_1 = preparation_time.split(" ");
					preparation_time = preparation_time_1[0] + " minutes";
					String hyphen = "-";
					// Splits at the first hyphen only and keeps the part before it, so "Paneer
					// Tikka - Quick" is stored as "Paneer Tikka " with its trailing space; a name
					// without a hyphen is kept whole.
					String[] split_name = name.split(hyphen, 2);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(TAG_RID, recipe_id);
					map.put(TAG_RNAME, split_name[0] );
					map.put(TAG_CNAME, CatName);
					map.put(TAG_PREPARATION_TIME, preparation_time);
					map.put(TAG_IMAGE, recipe_image);
					map.put(TAG_VIDEO, video);
					// adding item to list
					singleCategoryList.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// onPostExecute works from singleCategoryList, so this result carries nothing.
			return null;
		}

		/**
		 * After completing background task hide the progress bar
		 * **/
		protected void onPostExecute(String file_url) {
			progressBar.setVisibility(View.GONE);
			// An empty list covers both a reply with no recipes and a failed download or parse,
			// since both end here with nothing added.
			if (singleCategoryList != null && singleCategoryList.size() > 0) {
				// updating UI from Background Thread
				runOnUiThread(new Runnable() {
					// onPostExecute already runs on the main thread, so runOnUiThread runs this at
					// once.
					public void run() {

						adapter = new CookingAdapter(
								QuickRecipiesActivity.this,
								singleCategoryList);
						adapter1 = new CookingAdapter(
								QuickRecipiesActivity.this,
								singleCategoryList);

						// The grid and the search listener share adapter1, so filtering changes
						// what the grid shows.
						recipe.setAdapter(adapter1);
					}
				});
			} else {
				new ShowAlert().showAlertDialog(QuickRecipiesActivity.this,
						"No Matching Products", false);
			}
		}

	}

	/**
	 * Adapter over a list of recipe maps: data is the full list and filteredData the list
	 * currently shown. Both start as the same reference, and the filter replaces filteredData
	 * without changing data.
	 */
	public class CookingAdapter extends BaseAdapter implements Filterable {
		private Activity activity;
		private ArrayList<HashMap<String, String>> data, filteredData;
		private ArrayList<HashMap<String, String>> originalData;

		private LayoutInflater inflater = null;
		/**
		 * These public view fields are overwritten on each getView call, so they refer to the
		 * views of the row bound most recently.
		 */
		public TextView recipe_id;
		public ImageView trailer_btn;
		public String Movie_id;
		public String image_video;
		public TextView recipe_video;
		public ImageLoader imageLoader;

		public CookingAdapter(Activity a,
				ArrayList<HashMap<String, String>> d) {
			activity = a;
			data = d;
			filteredData = data;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());

		}

		/**
		 * Count and positions index filteredData, so after a search they refer to the matching
		 * rows only.
		 */
		public int getCount() {
			return filteredData.size();
		}

		public Object getItem(int position) {
			return filteredData.get(position);
		}

		public long getItemId(int position) {
			// The position doubles as the id, so a recipe's id changes when the filter changes.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses a recycled row when one is given. Every text, visibility and listener below
			// is set again on each call, so a recycled row never keeps the previous recipe's
			// values or handlers.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.testnew, null);
			TextView title = (TextView) convertView.findViewById(R.id.txt); // recipe
																			// name
			TextView reptationtime = (TextView) convertView
					.findViewById(R.id.preparation_time); // preparation_time
			recipe_id = (TextView) convertView.findViewById(R.id.recipe_id);
			TextView category_name = (TextView) convertView
					.findViewById(R.id.category_name); // category_name

			ImageView thumb_image = (ImageView) convertView
					.findViewById(R.id.list_image); // thumb image
			recipe_video = (TextView) convertView.findViewById(R.id.recipevideo);

			final Button btnPlay = (Button) convertView
					.findViewById(R.id.play_btn5);

			final ProgressBar progress = (ProgressBar) convertView
					.findViewById(R.id.progress);
			// The spinner stays visible until Picasso reports success or error for this row's
			// image.
			progress.setVisibility(View.VISIBLE);

			HashMap<String, String> song = new HashMap<String, String>();

			song = filteredData.get(position);
			// A final reference so the click listeners capture this row's map.
			final HashMap<String, String> finalSong = song;
			// Setting all values in listview
			title.setText(song.get(TAG_RNAME));
			reptationtime.setText(song.get(TAG_PREPARATION_TIME));
			recipe_id.setText(song.get(TAG_RID));
			category_name.setText(song.get(TAG_CNAME));

			// An empty video value selects the image-only case: the play button is hidden, the
			// thumbnail comes from the recipe_image URL, and clicks open
			// RecipeDetailsActivityVideoNull. Any other value is treated as a video id.
			if ((song.get(TAG_VIDEO)).equals("")) {

				btnPlay.setVisibility(View.GONE);
				String image_video = song.get(TAG_IMAGE);

				Picasso.with(getApplicationContext()).load(image_video)
						.into(thumb_image, new Callback() {
							@Override
							public void onSuccess() {
								progress.setVisibility(View.GONE);
							}

							@Override
							public void onError() {
								// If the image fails to load, a bundled banner is shown in its
								// place.
								thumb_image.setImageResource(R.mipmap.category_banner300);
								progress.setVisibility(View.GONE);
							}
						});
				// The play button, title and thumbnail all get the same handler, which starts the
				// same screen with the same four extras.
				btnPlay.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// getting values from selected ListItem

						Intent in = new Intent(QuickRecipiesActivity.this,
								RecipeDetailsActivityVideoNull.class);

						String name = finalSong.get(TAG_RNAME).toString();
						String recipeid = finalSong.get(TAG_RID).toString();
						String video = finalSong.get(TAG_VIDEO).toString();

						// The recipe id is sent under "recipe_id" and the trimmed display name
						// under "cat_name"; the category extra is the row's own category.
						in.putExtra("recipe_id", recipeid);
						in.putExtra("cat_name", name);
						in.putExtra("video_id", video);
						in.putExtra("category", finalSong.get(TAG_CNAME));

						startActivity(in);

					}
				});
				title.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// getting values from selected ListItem

						Intent in = new Intent(QuickRecipiesActivity.this,
								RecipeDetailsActivityVideoNull.class);

						String name = finalSong.get(TAG_RNAME).toString();
						String recipeid = finalSong.get(TAG_RID).toString();
						String video = finalSong.get(TAG_VIDEO).toString();

						in.putExtra("recipe_id", recipeid);
						in.putExtra("cat_name", name);
						in.putExtra("video_id", video);
						in.putExtra("category", finalSong.get(TAG_CNAME));

						startActivity(in);

					}
				});
				thumb_image.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// getting values from selected ListItem

						Intent in = new Intent(QuickRecipiesActivity.this,
								RecipeDetailsActivityVideoNull.class);

						String name = finalSong.get(TAG_RNAME).toString();
						String recipeid = finalSong.get(TAG_RID).toString();
						String video = finalSong.get(TAG_VIDEO).toString();

						in.putExtra("recipe_id", recipeid);
						in.putExtra("cat_name", name);
						in.putExtra("video_id", video);
						in.putExtra("category", finalSong.get(TAG_CNAME));

						startActivity(in);

					}
				});

			} else {
				// A video value shows the play button and puts the id in the row's video text
				// view.
				btnPlay.setVisibility(View.VISIBLE);
				recipe_video.setText(song.get(TAG_VIDEO));
				String image_video = song.get(TAG_VIDEO);
				// Builds the thumbnail URL by placing the video value between a fixed prefix and
				// an image file name.
				image_video = "http://img.youtube.com/vi/" + image_video
						+ "/0.jpg";
				Picasso.with(getApplicationContext()).load(image_video)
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
				// Same three handlers as the image-only case, but they open RecipeDetailsActivity.
				btnPlay.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// getting values from selected ListItem

						Intent in = new Intent(QuickRecipiesActivity.this,
								RecipeDetailsActivity.class);

						String name = finalSong.get(TAG_RNAME).toString();
						String recipeid = finalSong.get(TAG_RID).toString();
						String video = finalSong.get(TAG_VIDEO).toString();

						in.putExtra("recipe_id", recipeid);
						in.putExtra("cat_name", name);
						in.putExtra("video_id", video);
						in.putExtra("category", finalSong.get(TAG_CNAME));

						startActivity(in);

					}
				});

				title.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// getting values from selected ListItem

						Intent in = new Intent(QuickRecipiesActivity.this,
								RecipeDetailsActivity.class);

						String name = finalSong.get(TAG_RNAME).toString();
						String recipeid = finalSong.get(TAG_RID).toString();
						String video = finalSong.get(TAG_VIDEO).toString();

						in.putExtra("recipe_id", recipeid);
						in.putExtra("cat_name", name);
						in.putExtra("video_id", video);
						in.putExtra("category", finalSong.get(TAG_CNAME));

						startActivity(in);

					}
				});
				thumb_image.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// getting values from selected ListItem

						Intent in = new Intent(QuickRecipiesActivity.this,
								RecipeDetailsActivity.class);

						String name = finalSong.get(TAG_RNAME).toString();
						String recipeid = finalSong.get(TAG_RID).toString();
						String video = finalSong.get(TAG_VIDEO).toString();

						in.putExtra("recipe_id", recipeid);
						in.putExtra("cat_name", name);
						in.putExtra("video_id", video);
						in.putExtra("category", finalSong.get(TAG_CNAME));

						startActivity(in);

					}
				});
			}
			return convertView;
		}

		@Override
		public Filter getFilter() {
			// A new Filter is built on each call and works only from this adapter's data.
			Filter filter = new Filter() {

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint,
						FilterResults results) {
					// Now we have to inform the adapter about the new list
					// filtered
					filteredData = (ArrayList<HashMap<String, String>>) results.values;
					// Runs on the main thread; notifyDataSetChanged makes the grid ask for
					// getCount and getView again against the new list.
					notifyDataSetChanged();

				}

				@Override
				protected FilterResults performFiltering(CharSequence constraint) {

					FilterResults results = new FilterResults();
					// We implement here the filter logic
					if (constraint == null || constraint.length() == 0) {
						// No filter implemented we return all the list
						results.values = data;
						results.count = data.size();
					} else {
						// We perform filtering operation
						ArrayList<HashMap<String, String>> nPlanetList = new ArrayList<HashMap<String, String>>();

						for (HashMap<String, String> p : data) {
							// A case-insensitive substring test on the stored name only, not the
							// category: "TIK" matches "Paneer Tikka ".
							if (p.get(TAG_RNAME).toLowerCase()
									.contains(constraint.toString().toLowerCase()))
								nPlanetList.add(p);
						}

						// Matches go into a new list, so data is never changed by filtering.
						results.values = nPlanetList;
						results.count = nPlanetList.size();

					}
					return results;
				}
			};
			return filter;
		}
	}
}
