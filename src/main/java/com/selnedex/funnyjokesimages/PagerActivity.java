/*
 * Shows the shared AdManager.imageNumbers list one entry per page in a ViewPager, starting at the
 * position passed in the INDEX extra. The screen has previous, next, download, share and back
 * buttons plus a banner ad. Marker entries become native ad pages, and the rest load their image
 * through Picasso. Download and share both fetch the image for pageIndex on an AsyncTask. Download
 * saves it under the public Pictures directory and greys out its button once the file exists;
 * share writes one fixed file and then hands off to ShareImageRunner. Download and the page
 * buttons advance the shared ad counter through countPageNavigation.
 */
package com.selnedex.funnyjokesimages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class PagerActivity extends Activity implements View.OnClickListener{

	FrameLayout topFrame;
	ImageView backButton;
	TextView titleText;
	ViewPager pager;
	ImagePagerAdapter pagerAdapter;
	Button previousButton;
	Button nextButton;
	FrameLayout adBar;
	Handler handler;
	LinearLayout bottomLinear;
	/**
	 * Same singleton as the grid screen, so the list and design sizes are the ones the grid set
	 * up.
	 */
	AdManager appManager = AdManager.getInstance();
	Button downloadButton;
	/**
	 * Created once in onCreate; every DownloadTask run shows and dismisses this same instance, as
	 * ShareTask does with shareDialog.
	 */
	private ProgressDialog downloadDialog;
	Button shareButton;
	private ProgressDialog shareDialog;
	/**
	 * Download, share and the download button state all read this value rather than
	 * pager.getCurrentItem(), so it must track the visible page. It is set from INDEX in onCreate.
	 */
	int pageIndex = 0;
	
	@Override
	public void onBackPressed() {
		// The system back key and backButton run the same cooldown, native-ad load and ad request.
		// Here the superclass finishes the activity first.
		super.onBackPressed();
		appManager.restartCooldown();
		appManager.loadStartAppNativeAds(getApplicationContext());
		appManager.showRandomAd(getApplicationContext(),false);
	}
	
	@Override
	public void onClick(View view) {
		if(view == downloadButton){
			// Clicks act only while the button is VISIBLE. Download counts toward the ad counter;
			// share does not.
			if(downloadButton.getVisibility() == View.VISIBLE){
				countPageNavigation();
				new DownloadTask().execute();
			}
		}
		else if(view == shareButton){
			if(shareButton.getVisibility() == View.VISIBLE){
				new ShareTask().execute();
			}
		}
		else if(view == previousButton){
				countPageNavigation();
				// ViewPager clamps the index, so previous on page 0 or next on the last page
				// leaves the page unchanged but still counts toward the ad counter.
				pager.setCurrentItem(pager.getCurrentItem()-1);
		}
		else if(view == nextButton){
				countPageNavigation();
				pager.setCurrentItem(pager.getCurrentItem()+1);
		}
		else if(view == backButton){
			appManager.restartCooldown();
			appManager.loadStartAppNativeAds(getApplicationContext());
			appManager.showRandomAd(getApplicationContext(),false);
			// Unlike onBackPressed, this runs the ad steps first and then calls finish directly.
			this.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_screen);
		try{
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}catch(Exception ex){}
		appManager.loadStartAppNativeAds(getApplicationContext());
		downloadDialog = new ProgressDialog(PagerActivity.this);
		shareDialog = new ProgressDialog(PagerActivity.this);
		topFrame = findViewById(R.id.top_frame);
		backButton = findViewById(R.id.back);
		titleText = findViewById(R.id.title_text);
		pager = findViewById(R.id.pager);
		previousButton = findViewById(R.id.previous);
		nextButton = findViewById(R.id.next);
		adBar = findViewById(R.id.ad_bar);
		bottomLinear = findViewById(R.id.bottom_linear);
		downloadButton = findViewById(R.id.download);
		shareButton = findViewById(R.id.share);
		titleText.setText(appManager.categories.get(AdManager.categoryIndex).urlPrefix);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38*appManager.designWidth/720);
		
		// Bars scale with designHeight against 1280: at 1280 the top bar is 80 px and the bottom
		// bar 100 px.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80*appManager.designHeight/1280);
		topFrame.setLayoutParams(lParams);
		
		lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,100*appManager.designHeight/1280);
		bottomLinear.setLayoutParams(lParams);
		
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(100*appManager.designHeight/1280,
				100*appManager.designHeight/1280,Gravity.LEFT|Gravity.CENTER);
		previousButton.setLayoutParams(fParams);
		
		fParams = new FrameLayout.LayoutParams(100*appManager.designHeight/1280,
				100*appManager.designHeight/1280,Gravity.RIGHT|Gravity.CENTER);
		nextButton.setLayoutParams(fParams);
		
		// downloadButton and shareButton receive the very same LayoutParams object. Both sit
		// centered at the same size, and a later change to one's params changes the other's.
		fParams = new FrameLayout.LayoutParams(100*appManager.designHeight/1280,
				100*appManager.designHeight/1280,Gravity.CENTER);
		downloadButton.setLayoutParams(fParams);
		
		shareButton.setLayoutParams(fParams);
		
		fParams = new FrameLayout.LayoutParams(70*appManager.designHeight/1280,
				70*appManager.designHeight/1280,Gravity.LEFT|Gravity.CENTER);
		backButton.setLayoutParams(fParams);
		backButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		appManager.restartCooldown();
		// getExtras() must be non-null, so the starting Intent needs extras. A missing INDEX key
		// yields 0.
		pageIndex = getIntent().getExtras().getInt("INDEX");
		pagerAdapter = new ImagePagerAdapter();
		pager.setAdapter(pagerAdapter);
		// This follows setAdapter because the pager has no pages to select until it has an
		// adapter.
		pager.setCurrentItem(pageIndex);
		adBar.setVisibility(View.GONE);
		handler = new Handler(new PagerMessageHandler(this));
		AdView adView = new AdView(PagerActivity.this);
		adView.setAdUnitId(appManager.bannerAdUnitId);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdListener(new AdLoadNotifier(PagerActivity.this,handler));
    	adBar.addView(adView,new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL));
	    adView.loadAd(new AdRequest.Builder().build());
	    // Runs after pageIndex is set, so the button reflects whether the starting page's file
	    // already exists.
	    updateDownloadButton();
	    pager.addOnPageChangeListener(new PagerPageChangeListener(this));
	    appManager.showRandomAd(getApplicationContext(),true);
	}
	
	/**
	 * Pages come straight from imageNumbers with no itemCount cap, so every entry, markers
	 * included, gets a page.
	 */
	class ImagePagerAdapter extends android.support.v4.view.PagerAdapter{

		@Override
		public int getCount() {
			return appManager.imageNumbers.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			 // instantiateItem returns the page view itself as the key, so the test is whether
			 // view and key are the same object.
			 return view.equals(obj);
		}
		
		@Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        View itemView;
	        if(appManager.imageNumbers.get(position) == appManager.firstAdMarker || appManager.imageNumbers.get(position) == 
					appManager.secondAdMarker){
	        	itemView = getLayoutInflater().inflate(R.layout.image_pager_item_ad, container, false);
	        	FrameLayout mainFrame = itemView.findViewById(R.id.main_frame);
	        	// This adBar is the page's own ad frame and shadows the activity's banner field.
	        	FrameLayout adBar = itemView.findViewById(R.id.ad_bar);
				mainFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
						Gravity.CENTER));
				// The ad frame is 600 scaled pixels tall, e.g. 600*1920/1280 = 900 px with
				// designHeight 1920.
				adBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 600*appManager.designHeight/1280,
						Gravity.CENTER));
				// Same network choice as the grid: "0" or a secondAdMarker marker selects
				// StartApp.
				if(!appManager.nativeAdUnitId.equals("0") && appManager.imageNumbers.get(position) != appManager.secondAdMarker){
					// Here the application context is passed, whereas the grid passes the
					// activity.
					appManager.showNativeAppInstallAd(getApplicationContext(),adBar,R.layout.ad_native_app_install,false);
				}
				else 	appManager.showStartAppNativeAd(PagerActivity.this,adBar,R.layout.startapp_native_pager);
	        }
	        else{
	        	itemView = getLayoutInflater().inflate(R.layout.image_pager_item, container, false);
	        	FrameLayout mainFrame = itemView.findViewById(R.id.main_frame);
	        	ScaleImageView image = itemView.findViewById(R.id.image);
	        	mainFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
						Gravity.CENTER));
	        	
	        	FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 
						FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
				// The image is inset 7 scaled pixels vertically and 20 horizontally, both scaled
				// by designHeight. At 1280 that is exactly 7 and 20 px.
				fParams.topMargin = 7*appManager.designHeight/1280;
				fParams.bottomMargin = 7*appManager.designHeight/1280;
				fParams.leftMargin = 20*appManager.designHeight/1280;
				fParams.rightMargin = 20*appManager.designHeight/1280;
				image.setLayoutParams(fParams);
	            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				Picasso picassoApp = Picasso.with(getApplicationContext());
				// As in the grid, the URL comes from the page position. loading shows until
				// Picasso finishes, and PagerImageCallback receives the result.
				RequestCreator picassoRequestApp = picassoApp.load(appManager.buildDownloadUrl(getApplicationContext(), position));
				picassoRequestApp.placeholder(R.drawable.loading);
				
				picassoRequestApp.into(image, new PagerImageCallback(this));
	        }
	        // The page view is added to the container and returned as its key; destroyItem removes
	        // that same view.
	        container.addView(itemView, 0);
	        return itemView;
	    }

		@Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        container.removeView((View) object);
	    }
	}
	
	/**
	 * Saves the image for pageIndex into Pictures/Funny Picture Jokes under its buildImageUrl name
	 * and returns the path, or null on any failure.
	 */
	private class DownloadTask extends AsyncTask<String, String, String>{
		
		@Override
        protected void onPreExecute() {
            super.onPreExecute();
            downloadDialog.setMessage("Downloading Image...");
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadDialog.setIndeterminate(false);
            downloadDialog.setCancelable(false);
            // The horizontal style with setIndeterminate(false) lets onProgressUpdate drive a 0 to
            // 100 bar.
            downloadDialog.show();
        }
		
		@Override
		protected String doInBackground(String... f_url) {
            int count;
            try {
            	String urlToDownload = appManager.buildDownloadUrl(getApplicationContext(),pageIndex);
                URL url = new URL(urlToDownload);
                // This connection only supplies the content length; the bytes come from a second
                // request through url.openStream below.
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server gives no length.
                int lengthOfFile = connection.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
    
                String filePath = null;
                File picturesDir = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(picturesDir,"Funny Picture Jokes");
                 // mkdirs also creates missing parents. Its result is not checked, so a failure
                 // only surfaces when the file is opened.
                 if (!file.exists()) {
                    file.mkdirs();
                }
                 filePath = file.getPath() + File.separator + appManager.buildImageUrl(pageIndex);
                 File imageFile = new File(filePath);
                 try (InputStream input = url.openStream();
                      BufferedInputStream bis = new BufferedInputStream(input);
                      FileOutputStream output = new FileOutputStream(imageFile)) {
                     byte data[] = new byte[1024];
                     long total = 0;
                     while ((count = bis.read(data)) != -1) {
                         total += count;
                         // Percent so far: with a 2048-byte file, the first 1024-byte read gives
                         // 1024*100/2048 = 50. total is a long, so the multiply does not overflow
                         // for large files. A reported length of 0 makes the division throw, which
                         // ends the download as a failure.
                         publishProgress(""+(int)((total*100)/lengthOfFile));
                         output.write(data, 0, count);
                     }
                     output.flush();
                 } catch (Exception e) {
                     // A partial file would grey out the button as if the image were saved.
                     imageFile.delete();
                     throw e;
                 }
                 try{
                	 // From API 19 the saved file alone is scanned; older releases get a
                	 // MEDIA_MOUNTED broadcast for the external storage root. A failure here is
                	 // only logged, and the path is still returned because the file is already
                	 // written.
                	 if (Build.VERSION.SDK_INT >= 19) {
						 Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						 scanIntent.setData(Uri.fromFile(imageFile));
						 sendBroadcast(scanIntent);
                     }
                     else{
							  Uri uri = Uri.parse("file://"
									+ Environment.getExternalStorageDirectory());
							  sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
                      }
                 }catch(Exception ex){
                	 ex.printStackTrace();
                 }
                 return filePath;
             }catch (Exception e) {
                 e.printStackTrace();
             }
             return null;
        }
       
        protected void onProgressUpdate(String... progress) {
            // Receives the strings published in doInBackground and moves the bar on the UI thread.
            downloadDialog.setProgress(Integer.parseInt(progress[0]));
       }
       
       @Override
       protected void onPostExecute(String file_url) {
               // Progress is reset because the same dialog instance is reused by the next
               // download. file_url is null when the download failed.
               downloadDialog.setProgress(0);
               downloadDialog.dismiss();
               Toast.makeText(PagerActivity.this, file_url != null ? "Image Downloaded Succesfully" : "Image Download Failed", Toast.LENGTH_SHORT).show();
               // Rechecks the file, so a completed download leaves the button greyed out.
               updateDownloadButton();
       }
	}
	
	/**
	 * Copies the image for pageIndex to the fixed path Share/share_image.jpg on external storage,
	 * overwriting the previous share, then starts ShareImageRunner.
	 */
	class ShareTask extends AsyncTask<String, String, String>{
		PagerActivity activity = PagerActivity.this;
		
		@Override
        protected void onPreExecute() {
            super.onPreExecute();
            // No progress style is set and onProgressUpdate is not overridden, so the values
            // published below never reach this dialog.
            shareDialog.setMessage("Please wait...");
            shareDialog.setIndeterminate(false);
            shareDialog.setCancelable(false);
            shareDialog.show();
        }
		
		@Override
		protected String doInBackground(String... f_url) {
	            int count;
	            try {
	            	String urlToDownload = appManager.buildDownloadUrl(getApplicationContext(),pageIndex);
	                URL url = new URL(urlToDownload);
	                URLConnection connection = url.openConnection();
	                connection.connect();
	                int lengthOfFile = connection.getContentLength();
	                Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
	                // The directory is the external storage root plus /Share, and filePath below
	                // builds on the same root, so both name the same folder.
	                File dir = new File(
					Environment.getExternalStorageDirectory(),
					"/Share");

						if (!dir.exists())
							dir.mkdirs();
					String filePath = Environment.getExternalStorageDirectory()+
							"/Share/share_image.jpg";
                    try (BufferedInputStream bis =  new BufferedInputStream(url.openStream());
                         FileOutputStream output = new FileOutputStream(filePath)) {
                        byte data[] = new byte[1024];
                        long total = 0;
                        while ((count = bis.read(data)) != -1) {
                            total += count;
                            publishProgress(""+(int)((total*100)/lengthOfFile));
                            output.write(data, 0, count);
                        }
                        output.flush();
                    }
                    // Success returns the path. Any exception is swallowed by the empty catch and
                    // yields null.
                    return filePath;
	             }catch (Exception e) {
	            }
	             return null;
	        }
	       
            @Override
            protected void onPostExecute(String file_url) {
                shareDialog.dismiss();
                // file_url is null when the image could not be saved, so nothing stale is shared.
                if (file_url != null)
                    runOnUiThread(new ShareImageRunner(this));
                else
                    Toast.makeText(PagerActivity.this, "Image Share Failed", Toast.LENGTH_SHORT).show();
            }
	}
	
	protected void onResume() {
	    	super.onResume();
	    	// On each resume, loadAdImage is given the layout's banner_ad view.
	    	appManager.loadAdImage(findViewById(R.id.banner_ad),getApplicationContext());
	 }
	    
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Shared ad counter across pages and screens; with adCounterLimit 30 the thirtieth call
	 * resets it to 0 and requests an ad.
	 */
	final void countPageNavigation(){
		appManager.adCounter++;
		// Using >= rather than == means a counter already past the limit still resets on the next
		// call.
		if(appManager.adCounter >= appManager.adCounterLimit){
			appManager.adCounter = 0;
			appManager.showRandomAd(getApplicationContext(),false);
		}
	}
	
	/**
	 * Each call starts from an enabled, fully opaque button. It is disabled and set to half alpha
	 * only when the file for pageIndex already exists, and an exception during the check leaves it
	 * enabled.
	 */
	void updateDownloadButton(){
		downloadButton.setEnabled(true);
		downloadButton.setAlpha(1f);
		try{
			File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			// This path must match the one DownloadTask writes: the same folder name and
			// buildImageUrl(pageIndex).
			String filename = "Funny Picture Jokes"+File.separator+appManager.buildImageUrl(pageIndex);
			File file = new File(picturesDir, filename);
			if(file.exists()){
				downloadButton.setEnabled(false);
				downloadButton.setAlpha(0.5f);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
