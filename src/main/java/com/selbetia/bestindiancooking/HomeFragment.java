/*
 * Builds the app's home screen as a fragment: onCreateView inflates the layout and passes it to
 * initView, which starts a fading ViewFlipper, requests a banner ad, looks up the screen's
 * buttons, images and labels, and registers this fragment as the one click listener for all of
 * them. onClick then switches on the tapped view's id and starts another activity. Most cases
 * attach string extras such as a backend URL, a display title, an id string, or a short video
 * identifier with a recipe title. Two click paths first call Showinterstitial, which builds and
 * loads a full-screen ad and shows it from its load callback through displayInterstitial.
 */
package com.selbetia.bestindiancooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The fragment itself implements View.OnClickListener, so every view registered in initView goes
 * through the single onClick method. Adding a new tile therefore needs both a setOnClickListener
 * call in initView and a matching case in the onClick switch.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, stored by onCreateView. initView receives the same object as
     * its parameter and looks up every child view from it.
     */
    View view;
    /**
     * Image tiles. Each registered image opens the same target with the same extras as its
     * matching label and play button.
     */
    ImageView Kanak, Shalu, madras, sonali, egg_recipie1, dessert_recipe1, egg_recipie2,
            recent_recipie1, recent_recipie2, veg_recipie1, fish_recipie1,
            fish_recipie2, quick_recipie1, quick_recipie2, pepper_chicken, chicken_tikka, veg_recipie2;
    /**
     * Text labels under the tiles. A click on a label is handled by a case body identical to the
     * one for its image.
     */
    TextView txt_kanak, txt_shalu, txt_egg, txt_egg2, txt_madras, txt_sonali, txt_recent1, txt_recent2,
            txt_quick1, txt_quick2, txt_fish1, txt_fish2, txt_veg1, txt_veg2, txt_dessert;
    /**
     * Carousel at the top of the screen. Once started in initView, it advances through its
     * children by itself.
     */
    ViewFlipper flipper;
    /**
     * Overwritten on each video click with the identifier that the same case also sends as the url
     * extra.
     */
    String video_url;
    /**
     * Play buttons overlaid on the tiles. Each one looked up in initView is wired to onClick and
     * dispatched by its layout id.
     */
    Button playbutton, playbutton1, playbutton2, playbutton3, playbutton4,
            playbutton5, playbutton6, playbutton7, playbutton8, playbutton9,
            playbutton10, playbutton11, playbutton12, playbutton13, playbutton14, playbutton15,
            playbutton16, playbutton17, playbutton18, playbutton19, playbutton20, playbutton_madras, playbutton_sonali;

    /**
     * See-all buttons. Each opens a category list activity and passes a NAME extra as that
     * screen's title.
     */
    Button seeall1, seeall2, seeall3, seeall4, seeall5, seeall6, seeall7, seeall8, seeall9, seeall10;
    /**
     * Replaced by each Showinterstitial call. displayInterstitial reads it from the ad's load
     * callback, so it always refers to the most recently requested ad.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No extra setup happens here; all view work waits for onCreateView, where a view
        // hierarchy exists.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching here as well would add it twice.
        view = inflater.inflate(R.layout.cooking_activity, container, false);
        // initView must run before the view is returned, so that every listener is in place by the
        // time the screen becomes interactive.
        initView(view);
        return view;
    }

    /**
     * Wires the whole screen in a fixed order: carousel, banner ad, view lookups, then listeners.
     * Each findViewById result is dereferenced when its listener is set. Every id looked up here
     * must therefore exist in the inflated layout, or a NullPointerException aborts view creation.
     */
    private void initView(View view) {
        flipper = view.findViewById(R.id.flipper1);

        // The banner is requested with a default AdRequest. Loading is asynchronous, so the rest
        // of the screen appears before the ad fills in.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        flipper = view.findViewById(R.id.flipper1);
        // In and out animations are set before startFlipping, so even the first automatic switch
        // fades. getActivity supplies the context used to load the platform fade resources.
        flipper.setInAnimation(getActivity(), android.R.anim.fade_in);
        flipper.setOutAnimation(getActivity(), android.R.anim.fade_out);
        // From here the flipper cycles its children on its own timer; nothing else in this class
        // touches it.
        flipper.startFlipping();

        // Layout ids do not follow the field numbering; for example, playbutton1 maps to play_btn2
        // and playbutton4 to play_btn5. onClick switches on the view id, not the field, so only
        // the id matters when adding or moving a case.
        playbutton = view.findViewById(R.id.play_btn1);
        playbutton1 = view.findViewById(R.id.play_btn2);
        playbutton4 = view.findViewById(R.id.play_btn5);
        playbutton5 = view.findViewById(R.id.play_btn6);
        playbutton6 = view.findViewById(R.id.play_btn7);
        playbutton7 = view.findViewById(R.id.play_btn8);
        playbutton8 = view.findViewById(R.id.playbtn_pepper);
        playbutton9 = view.findViewById(R.id.playbtn_tikka);
        playbutton10 = view.findViewById(R.id.play_btn11);
        playbutton11 = view.findViewById(R.id.play_btn12);
        playbutton12 = view.findViewById(R.id.play_btn13);
        playbutton13 = view.findViewById(R.id.play_btn14);
        playbutton14 = view.findViewById(R.id.play_btn15);
        playbutton16 = view.findViewById(R.id.play_carrot);
        playbutton_madras = view.findViewById(R.id.play_btnmadras);
        playbutton_sonali = view.findViewById(R.id.play_sonali);

        // Each see-all id has its own case near the end of onClick, which picks the category
        // activity.
        seeall1 = view.findViewById(R.id.button_more);
        seeall2 = view.findViewById(R.id.button_more1);
        seeall3 = view.findViewById(R.id.button_more_egg);
        seeall4 = view.findViewById(R.id.button_more_recent);
        seeall5 = view.findViewById(R.id.button_more_quick);
        seeall6 = view.findViewById(R.id.button_more_fish);
        seeall7 = view.findViewById(R.id.button_more_vegetarian);
        seeall8 = view.findViewById(R.id.button_more_dessert);

        // Image tiles. Every id here reappears as a case label in onClick, together with its label
        // and play-button ids.
        pepper_chicken = view.findViewById(R.id.img_pepper);
        Kanak = view.findViewById(R.id.imageview_kanak);
        Shalu = view.findViewById(R.id.imageview_shalu);
        madras = view.findViewById(R.id.img_madras);
        sonali = view.findViewById(R.id.img_sonali);
        egg_recipie1 = view.findViewById(R.id.img_eggbiriyani);
        egg_recipie2 = view.findViewById(R.id.img_eggmasala);
        recent_recipie1 = view.findViewById(R.id.img_chickenkeema);
        recent_recipie2 = view.findViewById(R.id.img_chickenchukka);
        fish_recipie1 = view.findViewById(R.id.img_prwns);
        fish_recipie2 = view.findViewById(R.id.img_searfish);
        veg_recipie1 = view.findViewById(R.id.img_vegbiriyani);
        veg_recipie2 = view.findViewById(R.id.img_paneer);
        dessert_recipe1 = view.findViewById(R.id.img_dessert);

        // Labels for the same tiles. Their ids are also case labels in onClick and must stay
        // distinct from the image and button ids.
        txt_kanak = view.findViewById(R.id.name_kanaks);
        txt_shalu = view.findViewById(R.id.name_shalu);
        txt_egg = view.findViewById(R.id.egg_biriyani);
        txt_egg2 = view.findViewById(R.id.egg_masala);
        txt_recent1 = view.findViewById(R.id.chicken_keema);
        txt_recent2 = view.findViewById(R.id.chicken_chukka);
        txt_fish1 = view.findViewById(R.id.prawns_roast);
        txt_fish2 = view.findViewById(R.id.searfish);
        txt_veg1 = view.findViewById(R.id.veg_biriyani);
        txt_veg2 = view.findViewById(R.id.paneer);
        txt_dessert = view.findViewById(R.id.dessert);

        // These two labels belong to the grouped-list tiles and lead to a list of recipes rather
        // than to a single recipe.
        txt_madras = view.findViewById(R.id.madras);
        txt_sonali = view.findViewById(R.id.sonali);

        // Registering this fragment on each view funnels every tap into onClick. A view that is
        // looked up but not registered here would ignore taps entirely.
        playbutton.setOnClickListener(this);
        playbutton1.setOnClickListener(this);
        playbutton4.setOnClickListener(this);
        playbutton5.setOnClickListener(this);
        playbutton6.setOnClickListener(this);
        playbutton7.setOnClickListener(this);
        playbutton8.setOnClickListener(this);
        playbutton9.setOnClickListener(this);
        playbutton10.setOnClickListener(this);
        playbutton11.setOnClickListener(this);
        playbutton12.setOnClickListener(this);
        playbutton13.setOnClickListener(this);
        playbutton14.setOnClickListener(this);
        playbutton16.setOnClickListener(this);
        playbutton_sonali.setOnClickListener(this);
        playbutton_madras.setOnClickListener(this);

        // See-all buttons use the same listener. Their cases only choose the target activity and
        // title.
        seeall1.setOnClickListener(this);
        seeall2.setOnClickListener(this);
        seeall3.setOnClickListener(this);
        seeall4.setOnClickListener(this);
        seeall5.setOnClickListener(this);
        seeall6.setOnClickListener(this);
        seeall7.setOnClickListener(this);
        seeall8.setOnClickListener(this);

        // Tapping an image behaves exactly like tapping its play button, because both ids lead to
        // identical case bodies.
        Kanak.setOnClickListener(this);
        Shalu.setOnClickListener(this);
        madras.setOnClickListener(this);
        sonali.setOnClickListener(this);
        egg_recipie1.setOnClickListener(this);
        egg_recipie2.setOnClickListener(this);
        recent_recipie1.setOnClickListener(this);
        recent_recipie2.setOnClickListener(this);
        fish_recipie1.setOnClickListener(this);
        fish_recipie2.setOnClickListener(this);
        veg_recipie1.setOnClickListener(this);
        veg_recipie2.setOnClickListener(this);
        dessert_recipe1.setOnClickListener(this);

        // Labels are made clickable as well, giving each tile three tap targets with the same
        // result.
        txt_kanak.setOnClickListener(this);
        txt_shalu.setOnClickListener(this);
        txt_madras.setOnClickListener(this);
        txt_sonali.setOnClickListener(this);
        txt_egg.setOnClickListener(this);
        txt_egg2.setOnClickListener(this);
        txt_recent1.setOnClickListener(this);
        txt_recent2.setOnClickListener(this);
        txt_fish1.setOnClickListener(this);
        txt_fish2.setOnClickListener(this);
        txt_veg1.setOnClickListener(this);
        txt_veg2.setOnClickListener(this);
        txt_dessert.setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped view's id. Most tiles have up to three ids (image, label, play
     * button) with copied case bodies, so changing a recipe's extras or target means editing every
     * copy. An id with no case reaches default and does nothing.
     */
    @Override
    public void onClick(View v) {
        // Declared final but unassigned. Each case assigns it once before use, which Java accepts
        // because only one branch runs per call.
        final Intent intent;
        switch (v.getId()) {
            // The first grouped tile starts its activity with no extras at all, unlike the other
            // grouped tiles below.
            case R.id.play_btn1:
                startActivity(new Intent(getActivity(), KanaksRecipiesActivity.class));
                break;
            case R.id.imageview_kanak:
                startActivity(new Intent(getActivity(), KanaksRecipiesActivity.class));
                break;
            case R.id.name_kanaks:
                startActivity(new Intent(getActivity(), KanaksRecipiesActivity.class));
                break;

            // Grouped list launch. ShaluRecipiesActivity receives a search URL in url, a heading
            // in NAME and an id string in ID. Every grouped tile after the first shares this
            // activity and differs only in those three values; the image, label and play button of
            // this tile all pass ID 1.
            case R.id.play_btn2:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=asha");
                intent.putExtra("NAME", "ASHA'S RECIPES");
                intent.putExtra("ID", "1");
                startActivity(intent);
                break;

            case R.id.imageview_shalu:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=asha");
                intent.putExtra("NAME", "ASHA'S RECIPES");
                intent.putExtra("ID", "1");
                startActivity(intent);
                break;

            case R.id.name_shalu:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=asha");
                intent.putExtra("NAME", "ASHA'S RECIPES");
                intent.putExtra("ID", "1");
                startActivity(intent);
                break;

            // Second grouped tile, with ID 2. The search query contains a space, so it is
            // percent-encoded as %20 inside the URL string.
            case R.id.img_madras:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=madras%20samayal");
                intent.putExtra("NAME", "MADRAS SAMAYAL RECIPES");
                intent.putExtra("ID", "2");
                startActivity(intent);
                break;

            case R.id.play_btnmadras:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=madras%20samayal");
                intent.putExtra("NAME", "MADRAS SAMAYAL RECIPES");
                intent.putExtra("ID", "2");
                startActivity(intent);
                break;

            case R.id.madras:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=madras%20samayal");
                intent.putExtra("NAME", "MADRAS SAMAYAL RECIPES");
                intent.putExtra("ID", "2");
                startActivity(intent);
                break;

            // Third grouped tile, with ID 3 and its own search URL and heading. The keys are the
            // same as those of the other grouped tiles.
            case R.id.img_sonali:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=priya");
                intent.putExtra("NAME", "PRIYA'S RECIPES");
                intent.putExtra("ID", "3");
                startActivity(intent);
                break;

            case R.id.play_sonali:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=priya");
                intent.putExtra("NAME", "PRIYA'S RECIPES");
                intent.putExtra("ID", "3");
                startActivity(intent);
                break;

            case R.id.sonali:
                intent = new Intent(getActivity(), ShaluRecipiesActivity.class);
                intent.putExtra("url", "http://app-backend.example/androidWebService/getRecipeSearch.php?recipe_name=priya");
                intent.putExtra("NAME", "PRIYA'S RECIPES");
                intent.putExtra("ID", "3");
                startActivity(intent);
                break;

            // Single-recipe launch. url_new carries the category endpoint, recipie_name the
            // heading, and url the video identifier, read from video_url right after it is set.
            // The receiving activity must use these exact key spellings.
            case R.id.egg_biriyani:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "zsj-EWDb9yE";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getEggRecipes.php");
                intent.putExtra("recipie_name", "EGG BIRIYANI");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.img_eggbiriyani:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "zsj-EWDb9yE";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getEggRecipes.php");
                intent.putExtra("recipie_name", "EGG BIRIYANI");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.play_btn5:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "zsj-EWDb9yE";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getEggRecipes.php");
                intent.putExtra("recipie_name", "EGG BIRIYANI");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            // The extra keys match the Webnew1 cases, but the target is Cookinghomeactivity. Each
            // case chooses its own target, so switching which screen a recipe opens means editing
            // all of its copies.
            case R.id.egg_masala:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "xblyqM3nkzw";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getEggRecipes.php");
                intent.putExtra("recipie_name", "EGG MASALA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.img_eggmasala:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "xblyqM3nkzw";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getEggRecipes.php");
                intent.putExtra("recipie_name", "EGG MASALA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.play_btn6:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "xblyqM3nkzw";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getEggRecipes.php");
                intent.putExtra("recipie_name", "EGG MASALA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            // Chicken tiles pass the chicken endpoint as url_new. The same endpoint is shared by
            // every chicken case further down.
            case R.id.chicken_keema:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "kuh1u9cxx0U";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getChickenRecipes.php");
                intent.putExtra("recipie_name", "CHICKEN KEEMA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.img_chickenkeema:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "kuh1u9cxx0U";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getChickenRecipes.php");
                intent.putExtra("recipie_name", "CHICKEN KEEMA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.play_btn7:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "kuh1u9cxx0U";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getChickenRecipes.php");
                intent.putExtra("recipie_name", "CHICKEN KEEMA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            // Same extras as the case above but with Cookinghomeactivity as the target; its
            // play-button case uses play_btn8.
            case R.id.chicken_chukka:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "AklOmrkiljk";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getChickenRecipes.php");
                intent.putExtra("recipie_name", "CHICKEN CHUKKA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.img_chickenchukka:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "AklOmrkiljk";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getChickenRecipes.php");
                intent.putExtra("recipie_name", "CHICKEN CHUKKA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.play_btn8:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "AklOmrkiljk";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getChickenRecipes.php");
                intent.putExtra("recipie_name", "CHICKEN CHUKKA");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            // Fish tiles pass the fish endpoint as url_new. The prawns case copies appear under
            // three ids, ending with play_btn11.
            case R.id.prawns_roast:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "jC8JlXYtScE";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getFishRecipes.php");
                intent.putExtra("recipie_name", "PRAWNS GHEE ROAST");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.img_prwns:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "jC8JlXYtScE";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getFishRecipes.php");
                intent.putExtra("recipie_name", "PRAWNS GHEE ROAST");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            case R.id.play_btn11:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "jC8JlXYtScE";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getFishRecipes.php");
                intent.putExtra("recipie_name", "PRAWNS GHEE ROAST");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            // The identifier is put into url as a literal and also stored in video_url, so both
            // strings must be changed together. The heading keeps its trailing space as written.
            case R.id.searfish:
                intent = new Intent(getActivity(), Webnew1.class);
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getFishRecipes.php");
                video_url = "oYx-cNfvmt0";
                intent.putExtra("url", "oYx-cNfvmt0");
                intent.putExtra("recipie_name", "SEAR FISH CURRY ");
                startActivity(intent);
                break;

            case R.id.img_searfish:
                intent = new Intent(getActivity(), Webnew1.class);
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getFishRecipes.php");
                video_url = "oYx-cNfvmt0";
                intent.putExtra("url", "oYx-cNfvmt0");
                intent.putExtra("recipie_name", "SEAR FISH CURRY ");
                startActivity(intent);
                break;

            case R.id.play_btn12:
                intent = new Intent(getActivity(), Webnew1.class);
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getFishRecipes.php");
                video_url = "oYx-cNfvmt0";
                intent.putExtra("url", "oYx-cNfvmt0");
                intent.putExtra("recipie_name", "SEAR FISH CURRY ");
                startActivity(intent);
                break;

            // Vegetarian tiles pass the vegetarian endpoint. Here url is filled from video_url
            // before recipie_name; the order of putExtra calls does not matter.
            case R.id.veg_biriyani:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "iNXGV8qbls0";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getVegetarianRecipes.php");
                intent.putExtra("url", video_url);
                intent.putExtra("recipie_name", "VEGETABLE BIRIYANI");
                startActivity(intent);
                break;

            case R.id.img_vegbiriyani:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "iNXGV8qbls0";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getVegetarianRecipes.php");
                intent.putExtra("url", video_url);
                intent.putExtra("recipie_name", "VEGETABLE BIRIYANI");
                startActivity(intent);
                break;

            case R.id.play_btn13:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "iNXGV8qbls0";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getVegetarianRecipes.php");
                intent.putExtra("url", video_url);
                intent.putExtra("recipie_name", "VEGETABLE BIRIYANI");
                startActivity(intent);
                break;

            // Like the fish cases, this one writes the identifier both as a literal extra and into
            // video_url. The target is Cookinghomeactivity.
            case R.id.paneer:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "T5tCiHGjEbk";
                intent.putExtra("url", "T5tCiHGjEbk");
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getVegetarianRecipes.php");
                intent.putExtra("recipie_name", "PANEER BUTTER MASALA");
                startActivity(intent);
                break;

            case R.id.img_paneer:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "T5tCiHGjEbk";
                intent.putExtra("url", "T5tCiHGjEbk");
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getVegetarianRecipes.php");
                intent.putExtra("recipie_name", "PANEER BUTTER MASALA");
                startActivity(intent);
                break;

            case R.id.play_btn14:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "T5tCiHGjEbk";
                intent.putExtra("url", "T5tCiHGjEbk");
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getVegetarianRecipes.php");
                intent.putExtra("recipie_name", "PANEER BUTTER MASALA");
                startActivity(intent);
                break;

            // Dessert tile, with the dessert endpoint as url_new and Webnew1 as the target; its
            // play-button copy uses play_btn15.
            case R.id.dessert:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "i6MvkTLqowI";
                intent.putExtra("url", "i6MvkTLqowI");
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getDessertRecipes.php");
                intent.putExtra("recipie_name", "TRIFFLE PUDDING");
                startActivity(intent);
                break;

            case R.id.img_dessert:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "i6MvkTLqowI";
                intent.putExtra("url", "i6MvkTLqowI");
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getDessertRecipes.php");
                intent.putExtra("recipie_name", "TRIFFLE PUDDING");
                startActivity(intent);
                break;

            case R.id.play_btn15:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "i6MvkTLqowI";
                intent.putExtra("url", "i6MvkTLqowI");
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getDessertRecipes.php");
                intent.putExtra("recipie_name", "TRIFFLE PUDDING");
                startActivity(intent);
                break;

            // Showinterstitial returns before the ad has loaded, so startActivity runs immediately
            // without waiting for the ad. Unlike the other single-recipe cases, this one sends
            // only url_new and url, with no recipie_name extra.
            case R.id.playbtn_tikka:
                Showinterstitial();
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "wlt0Vt49S-0";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getChickenRecipes.php");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            // Like the case above, this one passes only url_new and url. It goes to Webnew1 and
            // does not request an interstitial.
            case R.id.playbtn_pepper:
                intent = new Intent(getActivity(), Webnew1.class);
                video_url = "-WeqXpIEBow";
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getChickenRecipes.php");
                intent.putExtra("url", video_url);
                startActivity(intent);
                break;

            // The only see-all button that also requests an interstitial. Testnew receives just
            // the NAME title.
            case R.id.button_more:
                Showinterstitial();
                intent = new Intent(getActivity(), Testnew.class);
                intent.putExtra("NAME", "Indian Recipe Videos");
                startActivity(intent);
                break;

            // Every remaining see-all button maps to its own category activity and passes only a
            // NAME title.
            case R.id.button_more1:
                intent = new Intent(getActivity(), ChickenRecipesActivity.class);
                intent.putExtra("NAME", "Chicken Recipes");
                startActivity(intent);
                break;

            case R.id.button_more_egg:
                intent = new Intent(getActivity(), EggrecipiesActivity.class);
                intent.putExtra("NAME", "Egg Recipes");
                startActivity(intent);
                break;

            case R.id.button_more_recent:
                intent = new Intent(getActivity(), RecentRecipiesActivity.class);
                intent.putExtra("NAME", "Recent Recipes");
                startActivity(intent);
                break;

            case R.id.button_more_quick:
                intent = new Intent(getActivity(), QuickRecipiesActivity.class);
                intent.putExtra("NAME", "Quick Recipes");
                startActivity(intent);
                break;

            case R.id.button_more_fish:
                intent = new Intent(getActivity(), FishRecipiesActivity.class);
                intent.putExtra("NAME", "Fish Recipes");
                startActivity(intent);
                break;

            case R.id.button_more_vegetarian:
                intent = new Intent(getActivity(), VegetarianRecipiesActivity.class);
                intent.putExtra("NAME", "Vegetarian Recipes");
                startActivity(intent);
                break;

            case R.id.button_more_dessert:
                intent = new Intent(getActivity(), DessertRecipiesAcivty.class);
                intent.putExtra("NAME", "Dessert Recipes");
                startActivity(intent);
                break;

            // Reached only through playbutton16, since no image or label case exists for this
            // recipe. It uses the dessert endpoint, and the heading keeps its leading space as
            // written.
            case R.id.play_carrot:
                intent = new Intent(getActivity(), Cookinghomeactivity.class);
                video_url = "1PSDQXjS4y8";
                intent.putExtra("url", "1PSDQXjS4y8");
                intent.putExtra("url_new", "http://app-backend.example/androidWebService/getDessertRecipes.php");
                intent.putExtra("recipie_name", " CARROT HALWA");
                startActivity(intent);
                break;
            // Ids that no case names fall through here silently.
            default:
                break;
        }
    }

    // Loads a fresh interstitial ad and shows it as soon as it has loaded.
    private void Showinterstitial() {
        // A new InterstitialAd is created on every call and replaces the field. An ad still
        // loading from an earlier tap is no longer held by this class.
        mInterstitialAd = new InterstitialAd(getContext());
        // The ad unit id is read from a string resource, so it can change without touching this
        // code.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // The request is built with one test-device id added before build.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("C197750E2370CBABFD5306933717617B").build();
        // loadAd only starts an asynchronous load. The result reaches the listener attached on the
        // next statement.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing from onAdLoaded is what makes the ad appear once it is ready rather than
                // at the moment of the tap.
                displayInterstitial();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }

    /**
     * Shows the current interstitial only when the field is set and the ad reports itself loaded.
     * Otherwise it does nothing, so calling it early never triggers show on an unready ad.
     */
    private void displayInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
