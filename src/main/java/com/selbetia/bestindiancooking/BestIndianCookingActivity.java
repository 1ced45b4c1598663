/*
 * Hosts the home content and the category drawer, and routes the search box and the options menu
 * to other screens. onCreate puts HomeFragment into home_content and CategoryFragment into the
 * drawer only on a first start. Grid picks from the menu replace home_content through show, while
 * search, the apps list and the privacy policy start activities. CategoryFragment calls back
 * onDrawerClose through its listener interface, so the drawer shuts after a pick. The drawerLayout
 * field set in onCreate serves both the menu's home case and that callback, so both need onCreate
 * to have run.
 */
package com.selbetia.bestindiancooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

/**
 * The launcher: HomeFragment as the home screen, CategoryFragment in a drawer that the action
 * bar's home button opens, a search box that opens SearchResultActivity, and a menu for the
 * all-recipes, ingredients and tips grids, the apps list and the privacy policy.
 */
public class BestIndianCookingActivity extends AppCompatActivity implements CategoryFragment.OnCategoryFragmentClickListener {

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Enables the home button that onOptionsItemSelected turns into opening the drawer;
        // getSupportActionBar returns null when the theme provides no action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Fragments already in place are restored with the activity.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_content, new HomeFragment()).commit();
            // CategoryFragment goes through the platform manager from getFragmentManager while
            // HomeFragment goes through the support manager, so any lookup of either fragment must
            // use its matching manager.
            getFragmentManager().beginTransaction().add(R.id.category_drawer, new CategoryFragment()).commit();
        }

        SearchView search = findViewById(R.id.home_search);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(BestIndianCookingActivity.this, SearchResultActivity.class);
                // The submitted text travels under the extra key "search".
                intent.putExtra("search", query);
                startActivity(intent);
                // Returning true marks the submit as handled, so the SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves text changes to the SearchView, so typing alone starts nothing.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button enabled in onCreate opens the drawer from the start edge instead of
            // navigating up.
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.all_recipes:
                show(new TwoFragment());
                return true;
            case R.id.recipes_with_ingredients:
                show(new ThreeFragment());
                return true;
            case R.id.cooking_tips:
                show(new Testingfragment());
                return true;
            case R.id.our_apps:
                startActivity(new Intent(this, OurApps.class));
                return true;
            case R.id.privacy_policy:
                startActivity(new Intent(this, UserInformationActivity.class));
                return true;
            default:
                // Items this menu does not know are left to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    // Back returns to the home screen.
    private void show(Fragment fragment) {
        // Each pick adds its own back stack entry: after choosing all recipes and then tips, back
        // first returns to the all-recipes grid and a second back to HomeFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_content, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onDrawerClose() {
        // Closes from the same START edge that the home button opens.
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
