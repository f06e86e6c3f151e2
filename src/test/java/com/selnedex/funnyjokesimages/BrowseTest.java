/*
 * Tests the category grid and the image pager against the local content server. The static helpers
 * go from the launcher's drawer pick to MainActivity, and from a cell tap to PagerActivity, by
 * replaying the intents those clicks started. AdsTest reuses these helpers. The tests check list
 * layout and growth, paging, ad counting, download, share and closing.
 */
package com.selnedex.funnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestBase {

    /** Picks the drawer's first category ("Funny", 40 images) and opens the grid it starts. */
    static MainActivity openGrid() {
        // Storage is granted first, so the category pick opens the grid directly instead of
        // starting a permission request.
        grantStorage();
        StartingActivity start = startWithConfig();
        // The click records the started intent on the shadow, and that intent is passed to
        // buildActivity so MainActivity receives the same extras.
        start.drawerListView.getAdapter().getView(0, null, start.drawerListView).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    static PagerActivity openPager(MainActivity grid, int position) {
        // Clicking the cell's main_frame records the pager intent on the grid's shadow.
        grid.adapter.getView(position, null, grid.gridView).findViewById(R.id.main_frame).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        // The intent carries the tapped position as INDEX, and the pager opens at that position.
        assertEquals(position, intent.getIntExtra("INDEX", -1));
        return Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
    }

    static boolean showsServerImage(ImageView view) {
        // Only a decoded bitmap 200 pixels wide counts, so an empty or default drawable does not
        // pass as a loaded image.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 200;
    }

    @Test
    public void gridListsTheCategoryShuffledWithAdMarkersAndLoadsCells() {
        MainActivity activity = openGrid();
        AdManager manager = activity.appManager;
        assertEquals("Funny", activity.titleView.getText().toString());
        // The 40 images plus two ad markers make 42 entries.
        assertEquals(42, manager.imageNumbers.size());
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < manager.imageNumbers.size(); i++) {
            int n = manager.imageNumbers.get(i);
            boolean marker = n == manager.firstAdMarker || n == manager.secondAdMarker;
            // Markers must sit at exactly positions 19 and 38 and nowhere else.
            assertEquals("marker at " + i, i == 19 || i == 38, marker);
            if (!marker)
                images.add(n);
        }
        // After sorting, the non-marker numbers must be exactly 1 to 40, so the shuffle neither
        // drops nor repeats an image.
        Collections.sort(images);
        for (int n = 1; n <= 40; n++)
            assertEquals(n, (int) images.get(n - 1));
        // The adapter starts with 35 of the 42 entries, and the grid grows further on scroll.
        assertEquals(35, activity.gridView.getAdapter().getCount());

        // The URL is the base URL, the category prefix, " (n)" with the space encoded, and the
        // extension. For example, image number 7 at index 3 gives ".../Funny%20(7).jpg".
        assertEquals("http://127.0.0.1:8765/app/Funny%20(" + manager.imageNumbers.get(3) + ").jpg", manager.buildDownloadUrl(activity, 3));
        waitFor("the cells' images", () -> activity.gridView.getChildCount() > 3
                && showsServerImage((ImageView) activity.gridView.getChildAt(3).findViewById(R.id.image)));
    }

    @Test
    public void scrollingToTheEndGrowsTheGridUpToTheList() {
        MainActivity activity = openGrid();
        MainScrollListener listener = new MainScrollListener(activity);
        // First visible 0 plus 10 visible rows do not reach the end of 35, so the count stays at
        // 35.
        listener.onScroll(activity.gridView, 0, 10, 35);
        assertEquals(35, activity.itemCount);
        // 25 plus 10 reaches 35, the end of the shown items, so itemCount grows to the full list
        // of 42.
        listener.onScroll(activity.gridView, 25, 10, 35);
        assertEquals(42, activity.itemCount);
        assertEquals(42, activity.gridView.getCount());
    }

    @Test
    public void aSmallCategoryGridsOnlyItsImages() {
        grantStorage();
        StartingActivity start = startWithConfig();
        // The count is lowered before the pick, so the grid is built from 20 images.
        start.config.categories.get(0).count = 20;
        start.drawerListView.getAdapter().getView(0, null, start.drawerListView).performClick();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // The 20 images plus one ad marker give 21 entries.
        assertEquals(21, activity.adapter.getCount());
        // Building the last cell, at position 20, must not throw.
        activity.adapter.getView(20, null, activity.gridView);
    }

    @Test
    public void gridButtonsShareTheAppAndOpenItsStorePage() {
        MainActivity activity = openGrid();
        activity.shareAppButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with a newline and this app's store web page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        activity.rateButton.performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void backClosesTheGridAndStartsTheAdCooldown() {
        MainActivity activity = openGrid();
        activity.appManager.adAllowed = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving the grid clears adAllowed, which starts the ad cooldown.
        assertFalse(activity.appManager.adAllowed);
    }

    @Test
    public void pagerOpensAtTheTappedImageAndPagesWithTheButtons() {
        PagerActivity pager = openPager(openGrid(), 3);
        assertEquals(3, pager.pager.getCurrentItem());
        assertEquals("Funny", pager.titleText.getText().toString());
        // The counter is read after opening, so only the presses and page changes below are
        // counted.
        int counted = pager.appManager.adCounter;

        pager.nextButton.performClick();
        assertEquals(4, pager.pager.getCurrentItem());
        assertEquals(4, pager.pageIndex);
        pager.previousButton.performClick();
        assertEquals(3, pager.pager.getCurrentItem());
        // Two presses plus two page changes add 4.
        assertEquals(counted + 4, pager.appManager.adCounter); // each button press and each page change
    }

    @Test
    public void adMarkerPagesHideDownloadAndShare() {
        // Opening at 18 and pressing next lands on 19, an ad marker page; pressing next again
        // reaches the image at 20.
        PagerActivity pager = openPager(openGrid(), 18);
        pager.nextButton.performClick();
        assertEquals(View.INVISIBLE, pager.downloadButton.getVisibility());
        assertEquals(View.INVISIBLE, pager.shareButton.getVisibility());
        pager.nextButton.performClick();
        assertEquals(View.VISIBLE, pager.downloadButton.getVisibility());
        assertEquals(View.VISIBLE, pager.shareButton.getVisibility());
    }

    @Test
    public void downloadSavesTheImageAndGreysTheButton() {
        MainActivity grid = openGrid();
        PagerActivity pager = openPager(grid, 5);
        assertTrue(pager.downloadButton.isEnabled());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Funny Picture Jokes/Funny" + grid.appManager.imageNumbers.get(5) + ".jpg");

        pager.downloadButton.performClick();
        // The download runs in the background, and the button becoming disabled marks its end.
        waitFor("the download", () -> !pager.downloadButton.isEnabled());
        assertTrue(saved.length() > 0);
        // A finished download greys the button to alpha 0.5.
        assertEquals(0.5f, pager.downloadButton.getAlpha(), 0f);

        // A new pager on the same image finds the saved file and starts with the button disabled.
        PagerActivity again = openPager(grid, 5);
        assertFalse(again.downloadButton.isEnabled());
    }

    @Test
    public void aFailedDownloadSaysSoAndKeepsTheButton() {
        MainActivity grid = openGrid();
        PagerActivity pager = openPager(grid, 5);
        // The number is changed after the pager opened, and the failure below shows that the
        // download reads it at click time.
        grid.appManager.imageNumbers.set(5, 999); // not on the server
        pager.downloadButton.performClick();
        // The wait polls for any "Image Download" toast, then requires the failure text. The
        // button stays enabled so the user can retry.
        waitFor("the download", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image Download"));
        assertEquals("Image Download Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(pager.downloadButton.isEnabled());
    }

    @Test
    public void aFailedShareSharesNothing() {
        MainActivity grid = openGrid();
        PagerActivity pager = openPager(grid, 2);
        grid.appManager.imageNumbers.set(2, 999);
        pager.shareButton.performClick();
        // Waiting for either outcome means a wrongly started share fails the null check below
        // instead of timing out.
        waitFor("the share", () -> shadowOf(pager).peekNextStartedActivity() != null || "Image Share Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void shareSavesTheImageAndOffersItWithTheStoreLink() {
        PagerActivity pager = openPager(openGrid(), 2);
        pager.shareButton.performClick();
        waitFor("the share", () -> shadowOf(pager).peekNextStartedActivity() != null);
        // Sharing writes Share/share_image.jpg on external storage, and the intent's stream points
        // at that file.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Share/share_image.jpg").length() > 0);
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file:///sdcard/Share/share_image.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + pager.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAndTheBackButtonCloseThePager() {
        MainActivity grid = openGrid();
        PagerActivity pager = openPager(grid, 1);
        // The back button on screen and the system back both finish the pager.
        pager.backButton.performClick();
        assertTrue(pager.isFinishing());

        PagerActivity other = openPager(grid, 1);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
