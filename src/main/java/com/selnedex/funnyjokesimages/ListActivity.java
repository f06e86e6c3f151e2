/*
 * Home screen listing the image categories from the shared imageSet, with an optional more-apps
 * panel above them. When at least two moreApps entries exist, the panel's margins, icon sizes and
 * text sizes are scaled from the screen size. Both app icons are then loaded from baseUrl +
 * "app_icon/", and each row gets its own click listener. The category adapter, with
 * CategoryClickListener for taps, is attached in every case.
 */
package com.selnedex.funnyjokesimages;

import adapter.CategoryAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import databinding.ActivityListBinding;

import helper.GlideRequest;
import helper.GlideRequests;

import listener.AppClickListener;
import listener.CategoryClickListener;
import listener.FirstAppClickListener;
import listener.ListToolbarListener;

import utils.BaseActivity;

public class ListActivity extends BaseActivity {

    public static final int NO_VALUE = 0;
    public ActivityListBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_list);

        setupWindow(false);

        binding.toolbar.setTitle(getString(R.string.app_name));

        binding.toolbar.setJazzyBarListener(new ListToolbarListener(this));

        // Entries 0 and 1 are both read below, so this branch runs only with at least two moreApps entries.
        if (imageSet.moreApps.size() > 1) {

            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Horizontal spacing scales from a 720-pixel-wide reference, multiplying before
            // dividing so integer division keeps precision. At 1080 px wide, 1080 * 5 / 720 = 7
            // (7.5 truncated).
            adParams.bottomMargin = imageSet.screenWidth * 5 / 720;
            adParams.rightMargin = imageSet.screenWidth * 5 / 720;
            adParams.leftMargin = imageSet.screenWidth * 5 / 720;
            binding.moreAppsLayout.setLayoutParams(adParams);

            LinearLayout.LayoutParams storeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            storeParams.topMargin = imageSet.screenWidth * 5 / 720;
            storeParams.rightMargin = imageSet.screenWidth * 5 / 720;
            storeParams.leftMargin = imageSet.screenWidth * 5 / 720;
            binding.moreAppsTitle.setLayoutParams(storeParams);

            // Icons are square and scale from a 1280-pixel-tall reference. At 1920 px tall each
            // side is 1920 * 100 / 1280 = 150 px, with a top margin of 10 and a bottom margin of
            // 3.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(imageSet.screenHeight * 100 / 1280, imageSet.screenHeight * 100 / 1280);
            iconParams.topMargin = imageSet.screenHeight * 7 / 1280;
            iconParams.bottomMargin = imageSet.screenHeight * 2 / 1280;
            // The same params object is set on both icons, so any later change to it affects both.
            binding.appIcon1.setLayoutParams(iconParams);
            binding.appIcon2.setLayoutParams(iconParams);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.bottomMargin = imageSet.screenHeight * 5 / 1280;
            binding.appName1.setLayoutParams(textParams);
            binding.appName2.setLayoutParams(textParams);

            imageSet.setTextSize(binding.moreAppsTitle, 20);
            imageSet.setTextSize(binding.appName1, 28);
            imageSet.setTextSize(binding.appName2, 28);

            // Only this branch changes the visibility of these views. With fewer than two entries
            // they keep whatever the layout gives them.
            binding.moreAppsTitle.setVisibility(View.VISIBLE);
            binding.moreAppsLayout.setVisibility(View.VISIBLE);

            ((GlideRequest) ((GlideRequests) com.bumptech.glide.c_2.c(this)
                    .d(this))
                    .p()
                    .C(imageSet.baseUrl + "app_icon/" + imageSet.moreApps.get(0).icon))
                    .A(binding.appIcon1);
            // Concatenating with "" turns a null name into the text "null" rather than throwing.
            binding.appName1.setText("" + imageSet.moreApps.get(0).name);

            ((GlideRequest) ((GlideRequests) com.bumptech.glide.c_2.c(this)
                    .d(this))
                    .p()
                    .C(imageSet.baseUrl + "app_icon/" + imageSet.moreApps.get(1).icon))
                    .A(binding.appIcon2);
            binding.appName2.setText("" + imageSet.moreApps.get(1).name);

            binding.appLayout1.setOnClickListener(new FirstAppClickListener(this));
            binding.appLayout2.setOnClickListener(new AppClickListener(this, 0));

        }

        // This is set outside the moreApps branch, so categories are listed even when the panel
        // stays hidden.
        binding.recyclerView.setAdapter(new CategoryAdapter(this, imageSet.categories, new CategoryClickListener(this)));

    }

}
