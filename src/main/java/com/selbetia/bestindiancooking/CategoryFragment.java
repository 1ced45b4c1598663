/*
 * Builds a navigation list for a drawer. It inflates a layout holding a ListView once and fills it
 * through an inner adapter backed by a fixed array of eleven labels. A tapped row's position is
 * mapped to an activity launch. The host activity must implement OnCategoryFragmentClickListener:
 * onAttach casts the context to it, and onDetach clears it. The array order and the switch cases
 * must stay in step.
 */
package com.selbetia.bestindiancooking;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class CategoryFragment extends Fragment {
    private View view;
    private OnCategoryFragmentClickListener mListener;
    private ListView navigationView;

    /**
     * Row labels in display order, positions 0 to 10. Each index is the position the click switch
     * below turns into an activity launch, so inserting or reordering a label here needs the
     * matching case moved too.
     */
    String[] web = {"Home", "Chicken Recipes", "Egg Recipes"
            , "Quick Recipes", "Recent Recipes"
            , "Fish Recipes", "Veg. Recipes"
            , "Kanak's Recipes", "Shalu Recipes"
            , "Madras Samayal Recipes", "Sonali's Recipes"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so later calls return the same view and adapter
        // instead of inflating again. Only the first call sets up the list.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_category_list, container, false);
            intView(view);
            // intView must run first, because navigationView stays null until it is looked up in
            // the inflated layout.
            navigationView.setAdapter(new NavigationAdapter(getActivity(), web));
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // OnCategoryFragmentClickListener.
        mListener = (OnCategoryFragmentClickListener) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void intView(View v) {
        navigationView = (ListView) v.findViewById(R.id.navigation);
    }

    /**
     * If this activity is the root of its task, the drawer is just closed through the listener.
     * Otherwise the home activity is started with NEW_TASK and CLEAR_TASK, so the existing back
     * stack is dropped and home becomes the only activity.
     */
    private void checkBackButtonAction() {
        if (getActivity().isTaskRoot()) {
            mListener.onDrawerClose();
        } else {
            Intent intent1 = new Intent(getActivity(), BestIndianCookingActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent1);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referring to the activity once detached.
        mListener = null;
    }

    /**
     * Supplies one row per label, so the row count always equals the array length.
     */
    class NavigationAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private TextView categoryName;
        private final String[] web;
        ImageView groupArrow;

        public NavigationAdapter(Context context, String[] web) {
            this.web = web;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return web.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself as a boxed Integer, not the label string.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and only new rows are inflated. Either way the
            // text is reset below for the current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.navigation_layout, null);
            }

            TextView catName;
            catName = (TextView) convertView.findViewById(R.id.navigation_item);

            catName.setText(web[position]);

            // The listener is set on the whole ListView, not on the row. Each getView call
            // installs an equivalent handler, and the handler switches on the tapped position
            // passed in, not on the position of the row being built.
            navigationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions 1 to 6 pass a NAME extra as a title, and position 6 sends a longer
                    // title than its row label. Positions 0 and 7 pass no extras.
                    switch (position) {
                       case 0:
                            Intent i0 = new Intent(getActivity(), BestIndianCookingActivity.class);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i1 = new Intent(getActivity(), ChickenRecipesActivity.class);
                            i1.putExtra("NAME", "Chicken Recipes");
                            startActivity(i1);
                            break;
                        case 2:
                            Intent i2 = new Intent(getActivity(), EggrecipiesActivity.class);
                            i2.putExtra("NAME", "Egg Recipes");
                            startActivity(i2);
                            break;
                        case 3:
                            Intent i3 = new Intent(getActivity(), QuickRecipiesActivity.class);
                            i3.putExtra("NAME", "Quick Recipes");
                            startActivity(i3);
                            break;
                        case 4:
                            Intent i4 = new Intent(getActivity(), RecentRecipiesActivity.class);
                            i4.putExtra("NAME", "Recent Recipes");
                            startActivity(i4);
                            break;
                        case 5:
                            Intent i5 = new Intent(getActivity(), FishRecipiesActivity.class);
                            i5.putExtra("NAME", "Fish Recipes");
                            startActivity(i5);
                            break;
                        case 6:
                            Intent i6 = new Intent(getActivity(), VegetarianRecipiesActivity.class);
                            i6.putExtra("NAME", "Vegetarian Recipes");
                            startActivity(i6);
                            break;
                        case 7:
                            Intent i7 = new Intent(getActivity(), KanaksRecipiesActivity.class);
                            startActivity(i7);
                            break;
                        // Positions 8, 9 and 10 all open the same activity class. They differ only
                        // in the url, NAME and ID extras, with ID values "1", "2" and "3".
                        case 8:
                            Intent i8 = new Intent(getActivity(), ShaluRecipiesActivity.class);
                            i8.putExtra("url", "http://recipes.example/androidWebService/getRecipeSearch.php?recipe_name=shalu");
                            i8.putExtra("NAME", "SHALU'S RECIPES");
                            i8.putExtra("ID", "1");
                            startActivity(i8);
                            break;
                        case 9:
                            Intent i9 = new Intent(getActivity(), ShaluRecipiesActivity.class);
                            i9.putExtra("url", "http://recipes.example/androidWebService/getRecipeSearch.php?recipe_name=madras%20samayal");
                            i9.putExtra("NAME", "MADRAS SAMAYAL RECIPES");
                            i9.putExtra("ID", "2");
                            startActivity(i9);
                            break;
                        case 10:
                            Intent i10 = new Intent(getActivity(), ShaluRecipiesActivity.class);
                            i10.putExtra("url", "http://recipes.example/androidWebService/getRecipeSearch.php?recipe_name=sonali");
                            i10.putExtra("NAME", "SONALI'S RECIPES");
                            i10.putExtra("ID", "3");
                            startActivity(i10);
                            break;

                    }
                }
            });

            return convertView;
        }
    }


    /**
     * Implemented by the host activity, which the fragment calls to close the drawer.
     */
    public interface OnCategoryFragmentClickListener {
        void onDrawerClose();

    }

}
