/*
 * Shows a grid of recipes downloaded as JSON from a web service and opens a detail screen for
 * whichever recipe the user taps. onCreate finds the views, attaches listeners and checks
 * connectivity, then starts DownloadJSON. DownloadJSON parses each recipe into a HashMap in
 * arraylist on a background thread, then binds arraylist to the GridView through ImageAdapter on
 * the UI thread. A tap on a grid cell, or on a cell's play button, thumbnail or name, starts
 * RecipeDetailsActivity with the extras recipe_id, cat_name, video_id and category.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.AlertDialogManager;
import com.selbetia.bestindiancooking.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KanaksRecipiesActivity extends AppCompatActivity {
	JSONObject jsonobject;
	JSONArray jsonarray;
	public ImageAdapter adapter;

	Button backhome, playbtn;
	private ProgressBar progressBar;

	public String recipe_id, recipe_average_rating, recipe_rating, recipe_user_id,
			recipe_single_name;

	String id, recipe_name, recipe_photo, name, description;

	/**
	 * Filled only by DownloadJSON.doInBackground, one map per recipe keyed by the TAG_ constants.
	 * The same list object is then handed to ImageAdapter, so the adapter reads exactly these
	 * maps.
	 */
	ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
	GridView gridview;
	EditText inputsearch;

	ConnectionDetector cd;
	// Alert dialog manager
	AlertDialogManager alert = new AlertDialogManager();

	// Recipes JSONArray
	JSONArray contacts = null;

	// Tag for LogCat
	private static final String TAG = "EggRecipesActivity";
	// The URL to connect to
	String url = "http://recipes-host.example/androidWebService/getRecipeSearch.php?recipe_name=asha";

	// ALL JSON node names
	private static final String TAG_SUCCESS = "success";
	/**
	 * Key of the top-level JSON array that holds the recipe objects; each object must carry every
	 * key listed below, or getString throws.
	 */
	private static final String TAG_RECIPE_NAME = "RecipeNames";
	private static final String TAG_RID = "recipe_id";
	private static final String TAG_CNAME = "category";
	private static final String TAG_PREPARATION_TIME = "preparation_time";
	private static final String TAG_IMAGE = "recipe_image";
	private static final String TAG_VIDEO = "video";
	private static final String TAG_RNAME = "recipe_name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egg_grid);
		// initVIew must run first, because initAction attaches listeners to backhome and gridview,
		// which are only assigned in initVIew; swapping the calls would throw a
		// NullPointerException.
		initVIew();
		initAction();

		// Check if Internet present
		cd = new ConnectionDetector(getApplicationContext());
		// With no connection the dialog is shown and the download never starts, so the grid is
		// left without an adapter and stays empty.
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(KanaksRecipiesActivity.this,
					"Internet Connection Error",
					"Please connect to working Internet connection", false);
			// stop executing code by return
			return;
		}
		// Execute Recipes AsyncTask
		new DownloadJSON().execute();

	}

	private void initAction() {
		backhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returning home also calls finish(), so this screen is dropped from the back
				// stack rather than left under the home screen.
				Intent i = new Intent(getApplicationContext(),
						BestIndianCookingActivity.class);
				startActivity(i);
				finish();
			}
		});

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Send data to RecipeDetailsActivity.java
				Intent intent = new Intent(KanaksRecipiesActivity.this,
						RecipeDetailsActivity.class);

				// The extras are read back from the text views of the tapped cell, which
				// ImageAdapter.getView filled from that row's map, so they carry whatever the
				// adapter last bound to the cell.
				TextView recipe_id = (TextView) view
						.findViewById(R.id.recipe_id);
				String item_recipe_id = recipe_id.getText().toString();
				TextView recipe_name = (TextView) view.findViewById(R.id.txt);
				String item_recipe_name = recipe_name.getText().toString();

				TextView category_name = (TextView) view
						.findViewById(R.id.category_name);
				String item_category = category_name.getText().toString();

				TextView recipe_video = (TextView) view
						.findViewById(R.id.recipevideo);
				String item_video_id = recipe_video.getText().toString();
				// Pass recipe details to next activity
				intent.putExtra("recipe_id", item_recipe_id);
				// The name is passed under "cat_name", and the category extra is the row's category.
				intent.putExtra("cat_name", item_recipe_name);
				intent.putExtra("video_id", item_video_id);
				intent.putExtra("category", item_category);

				// Start RecipeDetailsActivity
				startActivity(intent);

			}
		});
	}

	@Override
	public void onBackPressed() {
		// Starts the home screen explicitly, then super.onBackPressed() finishes this activity.
		Intent intent = new Intent(KanaksRecipiesActivity.this,
				BestIndianCookingActivity.class);
		startActivity(intent);
		super.onBackPressed();
	}

	private void initVIew() {
		// Look up for the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Kept hidden until DownloadJSON.onPreExecute shows it for the length of the download.
		progressBar.setVisibility(View.GONE);
		TextView recipies_txt = (TextView) findViewById(R.id.txt_name);
		recipies_txt.setText("ASHA'S RECIPES");
		ImageView search_recipies = (ImageView) findViewById(R.id.image_recipie);
		search_recipies.setBackgroundResource(R.mipmap.kanaks);
		backhome = (Button) findViewById(R.id.back_home);
		// Locate the GridView in the layout
		gridview = (GridView) findViewById(R.id.list);
	}

	// DownloadJSON AsyncTask
	public class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Show progress bar
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Create an ServiceHandler object
			ServiceHandler sh = new ServiceHandler();
			// Make a call to the url
			String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

			Log.d("Response: ", "> " + jsonStr);

			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting Array of recipes
					contacts = jsonObj.getJSONArray(TAG_RECIPE_NAME);

					// looping through all recipes
					for (int i = 0; i < contacts.length(); i++) {
						JSONObject c = contacts.getJSONObject(i);

						// Storing each json item in variable
						String recipe_id = c.getString(TAG_RID);
						String recipe_name = c.getString(TAG_RNAME);
						String category = c.getString(TAG_CNAME);
						String preparation_time = c
								.getString(TAG_PREPARATION_TIME);
						String recipe_image = c.getString(TAG_IMAGE);
						String video = c.getString(TAG_VIDEO);
						// Spaces in the image path are percent-encoded so it can be used as a URL,
						// e.g. "egg curry.jpg" becomes "egg%20curry.jpg".
						String rname = recipe_image.replace(" ", "%20");
						// Only the first space-separated token is kept and " minutes" is appended,
						// e.g. "30 mins" becomes "30 minutes"; an empty value splits to [""] and
						// gives " minutes".
						String array[] = preparation_time.split(" ");
						String time = "" + array[0] + " minutes";
						// Splits at the first hyphen only and keeps the part before it, e.g. "Egg
						// Curry-Kerala Style" gives "Egg Curry"; a name with no hyphen is kept
						// whole.
						String[] array1 = recipe_name.split("\\-", 2);
						String firstString = array1[0];

						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value

						map.put(TAG_RID, recipe_id);
						map.put(TAG_RNAME, firstString);
						map.put(TAG_CNAME, category);
						map.put(TAG_PREPARATION_TIME, time);
						map.put(TAG_IMAGE, rname);
						map.put(TAG_VIDEO, video);

						// adding HashList to ArrayList
						arraylist.add(map);

					}
				} catch (JSONException e) {
					// A parsing error ends the loop early, but the maps already added stay in
					// arraylist, so the grid shows the recipes parsed before the bad entry.
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Pass the results into ImageAdapter
			adapter = new ImageAdapter(KanaksRecipiesActivity.this, arraylist);
			// Binds the Adapter to the GridView
			gridview.setAdapter(adapter);
			// Hide the progress bar
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns each recipe map into a grid cell holding the name, the time, hidden id, category and
	 * video fields, and a thumbnail, plus three click targets that open the recipe's details.
	 */
	public class ImageAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		private ArrayList<HashMap<String, String>> originalData;
		private ArrayList<HashMap<String, String>> filteredData;
		public ImageLoader imageLoader;
		private Activity activity;

		private ArrayList<HashMap<String, String>> data;
		public TextView recipe_id, recipe_video;
		public String Movie_id, image_video;
		public ImageView trailer_btn;

		/**
		 * Keeps the caller's list reference instead of copying it, so getCount and getView always
		 * see the activity's arraylist.
		 */
		public ImageAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
			activity = a;
			data = d;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			// Returns the position itself, not the row's map; getView reads the map directly from
			// data.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			View vi = view;
			// A recycled cell is reused as is; every field below is rebound on each call, so the
			// old row's values are always overwritten.
			if (view == null)
				vi = inflater.inflate(R.layout.testnew, null);
			TextView recipe_name = (TextView) vi.findViewById(R.id.txt); // Reciepe
																			// name
			TextView prep_time = (TextView) vi
					.findViewById(R.id.preparation_time);
			// recipe_id and recipe_video are adapter fields and playbtn below is an activity
			// field; each call to getView overwrites them, so they refer to the views of the most
			// recently bound cell.
			recipe_id = (TextView) vi.findViewById(R.id.recipe_id); // recipe_id
			TextView category = (TextView) vi.findViewById(R.id.category_name); // category
			ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image); // thumb
																					// image
			recipe_video = (TextView) vi.findViewById(R.id.recipevideo); // video
			playbtn = (Button) vi.findViewById(R.id.play_btn5);

			final ProgressBar progress = (ProgressBar) vi
					.findViewById(R.id.progress);

			// The spinner stays visible until the Picasso callback hides it, on success or on
			// error.
			progress.setVisibility(View.VISIBLE);
			HashMap<String, String> song = new HashMap<String, String>();

			song = data.get(position);
			// The click listeners capture this map, and they are attached again on every bind, so
			// a click always uses the row currently shown in the cell.
			final HashMap<String, String> finalSong = song;
			recipe_name.setText(song.get("recipe_name"));
			prep_time.setText(song.get("preparation_time"));
			recipe_id.setText(song.get("recipe_id"));
			category.setText(song.get("category"));
			// Both ImageLoader and the Picasso request below load into thumb_image; the Picasso
			// request uses a URL built from the recipe's video id.
			imageLoader.DisplayImage(song.get("recipe_image"), thumb_image);
			recipe_video.setText(song.get("video"));
			String url = "http://img.youtube.com/vi/" + song.get("video")
					+ "/0.jpg";
			Log.d("TAG_VIDEO", song.get("video"));
			Log.d("KEY_MOVIE_ID", song.get("recipe_id"));
			Picasso.with(getApplicationContext()).load(url)
					.into(thumb_image, new Callback() {

						@Override
						public void onSuccess() {
							progress.setVisibility(View.GONE);
						}

						@Override
						public void onError() {
							// If the thumbnail fails to load, a bundled banner image is shown in
							// its place.
							thumb_image
									.setImageResource(R.mipmap.category_banner300);
							progress.setVisibility(View.GONE);
						}
					});

			// The play button, thumbnail and name listeners all send the same four extras;
			// cat_name carries the name shortened by doInBackground, not the full JSON name.
			playbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(KanaksRecipiesActivity.this,
							RecipeDetailsActivity.class);

					// toString() is called on all three values, and these keys are always present
					// because doInBackground puts every key into each map.
					String recipename = finalSong.get(TAG_RNAME).toString();
					String recipeid = finalSong.get(TAG_RID).toString();
					String videoid = finalSong.get(TAG_VIDEO).toString();

					intent.putExtra("recipe_id", recipeid);
					intent.putExtra("cat_name", recipename);

					intent.putExtra("video_id", videoid);
					intent.putExtra("category", finalSong.get(TAG_CNAME));

					startActivity(intent);

					Log.d("TAG_RECIPIENAME", recipeid);
					Log.d("KEY_RECIPIENAME", recipename);
				}
			});

			thumb_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(KanaksRecipiesActivity.this,
							RecipeDetailsActivity.class);

					String recipename = finalSong.get(TAG_RNAME).toString();
					String recipeid = finalSong.get(TAG_RID).toString();
					String videoid = finalSong.get(TAG_VIDEO).toString();

					intent.putExtra("recipe_id", recipeid);
					intent.putExtra("cat_name", recipename);

					intent.putExtra("video_id", videoid);
					intent.putExtra("category", finalSong.get(TAG_CNAME));

					startActivity(intent);

					Log.d("TAG_RECIPIENAME", recipeid);
					Log.d("KEY_RECIPIENAME", recipename);
				}
			});

			// Same navigation as the two listeners above, without the log lines.
			recipe_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(KanaksRecipiesActivity.this,
							RecipeDetailsActivity.class);

					String recipename = finalSong.get(TAG_RNAME).toString();
					String recipeid = finalSong.get(TAG_RID).toString();
					String videoid = finalSong.get(TAG_VIDEO).toString();

					intent.putExtra("recipe_id", recipeid);
					intent.putExtra("cat_name", recipename);

					intent.putExtra("video_id", videoid);
					intent.putExtra("category", finalSong.get(TAG_CNAME));

					startActivity(intent);

				}
			});
			return vi;
		}

	}

}
