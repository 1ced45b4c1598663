/*
 * Fills the shared details layout from intent extras alone, with no network request. The heading
 * reads Ingredients, the ingredients text and the image come straight from the caller, and the
 * preparation web view is hidden. The back button starts the home screen and finishes this one.
 */
package com.selbetia.bestindiancooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selbetia.bestindiancooking.image.ImageLoader;

/**
 * Shows the recipe it is handed in the extras "cat_name" (its name), "ingrediants" and "img" (its
 * image url).
 */
public class RecipeDetailsActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        Intent in = getIntent();
        ((TextView) findViewById(R.id.name_textview)).setText("Ingredients");
        ((TextView) findViewById(R.id.recipe_name)).setText(in.getStringExtra("cat_name"));
        ((TextView) findViewById(R.id.ingrediants_textview)).setText(in.getStringExtra("ingrediants"));
        // The web view with id ingredients holds the preparation on other screens; here nothing
        // feeds it, so it is removed from the layout.
        findViewById(R.id.ingredients).setVisibility(View.GONE);
        // Picasso fetches the image asynchronously, so it appears after onCreate returns.
        new ImageLoader(getApplicationContext()).DisplayImage(in.getStringExtra("img"), (ImageView) findViewById(R.id.recipieimg));

        Button back_home = (Button) findViewById(R.id.back_home);
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BestIndianCookingActivity.class));
                finish();
            }
        });
    }
}
