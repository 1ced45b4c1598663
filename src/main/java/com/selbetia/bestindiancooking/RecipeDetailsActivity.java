/*
 * Builds a recipe screen from the intent extras in onCreate. When the network is up it runs
 * LoadRecipe off the main thread to fetch the recipe JSON through JSONParser and fill the
 * ingredients text, the preparation web view and, when there is no video, the image. The video
 * takes a separate path: initializing the player view later calls onInitializationSuccess, which
 * cues video_id, or onInitializationFailure. Both paths read the recipe_id and video_id fields, so
 * onCreate must assign them before the player is initialized or the task starts.
 */
package com.selbetia.bestindiancooking;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.selbetia.bestindiancooking.image.ImageLoader;
import com.selbetia.bestindiancooking.util.ConnectionDetector;
import com.selbetia.bestindiancooking.util.ShowAlert;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recipe from the extras "recipe_id", "cat_name" (its name), "video_id" and "category": the
 * video cued in the player, or the recipe's image when video_id is "", and the ingredients and
 * preparation fetched from the web service for recipe_id.
 */
public class RecipeDetailsActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String TAG = "RecipeDetailsActivity";
    /**
     * Request code handed to the player library's recovery dialog.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private static final String TAG_SUCCESS = "success";
    /**
     * The reply holds the recipe in an array under this key, and only its first element is read.
     */
    private static final String TAG_RECIPE_NAME = "RecipeNames";
    private static final String TAG_INGREDIENTS = "ingredients";
    private static final String TAG_PREPARATION = "preparation";
    private static final String TAG_IMAGE = "recipe_image";
    /**
     * recipe_id is added to this address as a query parameter, e.g.
     * ...get_All_Recipes_details.php?recipe_id=42.
     */
    private String url_recipe = "http://app-backend.example/androidWebService/get_All_Recipes_details.php";
    JSONParser jParser = new JSONParser();
    /**
     * Set once in onCreate and read later by the player callbacks and LoadRecipe.
     */
    String recipe_id, video_id;
    TextView ingredients;
    WebView preparation;
    ImageView recipe_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        Intent in = getIntent();
        recipe_id = in.getStringExtra("recipe_id");
        video_id = in.getStringExtra("video_id");
        ((TextView) findViewById(R.id.name_textview)).setText(in.getStringExtra("category"));
        ((TextView) findViewById(R.id.recipe_name)).setText(in.getStringExtra("cat_name"));
        ingredients = (TextView) findViewById(R.id.ingrediants_textview);
        preparation = (WebView) findViewById(R.id.ingredients);
        recipe_image = (ImageView) findViewById(R.id.recipieimg);
        // TextUtils.isEmpty treats null and "" alike, so a missing video_id extra also takes the
        // image path.
        if (!TextUtils.isEmpty(video_id)) {
            // The player takes the image's place.
            recipe_image.setVisibility(View.GONE);
            YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
            playerView.setVisibility(View.VISIBLE);
            // Initialization is asynchronous: its answer arrives later in onInitializationSuccess
            // or onInitializationFailure on this activity.
            playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        }

        Button back_home = (Button) findViewById(R.id.back_home);
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no intent flags this starts a new home screen on top of the task; finish
                // removes only this screen.
                startActivity(new Intent(getApplicationContext(), BestIndianCookingActivity.class));
                finish();
            }
        });

        // Without a connected network no request is made, and the ingredients, preparation and
        // image stay empty behind the alert.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            new LoadRecipe().execute();
        } else {
            new ShowAlert().showAlertDialog(this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player brings back its own state, and cueing again would
        // reset it; cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(video_id);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        // Recoverable errors get the library's own dialog, and any other failure only a toast.
        if (error.isUserRecoverableError()) {
            error.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the recipe by its id and shows its ingredients and preparation, and its image when
     * it has no video.
     */
    class LoadRecipe extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("recipe_id", recipe_id));
            // makeHttpRequest sends a GET whatever method string it receives, and returns null for
            // a failed request or a reply that is not a JSON object.
            return jParser.makeHttpRequest(url_recipe, "GET", params);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            try {
                // A null covers any failed call. A missing or non-integer success field makes
                // getInt throw, which the catch below handles. Any success value other than 1
                // counts as no recipe.
                if (json == null || json.getInt(TAG_SUCCESS) != 1) {
                    new ShowAlert().showAlertDialog(RecipeDetailsActivity.this, "No Matching Products", false);
                    return;
                }
                // An empty array makes getJSONObject(0) throw, so the screen keeps its empty
                // fields and only a log line records it.
                JSONObject recipe = json.getJSONArray(TAG_RECIPE_NAME).getJSONObject(0);
                ingredients.setText(recipe.getString(TAG_INGREDIENTS));
                // The preparation is HTML and is rendered by the web view rather than set as plain
                // text.
                preparation.loadData(recipe.getString(TAG_PREPARATION), "text/html", "utf-8");
                // Mirrors onCreate: the image was hidden only when a video is present.
                if (TextUtils.isEmpty(video_id)) {
                    new ImageLoader(getApplicationContext()).DisplayImage(recipe.getString(TAG_IMAGE), recipe_image);
                }
            } catch (JSONException e) {
                // JSON errors are logged only, with no alert to the user.
                Log.e(TAG, "Recipe " + recipe_id + " could not be read", e);
            }
        }
    }
}
