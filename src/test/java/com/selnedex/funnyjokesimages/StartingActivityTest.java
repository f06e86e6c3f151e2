/*
 * Tests the launcher screen. The tests cover the config fetch behind a loading dialog, the offline
 * and failed-fetch paths, the drawer of categories, and the storage-permission check before
 * opening a grid or saved images. They also cover the more-apps list, the promo block and the exit
 * dialog. Config comes from the local content server, and a WebService subclass replaces the call
 * where a failure is needed.
 */
package com.selnedex.funnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import network.WebService;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest extends AppTestBase {

    @Test
    public void onlineLaunchFetchesConfigBehindLoadingDialog() {
        // setup runs the activity through create, start and resume, so the first dialog shown is
        // the loading one.
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.loader_linear).getVisibility());

        // The drawer adapter is set only after the config is parsed, so a non-null adapter marks
        // the end of the fetch.
        waitFor("the config", () -> activity.drawerListView.getAdapter() != null);
        AdManager config = AdManager.getInstance();
        assertFalse(loading.isShowing());
        // Every field below comes from the server's config: two categories, the first "Funny" with
        // 40 jpg images, the ad package and image, and the three ad unit ids.
        assertEquals("http://127.0.0.1:8765/app/", config.baseUrl);
        assertEquals(2, config.categories.size());
        assertEquals("Funny", config.categories.get(0).name);
        assertEquals("Funny", config.categories.get(0).urlPrefix);
        assertEquals("jpg", config.categories.get(0).extension);
        assertEquals(40, config.categories.get(0).count);
        // jsonCategories keeps the raw array, with the same count as the parsed list.
        assertEquals(2, config.jsonCategories.length());
        assertEquals("com.example.sampleapp", config.adPackages.get(0));
        assertEquals("sample_app.png", config.adImageFileNames.get(0));
        assertEquals("banner-unit", config.bannerAdUnitId);
        assertEquals("interstitial-unit", config.interstitialAdUnitId);
        assertEquals("native-unit", config.nativeAdUnitId);
        assertEquals("http://127.0.0.1:8765/banners/", config.urlPrefix);
    }

    @Test
    public void aFailedFetchClosesTheLoadingDialog() {
        ActivityController<StartingActivity> controller = Robolectric.buildActivity(StartingActivity.class);
        // The service is swapped before setup, so the fetch started in onCreate uses it and fails
        // the way a network error would.
        controller.get().webService = new WebService() {
            @Override
            public String post(String url, String method, List<NameValuePair> params) throws IOException {
                throw new IOException("no network");
            }
        };
        StartingActivity activity = controller.setup().get();
        // The first dialog shown is nativeDialog, the loading dialog.
        assertEquals(activity.nativeDialog, ShadowDialog.getShownDialogs().get(0));
        waitFor("the loading dialog to close", () -> !activity.nativeDialog.isShowing());
        // No config means no drawer adapter.
        assertNull(activity.drawerListView.getAdapter());
    }

    @Test
    public void offlineShowsAttentionAndOkFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both mobile and Wi-Fi set to null, the app sees no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Attention", shadowOf(alert).getTitle().toString());
        // OK on the "Attention" alert finishes the activity, and no fetch runs, so no adapter
        // appears.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(activity.drawerListView.getAdapter());
    }

    @Test
    public void menuOpensDrawerListingCategoriesWithNewBadge() {
        StartingActivity activity = startWithConfig();
        activity.menuButton.performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(activity.drawerLayout.getWidth(), activity.drawerLayout.getHeight(), Bitmap.Config.ARGB_8888));
        // The drawer slides only while drawing, so frames are drawn until it is open.
        drawFrames(activity.getWindow().getDecorView(), canvas);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerFrame));

        View funny = activity.drawerListView.getAdapter().getView(0, null, activity.drawerListView);
        View jokes = activity.drawerListView.getAdapter().getView(1, null, activity.drawerListView);
        assertEquals("Funny", ((TextView) funny.findViewById(R.id.name)).getText().toString());
        // The "new" tag is hidden for Funny and shown for Jokes, as set per category in the
        // config.
        assertEquals(View.GONE, funny.findViewById(R.id.new_tag).getVisibility());
        assertEquals("Jokes", ((TextView) jokes.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, jokes.findViewById(R.id.new_tag).getVisibility());
    }

    @Test
    public void categoryPickWithPermissionsOpensGrid() {
        grantStorage();
        StartingActivity activity = startWithConfig();
        activity.drawerListView.getAdapter().getView(1, null, activity.drawerListView).performClick();
        // The static categoryIndex records the pick before any grid opens, so the permission
        // result can open the right category.
        assertEquals(1, AdManager.categoryIndex);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryPickAsksPermissionsThenOpensOnlyOnGrant() {
        StartingActivity activity = startWithConfig();
        activity.drawerListView.getAdapter().getView(1, null, activity.drawerListView).performClick();
        assertEquals(1, AdManager.categoryIndex);
        // Without storage permissions, the pick starts a permission request instead of the grid.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // A result with any denied permission opens nothing; only an all-granted result opens
        // MainActivity.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadButtonOpensSavedImagesBehindTheSameCheck() {
        StartingActivity activity = startWithConfig();
        activity.downloadListButton.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Saved images use the same check, and a granted result opens DownloadGrid.
        activity.onRequestPermissionsResult(0, StartingActivity.storagePermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(DownloadGrid.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once permissions are already held, the button opens DownloadGrid directly with no
        // request.
        grantStorage();
        activity.downloadListButton.performClick();
        assertEquals(DownloadGrid.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsRowsOpenStoreSearchRateAndShare() {
        StartingActivity activity = startWithConfig();
        // The list has 13 rows.
        assertEquals(13, activity.moreAppsList.getAdapter().getCount());

        // Rows 0 and 9 open app pages, row 10 a publisher search, row 11 this app's page and row
        // 12 a share chooser.
        assertEquals("market://details?id=com.selnedex.myindiadp", clickMoreApps(activity, 0).getData().toString());
        assertEquals("market://details?id=com.jazzyapps.photoeditor", clickMoreApps(activity, 9).getData().toString());
        assertEquals("market://search?q=pub:Jazzy%20Worlds", clickMoreApps(activity, 10).getData().toString());
        assertEquals("market://details?id=" + activity.getPackageName(), clickMoreApps(activity, 11).getData().toString());

        Intent chooser = clickMoreApps(activity, 12);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void moreAppsFallsBackToWebStoreWhenNoAppTakesMarketLinks() {
        StartingActivity activity = startWithConfig();
        // checkActivities(true) makes startActivity throw for any intent that nothing resolves.
        // Only the web URL gets a resolver, so the market intent fails and the web fallback is the
        // one started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.selnedex.desihumor";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        assertEquals(web, clickMoreApps(activity, 2).getData().toString());
    }

    private static Intent clickMoreApps(StartingActivity activity, int position) {
        // Each row is built afresh from the adapter and clicked, and the intent it started is
        // returned.
        activity.moreAppsList.getAdapter().getView(position, null, activity.moreAppsList).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void promoBlockShowsBothAppsAndOpensTheirStorePages() {
        StartingActivity activity = startWithConfig();
        assertEquals(View.VISIBLE, activity.promoFrame.getVisibility());
        assertEquals("Joke GIFs", activity.promoGifText.getText().toString());
        assertEquals("Joke Stickers", activity.promoLetterText.getText().toString());
        // The logos load in the background, so the test polls until both are decoded.
        waitFor("the promo logos", () -> logoLoaded(activity.promoGifIcon) && logoLoaded(activity.promoLetterIcon));

        activity.promoGifButton.performClick();
        assertEquals("market://details?id=com.example.jokegifs", shadowOf(activity).getNextStartedActivity().getData().toString());
        activity.promoLetterButton.performClick();
        assertEquals("market://details?id=com.example.jokestickers", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    private static boolean logoLoaded(ImageView view) {
        // Only a bitmap 96 pixels wide counts, so an empty or default drawable does not pass.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 96;
    }

    @Test
    public void backShowsExitDialogWithLaterRateAndExit() {
        StartingActivity activity = startWithConfig();
        activity.onBackPressed();
        // Back opens the exit dialog and does not finish the activity.
        assertTrue(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        // Later only dismisses the dialog.
        activity.exitDialog.findViewById(R.id.later).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Rate opens this app's store page and closes the dialog.
        activity.rateButton.performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getData().toString());
        assertFalse(activity.exitDialog.isShowing());

        activity.onBackPressed();
        // Exit finishes the activity.
        activity.exitDialog.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
