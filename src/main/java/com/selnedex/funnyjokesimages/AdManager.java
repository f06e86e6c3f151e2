/*
 * Holds shared state for the app's image screens and its advertising, reached through one lazily
 * created instance. The catalog part builds image and download URLs from the selected category and
 * a list of image numbers, and store URLs from storeType. The ad part loads AdMob interstitials
 * and app-install native ads and StartApp native ads, then shows them under a gate. After any
 * shown interstitial or StartApp ad, adAllowed turns false, and an AdCooldownTimer turns it back
 * on 20 seconds later. Native ads arrive through listeners that write into nativeAd and nativeAds,
 * which the show methods read and then refresh.
 */
package com.selnedex.funnyjokesimages;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

public class AdManager {
	
	public static AdManager instance = null;
	
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards; because instance
	 * is public, code can also replace it directly.
	 */
	public static AdManager getInstance(){
		if(instance == null)
			instance = new AdManager();
		return instance;
	}
	
	/**
	 * Selects the entry of categories that buildDownloadUrl and buildImageUrl read, so it must be
	 * a valid index into that list when they run.
	 */
	public static int categoryIndex = 0;
	
	/**
	 * Screen sizes that the layout math divides by 720 and 1280; at these defaults every scaled
	 * size equals its base value.
	 */
	public int designWidth = 720;
	
	public int designHeight = 1280;
	
	public ArrayList<Integer> imageNumbers = new ArrayList<Integer>();
	
	public ArrayList<String> fileNames = new ArrayList<String>();
	
	/**
	 * Example: with designWidth 1080, scale(32) gives 32 * 1080 / 720 = 48; with the default 720
	 * it returns f unchanged.
	 */
	public float scale(float f){
		return  (f * this.designWidth)/720;
	}
	
	public int adCounter = 0;
	public int adCounterLimit = 30;

	public String baseUrl = "";
	
	ArrayList<ImageCategory> categories = new ArrayList<ImageCategory>();
	JSONArray jsonCategories;

	String currentUrl = "";
	
	/**
	 * Starts at -1, so loadAdImage called before any advanceAdIndex throws inside its try and
	 * loads nothing.
	 */
	int currentIndex = -1;
	
	/**
	 * currentIndex wraps on adPackages' size but also indexes adImageFileNames, so the two lists
	 * are read in step by position.
	 */
	public ArrayList<String> adPackages = new ArrayList<String>();
	public ArrayList<String> adImageFileNames = new ArrayList<String>();
	
	public String urlPrefix = "";

    NativeAppInstallAd nativeAd;

	/**
	 * Values in imageNumbers equal to either marker stand for pages that hold an ad instead of an
	 * image, which the pager uses to hide its buttons.
	 */
	public int firstAdMarker = 9999;
	public int secondAdMarker = 9998;
	
	/**
	 * Each call replaces interstitialAd with a new object, and any exception is swallowed. The
	 * retry listener loads again after a close or a failed load, so loading keeps going without
	 * further calls.
	 */
	public void loadInterstitial(Context context){
		try{
			interstitialAd = new InterstitialAd(context);
			this.interstitialAd.setAdUnitId(interstitialAdUnitId);
			this.interstitialAd.loadAd(new AdRequest.Builder().build());
			this.interstitialAd.setAdListener(new InterstitialRetryListener(this, context));
		}catch(Exception ex){
			
		}
	}
	/**
	 * On a load, NativeAdLoadListener stores the ad in nativeAd and AdLoadNotifier posts message
	 * 123 to a Handler created here on the calling thread, which needs a Looper. Any exception is
	 * swallowed.
	 */
	public void loadNativeAds(Context context){
		try{
			final AdLoader.Builder builder = new AdLoader.Builder(context, nativeAdUnitId);
			builder.forAppInstallAd(new NativeAdLoadListener(this));
            builder.withAdListener(new AdLoadNotifier(context, new Handler()));
			builder.build().loadAd(new AdRequest.Builder().build());
		}catch(Exception ex){
			
		}
	}
	
	public String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
	
	
	/**
	 * Cycles through adPackages, wrapping to 0. It starts at -1, so the first call gives 0. With
	 * an empty list it stays at 0.
	 */
	public void advanceAdIndex(){
		this.currentIndex++;
		if(this.currentIndex >= this.adPackages.size()) this.currentIndex = 0;
	}
	
	/**
	 * Also stores the result in currentUrl. Example: baseUrl "B/", category name "Cats",
	 * imageNumbers.get(index) 12 and extension "png" give "B/Cats%20(12).png". An out-of-range
	 * index or categoryIndex throws IndexOutOfBoundsException.
	 */
	public String buildDownloadUrl(final Context context, final int index){
		this.currentUrl =  this.baseUrl + this.categories.get(AdManager.categoryIndex).name + "%20(" + String.valueOf(this.imageNumbers.get(index)) + ")." + this.categories.get(AdManager.categoryIndex).extension;
		return currentUrl;
	}
	
	/**
	 * True only when the mobile or the Wi-Fi network reports CONNECTED; a null context gives
	 * false, and other network types are not checked.
	 */
	public boolean isNetworkAvailable(final Context context) {
		if(context == null) return false;
		else{
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED){
					return true;
				} 
				else if (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED){
					return true;
				}
				return false;
		}
	}
	
	/**
	 * Chooses the store: 0, 1 and 2 select the three URL sets below, and any other value makes
	 * both URL getters return an empty string.
	 */
	int storeType = 0;
	
	/**
	 * Returns a web URL prefix that ends where the app id goes, so callers append a package name
	 * to it.
	 */
	public String getWebStoreUrl(){
		if(this.storeType == 0)
			return "http://play.google.com/store/apps/details?id=";
		else if(this.storeType == 1)
			return "http://www.amazon.com/gp/mas/dl/android?p=";
		else if(this.storeType == 2)
			return "http://www.samsungapps.com/appquery/appDetail.as?appId=";
		else
			return "";
	}
	
	/**
	 * Same choice as getWebStoreUrl but with the store app's own URI scheme, again ending where
	 * the app id is appended.
	 */
	public String getMarketUrl(){
		if(this.storeType == 0)
			return "market://details?id=";
		else if(this.storeType == 1)
			return "amzn://apps/android?p=";
		else if(this.storeType == 2)
			return "samsungapps://ProductDetail/";
		else
			return "";
	}
	
	/**
	 * Example: category urlPrefix "P/" and imageNumbers.get(index) 7 give "P/7.jpg"; the extension
	 * is always jpg here, unlike buildDownloadUrl.
	 */
	public String buildImageUrl(final int index){
			return this.categories.get(AdManager.categoryIndex).urlPrefix + String.valueOf(this.imageNumbers.get(index)) + ".jpg";
	}
	
	/**
	 * Gate read by showRandomAd; restartCooldown sets it false and AdCooldownTimer.onFinish sets
	 * it true.
	 */
	boolean adAllowed = true;
	
	CountDownTimer cooldownTimer = null;
	
	InterstitialAd interstitialAd = null;
	
	/**
	 * Cancels any running timer first so only one cooldown counts down; otherwise an older timer
	 * could finish early and reopen the gate. Then it closes the gate for 20000 ms with 1000 ms
	 * ticks.
	 */
	public void restartCooldown(){
		
		try {
			if(this.cooldownTimer != null){
				this.cooldownTimer.cancel();
				this.cooldownTimer = null;
			}
		} catch (Exception e) {
			
		}

		this.adAllowed = false;
		this.cooldownTimer = new AdCooldownTimer(this, 20000, 1000);
		this.cooldownTimer.start();
	}
	
	/**
	 * Does nothing while adAllowed is false. Unforced, nextInt(3) gives 0, 1 or 2, so 2 in 3 calls
	 * go to showInterstitial. The rest show a StartApp ad half the time, which is 1 in 6 overall.
	 * Any exception is swallowed.
	 */
	public void showRandomAd(final Context context, boolean forceInterstitial){
	      
    	  try {
    		  if(this.adAllowed)
					if(forceInterstitial){
							showInterstitial(context);
					}
					else
						if(new Random().nextInt(3) <= 1){
							showInterstitial(context);
						}
						else
						{
							if(new Random().nextInt(2) == 1){
								StartAppAd.showAd(context);
								restartCooldown();
								}
						}
		}
    	catch(Exception e){
    		
    	}
	 }
	
	/**
	 * Tries only half the time. This method does not read adAllowed itself. A loaded ad is shown
	 * and starts the cooldown. A missing or unloaded ad, or an exception, starts a new load
	 * instead. So a forced call shows an ad at most half the time.
	 */
	public void showInterstitial(Context context) {

		if(new Random().nextInt(2) == 1){
			try{
				if(this.interstitialAd != null && this.interstitialAd.isLoaded()){
					this.interstitialAd.show();
					restartCooldown();
				}
				else{
					loadInterstitial(context);
				}
			}catch(Exception ex){
				loadInterstitial(context);
			}
		}
		
	}
	
	/**
	 * Read by showStartAppNativeAd; null or empty means that method returns without showing
	 * anything.
	 */
	public ArrayList<NativeAdDetails> nativeAds;
	
	/**
	 * Requests four StartApp native ads and hands this manager and the ad object to
	 * StartAppLoadListener, which receives the result.
	 */
	public void loadStartAppNativeAds(final Context context){
		
		StartAppNativeAd nativeAd = new StartAppNativeAd(context);
	
		nativeAd.loadAd(
				new NativeAdPreferences()
						.setAdsNumber(4)
			        .setPrimaryImageSize(4),
							new StartAppLoadListener(this, nativeAd));
	}

	/**
	 * Shows one random StartApp ad in root, replacing what root held. The startapp_native layout
	 * only loads images and makes icon, banner and button clickable. Other layouts also scale text
	 * and sizes and make root clickable. Any exception is printed and triggers a fresh load.
	 */
	public void showStartAppNativeAd(final Context context, final FrameLayout root, final int layoutId){
		try {
			if(nativeAds == null || nativeAds.size() <= 0) return;
			else if(nativeAds.size()>0){
				// Works on a copy so that the random index r is drawn against the size of this
				// same list.
				ArrayList<NativeAdDetails> ads = new ArrayList<NativeAdDetails>(this.nativeAds);
				root.removeAllViews();
				View adView = LayoutInflater.from(context).inflate(layoutId, null);
				root.addView(adView);
				// r lies in 0 to size-1 and picks the single ad used for every field below.
				int r = new Random().nextInt(ads.size());

				ImageView appIcon = adView.findViewById(R.id.ad_app_icon);
				Button callToAction = adView.findViewById(R.id.ad_call_to_action);

				try{
					Picasso.with(context).load(ads.get(r).getSecondaryImageUrl()).into(appIcon, null);
				}catch(Exception ex)
				{

				}

				ImageView appBanner = adView.findViewById(R.id.ad_app_banner);
				try{
					Picasso.with(context).load(ads.get(r).getImageUrl()).into(appBanner, null);
				}catch(Exception ex)
				{

				}

				ArrayList<View> clickableViews = new ArrayList<View>();
				// Only the icon, the banner and the button are clickable.
				if(layoutId == R.layout.startapp_native){
					clickableViews.add(appIcon);
					clickableViews.add(appBanner);
					clickableViews.add(callToAction);
				}
				// The whole container is clickable.
				else{
					RatingBar appStars = (AppCompatRatingBar) adView.findViewById(R.id.appinstall_stars);
					TextView appHeadline = adView.findViewById(R.id.ad_headline);

					// Example: at designWidth 1080 the headline gets 48 px, the body 22680/720 =
					// 31 px and the price 37 px, because integer division drops the fraction.
					appHeadline.setTextSize(TypedValue.COMPLEX_UNIT_PX, (designWidth * 32)/720);
					TextView adBody = adView.findViewById(R.id.ad_body);
					adBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, (designWidth * 21)/720);
					TextView appPrice = adView.findViewById(R.id.ad_price);

					appPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (designWidth * 25)/720);

					// Square icon of designHeight * 80 / 1280 px: 80 at 1280, 120 at 1920.
					LinearLayout.LayoutParams llppIcon = new LinearLayout.LayoutParams(
							(this.designHeight * 80)/1280,
							(this.designHeight * 80)/1280);

					llppIcon.leftMargin = (this.designWidth * 5)/720;
					llppIcon.rightMargin = (this.designWidth * 5)/720;

					appIcon.setLayoutParams(llppIcon);

					LinearLayout.LayoutParams llppButton = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, (this.designHeight * 80)/1280);
					llppButton.rightMargin = (this.designWidth * 2)/720;

					callToAction.setLayoutParams(llppButton);
					callToAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.designWidth * 25)/720);
					try {
						// A title that is the string "null" counts as missing, like a real null.
						if (ads.get(r).getTitle() == null || ads.get(r).getTitle().equals("null")) {
							appHeadline.setText("");
						} else {
							appHeadline.setText(ads.get(r).getTitle());
						}
					}
					catch(Exception ex){

					}
					try {
						float stars = ads.get(r).getRating();
						appStars.setRating(stars);
					}
					catch(Exception ex){

					}
					try {
						if (ads.get(r).getDescription() == null
								|| ads.get(r).getDescription().equals("null")) {
							adBody.setText("");
						} else {
							adBody.setText(ads.get(r).getDescription());
						}
					}
					catch(Exception ex){

					}
					try {
						// A null installs value throws here and is caught, leaving the price text
						// as inflated.
						if (ads.get(r).getInstalls().equals("null")) {
							appPrice.setText("");
						} else {
							appPrice.setText("   " + ads.get(r).getInstalls());
						}
					}
					catch(Exception ex){

					}
					// root contains adView, so the whole ad area responds to taps.
					clickableViews.add(root);
				}

					// Registers the chosen ad for impressions and clicks on the collected views.
					ads.get(r).registerViewForInteraction(adView, clickableViews);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			loadStartAppNativeAds(context);
		}
	}
	
	/**
	 * Uses the AdMob app-install ad when one is stored, otherwise falls back to StartApp with a
	 * layout picked by regular. Both paths end by starting a new native load. nativeAd is not
	 * cleared after display, so the same ad can be shown again until a new one arrives.
	 */
	public void showNativeAppInstallAd(final Context context, final FrameLayout root, final int layoutId, boolean regular){

		if(this.nativeAd != null){
			try{
				root.setVisibility(View.VISIBLE);
				NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(context).inflate(layoutId, null);
				root.removeAllViews();
				root.addView(adView);
				VideoController mediaContent = this.nativeAd.getVideoController();
				mediaContent.setVideoLifecycleCallbacks(new NativeVideoCallback(this));
				
				// The rect layout skips price, rating, store, headline and body, and gets only the
				// call to action, icon and media.
				if(layoutId != R.layout.ad_native_app_install_rect){
					adView.setPriceView(adView.findViewById(R.id.appinstall_price));
					adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
					adView.setStoreView(adView.findViewById(R.id.appinstall_store));
					adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
					adView.setBodyView(adView.findViewById(R.id.appinstall_body));
					
					
					((TextView) adView.getHeadlineView()).setText(this.nativeAd.getHeadline());
					((TextView) adView.getBodyView()).setText(this.nativeAd.getBody());
					// INVISIBLE, unlike GONE, keeps the space, so the layout does not shift when
					// the price or store is missing.
					if(this.nativeAd.getPrice() == null)
						adView.getPriceView().setVisibility(View.INVISIBLE);
					else{
						adView.getPriceView().setVisibility(View.VISIBLE);
						((TextView) adView.getPriceView()).setText(this.nativeAd.getPrice());
					}
					if(this.nativeAd.getStore() == null)
						adView.getStoreView().setVisibility(View.INVISIBLE);
					else{
						adView.getStoreView().setVisibility(View.VISIBLE);
						((TextView) adView.getStoreView()).setText(this.nativeAd.getStore());
					}
					if(this.nativeAd.getStarRating() == null)
						adView.getStarRatingView().setVisibility(View.INVISIBLE);
					else{
						((AppCompatRatingBar) adView.getStarRatingView()).setRating(this.nativeAd.getStarRating().floatValue());
						adView.getStarRatingView().setVisibility(View.VISIBLE);
					}
				}
				
				adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
				adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
				
				((Button) adView.getCallToActionView()).setText(this.nativeAd.getCallToAction());
				
				try{
				((ImageView) adView.getIconView()).setImageDrawable(this.nativeAd.getIcon().getDrawable());
				}catch(Exception ex){
					
				}
				
				MediaView mediaView = adView.findViewById(R.id.appinstall_media);
				ImageView mainImageView = adView.findViewById(R.id.appinstall_image);
				// Uses MediaView when the ad has video. Otherwise the first image goes into the
				// ImageView; with no images it stays empty.
				if(mediaContent.hasVideoContent()){
					adView.setMediaView(mediaView);
					mainImageView.setVisibility(View.GONE);
				}else{
					adView.setImageView(mainImageView);
					mediaView.setVisibility(View.GONE);
					List<NativeAd.Image> images = nativeAd.getImages();
					if(images != null && images.size() > 0)
						mainImageView.setImageDrawable(images.get(0).getDrawable());
				}
				
				// Called after every asset view is set so the SDK can bind the ad to them.
				adView.setNativeAd(this.nativeAd);
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		else
			if(regular)
				showStartAppNativeAd(context, root, R.layout.startapp_native);
			else
				showStartAppNativeAd(context, root, R.layout.startapp_native_pager);

		// Runs after either branch, so each call starts a new load, and a successful load replaces
		// nativeAd for the next display.
		loadNativeAds(context);
	}
	
	 /**
	  * Loads the image at currentIndex with Glide and sets an AdImageClickListener on the view. A
	  * currentIndex outside adImageFileNames throws, and the catch leaves the view unchanged.
	  */
	 public void loadAdImage(final ImageView view, Context context){
		 try{
			 	Glide.with(context).load(this.urlPrefix + this.adImageFileNames.get(this.currentIndex)).into(view);
					view.setOnClickListener(new AdImageClickListener(this, context));
			}
			catch(Exception ex){
				
			}
	 }
}
