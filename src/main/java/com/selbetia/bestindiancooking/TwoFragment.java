/*
 * Fetches a list of recipes from a web service and shows them in a grid when the device is online;
 * tapping a row or its play button opens the recipe details screen. onCreateView checks
 * connectivity, then starts LoadAllRecipe. Its background step parses the JSON reply into maps in
 * singleCategoryList, and onPostExecute wraps that list in NewsListAdapter on the grid. Each row
 * holds hidden id and video text views, and the grid's click listener reads them back to build the
 * intent extras. The adapter can also narrow its rows by recipe name through its filter.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoFragment extends Fragment {
	public GridView recipe;
	private static final String TAG = "ShowSingleRecipeDetailsActivity";
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> categoryList;
	JSONParser jParser = new JSONParser();
	private String[] recipes;
	JSONArray recipesArray = null;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_RECIPE_DETAILS = "RecipeNames";
	private static final String TAG_RNAME = "recipe_name";
	private static final String TAG_RID = "recipe_id";
	private static final String TAG_PREPARATION_TIME = "preparation_time";
	private static final String TAG_INGREDIENTS = "ingredients";
	private static final String TAG_PREPARATION = "preparation";
	private static final String TAG_IMAGE = "recipe_image";
	private static final String TAG_VIDEO = "video";
	private static final String TAG_COURTSY = "courtsy";
	/**
	 * Endpoint fetched with a GET in LoadAllRecipe; the reply must be a JSON object holding a
	 * RecipeNames array of recipe objects.
	 */
	private String url_recipes = "http://recipe-service.example/androidWebService/get_All_Recipes_details.php";
	private ProgressBar progressBar;
	String recipe_id, recipe_name,recipe_video;
	/**
	 * Created fresh in onCreateView before the task starts, filled on the background thread, then
	 * given to NewsListAdapter as its data list.
	 */
	ArrayList<HashMap<String, String>> singleCategoryList;
	ListAdapter adapter;
	NewsListAdapter adapter1;
	EditText inputSearch;
	Spinner spinner;
	View view;
	String new_url;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	public TwoFragment() {
		// Required empty public constructor
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.new_layout, container, false);
		cd=new ConnectionDetector(getActivity());
		// When there is no connection, only an alert is shown; the grid gets no click listener and
		// no adapter, and no load starts.
		isInternetPresent=cd.isConnectingToInternet();
		if(isInternetPresent)
		{
			// Must be found before execute, because onPreExecute makes this bar visible.
			progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			progressBar.setVisibility(View.GONE);
		singleCategoryList = new ArrayList<HashMap<String, String>>();
		// The grid is looked up after the task starts, but onPostExecute runs on the main thread
		// only after onCreateView returns, so recipe is set by then.
		new LoadAllRecipe().execute();
		recipe = (GridView) view.findViewById(R.id.list);
		recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				Intent in = new Intent(getActivity(),
						RecipeDetailsActivity.class);
				
				// Values come from the hidden text views the adapter filled for this row, so they
				// always match the tapped item.
				String recipe_id = ((TextView) view.findViewById(R.id.recipe_id))
						.getText().toString();
				String cat_name = ((TextView) view.findViewById(R.id.txt))
						.getText().toString();
				String recipe_video = ((TextView) view.findViewById(R.id.recipevideo))
						.getText().toString();
				in.putExtra(TAG_RID, recipe_id);
				in.putExtra("cat_name", cat_name);
				in.putExtra("video_id", recipe_video);
				in.putExtra("category", "Recent Recipes");
				startActivity(in);
			}
		});
		}else
		{
			ShowAlert showAlert=new ShowAlert();
        	showAlert.showAlertDialog(getActivity(),
	        		"No Internet Connection", "You don't have internet connection.",false);
		}
		return view;
	}
	
	class LoadAllRecipe extends AsyncTask<String, String, String> {

		/**
		 * Shows the progress bar before loading starts
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		/**
		 * Loads all recipes from the web service
		 * */
		protected String doInBackground(String... args) {
			ServiceHandler sh = new ServiceHandler();
			String jsonStr = sh.makeServiceCall(url_recipes,
					ServiceHandler.GET);
			try {
				// A null reply is turned into a JSONException so it takes the same catch path; the
				// list stays empty and onPostExecute shows the no-match alert.
				if (jsonStr == null) throw new JSONException("No reply from " + url_recipes);
				JSONObject jsonObj = new JSONObject(jsonStr);
				recipesArray = jsonObj.getJSONArray(TAG_RECIPE_DETAILS);
				recipes = new String[recipesArray.length()];
				// A missing key in any entry throws and ends the loop; rows added before that
				// entry stay in the list.
				for (int i = 0; i < recipesArray.length(); i++) {
					JSONObject c = recipesArray.getJSONObject(i);
					String id = c.getString(TAG_RID);
					String name = c.getString(TAG_RNAME);
					recipes[i] = c.getString(TAG_RNAME);
					String time = c.getString(TAG_PREPARATION_TIME);
					String image = c.getString(TAG_IMAGE);
					String recipe_video = c.getString(TAG_VIDEO);
					String[] separated = time.split(" ");
					// Only the first space-separated token is kept, so "30 mins" becomes "30
					// minutes".
					String time1 = separated[0] + " minutes";
					// keep only the part of the name before the first hyphen
					String[] nam = name.split("\\-", 2);
					// For example, "Aloo-Gobi-Masala" gives "Aloo"; a name with no hyphen is kept
					// whole.
					String name1 = nam[0];
					Log.d("name", name);
					Log.d("recipes[i]", recipes[i]);
					Log.d("time", time1);
					Log.d("recipe_video", recipe_video);
					HashMap<String, String> map = new HashMap<String, String>();

					map.put(TAG_RID, id);
					map.put(TAG_RNAME, name1);
					map.put(TAG_PREPARATION_TIME, time1);
					map.put(TAG_IMAGE, image);
					map.put(TAG_VIDEO, recipe_video);
					// No adapter holds this list yet, so the UI does not read it while it is
					// filled off the main thread.
					singleCategoryList.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The return value is not used; onPostExecute decides from the list's contents
			// instead.
			return null;
		}

		/**
		 * Hides the progress bar and shows the loaded recipes
		 * **/
		protected void onPostExecute(String file_url) {
			// A fragment left before the load ends has no activity to show the rows in.
			if (getActivity() == null) return;
			progressBar.setVisibility(View.GONE);
			// An empty list, from a failed call or an empty array, shows an alert instead of
			// setting an adapter.
			if (singleCategoryList != null && singleCategoryList.size() > 0) {

				adapter1 = new NewsListAdapter(getActivity(),
						singleCategoryList);
				recipe.setAdapter(adapter1);
			} else {
				ShowAlert showAlert=new ShowAlert();
	        	showAlert.showAlertDialog(getActivity(), "No Matching Products",
	        			false);
			}
		}

	}

	/**
	 * Builds grid rows from filteredData, which starts as the same list as data; the filter swaps
	 * filteredData while data keeps every row.
	 */
	public class NewsListAdapter extends BaseAdapter implements Filterable {

		Activity activity;
		ArrayList<HashMap<String, String>> data;
		Context context;
		LayoutInflater inflater = null;
		HashMap<String, String> images = new HashMap<String, String>();
		public String Movie_id;
		public String image_video;
		public ImageLoader imageLoader;
		private ArrayList<HashMap<String, String>> originalData;
		private ArrayList<HashMap<String, String>> filteredData;
		public TextView recipe_id, recipe_video;
		public ImageView trailer_btn;

		public NewsListAdapter(Activity a,
				ArrayList<HashMap<String, String>> d) {
			activity = a;
			data = d;
			filteredData = data;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return filteredData.size();
		}

		public Object getItem(int position) {
			// Returns the position itself, not the row's map; rows are read by index from
			// filteredData in getView.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Each call inflates a new row; convertView only decides whether the inflater is
			// fetched again, and is never reused.
			if (convertView == null)
				inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vi = inflater.inflate(R.layout.testnew, null);
			final TextView title = (TextView) vi.findViewById(R.id.txt); // title
			final TextView prep_time = (TextView) vi
					.findViewById(R.id.preparation_time); // preparation time
			// These shared fields are reassigned for every row, so after a layout pass they point
			// at the views of the last row built.
			recipe_id = (TextView) vi.findViewById(R.id.recipe_id);
			final TextView category_name = (TextView) vi
					.findViewById(R.id.category_name);
			final ImageView thumb_image = (ImageView) vi
					.findViewById(R.id.list_image); // thumb image
			recipe_video=(TextView) vi.findViewById(R.id.recipevideo);
			final ProgressBar progress= (ProgressBar) vi.findViewById(R.id.progress);
			progress.setVisibility(View.VISIBLE);
			 Button btnPlay = (Button) vi.findViewById(R.id.play_btn5);
			
			new HashMap<String, String>();
		
			// Capture position and set results to the TextViews
			final HashMap<String, String> movie = filteredData.get(position);
			title.setText(movie.get(TAG_RNAME));
			prep_time.setText(movie.get(TAG_PREPARATION_TIME));
			recipe_id.setText(movie.get(TAG_RID));
			// The category_name view holds the image field from the service.
			category_name.setText(movie.get(TAG_IMAGE));
			// The thumbnail is taken from the video id, which is placed into the image URL path
			// before /0.jpg; the map's image field is not used for it.
			String image_url = "http://img.youtube.com/vi/"+movie.get(TAG_VIDEO)+"/0.jpg";
			recipe_video.setText(movie.get(TAG_VIDEO));
			
			// The row's spinner is hidden on both success and error; on error a bundled banner
			// replaces the thumbnail.
			Picasso.with(getActivity())
					.load(image_url)
					
					
					.into(thumb_image, new Callback() {
						   @Override
						    public void onSuccess() {
							   progress.setVisibility(View.GONE);
						  	                   }

						   @Override
						   public void onError() {
						        // setting the fallback image for the thumb image incase if it could not be downloaded from the server.
							 thumb_image.setImageResource(R.mipmap.category_banner300); progress.setVisibility(View.GONE);
						}
								});
			
			// Unlike the grid click, the play button reads its extras straight from the row's map,
			// not from the row's text views.
			btnPlay.setOnClickListener(new View.OnClickListener() {
				 
	            @Override
	            public void onClick(View v) {
	               
	            	Intent in = new Intent(getActivity(),
							RecipeDetailsActivity.class);
					
					String recipe_name = movie
							.get(TAG_RNAME).toString();
					String recipe_id = movie
							.get(TAG_RID).toString();
					String recipe_video = movie
							.get(TAG_VIDEO).toString();
					in.putExtra("recipe_id", recipe_id);
					in.putExtra("cat_name", recipe_name);
					in.putExtra("video_id", recipe_video);
					in.putExtra("category", "Chicken Recipes");
					startActivity(in);
					Log.d("TAG_RECIPIENAME", recipe_id);
					Log.d("KEY_RECIPIENAME", recipe_name); 
	            }
	        });
			
			Log.d("KEY_MOVIE_ID", movie.get(TAG_RID));

			return vi;
		}

		@Override
		public Filter getFilter() {
			return new Filter() {

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence searchString,
						FilterResults result) {
					// Runs on the main thread with the list built in performFiltering; getCount
					// and getView then read the new list.
					filteredData = (ArrayList<HashMap<String, String>>) result.values;
					notifyDataSetChanged();

				}

				@Override
				protected FilterResults performFiltering(
						CharSequence searchString) {
					FilterResults filterResults = new FilterResults();
					ArrayList<HashMap<String, String>> filteredList = new ArrayList<HashMap<String, String>>();
					// A null or empty search restores the full data list.
					if (searchString == null || searchString.length() == 0) {
						filterResults.values = data;
						filterResults.count = data.size();
					} else {

						for (HashMap<String, String> s : data) {
							// Case-insensitive substring match: "pan" matches "Paneer Tikka".
							if (s.get("recipe_name").toLowerCase()
									.contains(searchString.toString().toLowerCase()))
								filteredList.add(s);
						}
						filterResults.values = filteredList;
						filterResults.count = filteredList.size();
					}

					return filterResults;

				}

			};
		}

	}
	
}
