/*
 * Loads every recipe from a web service and shows them as a grid of cards, each of which opens the
 * recipe's detail screen. When the device reports a connection, onCreateView starts LoadTest,
 * which fetches and parses the JSON on a background thread into singleCategoryList, one map per
 * recipe. Its onPostExecute then wraps that list in NewsListAdapter and attaches it to the grid. A
 * grid item click, or a tap on a card's title, thumbnail or play button, starts
 * RecipeDetailsActivity with the recipe id, the displayed name, the video id and a fixed category
 * label. Without a connection only an alert is shown and the grid stays empty.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selbetia.bestindiancooking.util.AlertDialogManager;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Testing extends Fragment{
	
	
	View view;
	NewsListAdapter adapter;
	public GridView recipe;

	ProgressDialog mProgress;
	private ProgressBar progressBar;
	ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();
	Boolean isInternetPresent = false;
	JSONParser jParser = new JSONParser();
	JSONArray recipesArray = null;
	Activity activity;
	 private static final String TAG = "ShowSingleRecipeDetailsActivity";
	 private String [] recipes;
	// RECIPE details url
	    private String url = "http://app-backend.example/androidWebService/get_All_Recipes_details.php";

	    // ALL JSON node names
	    private static final String TAG_SUCCESS = "success";
	    /**
	     * These are the keys of each recipe map in singleCategoryList. doInBackground writes
	     * TAG_RID, TAG_RNAME, TAG_PREPARATION_TIME, TAG_IMAGE and TAG_VIDEO for every recipe it
	     * adds, and the adapter reads them back, so the click handlers' get(...).toString() calls
	     * find a value for each key they ask for.
	     */
	    private static final String TAG_RID = "recipe_id";
	    private static final String TAG_RNAME = "recipe_name";
	    private static final String TAG_PREPARATION = "preparation";
	    private static final String TAG_INGREDIENTS = "ingredients";
	    private static final String TAG_COURTSY = "courtsy";
	    private static final String TAG_IMAGE = "recipe_image";
	    private static final String TAG_VIDEO = "video";
	    /**
	     * Name of the top-level JSON array that holds one object per recipe.
	     */
	    private static final String TAG_RECIPE_DETAILS="RecipeNames";
	    private static final String TAG_PREPARATION_TIME="preparation_time";
	    
	    
	    
	    private ProgressDialog pDialog;
	public Testing(){}
	 public String id;
	    public String title;
	    public String date;
	    public String video;
	    public String top_video;
	    private static final int RECOVERY_DIALOG_REQUEST = 1;
		private WebView webView;
		private FrameLayout customViewContainer;
		private View mCustomView;
		private  WebChromeClient.CustomViewCallback customViewCallback;
		
		
		
		
		
		 // Hashmap for ListView
	    ArrayList<HashMap<String, String>> categoryList ;
	  
	    ListAdapter listAdapter;
	    String new_url;
		 JSONArray category = null;
		 
		 
		 /**
		  * Holds one map per parsed recipe. It is created only when a connection is present, just
		  * before the task starts, and LoadTest fills it on its worker thread. It is handed to
		  * NewsListAdapter only after the task has finished.
		  */
		 ArrayList<HashMap<String, String>> singleCategoryList;
		 
		 @Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				 // Kept so that onPostExecute and the adapter can reach the host activity through
				 // this field.
				 activity = getActivity();


				
			}
		 
		 public View onCreateView(final LayoutInflater inflator, ViewGroup container,Bundle savedInstanceState) {
		        // Inflating the layout for this fragment
			 	
		        view = inflator.inflate(R.layout.new_layout, container, false);
		        cd = new ConnectionDetector(getActivity());
				// get Internet status
				isInternetPresent = cd.isConnectingToInternet();
				// check for Internet status
				if (isInternetPresent) {
					progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			    	// This bar stays hidden for the whole load, because LoadTest's onPreExecute
			    	// does not show it.
			    	progressBar.setVisibility(View.GONE);
			    	singleCategoryList = new ArrayList<HashMap<String, String>>();
			    	// The task is started before the grid is looked up. onPostExecute is delivered
			    	// on the main thread, so it cannot run until this method has returned and
			    	// recipe has been assigned.
			    	new LoadTest().execute();
					recipe = (GridView)view.findViewById(R.id.list);
					// On selecting a recipe open its details
					recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
						                        int position, long id) {
                            // The extras are read from the clicked card's TextViews, which getView
                            // fills from the row's map. As a result, cat_name receives the
                            // shortened name shown on the card rather than the full recipe name.
                            Intent i = new Intent(getActivity(),RecipeDetailsActivity.class);
                            // getting values from selected ListItem
                            String recipe_id1 = ((TextView) view.findViewById(R.id.recipe_id)).getText().toString();
                            String title1 = ((TextView) view.findViewById(R.id.txt)).getText().toString();
                            String video1 = ((TextView) view.findViewById(R.id.recipevideo)).getText().toString();
                            
                         
                            
                            // Starting new intent
                            i.putExtra("recipe_id",recipe_id1);
                            i.putExtra("cat_name",title1);
                            i.putExtra("video_id", video1);
                            i.putExtra("category","Recent Recipes");
                            startActivity(i);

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
		     * Fetches and parses the recipe list off the main thread. It returns null and reports
		     * its results only through singleCategoryList and the recipes array.
		     */
		    class LoadTest extends AsyncTask<String, String, String> {
		        @Override
		        protected void onPreExecute() {
		            super.onPreExecute();

		        }

		        /**
		         * getting Recipe details in background thread
		         * */
		        protected String doInBackground(String... args) {
		        	ServiceHandler sh = new ServiceHandler();
					// Making a request to url and getting response
					String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
					Log.d("Response: ", "> " + jsonStr);
					try {
						// A null reply is turned into a JSONException so that it takes the same
						// catch path as a malformed reply.
						if (jsonStr == null) throw new JSONException("No reply from " + url);
						JSONObject jsnobject = new JSONObject(jsonStr);
						recipesArray = jsnobject.getJSONArray(TAG_RECIPE_DETAILS);
						// Sized to the array length; slot i holds the full, unshortened name of
						// recipe i.
						recipes = new String[recipesArray.length()];
		
					for (int i = 0; i < recipesArray.length(); i++) {
						JSONObject catObj = recipesArray.getJSONObject(i);
						String id = catObj.getString("recipe_id");
						String name = catObj.getString("recipe_name");
						recipes[i]= catObj.getString("recipe_name");
						String time = catObj.getString("preparation_time");
						String imageURL = catObj.getString("recipe_image");
						String recipe_video = catObj.getString("video");

						// Only the first space-separated word of the preparation time is kept and
						// given a unit, so "25 mins" becomes "25 minutes". A value with no space
						// is kept whole before " minutes" is appended.
						String[]timeinfo = time.split(" ");
						time = timeinfo[0] + " minutes";
						// The name is cut at its first hyphen and only the part before it is
						// displayed. For example, "Paneer Tikka - Dhaba Style" yields "Paneer
						// Tikka " with its trailing space kept. A name without a hyphen is used as
						// is.
						String [] text = name.split("\\-", 2);
						String shortName = text[0];
						Log.d("name", name);
						Log.d("recipes[i]", recipes[i]);
						Log.d("time", time);
						Log.d("recipe_video", recipe_video);

						HashMap<String, String> map = new HashMap<String, String>();
						map.put(TAG_RID, id);
						map.put(TAG_RNAME, shortName);
						map.put(TAG_PREPARATION_TIME, time);
						map.put(TAG_IMAGE, imageURL);
						map.put(TAG_VIDEO,recipe_video);
						singleCategoryList.add(map);


						}
					        
						

					} catch (JSONException e) {
						// A parse failure only logs the trace. Recipes added before the failing
						// entry stay in the list and are still shown; if none were added, the grid
						// gets no adapter.
						e.printStackTrace();
					}
					return null;

		       
		        }

		        /**
		         * After completing background task Dismiss the progress dialog and show
		         * the data in UI Always use runOnUiThread(new Runnable()) to update UI
		         * from background thread, otherwise you will get error
		         * **/
		        protected void onPostExecute(String file_url) {
		            // dismiss the dialog after getting all recipe details
		            try {
						pDialog.dismiss();
						pDialog = null;
					} catch (Exception e) {
					}
					// updating UI from Background Thread
					if (singleCategoryList != null && singleCategoryList.size() > 0) {
						// onPostExecute already runs on the UI thread, so runOnUiThread executes
						// this Runnable immediately rather than posting it.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								adapter = new NewsListAdapter(activity, singleCategoryList);
								recipe.setAdapter(adapter);
							}
						});
					}
				}
		    }

		    
		    
		    
		    
		    
		    
			
		    /**
		     * Binds each recipe map to a grid card. filteredData is the same list object passed
		     * in, so getCount is the number of loaded recipes, and getItem and getItemId both
		     * return the position itself.
		     */
		    public class NewsListAdapter extends BaseAdapter
			{

				Activity activity;
				LayoutInflater inflater = null;
				ArrayList<HashMap<String, String>> data;
				TextView recipe_id;
				Context context;
				TextView recipe_video;
				private ArrayList<HashMap<String, String>> filteredData;
				
				
				public NewsListAdapter(Activity act,ArrayList<HashMap<String, String>> aData)
				{
					activity = act;
					data = aData;
					this.filteredData = aData;
					inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


				}

				@Override
				public int getCount()
				{
					return filteredData.size();
				}

				@Override
				public Object getItem(int arg0)
				{
					return arg0;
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

						inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					}
					// A new card is inflated for every position, so the text, image request and
					// click listeners below are attached to a fresh view each time.
					vi = inflater.inflate(R.layout.testnew, null);
					TextView title = (TextView)vi.findViewById(R.id.txt);

					TextView time = (TextView)vi.findViewById(R.id.preparation_time);
					// recipe_id and recipe_video are adapter fields that are reassigned on every
					// call, so after binding they point at the views of the most recently bound
					// card.
					recipe_id = (TextView)vi.findViewById(R.id.recipe_id);
					TextView category = (TextView)vi.findViewById(R.id.category_name);
					ImageView thumb_image=(ImageView)vi.findViewById(R.id.list_image);
					recipe_video=(TextView)vi.findViewById(R.id.recipevideo);
					final ProgressBar progressBar=(ProgressBar)vi.findViewById(R.id.progress);
					progressBar.setVisibility(View.VISIBLE);
					Button btn= (Button)vi.findViewById(R.id.play_btn5);


					HashMap<String, String> song = new HashMap<String, String>();
					song = filteredData.get(position);
					final HashMap<String, String> finalSong = song;
					// Setting all values in listview
					title.setText(song.get(TAG_RNAME));
					time.setText(song.get(TAG_PREPARATION_TIME));
					recipe_id.setText(song.get(TAG_RID));
					// category_name shows the image URL.
					category.setText(song.get(TAG_IMAGE));
					String img_url="http://img.youtube.com/vi/" +song.get(TAG_VIDEO)+"/0.jpg";
					recipe_video.setText(song.get(TAG_VIDEO));

					// The card's spinner stays visible until Picasso reports either result; on
					// failure the bundled banner is shown instead.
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
					// The play button, title and thumbnail listeners send the same four extras as
					// the grid item click. Unlike the item click, they take them from the row's
					// map captured in finalSong rather than from the card's TextViews.
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							Intent in = new Intent(getActivity(), RecipeDetailsActivity.class);
							String title = finalSong.get(TAG_RNAME).toString();
							String rid = finalSong.get(TAG_RID).toString();
							String video = finalSong.get(TAG_VIDEO).toString();

							in.putExtra("recipe_id", rid);
							in.putExtra("cat_name", title);
							in.putExtra("video_id", video);
							in.putExtra("category", "Recent Recipes");



							startActivity(in);

							Log.d("TAG_RECIPIENAME", rid);
							Log.d("KEY_RECIPIENAME", title);
						}
					});



					title.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							Intent in = new Intent(getActivity(), RecipeDetailsActivity.class);
							String title = finalSong.get(TAG_RNAME).toString();
							String rid = finalSong.get(TAG_RID).toString();
							String video = finalSong.get(TAG_VIDEO).toString();

							in.putExtra("recipe_id", rid);
							in.putExtra("cat_name", title);
							in.putExtra("video_id", video);
							in.putExtra("category", "Recent Recipes");


							startActivity(in);

							Log.d("TAG_RECIPIENAME", rid);
							Log.d("KEY_RECIPIENAME", title);
						}
					});


					thumb_image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							Intent in = new Intent(getActivity(), RecipeDetailsActivity.class);
							String title = finalSong.get(TAG_RNAME).toString();
							String rid = finalSong.get(TAG_RID).toString();
							String video = finalSong.get(TAG_VIDEO).toString();

							in.putExtra("recipe_id", rid);
							in.putExtra("cat_name", title);
							in.putExtra("video_id", video);
							in.putExtra("category", "Recent Recipes");

							startActivity(in);

							Log.d("TAG_RECIPIENAME", rid);
							Log.d("KEY_RECIPIENAME", title);
						}
					});

					return vi;
				}

			}
		    
		
	
}
