/*
 * Tests the saved-images grid (DownloadGrid) and its viewer (DownloadImageActivity) over files
 * written straight into the pager's download folder. The tests cover listing order, the empty
 * state, paging, deletion with grid refresh, sharing and the touch counter that the two screens
 * share. AdsTest reuses the helpers.
 */
package com.selnedex.funnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest extends AppTestBase {

    /** Writes images where the pager's download saves them, as a listing returns them. */
    static List<String> saveImages(String... names) throws Exception {
        // This is the folder the pager's download writes to, as BrowseTest's download test checks.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Funny Picture Jokes");
        dir.mkdirs();
        for (String name : names)
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Three bytes are enough because only the listing, not the image content, is
                // checked.
                out.write(new byte[]{1, 2, 3});
            }
        List<String> listed = new ArrayList<>();
        // The absolute paths are returned in listFiles order, which the grid is expected to show
        // reversed.
        for (File file : dir.listFiles())
            listed.add(file.getAbsolutePath());
        return listed;
    }

    static DownloadGrid openSaved() {
        return Robolectric.buildActivity(DownloadGrid.class).setup().get();
    }

    static DownloadImageActivity openViewer(DownloadGrid grid, int position) {
        // A tap on the cell starts the viewer with the position as INDEX.
        grid.imageAdapter.getView(position, null, grid.gridView).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(position, intent.getIntExtra("INDEX", -1));
        return Robolectric.buildActivity(DownloadImageActivity.class, intent).setup().get();
    }

    @Test
    public void gridListsSavedFilesInReverseListingOrder() throws Exception {
        List<String> listed = saveImages("Funny1.jpg", "Funny2.jpg", "Jokes3.jpg");
        DownloadGrid grid = openSaved();
        // Reversing the listing gives the grid's order: a listing of [a, b, c] must show [c, b,
        // a].
        Collections.reverse(listed);
        assertEquals(listed, grid.gallery.fileNames);
        assertEquals(3, grid.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.gridView.getVisibility());
        assertEquals(View.GONE, grid.noDataText.getVisibility());
    }

    @Test
    public void gridWithoutSavedFilesShowsNoDataText() {
        DownloadGrid grid = openSaved();
        // With no saved files, the grid is hidden and the no-data text is shown.
        assertEquals(View.GONE, grid.gridView.getVisibility());
        assertEquals(View.VISIBLE, grid.noDataText.getVisibility());
    }

    @Test
    public void backAndTheBackButtonCloseTheGrid() throws Exception {
        saveImages("Funny1.jpg");
        DownloadGrid grid = openSaved();
        grid.backButton.performClick();
        assertTrue(grid.isFinishing());
        DownloadGrid other = openSaved();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void viewerPagesFromTheTappedFile() throws Exception {
        saveImages("Funny1.jpg", "Funny2.jpg", "Funny3.jpg");
        // The viewer opens at 1 of 3 files. Next moves to 2, and two presses of previous move back
        // to 0.
        DownloadImageActivity viewer = openViewer(openSaved(), 1);
        assertEquals(1, viewer.pager.getCurrentItem());
        viewer.nextButton.performClick();
        assertEquals(2, viewer.currentIndex);
        viewer.previousButton.performClick();
        viewer.previousButton.performClick();
        assertEquals(0, viewer.currentIndex);
        viewer.backButton.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileRefreshesTheGridAndClosesWhenNoneIsLeft() throws Exception {
        saveImages("Funny1.jpg", "Funny2.jpg");
        DownloadGrid grid = openSaved();
        DownloadImageActivity viewer = openViewer(grid, 1);
        // The path at position 1 is read before deleting, because the list shrinks afterwards.
        String second = grid.gallery.fileNames.get(1);

        viewer.deleteButton.performClick();
        // Idling runs the refresh work posted to the main looper before the grid is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(second).exists());
        assertEquals(1, grid.gridView.getAdapter().getCount());
        // Deleting the second of two files leaves one, and the viewer moves to index 0 without
        // closing.
        assertEquals(0, viewer.currentIndex);
        assertFalse(viewer.isFinishing());

        // Deleting the last file empties the list, shows the no-data text in the grid and closes
        // the viewer.
        viewer.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.gallery.fileNames.isEmpty());
        assertEquals(View.VISIBLE, grid.noDataText.getVisibility());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareSendsTheCurrentFileWithTheStoreLink() throws Exception {
        saveImages("Funny1.jpg", "Funny2.jpg");
        DownloadGrid grid = openSaved();
        DownloadImageActivity viewer = openViewer(grid, 0);
        viewer.shareButton.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file:///" + grid.gallery.fileNames.get(0)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + viewer.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void liftingAFingerCountsTowardTheAdCounter() throws Exception {
        saveImages("Funny1.jpg");
        DownloadGrid grid = openSaved();
        int before = grid.gallery.adCounter;
        // a finger lifted off the cells, where the grid itself takes the touch
        grid.gridView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, grid.gridView.getWidth() - 5, grid.gridView.getHeight() - 5));
        // Both events land near the bottom-right corner, outside the single cell, and only the
        // lifted finger adds one to the count.
        grid.gridView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, grid.gridView.getWidth() - 5, grid.gridView.getHeight() - 5));
        assertEquals(before + 1, grid.gallery.adCounter);

        DownloadImageActivity viewer = openViewer(grid, 0);
        // An ACTION_UP on the viewer's pager adds to the same gallery counter that the grid reads.
        viewer.pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        assertEquals(before + 2, grid.gallery.adCounter);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the meta state is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
