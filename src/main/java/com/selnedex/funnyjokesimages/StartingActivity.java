/*
 * Runs the app's start screen. It sizes views against the screen, fetches a remote entry list, and
 * from that list fills a drawer of image categories, a two-app promo section and ad settings kept
 * in the AdManager instance. onCreate decrypts an asset into config.urlPrefix. With a network, it
 * then shows a blocking loading dialog and starts FetchConfigTask, which posts the package name in
 * the background and calls parseAppData on the UI thread. parseAppData drives setupPromoSection,
 * setupAdBanner and DrawerAdapter, which all read the lists it writes into config. readAssetText
 * opens whatever assetName holds at call time, so each caller sets that field first.
 */
package com.selnedex.funnyjokesimages;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import network.WebService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class StartingActivity extends Activity implements View.OnClickListener
{
    /**
     * Instance returned by AdManager.getInstance(); this activity writes screen size, URLs,
     * category lists and ad ids into it, and the adapters and ad loaders read them back, so those
     * values must be stored before they run.
     */
    AdManager config = AdManager.getInstance();

    /**
     * Both storage permissions are checked and requested together before the download screen is
     * opened.
     */
    static final String[] storagePermissions = new String[]
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

    DrawerLayout drawerLayout;
    LinearLayout mainLayout;
    FrameLayout topFrame;
    ImageView menuButton, downloadListButton;
    TextView titleText, rateButton, downloadTitle;
    FrameLayout adFrame;
    Handler adHandler;
    Animation scaleAnimation;

    LinearLayout drawerFrame;
    TextView drawerText;
    ListView moreAppsList, drawerListView;
    FrameLayout nativeFrame;
    TextView nativeDesc;

    LinearLayout promoFrame, promoGifButton, promoLetterButton;
    TextView promoGifText, promoLetterText;
    ImageView promoGifIcon, promoLetterIcon;

    /**
     * onCreate appends a newline, the web store URL and this package name, and the result is the
     * text sent by the share entry.
     */
    String shareText = "Wow, I have found best Funny Jokes in Hindi. Its so Funny. Download from here";

    Dialog exitDialog, nativeDialog;

    WebService webService = new WebService();
    /**
     * Names the asset that readAssetText opens; it is reassigned just before each read, in
     * onCreate, in the background task and in setupPromoSection.
     */
    public String assetName;

    /**
     * Chooses the screen opened after a permission grant: 0 opens MainActivity, any other value
     * opens DownloadGrid. The download button sets it to 1 before checking permissions.
     */
    int pendingAction = 0;
    /**
     * Holds the "data" array of the server response; it is written on the background thread and
     * read by parseAppData after onPostExecute.
     */
    JSONArray dataArray;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_activity_main);

        // Window flag errors are ignored so the layout setup below still runs.
        try
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        catch (Exception ex)
        {

        }

        // Ad SDK start-up errors are swallowed too, so the screen still builds when the SDK fails.
        try
        {
            StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID",true);
            StartAppAd.disableAutoInterstitial();
        }
        catch (Exception ex)
        {

        }

        // Later sizes scale from these raw pixel dimensions against a 720 by 1280 reference
        // layout.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        config.designHeight = dm.heightPixels;
        config.designWidth = dm.widthPixels;

        String packageName = getPackageName();

        // assetName must be set before readAssetText runs; the decrypted text becomes
        // config.urlPrefix, or an empty string if the read or decryption fails.
        assetName = "getbanner.json";
        config.urlPrefix = decryptString(readAssetText(getApplicationContext()));
        
        shareText += "\n" + config.getWebStoreUrl() + getPackageName();

        drawerLayout = findViewById(R.id.drawer_layout);
        mainLayout = findViewById(R.id.main_linear);
        topFrame = findViewById(R.id.top_frame);
        menuButton = findViewById(R.id.rate);
        titleText = findViewById(R.id.title);
        downloadListButton = findViewById(R.id.download_list);
        adFrame = findViewById(R.id.adbar);
        downloadTitle = findViewById(R.id.download_title);
        drawerFrame = findViewById(R.id.drawer_frame);
        drawerText = findViewById(R.id.drawer_text);
        moreAppsList = findViewById(R.id.listview);
        drawerListView = findViewById(R.id.listView1);
        // Dividers are removed here because DrawerAdapter spaces its rows with top and bottom
        // margins.
        drawerListView.setDivider(null);

        promoFrame = findViewById(R.id.valentine_frame);
        promoGifButton = findViewById(R.id.valentine_gif);
        promoLetterButton = findViewById(R.id.valentine_letter);
        promoGifText = findViewById(R.id.valentine_gif_text);
        promoGifIcon = findViewById(R.id.valentine_gif_icon);
        promoLetterText = findViewById(R.id.valentine_letter_text);
        promoLetterIcon = findViewById(R.id.valentine_letter_icon);

        drawerLayout.addDrawerListener(new DrawerEventHandler(this));

        // Heights scale against 1280 and widths against 720 with integer division, so fractions
        // drop: on a 1080 by 1920 screen the top bar is 1920*80/1280 = 120 px and the icon margin
        // is 1080*15/720 = 22 px.
        int topHeight = config.designHeight * 80 / 1280;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight);
        topFrame.setLayoutParams(params);
        drawerText.setLayoutParams(params);

        //Setup top bar icons
        int iconHeight = config.designHeight * 70 / 1280;
        // Both top bar icons share one size, but the right icon gets a new params object because
        // its gravity and margin side differ.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconHeight, iconHeight, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        iconParams.leftMargin = config.designWidth * 15 / 720;
        menuButton.setLayoutParams(iconParams);

        iconParams = new FrameLayout.LayoutParams(iconHeight, iconHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        iconParams.rightMargin = config.designWidth * 15 / 720;
        downloadListButton.setLayoutParams(iconParams);


        // These lines change the params objects the views already hold rather than replacing them,
        // so no setLayoutParams call follows.
        params = (LinearLayout.LayoutParams) promoFrame.getLayoutParams();
        params.rightMargin = params.leftMargin = params.bottomMargin = config.designHeight * 5 / 1280;

        params = (LinearLayout.LayoutParams) promoLetterButton.getLayoutParams();
        params.leftMargin = config.designHeight * 8 / 1280;

        params = (LinearLayout.LayoutParams) promoGifIcon.getLayoutParams();
        params.width = params.height = config.designHeight * 100 / 1280;
        params.topMargin = config.designHeight * 8 / 1280;

        params = (LinearLayout.LayoutParams) promoLetterIcon.getLayoutParams();
        params.width = params.height = config.designHeight * 100 / 1280;
        params.topMargin = config.designHeight * 8 / 1280;

        params = (LinearLayout.LayoutParams) promoGifText.getLayoutParams();
        params.topMargin = params.bottomMargin = config.designHeight * 2 / 1280;

        params = (LinearLayout.LayoutParams) promoLetterText.getLayoutParams();
        params.bottomMargin = params.topMargin = config.designHeight * 2 / 1280;

        // params now refers to promoLetterText's params, so the divider height equals
        // designHeight*2/1280, for example 3 px on a 1920 px tall screen.
        moreAppsList.setDividerHeight(params.topMargin);

        menuButton.setOnClickListener(this);
        downloadListButton.setOnClickListener(this);
        promoGifButton.setOnClickListener(this);
        promoLetterButton.setOnClickListener(this);

        //Scaling texts

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 44 / 720);
        promoGifText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 28 / 720);
        promoLetterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 28 / 720);
        // config.scale is used here, while the other texts compute their ratio inline.
        drawerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(35));
        downloadTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 20 / 720);
        downloadTitle.setPadding(0, config.designHeight * 5 / 1280, 0, config.designHeight * 5 / 1280);

        // The more apps list comes from the local iconIds and appNames arrays and needs no server
        // data, so it is filled before the fetch starts.
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter();
        moreAppsList.setAdapter(moreAppsAdapter);

        mainLayout.setVisibility(View.VISIBLE);

        downloadTitle.setText("Download best apps");
        // Without a network no fetch runs, so the drawer, promo section and banner stay empty and
        // only the alert appears.
        if (config.isNetworkAvailable(getApplicationContext()))
        {
            // The loading dialog is built only once. It cannot be cancelled and is dismissed in
            // onPostExecute when the fetch ends, whether it succeeded or not.
            if (nativeDialog == null)
            {
                nativeDialog = new Dialog(this, R.style.Theme_Transparent);
                nativeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                nativeDialog.setContentView(R.layout.native_dialog);
                nativeDialog.setCancelable(false);

                LinearLayout mainLayout = nativeDialog.findViewById(R.id.main_linear);
                nativeFrame = nativeDialog.findViewById(R.id.native_frame);
                LinearLayout loaderLayout = nativeDialog.findViewById(R.id.loader_linear);
                nativeDesc = nativeDialog.findViewById(R.id.desc);

                loaderLayout.setVisibility(View.VISIBLE);
                mainLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));


                int iconSize = config.designHeight * 80 / 1280;
                params = new LinearLayout.LayoutParams(iconSize, iconSize);
                params.rightMargin = config.designWidth * 15 / 720;

                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.designHeight * 100 / 1280);

                loaderLayout.setLayoutParams(params);

                nativeDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 40 / 720);
            }

            // The native area inside the dialog stays hidden, so only the loader row shows while
            // the fetch runs.
            nativeFrame.setVisibility(View.GONE);

            if (nativeDialog != null)
            {
                if (!nativeDialog.isShowing())
                    nativeDialog.show();
            }

            // A new task is made each time because an AsyncTask instance can be executed only
            // once.
            FetchConfigTask fetchConfigTask = new FetchConfigTask();
            fetchConfigTask.execute();
        }
        else
        {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle("Attention");
            alertBuilder.setMessage("You are not connected with Internet, Please connect with Internet and try again!");
            alertBuilder.setCancelable(true);

            alertBuilder.setPositiveButton("OK", new DismissAndFinishListener(this));

            alertBuilder.show();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity if it is destroyed
        // while the fetch is still running.
        if (nativeDialog != null && nativeDialog.isShowing())
            nativeDialog.dismiss();
    }

    /**
     * Splits the fetch across threads: the network call and JSON parsing run in doInBackground,
     * and parseAppData, which touches views, runs in onPostExecute on the UI thread. The success
     * flag carries the outcome from one step to the other.
     */
    private class FetchConfigTask extends AsyncTask<String, String, String>
    {
        boolean success = false;

        @Override
        protected String doInBackground(String... strings)
        {
            try
            {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("app", getPackageName()));

                // assetName is the activity field shared with the UI thread; it is set just before
                // this read so the read picks up the request URL asset.
                assetName = "array1.json";

                String url = decryptString(readAssetText(getApplicationContext()));

                //Making a request to url and getting response
                String jsonResult = webService.post(url, "POST", nameValuePairs);
                // baseUrl keeps everything up to and including the last slash: a URL ending in
                // /api/list.php gives the part ending in /api/. A URL with no slash gives an empty
                // string, since lastIndexOf returns -1.
                config.baseUrl = url.substring(0, url.lastIndexOf("/") + 1);

                // A plain text check comes before parsing; a response without the word data leaves
                // success false and dataArray unchanged. A JSON error is caught below and also
                // leaves success false.
                if (jsonResult.contains("data"))
                {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    dataArray = jsonObject.getJSONArray("data");
                    success = true;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            // The returned value is unused; the result travels through success and dataArray.
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // parseAppData runs only after a successful fetch, but the dialog is closed in both
            // cases so the screen is not left behind it.
            if (success)
            {
                parseAppData();
            }

            if (nativeDialog != null)
            {
                if (nativeDialog.isShowing())
                    nativeDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // The exit dialog and its scaled views are built on the first back press and reused
        // afterwards; later presses only show it again.
        if (exitDialog == null)
        {
            exitDialog = new Dialog(this, R.style.Theme_Transparent);

            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.exit);
            exitDialog.setCancelable(true);

            // Loaded once with the dialog; this same animation object is the one started on the
            // rate button each time the dialog shows.
            scaleAnimation = AnimationUtils.loadAnimation(StartingActivity.this, R.anim.scale_anim);

            LinearLayout mainLayout = exitDialog.findViewById(R.id.main_linear);
            TextView titleText = exitDialog.findViewById(R.id.title);
            TextView descText = exitDialog.findViewById(R.id.desc);
            LinearLayout buttonLayout = exitDialog.findViewById(R.id.button_linear);
            TextView button1 = exitDialog.findViewById(R.id.exit);
            rateButton = exitDialog.findViewById(R.id.rate);
            TextView button3 = exitDialog.findViewById(R.id.later);

            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 50 / 720);
            descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 40 / 720);
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 42 / 720);
            rateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 45 / 720);
            button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 42 / 720);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.designHeight * 100 / 1280);
            params.bottomMargin = config.designHeight * 15 / 1280;
            titleText.setLayoutParams(params);

            // The button row is 670/720 of the screen width and 100/1280 of its height, for
            // example 1005 by 150 px on a 1080 by 1920 screen.
            params = new LinearLayout.LayoutParams(config.designWidth * 670 / 720, config.designHeight * 100 / 1280);
            params.bottomMargin = config.designHeight * 15 / 1280;
            params.topMargin = config.designHeight * 55 / 1280;

            buttonLayout.setLayoutParams(params);

            // A weight of 1.0 splits the row evenly; the rate button gets its own params so that
            // only it carries side margins.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            button1.setLayoutParams(params);
            button3.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            params.leftMargin = config.designWidth * 20 / 720;
            params.rightMargin = config.designWidth * 20 / 720;

            rateButton.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) descText.getLayoutParams();
            params.leftMargin = config.designWidth * 20 / 720;
            params.rightMargin = config.designWidth * 20 / 720;

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            frameParams.leftMargin = config.designWidth * 10 / 720;
            frameParams.rightMargin = config.designWidth * 10 / 720;

            mainLayout.setLayoutParams(frameParams);

            // The exit, rate and later buttons each get a listener that holds this activity; what
            // they do is defined in those listener classes.
            button1.setOnClickListener(new DialogCloseClickListener(this));
            rateButton.setOnClickListener(new RateAppClickListener(this));

            button3.setOnClickListener(new DismissDialogClickListener(this));
        }

        if (exitDialog != null)
        {
            if (!exitDialog.isShowing())
            {
                exitDialog.show();
                // rateButton is assigned only while the dialog is built, which runs before this
                // point on the first press, so it is set here. The check keeps an animation that
                // is already attached from starting again.
                if (rateButton.getAnimation() == null)
                    rateButton.startAnimation(scaleAnimation);
            }
        }
    }

    /**
     * Shows config.categories in the drawer. It must be created only after parseAppData has filled
     * that list, because getCount reads its size directly.
     */
    class DrawerAdapter extends BaseAdapter
    {
        StartingActivity activity = StartingActivity.this;

        @Override
        public int getCount()
        {
            return config.categories.size();
        }

        @Override
        public Object getItem(int i)
        {
            // Items are identified by position only; getView reads each category from config
            // itself.
            return i;
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            DrawerViewHolder holder;

            // A row is inflated and sized only when no recycled view is given; the holder stored
            // in the tag lets reused rows skip the view lookups.
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.drawer_list_item, parent, false);

                holder = new DrawerViewHolder();
                holder.container = convertView.findViewById(R.id.main_linear);
                holder.nameText = convertView.findViewById(R.id.name);
                holder.newTag = convertView.findViewById(R.id.new_tag);

                // Rows are 660/720 of the screen width with a 660:108 shape: on a 1080 px wide
                // screen, width is 990 and height 990*108/660 = 162.
                int width = config.designWidth * 660 / 720;
                int height = width * 108 / 660;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

                params.topMargin = params.bottomMargin = config.designHeight * 15 / 1280;

                holder.container.setLayoutParams(params);

                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) holder.newTag.getLayoutParams();
                frameParams.width = frameParams.height = config.designHeight * 90 / 1280;

                holder.container.setBackgroundResource(R.drawable.cat_back);
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.designWidth * 35 / 720);

                convertView.setTag(holder);
            }
            else
                holder = (DrawerViewHolder) convertView.getTag();

            // isNew is true only when the entry had a "new" key, and it controls the tag badge.
            if (config.categories.get(position).isNew)
                holder.newTag.setVisibility(View.VISIBLE);
            else
                holder.newTag.setVisibility(View.GONE);

            // Joining with an empty string turns a null name into the text null instead of
            // throwing.
            holder.nameText.setText("" + config.categories.get(position).name);

            // A new listener is set on every bind because recycled views move between positions.
            convertView.setOnClickListener(new ImageItemClickListener(this, position));

            return convertView;
        }

        class DrawerViewHolder
        {
            FrameLayout container;
            TextView nameText;
            ImageView newTag;
        }
    }

    /**
     * Sorts each entry into one of three groups. Entries with "ads" = "1" go to adPackages and
     * adImageFileNames. Entries with any other "ads" value go to jsonCategories. Entries without
     * "ads" become drawer categories. All four are emptied or replaced on each call.
     */
    void parseAppData()
    {
        try
        {
            if (dataArray != null)
            {
                if (dataArray.length() > 0)
                {
                    // The containers are replaced or cleared on every call, so a repeated fetch
                    // does not add to earlier results.
                    config.categories = new ArrayList<>();
                    config.jsonCategories = new JSONArray();
                    config.adPackages.clear();
                    config.adImageFileNames.clear();

                    for (int i = 0; i < dataArray.length(); ++ i)
                    {
                        if (dataArray.getJSONObject(i).has("ads"))
                        {
                            if (dataArray.getJSONObject(i).getString("ads").equals("1"))
                            {
                                config.adPackages.add(dataArray.getJSONObject(i).getString("package"));
                                config.adImageFileNames.add(dataArray.getJSONObject(i).getString("logo"));
                            }
                            else
                                config.jsonCategories.put(dataArray.getJSONObject(i));
                        }
                        else
                        {
                            // A category package value is read as count, underscore, then name dot
                            // extension. For 25_cat.jpg, the part after the first underscore is
                            // cat.jpg, which splits into urlPrefix cat and extension jpg, and the
                            // part before the underscore parses to count 25. A value without a dot
                            // or a numeric prefix throws, and the catch below ends the whole
                            // parse.
                            String packageName = dataArray.getJSONObject(i).getString("package");

                            packageName = packageName.substring(packageName.indexOf("_") + 1, packageName.length());

                            String[] namesArr = packageName.split("\\.");
                            String[] array = dataArray.getJSONObject(i).getString("package").split("_");

                            ImageCategory category = new ImageCategory();
                            category.name = dataArray.getJSONObject(i).getString("name");
                            category.urlPrefix = namesArr[0];
                            category.extension = namesArr[1];
                            category.count = Integer.parseInt(array[0]);

                            if (dataArray.getJSONObject(i).has("new"))
                                category.isNew = true;
                            else
                                category.isNew = false;

                            config.categories.add(category);
                        }
                    }

                    // The promo section shows two apps, so it is shown only when at least two
                    // non-"1" ad entries were found.
                    if (config.jsonCategories != null)
                    {
                        if (config.jsonCategories.length() > 1)
                        {
                            setupPromoSection();
                        }
                    }

                    // Ad unit ids always come from the first entry, whichever group it fell into,
                    // so that entry must carry banner, interstitial and native keys. A missing key
                    // throws and skips the ad loads and drawer setup below.
                    config.bannerAdUnitId = dataArray.getJSONObject(0).getString("banner");
                    config.interstitialAdUnitId = dataArray.getJSONObject(0).getString("interstitial");
                    config.nativeAdUnitId = dataArray.getJSONObject(0).getString("native");

                    // These loads start only after the ids above are stored in config, where the
                    // loaders read them.
                    config.loadInterstitial(getApplicationContext());
                    config.loadNativeAds(getApplicationContext());
                    config.loadStartAppNativeAds(getApplicationContext());

                    // Banner and drawer come last, once config holds both the ad ids and the
                    // categories.
                    setupAdBanner();

                    DrawerAdapter drawerAdapter = new DrawerAdapter();
                    drawerListView.setAdapter(drawerAdapter);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    //Setup Ad Banner
    private void setupAdBanner()
    {
        // The frame starts hidden. adHandler wraps a VisibilityMessageHandler on this activity and
        // is passed to the ad listener, so load events reach this activity through that Handler.
        adFrame.setVisibility(View.GONE);
        adHandler = new Handler(new VisibilityMessageHandler(this));

        final AdView adView = new AdView(this);
        adView.setAdUnitId(config.bannerAdUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdLoadNotifier(this, adHandler));

        // Each call adds another AdView to adFrame; parseAppData calls this once per successful
        // parse.
        adFrame.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Lists the fixed entries in iconIds and appNames, using the same position for both arrays.
     * getCount uses only iconIds, so the two arrays must stay the same length.
     */
    class MoreAppsAdapter extends BaseAdapter
    {
        StartingActivity activity = StartingActivity.this;

        @Override
        public int getCount()
        {
            return iconIds.length;
        }

        @Override
        public Object getItem(int i)
        {
            return i;
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            MoreAppsViewHolder holder;

            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.list_item, parent, false);

                holder = new MoreAppsViewHolder();
                holder.container = convertView.findViewById(R.id.main_linear);
                holder.icon = convertView.findViewById(R.id.image);
                holder.label = convertView.findViewById(R.id.text);

                int height = config.designHeight * 100 / 1280;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

                holder.container.setLayoutParams(params);

                int size = config.designHeight * 80 / 1280;
                params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = params.rightMargin = config.designWidth * 20 / 720;

                holder.icon.setLayoutParams(params);
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(30));

                convertView.setTag(holder);
            }
            else
                holder = (MoreAppsViewHolder) convertView.getTag();

            holder.icon.setBackgroundResource(iconIds[position]);
            holder.label.setText("" + appNames[position]);

            // Positions follow the order of iconIds, which is the order onMoreAppsItemClick
            // expects.
            convertView.setOnClickListener(new GridItemClickListener(this, position));

            return convertView;
        }

        class MoreAppsViewHolder
        {
            LinearLayout container;
            ImageView icon;
            TextView label;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked; requestPermissions below always passes 0. Any denied
        // permission ends the method with nothing opened. An empty grantResults skips the loop, so
        // the screen still opens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (int i : grantResults)
        {
            if (i == PackageManager.PERMISSION_DENIED)
                return;
        }

        if (pendingAction == 0)
            startActivity(new Intent(this, MainActivity.class));
        else
            startActivity(new Intent(getApplicationContext(), DownloadGrid.class));
    }

    /**
     * Fills the two promo slots from the first two jsonCategories entries, so callers must make
     * sure at least two exist. Each logo loads through Picasso from a base URL decrypted from the
     * array2.json asset, followed by the entry's logo value.
     */
    void setupPromoSection()
    {
        try
        {
            promoFrame.setVisibility(View.VISIBLE);
            downloadTitle.setVisibility(View.VISIBLE);

            promoGifText.setText(config.jsonCategories.getJSONObject(0).getString("name"));
            promoLetterText.setText(config.jsonCategories.getJSONObject(1).getString("name"));

            // Set before both readAssetText calls below; each call reads and decrypts the asset
            // again.
            assetName = "array2.json";

            RequestCreator requestCreator = Picasso.with(getApplicationContext()).load(decryptString(readAssetText(getApplicationContext())) + config.jsonCategories.getJSONObject(0).getString("logo"));
            // The loader drawable shows until the image arrives; each icon gets its own callback
            // class holding this activity.
            requestCreator.placeholder(R.drawable.loader);
            requestCreator.into(promoGifIcon, new PreloadCallback(this));

            requestCreator = Picasso.with(getApplicationContext()).load(decryptString(readAssetText(getApplicationContext())) + config.jsonCategories.getJSONObject(1).getString("logo"));
            requestCreator.placeholder(R.drawable.loader);
            requestCreator.into(promoLetterIcon, new PreloadListener(this));
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Entries 0 to 9 are other apps, 10 is more apps, 11 is rate and 12 is share; appNames must
     * keep the same order.
     */
    int[] iconIds = new int[]{R.drawable.icon_myindia, R.drawable.icon_english, R.drawable.icon_humor, R.drawable.icon_sketch_mask,
            R.drawable.icon_hidden_new, R.drawable.icon_3d_picture, R.drawable.icon_unbelievable, R.drawable.icon_photo_blen, R.drawable.icon_lovequotes
            , R.drawable.icon_dslr, R.drawable.more_list, R.drawable.rate_list, R.drawable.share_list};
    String[] appNames = new String[] {"India Flag Photo DP", "Funny Jokes English Picture", "Desi Humor - Real Life Thoughts", "Photo Sketch Mask"
            ,"Hidden Feelings", "3D Funny Pictures - Street Art", "Unbelievable Worlds", "Photo Blending Effect", "Love Quotes", "DSLR Photo Effects"
            , "More Apps", "Rate this app", "Share this app"};

    @Override
    public void onClick(View view)
    {
        // pendingAction is set before the permission request so that onRequestPermissionsResult
        // opens DownloadGrid after a grant.
        if (view == downloadListButton)
        {
            pendingAction = 1;

            if (hasPermissions(this, storagePermissions))
                startActivity(new Intent(getApplicationContext(), DownloadGrid.class));
            else
                requestPermissions(this, storagePermissions);
        }
        else if (view == menuButton)
            drawerLayout.openDrawer(drawerFrame);
        else if (view == promoGifButton)
        {
            try
            {
                // Opens the first promo entry's page in the market app. Any exception, not only a
                // missing handler, falls back to the web store, and a second failure is ignored.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getMarketUrl() + config.jsonCategories.getJSONObject(0).getString("package"))));
            }
            catch (Exception ex)
            {
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getWebStoreUrl() + config.jsonCategories.getJSONObject(0).getString("package"))));
                }
                catch (Exception exception)
                {

                }
            }
        }
        else if (view == promoLetterButton)
        {
            try
            {
                // Same flow as the first promo button, but for the second jsonCategories entry.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getMarketUrl() + config.jsonCategories.getJSONObject(1).getString("package"))));
            }
            catch (Exception ex)
            {
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getWebStoreUrl() + config.jsonCategories.getJSONObject(1).getString("package"))));
                }
                catch (Exception exception)
                {

                }
            }
        }
    }

    //Handles a click on an entry of the more apps list
    void onMoreAppsItemClick(int position)
    {
        // The drawer is closed before any navigation starts.
        drawerLayout.closeDrawer(drawerFrame);

        if (position == 0)
            openStorePage("com.selnedex.myindiadp");
        else if (position == 1)
            openStorePage("com.selnedex.englishjokesimages");
        else if (position == 2)
            openStorePage("com.selnedex.desihumor");
        else if (position == 3)
            openStorePage("com.selnedex.photosketchmask");
        else if (position == 4)
            openStorePage("com.selnedex.hiddenfeeling");
        else if (position == 5)
            openStorePage("com.selnedex.funnypicture3d");
        else if (position == 6)
            openStorePage("com.selnedex.unbelievableworlds");
        else if (position == 7)
            openStorePage("com.selnedex.photoblendeffect");
        else if (position == 8)
            openStorePage("com.juzzyworlds.lovequotes");
        else if (position == 9)
            openStorePage("com.jazzyapps.photoeditor");
        else if (position == 10)
        {
            try
            {
                // Searches by publisher in the market app; the web store search is used when no
                // app handles the market link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Jazzy%20Worlds")));
            }
            catch (ActivityNotFoundException ex)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Jazzy%20Worlds")));
            }
        }
        else if (position == 11)
            openStorePage(getPackageName());
        else if (position == 12)
        {
            // shareText already ends with the store link added in onCreate; the chooser lets the
            // user pick the app to send it with.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            try
            {
                startActivity(Intent.createChooser(shareIntent, "Share App by..."));
            }
            catch (ActivityNotFoundException ex)
            {
                Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Opens the store page in the market app, falling back to the web store
    private void openStorePage(String appPackage)
    {
        try
        {
            // Only ActivityNotFoundException triggers the web fallback; a failure in the fallback
            // itself is not caught and reaches the caller.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getMarketUrl() + appPackage)));
        }
        catch (ActivityNotFoundException ex)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getWebStoreUrl() + appPackage)));
        }
    }
    
    /**
     * Decrypts with AesTextDecryptor and the key passed below. Any failure is logged and an empty
     * string is returned, so callers get empty text instead of an exception.
     */
    public String decryptString(String str)
    {
        String decryptedStr = "";

        try
        {
            decryptedStr = AesTextDecryptor.decrypt("YourSecKey", str);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return decryptedStr;
    }

    /**
     * Reads the whole asset named by the assetName field, not by an argument, into a UTF-8 string;
     * the buffer size comes from available(). An IOException, such as a missing asset, yields an
     * empty string.
     */
    public String readAssetText(Context context)
    {
        String json = "";

        try
        {
            InputStream is = context.getAssets().open(assetName);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Activity context, String[] permissions)
    {
        for (String permission : permissions)
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    /**
     * The request code is fixed at 0; the answer arrives in onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions)
    {
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }
}
