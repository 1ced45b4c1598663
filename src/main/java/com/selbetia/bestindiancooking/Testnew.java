/*
 * Shows a grid of entries downloaded as JSON, each with an id, a name and an image URL, and opens
 * SingleCategoryItemsActivity for the entry the user taps. onCreate checks the connection, creates
 * productsList and starts LoadAllProducts. Its doInBackground fills productsList off the main
 * thread, and its onPostExecute then hands the finished list to a LazyAdapter on the main thread.
 * The back button and the back_home button both start BestIndianCookingActivity and finish this
 * screen. deleteCache and deleteDir are static helpers that recursively delete the app cache
 * directory.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Testnew extends AppCompatActivity {

	/**
	 * Queried with a plain GET; the response must be a JSON object whose array sits under
	 * TAG_CATEGORIES.
	 */
	private static String url_all_products = "http://recipes.example/androidWebService/get_All_Recipes_details_vedio.php";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_CATEGORIES = "CourtsyNames";
	/**
	 * The three key constants name the fields read from each JSON item, the keys of each row map,
	 * and the names of the intent extras.
	 */
	private static final String TAG_CID = "courtsy_id";
	private static final String TAG_CNAME = "courtsy_name";
	private static final String TAG_IMAGE = "courtsy_image";

	private static final String TAG = "MainCookingActivity";

	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	// Progress Dialog
	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	/**
	 * Created only when a connection is found, before the task starts, because doInBackground
	 * appends to it; without a connection it stays null and no load runs.
	 */
	ArrayList<HashMap<String, String>> productsList;

	GridView list;

	// products JSONArray
	JSONArray products = null;

	ListAdapter adapter;

	private String[] category;

	private String NAME;

	EditText inputSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchresult1);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Button back_home = findViewById(R.id.back_home);
		back_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), BestIndianCookingActivity.class);
				startActivity(i);
				finish();
			}
		});
		cd = new ConnectionDetector(getApplicationContext());

		isInternetPresent = cd.isConnectingToInternet();

		// When there is no connection the screen shows only an alert, and the grid never gets an
		// adapter.
		if (isInternetPresent) {
			productsList = new ArrayList<>();
            // execute runs onPreExecute at once on this thread, so the progress dialog shows
            // before onCreate returns.
            new LoadAllProducts().execute();
		} else {
			ShowAlert ShowAlert = new ShowAlert();
			ShowAlert.showAlertDialog(Testnew.this, "No Internet Connection",
					"You don't have internet connection.", false);
		}
	}

	@Override
	protected void onDestroy() {
		// A load still running when the screen goes must not leave its dialog on a dead window.
		if (pDialog != null) pDialog.dismiss();
		super.onDestroy();
	}

    /**
     * Any exception from the cache lookup or the deletion is swallowed, and the boolean from
     * deleteDir is discarded.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Depth first, it deletes every child before its parent, because File.delete fails on a
     * directory that still has entries. Example for cache/a/b.txt: b.txt, then a, then cache. The
     * first failed deletion returns false at once and leaves the remaining entries in place. A
     * null path, or one that is neither a file nor a directory, returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

	@Override
	public void onBackPressed() {
		// The superclass call finishes this activity, and the home screen is then started
		// explicitly as a new activity.
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), BestIndianCookingActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * Reads straight from the list it is given, so its rows are exactly the maps built in
	 * doInBackground, in server order.
	 */
	public class LazyAdapter extends BaseAdapter {

		private Activity activity;
		private ArrayList<HashMap<String, String>> data;
		private ArrayList<HashMap<String, String>> filteredData;
		private LayoutInflater inflater = null;
		public ImageLoader imageLoader;

		public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
			activity = a;
			data = d;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled convertView is reused as is. Because of that, every listener and every text
		 * is set again on each call, so a reused row never keeps another position's handlers.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View vi;

			if (convertView == null) {
				vi = inflater.inflate(R.layout.testnew, null);

			} else {
				vi = convertView;
			}

			TextView title = (TextView) vi.findViewById(R.id.txt); // title
			final TextView recipe_id = (TextView) vi.findViewById(R.id.recipe_id);
			ImageView thumb_image = vi.findViewById(R.id.list_image); // thumb image
			final ProgressBar progressBar = vi.findViewById(R.id.progress);
			// The spinner stays visible until Picasso reports back; on error the fallback banner
			// is shown and the spinner is hidden.
			progressBar.setVisibility(View.VISIBLE);

			HashMap<String, String> map = new HashMap<>();

			map = data.get(position);

			Picasso.with(getApplicationContext()).load(data.get(position).get(TAG_IMAGE)).into(thumb_image, new Callback() {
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
			Button btn = (Button) vi.findViewById(R.id.play_btn5);
			HashMap<String, String> item = new HashMap<>();
			item = data.get(position);
			title.setText(item.get(TAG_CNAME));

			recipe_id.setText(item.get(TAG_CID));

			// The button sends the image URL as an extra, while the title and thumbnail handlers
			// send only the id, the name and the fixed category.
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(Testnew.this, SingleCategoryItemsActivity.class);
					HashMap<String, String> item = new HashMap<>();
					// Each handler reads data at click time by its captured position. Every map
					// built by doInBackground has all three keys.
					item = data.get(position);
					String cat_name = item.get(TAG_CNAME).toString();
					String cat_id = item.get(TAG_CID).toString();
					String img = item.get(TAG_IMAGE).toString();
					in.putExtra(TAG_CID, cat_id);
					in.putExtra(TAG_CNAME, cat_name);
					in.putExtra("image_url", img);
					// The category extra is the same fixed text for every row.
					in.putExtra("category", "Chicken Recipes");
					startActivity(in);
					Log.d("TAG_RECIPIENAME", cat_id);
					Log.d("KEY_RECIPIENAME", cat_name);
				}
			});
			title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(Testnew.this, SingleCategoryItemsActivity.class);
					HashMap<String, String> item = new HashMap<>();
					item = data.get(position);
					String cat_name = item.get(TAG_CNAME).toString();
					String cat_id = item.get(TAG_CID).toString();
					in.putExtra(TAG_CID, cat_id);
					in.putExtra(TAG_CNAME, cat_name);
					in.putExtra("category", "Chicken Recipes");
					startActivity(in);
					Log.d("TAG_RECIPIENAME", cat_id);
					Log.d("KEY_RECIPIENAME", cat_name);
				}
			});
			thumb_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					Intent in = new Intent(Testnew.this, SingleCategoryItemsActivity.class
					);
					HashMap<String, String> item = new HashMap<>();
					item = data.get(position);
					String cat_name = item.get(TAG_CNAME).toString();
					String cat_id = item.get(TAG_CID).toString();
					in.putExtra(TAG_CID, cat_id);
					in.putExtra(TAG_CNAME, cat_name);
					in.putExtra("category", "Chicken Recipes");
					startActivity(in);
					Log.d("TAG_RECIPIENAME", cat_id);
					Log.d("KEY_RECIPIENAME", cat_name);

				}
			});
			return vi;
		}
	}

	/**
	 * Background Async Task to Load all products by making HTTP Request
	 */
	private class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
			pDialog = new ProgressDialog(Testnew.this);
			pDialog.setMessage("Loading products. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 */
		@Override
		protected String doInBackground(String... args) {
			// getting JSON string from URL
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String json = sh.makeServiceCall(url_all_products, ServiceHandler.GET);

			// A null response leaves productsList empty, so the grid shows no rows.
			if (json != null) {
				try {
					JSONObject jsonObj = new JSONObject(json);

					// Getting Array of categories
					products = jsonObj.getJSONArray(TAG_CATEGORIES);
					Log.d("url_all_products", url_all_products);
					// Sized to the item count and filled with the full, unsplit names.
					category = new String[products.length()];

					// looping through All products
					for (int i = 0; i < products.length(); i++) {
						JSONObject c = products.getJSONObject(i);

						// Storing each json item in variable
						String id = c.getString(TAG_CID);
						String name = c.getString(TAG_CNAME);
						String image = c.getString(TAG_IMAGE);
						category[i] = c.getString(TAG_CNAME);
						// Splits at the first hyphen only (limit 2) and keeps the part before it.
						// Example: "Butter Chicken - Punjabi" becomes "Butter Chicken " with the
						// trailing space kept. A name without a hyphen is kept whole.
						String items[] = name.split("\\-", 2);
						final String f_name = items[0];

						// creating new HashMap
						HashMap<String, String> map = new HashMap<>();

						// adding each child node to HashMap key => value
						map.put(TAG_CID, id);
						map.put(TAG_CNAME, f_name);
						map.put(TAG_IMAGE, image);

						// adding HashList to ArrayList
						productsList.add(map);
					}
				} catch (JSONException e) {
					// A missing key or a bad item ends the loop; the rows added before it stay in
					// productsList.
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			// The result is ignored; the data reaches the UI through productsList.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 */
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();

			// updating UI from Background Thread
			list = (GridView) findViewById(R.id.list);
			// Built on the main thread only after the background loop has finished, so the adapter
			// never sees the list while it is still growing.
			adapter = new LazyAdapter(Testnew.this, productsList);
			list.setAdapter(adapter);

			// Reads the name and id back from the tapped row's TextViews, which getView filled.
			// Unlike the row's own handlers, it sends no category extra.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// Starting new intent
					Intent in = new Intent(Testnew.this, SingleCategoryItemsActivity.class
							);
					String cat_name = ((TextView) view.findViewById(R.id.txt)).getText().toString();
					String cat_id = ((TextView) view.findViewById(R.id.recipe_id)).getText().toString();

					// Add product name to Intent
					in.putExtra(TAG_CNAME, cat_name);
					// Add product id to Intent
					in.putExtra(TAG_CID, cat_id);

					// starting new activity
					startActivity(in);

				}
			});

		}
	}
}
