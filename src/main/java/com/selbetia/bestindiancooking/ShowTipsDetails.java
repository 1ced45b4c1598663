/*
 * Shows one cooking tip: a title and an HTML description taken from the launching intent's extras,
 * plus a picture that Picasso loads from the "img" extra. The HTML is rendered in a WebView whose
 * base is the app's asset folder, so relative references inside it resolve to bundled assets. The
 * ingredients label is hidden and the header reads "Cooking Tips". A back button returns to
 * BestIndianCookingActivity and closes this screen.
 */
package com.selbetia.bestindiancooking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class ShowTipsDetails extends AppCompatActivity{
    private static final String TAG = ShowTipsDetails.class.getSimpleName();
    WebView description;
    TextView tipName;
    TextView ing_txtview;
    ImageView tips_image;
    ImageView more;
    // JSON Node names
    private static final String TAG_IMAGE = "tip_image";
    private static final String TAG_TITLE = "title";
    private static final String TAG_DESCRIPTION = "description";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        description = (WebView) findViewById(R.id.ingredients);
        tipName = (TextView)findViewById(R.id.recipe_name);
        ing_txtview = (TextView) findViewById(R.id.ingrediants_textview);
        // A local variable, so the tips_image field stays unset; the Picasso error callback below
        // uses this local view.
        ImageView tips_image =(ImageView)findViewById(R.id.recipieimg);
        ing_txtview.setVisibility(View.GONE);
        TextView name_textview = (TextView) findViewById(R.id.name_textview);
        name_textview.setText( "Cooking Tips");
         Intent in = getIntent();
        Image  =  in.getStringExtra("img");
        Log.d("FGH",Image);


        // The description and title extras must both be present, since their values are
        // dereferenced without a null check.
        description.loadDataWithBaseURL("file:///android_asset/", in.getExtras().getString("description").toString(), "text/html","utf-8",null);
        tipName.setText(in.getExtras().getString("title").toString());
        Button back_home =(Button) findViewById(R.id.back_home);
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BestIndianCookingActivity.class));
                // Finishing after starting the home screen keeps this screen off the back stack.
                finish();
            }
        });

        Picasso.with(getApplicationContext()).
                load(Image). into(tips_image, new Callback() {

            @Override
            public void onError() {
                // On load failure a bundled banner replaces the picture; onSuccess has nothing to
                // do because Picasso has already set the image.
                tips_image.setImageResource(R.mipmap.category_banner300);

            }

            @Override
            public void onSuccess() {

            }
        });



    }
    String Image;

    HashMap<String, String> singleCategoryList =new HashMap<>();
}
