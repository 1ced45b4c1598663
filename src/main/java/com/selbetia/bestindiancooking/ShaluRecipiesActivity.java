/*
 * Shows a grid of recipes fetched as JSON from a URL passed in the launching intent, headed by a
 * name and a chef picture chosen from an ID extra. onCreate binds the views, starts a banner ad,
 * reads the extras and wires the click handlers. Then, only if a connection is present, it runs
 * DownloadJSON, which fills the shared arraylist of string maps off the main thread and hands it
 * to ImageAdapter when done. Each grid cell shows a recipe's name, trimmed preparation time and
 * video thumbnail, and tapping the cell, its title, picture or play button opens
 * RecipeDetailsActivity for that recipe. Back navigation reopens BestIndianCookingActivity.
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

public class ShaluRecipiesActivity extends AppCompatActivity {

	// JSON Node names
	private static final String TAG_RECIPE_NAME = "RecipeNames";
	/**
	 * Key for the recipe id, both in the JSON response and as the extra name sent to
	 * RecipeDetailsActivity.
	 */
	private static final String TAG_RID = "recipe_id";
    private static final String TAG_CNAME = "category";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PREPARATION_TIME = "preparation_time";
	private static final String TAG_VIDEO = "video";
	private static final String TAG_IMAGE = "recipe_image";
	private static final String TAG_RNAME = "recipe_name";

	public String recipe_id;
	public String recipe_rating;
	public String user_id;
	public String user_name;
	public String recipe_user_id;
	public String recipe_single_name;

	public String group_id;
	public String ID1;
	public String ID2;
	public String ID3;
	public String NAME;
	public String group_name;
	public String url;
	public String phone;
	public String email;
	public String location;
	public String image1;

	private static final String TAG = "EggRecipesActivity";
	/**
	 * Rows built by DownloadJSON, one map per recipe, keyed by the JSON field names; the adapter
	 * reads this same list, so it must be filled before onPostExecute creates the adapter.
	 */
	ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

	JSONObject jsonobject;
	JSONArray jsonarray;
	Button backhome;
	TextView Name;
	ImageView chef_image;
	public ImageAdapter adapter;

	EditText inputsearch;
	String id, name;
	String recipe_name, recipe_photo, description;
	// Connection detector
	ConnectionDetector cd;

	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();

	public String[] recipes;

	GridView gridview;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.egg_grid);

		// Initialize View Items
		// =====================================================================

		initView();

		// Order matters: collectData writes into Name and chef_image, and initActoin attaches
		// listeners to gridview and backhome, so both must run after initView has bound those
		// views.
		collectData();

		initActoin();

		// =====================================================================

		cd = new ConnectionDetector(getApplicationContext());

		// Check for internet connection
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(ShaluRecipiesActivity.this,
					"Internet Connection Error",
					"Please connect to working Internet connection", false);
			// stop executing code by return
			return;
		}

		// Execute DownloadJSON AsyncTask
		new DownloadJSON().execute();
	}

	private void initActoin() {
		// Grid item clicks read their values back from the text views that getView filled in the
		// cell, not from arraylist, so getView must keep writing the id and video id into
		// R.id.recipe_id and R.id.recipevideo.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
									int position, long id) {
				// Pass all data name
				TextView tv = (TextView) view.findViewById(R.id.recipe_id);
				String rname = ((TextView) view.findViewById(R.id.txt)).getText().toString();

				String vname = ((TextView) view.findViewById(R.id.recipevideo)).getText().toString();


				String recipeid = tv.getText().toString();

				// Start EachItem Activity
				Intent intent = new Intent(ShaluRecipiesActivity.this,
						RecipeDetailsActivity.class);

				intent.putExtra(TAG_RID, recipeid);
				intent.putExtra("cat_name", rname);
				intent.putExtra("video_id", vname);
				// The category extra is always the fixed text "Chicken Recipes", whichever list
				// was loaded.
				intent.putExtra("category","Chicken Recipes");
				startActivity(intent);

			}
		});
		backhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent backhome = new Intent(getApplicationContext(),
						BestIndianCookingActivity.class);
				startActivity(backhome);
				// Finishing after starting the home screen removes this activity from the back
				// stack.
				finish();
			}
		});

	}

	private void collectData() {
		// Get the intent
		Intent intent = getIntent();
		// Get the name
		NAME = intent.getExtras().getString("NAME");
		// Get the url
		url = intent.getExtras().getString("url");
		// ID must be present because equals is called on it below; a value of "1", "2" or "3"
		// picks one of three chef images, and any other value leaves the image view unchanged.
		ID1 = intent.getExtras().getString("ID");
		Name.setText(NAME);
		// Pick the chef image for the selected ID
		if (ID1.equals("1")) {
			chef_image.setBackgroundResource(R.mipmap.salu);
		}
		if (ID1.equals("2")) {
			chef_image.setBackgroundResource(R.mipmap.madras_samayal);
		}
		if (ID1.equals("3")) {
			chef_image.setBackgroundResource(R.mipmap.sonaly);
		}

	}

	private void initView() {
		backhome = (Button) findViewById(R.id.back_home);

		gridview = (GridView) findViewById(R.id.list);
		Name = (TextView) findViewById(R.id.txt_name);
		chef_image = (ImageView) findViewById(R.id.image_recipie);
		// The banner ad is requested with default settings as soon as the views are bound.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		progressBar=(ProgressBar)findViewById(R.id.progressBar);
		// The bar stays hidden until DownloadJSON.onPreExecute shows it, and onPostExecute hides
		// it again.
		progressBar.setVisibility(View.GONE);
	}

	private ProgressBar progressBar;

	// DownloadJSON AsyncTask
	public class DownloadJSON extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Show the progress bar
			progressBar.setVisibility(View.VISIBLE);
		}

		/**
		 * Fetches the recipe list with a GET on the url extra and turns each JSON entry into a
		 * string map appended to arraylist; it runs off the main thread, so it touches no views.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			ServiceHandler sh = new ServiceHandler();
			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

			Log.d("Response: ", "> " + jsonStr);

			// A null response only logs an error; the list stays empty and onPostExecute still
			// attaches an adapter with no cells.
			if (jsonStr != null) {
				try {
					JSONObject jsonobj=new JSONObject(jsonStr);
					// The response must be an object holding an array under "RecipeNames"; a parse
					// error, or a missing field in any entry, ends the loop at that entry and
					// keeps the rows already added.
					contacts=jsonobj.getJSONArray(TAG_RECIPE_NAME);


					// Looping through all recipes
					for (int i = 0; i < contacts.length(); i++) {

						JSONObject jsonobject = contacts.getJSONObject(i);

						String rid = jsonobject.getString(TAG_RID);
						String rname = jsonobject.getString(TAG_RNAME);
						String cname = jsonobject.getString(TAG_CNAME);
						String ptime = jsonobject.getString(TAG_PREPARATION_TIME);
						String iimage = jsonobject.getString(TAG_IMAGE);
						String video = jsonobject.getString(TAG_VIDEO);
						// Spaces in the image path are percent-encoded, so "egg curry.jpg" becomes
						// "egg%20curry.jpg".
						iimage = iimage.replace(" ", "%20");

						// Keep only the first word of the preparation time
						String[] rtime = ptime.split(" ");
						// For example, "30 mins" becomes "30 minutes"; an empty value gives "
						// minutes".
						ptime = rtime[0]+" "+"minutes";

						// Keep only the part of the name before the first dash
						String[] LineTokens = rname.split("\\-", 2);

						// With limit 2 only the first dash splits, so "Egg Curry - Andhra Style"
						// keeps "Egg Curry " with its trailing space, and a name without a dash is
						// kept whole.
						rname = LineTokens[0];
						HashMap<String, String> map = new HashMap<>();

								map.put("recipe_id", rid);
								map.put("recipe_name", rname);
								map.put("category", cname);

								map.put("preparation_time", ptime);
								map.put("recipe_image", iimage);
								map.put("video", video);


							// Rows are appended to whatever the field already holds; nothing here
							// clears it.
							arraylist.add(map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Set the adapter to the GridView
			adapter=new ImageAdapter(ShaluRecipiesActivity.this,arraylist);
			// This runs on the main thread once the background work ends, so views can be updated
			// here.
			gridview.setAdapter(adapter);
			// Hide the progress bar
			progressBar.setVisibility(View.GONE);
		}
	}

	// Grid View Adapter
	public class ImageAdapter extends BaseAdapter {
		// Declare Variables
		private LayoutInflater inflater = null;
		private Activity activity;
		/**
		 * The same list object the activity filled, so getCount and getView read the downloaded
		 * rows directly.
		 */
		private ArrayList<HashMap<String, String>> data;
		public ImageLoader imageLoader;

		private ArrayList<HashMap<String, String>> originalData;
		private ArrayList<HashMap<String, String>> filteredData;

		public ImageAdapter(Activity a,
							ArrayList<HashMap<String, String>> d) {
			activity = a;
			data = d;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position index, not the row map; the views and click listeners take
			// their data from data instead.
			return position;
		}

		/**
		 * These fields are reassigned on every getView call, so after binding they refer only to
		 * the last cell drawn.
		 */
		public TextView recipe_id;
		public TextView recipe_video;

		public String Movie_id;
		public String image_video;

		public ImageView trailer_btn;


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Declare Variables

			View itemView = convertView;
			// A recycled cell is reused as is and only a new one is inflated; the texts, thumbnail
			// and listeners are all set again below, so nothing carries over from the cell's
			// previous row.
			if (convertView == null) {
				itemView = inflater.inflate(R.layout.testnew,
						null);
			}



			TextView txt = (TextView) itemView.findViewById(R.id.txt);
			TextView preptime = (TextView) itemView.findViewById(R.id.preparation_time);
			recipe_id = ((TextView) itemView.findViewById(R.id.recipe_id));
			TextView category_name=(TextView)itemView.findViewById(R.id.category_name);

			ImageView thumb_image = (ImageView) itemView.findViewById(R.id.list_image);



			recipe_video=(TextView)itemView.findViewById(R.id.recipevideo);
			playbtn = (Button) itemView.findViewById(R.id.play_btn5);

			final ProgressBar progress = (ProgressBar)itemView.findViewById(R.id.progress);
			// The per-cell spinner stays visible until Picasso reports success or error.
			progress.setVisibility(View.VISIBLE);
			// Capture position and set to the TextViews
			HashMap<String, String> resultp = new HashMap<String, String>();
			resultp = data.get(position);
			// Captures this position's row so the click listeners, which run later, open the
			// recipe the cell showed when it was bound.
			final HashMap<String, String> finalSong = resultp;
			txt.setText(resultp.get(TAG_RNAME));
			preptime.setText(resultp.get(TAG_PREPARATION_TIME));
			recipe_id.setText(resultp.get(TAG_RID));
			// The category_name view is given the image path, not the category.
			category_name.setText(resultp.get(TAG_IMAGE));
			recipe_video.setText(resultp.get(TAG_VIDEO));
			Log.d("TAG_VIDEO", resultp.get(TAG_VIDEO));
			Log.d("KEY_MOVIE_ID", resultp.get(TAG_RID));



			// Load the video thumbnail
			String url ="http://img.youtube.com/vi/"+resultp.get(TAG_VIDEO)+"/0.jpg";
			// The thumbnail URL is built from the row's video id, so id "abc" loads
			// .../vi/abc/0.jpg; on failure a bundled banner is shown instead.
			Picasso.with(getApplicationContext()).
					load(url). into(thumb_image, new Callback() {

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


			// The play button, the title and the picture each send the same extras as the grid
			// click listener: the id under recipe_id, the trimmed name as cat_name and the video
			// id as video_id.
			playbtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(ShaluRecipiesActivity.this, RecipeDetailsActivity.class);
					// Pass all data name
					String namep = finalSong.get(TAG_RNAME).toString();
					String recipeid = finalSong.get(TAG_RID).toString();
					String video = finalSong.get(TAG_VIDEO).toString();
					// Put all the data as extra to i and start the intent
					i.putExtra(TAG_RID, recipeid);
					i.putExtra("cat_name", namep);
					i.putExtra("video_id", video);
					i.putExtra("category","Chicken Recipes");

					startActivity(i);
				}
			});
			txt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(ShaluRecipiesActivity.this, RecipeDetailsActivity.class);
					// Pass all data name
					String namep = finalSong.get(TAG_RNAME).toString();
					String recipeid = finalSong.get(TAG_RID).toString();
					String video = finalSong.get(TAG_VIDEO).toString();
					// Put all the data as extra to i and start the intent
					i.putExtra(TAG_RID, recipeid);
					i.putExtra("cat_name", namep);
					i.putExtra("video_id", video);
					i.putExtra("category","Chicken Recipes");

					startActivity(i);
				}
			});
			thumb_image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(ShaluRecipiesActivity.this, RecipeDetailsActivity.class);
					// Pass all data name
					String namep = finalSong.get(TAG_RNAME).toString();
					String recipeid = finalSong.get(TAG_RID).toString();
					String video = finalSong.get(TAG_VIDEO).toString();
					// Put all the data as extra to i and start the intent
					i.putExtra(TAG_RID, recipeid);
					i.putExtra("cat_name", namep);
					i.putExtra("video_id", video);
					i.putExtra("category","Chicken Recipes");

					startActivity(i);
				}
			});

			return itemView;

		}


	}



	@Override
	public void onBackPressed() {
		// Starts the home activity, then the default back handling finishes this one.
		startActivity(new Intent(ShaluRecipiesActivity.this,BestIndianCookingActivity.class));
		super.onBackPressed();

	}


	/**
	 * Reassigned by every getView call, so it points only at the play button of the last cell
	 * bound; each listener is attached to the button found at that moment.
	 */
	Button playbtn;

	/**
	 * Holds the last parsed "RecipeNames" array; only the background task writes and reads it.
	 */
	JSONArray contacts;
}
