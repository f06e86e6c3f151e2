/*
 * Shows a two-column image grid in one of two modes, picked by imageSet.showSaved. One mode shows
 * remote images of the selected category, shuffled and mixed with ad entries. The other shows
 * files in the saved-images folder, in reverse of listFiles order. openPager copies the non-ad
 * URLs into the shared imageSet.imageUrls and starts PagerActivity with the tapped image's
 * position in that list under the extra "I".
 */
package com.selnedex.funnyjokesimages;

import adapter.ImageAdapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import databinding.ActivityListBinding;

import events.ImageClickListener;

import helper.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import listener.GridToolbarListener;
import listener.SavedImageClickListener;

import utils.BaseActivity;

public class GridActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public ActivityListBinding binding;
    public ArrayList<ImageItem> images = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_list);

        setupWindow(false);

        loadBanner(binding.bannerContainer);

        binding.toolbar.setJazzyBarListener(new GridToolbarListener(this));

        if (!imageSet.showSaved) {

            binding.toolbar.setTitle("" + imageSet.categories.get(imageSet.selectedIndex).name);

            images.clear();
            for (int i = 0; i < imageSet.categories.get(imageSet.selectedIndex).count; i++) {
                // Each URL is baseUrl + folder + "%20(" + placeholder + ")." + extension, with the
                // placeholder replaced by the 1-based number. For example, folder cats, extension
                // jpg and i = 0 give ...cats%20(1).jpg, so the server images are addressed as 1
                // through count.
                images.add(new ImageItem((imageSet.baseUrl + imageSet.categories.get(imageSet.selectedIndex).folder + "%20(" + imageSet.indexPlaceholder + ")." + imageSet.categories.get(imageSet.selectedIndex).extension).replace(imageSet.indexPlaceholder, "" + (i + 1))));
            }
            // Shuffling comes before ad insertion, so the ad positions stay fixed while the images
            // around them change on each visit.
            Collections.shuffle(images);

            // ad slots at position 5 and at every 19th position
            for (int i = 0; i < images.size(); i++) {
                // images.size() is read again on each pass and grows with every insert, so later
                // multiples of 19 count the earlier ads. With 40 images, ads go in at 5, 19 and
                // 38, giving 43 entries. With 5 or fewer images, no ad is added.
                if (i == 5) {
                    images.add(i, new ImageItem(0));
                } else if (i != 0 && i % 19 == 0) {
                    images.add(i, new ImageItem(0));
                }
            }

            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            binding.recyclerView.setAdapter(new ImageAdapter(this, images, new ImageClickListener(this, 2)));

        } else {

            binding.toolbar.setTitle("Saved Images");

            try {
                // Any exception here is printed and leaves the grid without an adapter. An empty
                // or missing folder also leaves it without one, since the adapter is set only when
                // images were found.
                File folder = new File(imageSet.getFolderPath(null, true));
                images.clear();
                if (folder.isDirectory()) {
                    File[] files = folder.listFiles();
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            images.add(new ImageItem(files[i].getAbsolutePath()));
                        }
                    }
                }
                if (images.size() > 0) {
                    Collections.reverse(images);
                    binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    binding.recyclerView.setAdapter(new ImageAdapter(this, images, new SavedImageClickListener(this)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public static void openPager(GridActivity activity, int index) {

        // imageUrls is rebuilt from scratch on every tap, in grid order with ad entries skipped.
        activity.imageSet.imageUrls.clear();
        for (int i = 0; i < activity.images.size(); i++) {
            if (!activity.images.get(i).isAd) {
                activity.imageSet.imageUrls.add(activity.images.get(i).url);
            }
        }

        // Saved mode inserts no ads, so the grid index already equals the imageUrls index and is
        // passed on unchanged.
        if (!activity.imageSet.showSaved) {

            // index counts grid positions including ads, so it is mapped to the position of the
            // matching URL in imageUrls. For example, tapping grid position 7 with an ad at 5
            // gives 6. The last match wins, and with no match in stays 0.
            int in = 0;
            for (int i = 0; i < activity.imageSet.imageUrls.size(); i++) {
                if (activity.imageSet.imageUrls.get(i).equals(activity.images.get(index).url)) {
                    in = i;
                }
            }
            index = in;

        }

        Intent intent = new Intent(activity, PagerActivity.class);
        intent.putExtra("I", index);
        activity.startActivity(intent);

    }

}
