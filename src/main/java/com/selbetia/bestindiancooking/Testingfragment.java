/*
 * Loads cooking tips from a web service into a searchable grid whose cards open a tip detail
 * screen. When connected, onCreateView sets up the progress bar and starts LoadAllProducts. That
 * task shows the bar, parses the reply on a worker thread into tipList (one map per tip with id,
 * title, description and image URL), then hides the bar and attaches a CookingAdapter. A grid item
 * click or a thumbnail click starts ShowTipsDetails with the tip's title, description and image
 * URL. The fragment field description is written by the parsing loop and by both click handlers,
 * so it holds whichever tip was last parsed or clicked.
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
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Testingfragment extends Fragment {
	private ProgressDialog pDialog;
    String description = "";
	JSONParser jParser = new JSONParser();
	JSONArray products = null;
	private static final String TAG = "TipsOfCooking";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_TIPS = "Tips";
	private static final String TAG_TID = "tip_id";
	private static final String TAG_TITLE = "title";
	private static final String TAG_DESCRIPTION = "description";
	public static final String TAG_IMAGE = "tip_image";

	private static String url_all_products = "http://app-backend.example/androidWebService/getCookingTips.php";

	TextView tip_name;
	 ImageView tips_image;
	private ProgressBar progressBar;
	// Hashmap for ListView
	ArrayList<HashMap<String, String>> tipList;
	private String[] tip;

	View view;
	public GridView recipe;
	ListAdapter adapter;
	LoadAllProducts.CookingAdapter adapter1;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	EditText inputSearch;


	@Override
	public View onCreateView(final LayoutInflater inflator, ViewGroup container,Bundle savedInstanceState) {
		view = inflator.inflate(R.layout.new_layout, container, false);
		cd = new ConnectionDetector(getActivity());
		// get Internet status
		isInternetPresent = cd.isConnectingToInternet();
		// check for Internet status
		if (isInternetPresent) {
			// progressBar must be found before execute() is called, because execute() runs
			// onPreExecute synchronously on this thread and that method makes the bar visible.
			progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
	    	progressBar.setVisibility(View.GONE);
	    	tipList = new ArrayList<HashMap<String, String>>();
	    	new LoadAllProducts().execute();
	    	tips_image=(ImageView)view.findViewById(R.id.image_recipie);
			tips_image.setImageResource(R.mipmap.tips);
			recipe = (GridView)view.findViewById(R.id.list);
			recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
				                        int position, long id) {

					// getting values from selected ListItem
					String title1 = ((TextView) view
							.findViewById(R.id.tip_name)).getText()
							.toString();
					// The title and description are read from the card's TextViews, so the
					// description sent is the text getView displayed, with carriage returns
					// removed. This assignment also overwrites the shared description field.
					description = ((TextView) view.findViewById(R.id.tip_description))
							.getText().toString();
					
					// Starting new intent
					Intent in = new Intent(getActivity(),
							ShowTipsDetails.class);

					// The image URL added below is looked up through getItemAtPosition, which
					// returns CookingAdapter.getItem, the map at this position in the filtered
					// list. It therefore matches the tapped card even while a search filter is
					// active.
					in.putExtra(TAG_TITLE, title1);
					in.putExtra(TAG_DESCRIPTION,description);
					// The tip's image URL, under "img" as the image click handler sends it.
					in.putExtra("img", ((HashMap<String, String>) parent.getItemAtPosition(position)).get(TAG_IMAGE));
					// starting new activity
					startActivity(in);

				}
			});
			
		} else {
			// Internet connection is not present

			ShowAlert show = new ShowAlert();
			show.showAlertDialog(getActivity(),
					"No Internet Connection",
					"You don't have internet connection.", false);


		}
	
		return view;
		
		
	}

	/**
	 * Fetches the tip list off the main thread and builds CookingAdapter in onPostExecute. Because
	 * CookingAdapter is nested here, it reaches the fragment's getActivity and startActivity
	 * through its enclosing instances.
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread show the progress bar
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
             progressBar.setVisibility(View.VISIBLE);


		}

		/**
		 * getting all tips from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET",
					params);

			try {
				// Getting Array of tips
				products = json.getJSONArray(TAG_TIPS);

				// Sized to the tip count; slot i holds the title of tip i.
				tip = new String[products.length()];

				// looping through all tips
				for (int i = 0; i < products.length(); i++) {
					JSONObject c = products.getJSONObject(i);

					// Storing each json item in variable
					String tip_id = c.getString(TAG_TID);
					String title = c.getString(TAG_TITLE);
					// This writes the fragment field, so after the loop it holds the last tip's
					// description until a click overwrites it.
					description = c.getString(TAG_DESCRIPTION);
					tip[i] = c.getString(TAG_TITLE);
					String imageURL = c.getString(TAG_IMAGE);

					// creating new HashMap
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(TAG_TID, tip_id);
					map.put(TAG_TITLE, title);
					map.put(TAG_DESCRIPTION, description);
					map.put(TAG_IMAGE, imageURL);

					// adding HashList to ArrayList
					tipList.add(map);
				}
			} catch (JSONException e) {
				// Only the trace is logged. Tips parsed before the failing entry remain in tipList
				// and are shown; if there are none, the grid gets no adapter, though onPostExecute
				// still hides the bar.
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task hide the progress bar
		 * **/
		protected void onPostExecute(String file_url) {
			// A fragment left before the load ends has no activity to show the tips in.
			if (getActivity() == null) return;
			// hide the progress bar after getting all tips
			progressBar.setVisibility(View.GONE);

			if(tipList!=null && tipList.size()>0){
				adapter1=new CookingAdapter(getActivity(),tipList);
				recipe.setAdapter(adapter1);
			}

			}
			/**
			 * Binds tip maps to grid cards and filters them by title. data keeps the full list,
			 * the same object as tipList. filteredData starts as that same list and is what
			 * getCount, getItem and getView use.
			 */
			public class CookingAdapter extends BaseAdapter implements Filterable {

				private Activity activity;
				private LayoutInflater inflater = null;
				private ArrayList<HashMap<String, String>> data;
				public TextView recipe_id;
				public TextView recipe_video;
				public String Movie_id;
				public String image_video;
				public ImageView trailer_btn;
 				public ImageLoader imageLoader;
				private ArrayList<HashMap<String, String>> filteredData;
				private ArrayList<HashMap<String, String>> originalData;
				
				public CookingAdapter(Activity act,ArrayList<HashMap<String, String>> aData)
				{
					activity = act;
					data = aData;
					this.filteredData = aData;
					inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					 imageLoader=new ImageLoader(activity.getApplicationContext());

				}

				@Override
				public int getCount()
				{
					return filteredData.size();
				}

				@Override
				public Object getItem(int arg0)
				{
					return filteredData.get(arg0);
				}

				@Override
				public long getItemId(int arg0)
				{
					return arg0;
				}

				@Override
				public View getView(final int position,View convertView, ViewGroup parent)
				{

					View vi = convertView;
					if(vi==null)
					{

						// A recycled card is reused and a new one is inflated only when
						// convertView is null. Every field below is set again, so a recycled card
						// shows the new tip's text and starts a new image request.
						vi = inflater.inflate(R.layout.twofragment_item, null);

					}


					TextView title = (TextView)vi.findViewById(R.id.tip_name);
					// Here recipe_id holds the tip_description view; like the other public view
					// fields, it is reassigned on each call.
					recipe_id = (TextView)vi.findViewById(R.id.tip_description);
					ImageView thumb_image=(ImageView)vi.findViewById(R.id.list_image);
					final ProgressBar progressBar=(ProgressBar)vi.findViewById(R.id.progress);
					progressBar.setVisibility(View.VISIBLE);


					HashMap<String, String> song = new HashMap<String, String>();
					song = filteredData.get(position);
					final HashMap<String, String> finalSong = song;
					// Setting all values in listview
					title.setText(song.get(TAG_TITLE));
					// Carriage returns are stripped before display, so "Mix well.\r\nServe hot."
					// shows as "Mix well.\nServe hot."
					recipe_id.setText(song.get(TAG_DESCRIPTION).replaceAll("[\r]",""));

					   String img_url=(song.get(TAG_IMAGE));

					// The spinner stays visible until Picasso reports either outcome; a failed
					// load falls back to the bundled banner.
					Picasso.with(getActivity()).load(img_url).into(thumb_image, new Callback() {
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
					
					
					

					// The card view is captured so that the click reads the title and description
					// from this card's TextViews, while the image URL comes from the row's map.
					final View itemView = vi;
					thumb_image.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {

			                Intent i = new Intent(getActivity(), ShowTipsDetails.class);
			                String img_url = finalSong.get(TAG_IMAGE).toString();
			                String title = ((TextView) itemView.findViewById(R.id.tip_name)).getText().toString();
			                description = ((TextView) itemView.findViewById(R.id.tip_description))
							.getText().toString();
							
							i.putExtra(TAG_TITLE, title);
							i.putExtra(TAG_DESCRIPTION,description);
							
							i.putExtra("img", img_url);
							
							// starting new activity
							startActivity(i);

			              

			            }
			        });
					

					return vi;
				}

				@Override
				public Filter getFilter() {
					// performFiltering runs on a worker thread and only reads data. publishResults
					// then replaces filteredData on the UI thread and redraws the grid.
					return new Filter() {

						@SuppressWarnings("unchecked")
						@Override
						protected FilterResults performFiltering(CharSequence constraint) {
							FilterResults results = new FilterResults();
							if (constraint != null && constraint.length() != 0) {

								// Get the search string and make it lowercase for easy comparison of patterns
								final String necessary = constraint.toString().toLowerCase();

								ArrayList<HashMap<String, String>> values = new ArrayList<HashMap<String, String>>();
								for (HashMap<String, String> d : data) {
									if (d.get(TAG_TITLE).toLowerCase().contains(necessary)) {
										values.add(d);
									}
								}

								results.values = values;
								results.count = values.size();
							} else {
								// A null or empty query restores the full list.
								results.values = data;
								results.count = data.size();
							}
							return results;
						}

						@Override
						protected void publishResults(CharSequence constraint, FilterResults results) {
							filteredData = ((ArrayList<HashMap<String, String>>)results.values);
							notifyDataSetChanged();

						}
					};
				}

			}
		}
	}
