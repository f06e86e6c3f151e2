/*
 * Robolectric tests of the ad layer, each starting from a fresh AdManager because AppTestBase
 * resets the singleton. They cover interstitial showing and its reload, the cooldown that blocks
 * all ads, the in-house ad index and banner click, and how the launcher, grid, pager and
 * saved-images screens place banners and native ads.
 */
package com.selnedex.funnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

    @Test
    public void manifestApplicationIsExampleApplicationWithItsVmPolicy() {
        // The manifest's application class must be in use, and its VM policy must match a
        // default-built policy, compared through toString.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ExampleApplication);
        assertEquals(new StrictMode.VmPolicy.Builder().build().toString(), StrictMode.getVmPolicy().toString());
    }

    @Test
    public void eachScreenShowsItsAdBarOnceTheBannerLoads() throws Exception {
        // The launcher's banner frame is visible once the config arrives, and its first child is
        // the banner AdView.
        StartingActivity start = startWithConfig();
        assertEquals(View.VISIBLE, start.adFrame.getVisibility());
        assertTrue(start.adFrame.getChildAt(0) instanceof AdView);

        MainActivity grid = BrowseTest.openGrid();
        // Idling the main looper delivers the banner's load callback before the bar's visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.adBar.getVisibility());
        PagerActivity pager = BrowseTest.openPager(grid, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pager.adBar.getVisibility());

        // A saved file is needed so the saved-images grid has a cell to open in the viewer.
        SavedImagesTest.saveImages("Funny1.jpg");
        DownloadGrid saved = SavedImagesTest.openSaved();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, saved.adBar.getVisibility());
        DownloadImageActivity viewer = SavedImagesTest.openViewer(saved, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, viewer.adBar.getVisibility());
    }

    @Test
    public void forcedShowingShowsTheInterstitialWhichThenReloads() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager manager = AdManager.getInstance();
        manager.loadInterstitial(app);
        InterstitialAd loaded = manager.interstitialAd;
        assertTrue(loaded.isLoaded());

        // Forced showing can still pick StartApp instead of the interstitial, so the loop retries
        // up to 100 times while adAllowed stays true. Any shown ad clears adAllowed and stops the
        // loop.
        for (int i = 0; i < 100 && manager.adAllowed; i++)
            manager.showRandomAd(app, true);
        assertFalse("an interstitial shows and starts the cooldown", manager.adAllowed);
        // Closing the shown interstitial loads a replacement, so the field now holds a different,
        // already loaded object.
        assertNotSame("the closed interstitial is replaced by a new load", loaded, manager.interstitialAd);
        assertTrue(manager.interstitialAd.isLoaded());
    }

    @Test
    public void randomShowingSometimesShowsStartAppInstead() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager manager = AdManager.getInstance();
        manager.loadInterstitial(app);
        boolean startAppShown = false;
        for (int i = 0; i < 500 && !startAppShown; i++) {
            // Re-allowing ads on every round keeps the previous show's cooldown from blocking this
            // one.
            manager.adAllowed = true;
            InterstitialAd before = manager.interstitialAd;
            manager.showRandomAd(app, false);
            // A StartApp show is detected as a cleared adAllowed with the interstitial object
            // unchanged, because an interstitial show replaces that object.
            startAppShown = !manager.adAllowed && manager.interstitialAd == before;
        }
        assertTrue(startAppShown);
    }

    @Test
    public void cooldownBlocksEveryAdForTwentySeconds() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager manager = AdManager.getInstance();
        manager.loadInterstitial(app);
        InterstitialAd loaded = manager.interstitialAd;
        // Restarting twice in a row must still give one window that is closed after 19 seconds and
        // open again by 21.
        manager.restartCooldown();
        manager.restartCooldown();
        for (int i = 0; i < 50; i++)
            manager.showRandomAd(app, true);
        // During the cooldown even forced calls show nothing, so the same loaded interstitial is
        // still in place.
        assertSame(loaded, manager.interstitialAd);
        assertTrue(loaded.isLoaded());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(manager.adAllowed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(manager.adAllowed);
    }

    @Test
    public void gridAdCellsPickTheNetworkByMarkerAndNativeUnitId() {
        MainActivity grid = BrowseTest.openGrid();
        AdManager manager = grid.appManager;

        // Index 19 holds the first ad marker in the shuffled list (BrowseTest checks this).
        // Overwriting it chooses which kind of ad the cell at 19 shows, and a marker set there
        // gives a native install ad view.
        manager.imageNumbers.set(19, manager.firstAdMarker);
        View admob = adCell(grid).getChildAt(0);
        assertTrue(admob instanceof NativeAppInstallAdView);
        assertEquals("Install", ((Button) admob.findViewById(R.id.appinstall_call_to_action)).getText().toString());

        manager.imageNumbers.set(19, manager.secondAdMarker);
        // The second marker gives an in-house banner cell.
        assertTrue(adCell(grid).getChildAt(0).findViewById(R.id.ad_app_banner) != null);

        // With nativeAdUnitId "0", even the first marker falls back to the in-house banner.
        manager.nativeAdUnitId = "0";
        manager.imageNumbers.set(19, manager.firstAdMarker);
        assertTrue(adCell(grid).getChildAt(0).findViewById(R.id.ad_app_banner) != null);
    }

    private static FrameLayout adCell(MainActivity grid) {
        // The cell is built afresh from the adapter on every call, so the marker currently at
        // position 19 is read.
        return grid.adapter.getView(19, null, grid.gridView).findViewById(R.id.ads_layout);
    }

    @Test
    public void pagerAdPagesShowTheNativeAdsText() {
        MainActivity grid = BrowseTest.openGrid();
        AdManager manager = grid.appManager;
        manager.imageNumbers.set(19, manager.firstAdMarker);
        // Markers are placed at 19 and 38, where the grid puts them after shuffling.
        manager.imageNumbers.set(38, manager.secondAdMarker);

        PagerActivity pager = BrowseTest.openPager(grid, 18);
        // A bare FrameLayout serves as the container that instantiateItem adds each page to.
        FrameLayout page = new FrameLayout(pager);
        View admob = ((FrameLayout) ((View) pager.pagerAdapter.instantiateItem(page, 19)).findViewById(R.id.ad_bar)).getChildAt(0);
        assertTrue(admob instanceof NativeAppInstallAdView);
        assertEquals("Sample App", ((TextView) admob.findViewById(R.id.appinstall_headline)).getText().toString());
        assertEquals("Free", ((TextView) admob.findViewById(R.id.appinstall_price)).getText().toString());

        View startApp = ((FrameLayout) ((View) pager.pagerAdapter.instantiateItem(page, 38)).findViewById(R.id.ad_bar)).getChildAt(0);
        assertTrue(((TextView) startApp.findViewById(R.id.ad_headline)).getText().toString().startsWith("Sample App"));
        assertEquals("A placeholder native ad", ((TextView) startApp.findViewById(R.id.ad_body)).getText().toString());
    }

    @Test
    public void inHouseBannerShowsTheAdImageAndOpensItsStorePage() {
        startWithConfig();
        DownloadGrid saved = SavedImagesTest.openSaved();
        ImageView banner = saved.findViewById(R.id.banner_ad);
        // The banner image loads in the background, so the test polls until a drawable appears.
        waitFor("the in-house banner", () -> banner.getDrawable() != null);

        banner.performClick();
        // The click opens the market URL for the first ad package, since the index starts at 0 on
        // a fresh manager.
        assertEquals("market://details?id=com.example.sampleapp",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
    }

    @Test
    public void advanceAdIndexWrapsAndStaysAtZeroWhenEmpty() {
        // With no packages the index stays 0 on every advance. With two packages it steps from 0
        // to 1 and wraps back to 0.
        AdManager manager = AdManager.getInstance();
        manager.advanceAdIndex();
        assertEquals(0, manager.currentIndex);
        manager.advanceAdIndex();
        assertEquals(0, manager.currentIndex);

        manager.adPackages.addAll(Arrays.asList("a", "b"));
        manager.advanceAdIndex();
        assertEquals(1, manager.currentIndex);
        manager.advanceAdIndex();
        assertEquals(0, manager.currentIndex);
    }
}
