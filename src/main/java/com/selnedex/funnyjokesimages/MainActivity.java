/*
 * Shows a two-column grid of joke images for the entry of appManager.categories at
 * AdManager.categoryIndex, with rate and share buttons in a top bar and a banner ad. When the
 * network is up, onCreate rebuilds the shared AdManager.imageNumbers list as a shuffled run of
 * image numbers with ad markers spliced in. GridAdapter then turns each entry into either a
 * Picasso-loaded image cell or a native ad cell. All sizes are scaled from a 720x1280 reference
 * using designWidth and designHeight. The list lives on the AdManager singleton, so PagerActivity
 * pages through the same order the grid built.
 */
package com.selnedex.funnyjokesimages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collections;
import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener{

	GridView gridView;
	LinearLayout mainLinear;
	GridAdapter adapter;
	FrameLayout topFrame;
	ImageView rateButton;
	TextView titleView;
	ImageView shareAppButton;
	FrameLayout adBar;
	Handler handler;
	/**
	 * Singleton shared with PagerActivity, so imageNumbers and the design sizes read here are the
	 * same values both screens use.
	 */
	AdManager appManager = AdManager.getInstance();
	/**
	 * getCount returns this value, capped at the length of imageNumbers.
	 */
	int itemCount = 35;
	/**
	 * onCreate appends the web store URL and package name. The field starts fresh with each
	 * instance, so the suffix is added once per activity.
	 */
	String shareText = "Wow, I have found best Funny Jokes in Hindi. Its so Funny. Download from here";
	
	@Override
	public void onBackPressed() {
		// The superclass call runs first, so the activity is already finishing when the cooldown
		// restarts and the ad is requested.
		super.onBackPressed();
		appManager.restartCooldown();
		appManager.showRandomAd(getApplicationContext(),false);
	}
	
	@Override
	public void onClick(View view) {
		// Views are matched by identity against the two buttons registered in onCreate; any other
		// view is ignored.
		if(view == shareAppButton){
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(android.content.Intent.EXTRA_TEXT,
					shareText);
			try {
				// If starting the chooser throws ActivityNotFoundException, a toast is shown
				// instead.
				startActivity(Intent.createChooser(share, "Share App by..."));
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(), "No Application can found",
						Toast.LENGTH_SHORT).show();
			} 
		}
		else if(view == rateButton){
			try {
				// The market URL is tried first, and the web store URL opens only if no app
				// handles it. A failure of the fallback start is not caught here.
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(appManager.getMarketUrl()+getPackageName())));
			} catch (ActivityNotFoundException anf) {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(appManager.getWebStoreUrl()+getPackageName())));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Failures setting window flags are swallowed, so the screen still builds without
		// full-screen or keep-screen-on.
		try{
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}catch(Exception ex){}
		
		shareText = shareText+"\n"+appManager.getWebStoreUrl()+getPackageName();
        mainLinear = findViewById(R.id.main_linear);
        topFrame = findViewById(R.id.top_frame);
        rateButton = findViewById(R.id.rate);
        titleView = findViewById(R.id.title);
        shareAppButton = findViewById(R.id.download_list);
        adBar = findViewById(R.id.adbar);
		gridView = findViewById(R.id.gridView1);
		titleView.setText(appManager.categories.get(AdManager.categoryIndex).urlPrefix);
		
		// Heights scale with designHeight against a 1280 reference: with designHeight 1920 the top
		// bar is 80*1920/1280 = 120 px. Integer math multiplies before dividing, so small factors
		// are not truncated to zero first.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				80*appManager.designHeight/1280);
		topFrame.setLayoutParams(lParams);
		
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(70*appManager.designHeight/1280,
				70*appManager.designHeight/1280,Gravity.LEFT|Gravity.CENTER);
		// Horizontal margins scale with designWidth against 720, e.g. 15*1080/720 = 22 px.
		fParams.leftMargin = 15*appManager.designWidth/720;
		rateButton.setLayoutParams(fParams);
		
		fParams = new FrameLayout.LayoutParams(70*appManager.designHeight/1280,
				70*appManager.designHeight/1280,Gravity.RIGHT|Gravity.CENTER);
		fParams.rightMargin = 15*appManager.designWidth/720;
		shareAppButton.setLayoutParams(fParams);
		rateButton.setOnClickListener(this);
		shareAppButton.setOnClickListener(this);
		
		// The size is given in raw pixels, so it follows the width scaling rather than the user
		// font scale.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36*appManager.designWidth/720);
		appManager.loadStartAppNativeAds(getApplicationContext());
		appManager.restartCooldown();
		if(appManager.isNetworkAvailable(this)){
			   // The list is cleared first because it lives on the singleton and may still hold an
			   // earlier order. It then holds 1..count before shuffling.
			   appManager.imageNumbers.clear();
			   for(int i = 0 ; i < appManager.categories.get(AdManager.categoryIndex).count ; i++){
				   appManager.imageNumbers.add(i+1);
			   }
			   Collections.shuffle(appManager.imageNumbers);
 
				// The size is re-read on each pass, so inserted markers extend the loop and later
				// positions include markers already added. With count 40, a marker goes in at 19
				// (size 41) and another at 38 (size 42). The loop stops before 57, so ads sit at
				// positions 19 and 38.
				for(int i = 0 ; i< appManager.imageNumbers.size() ; i++){
					if(i != 0 && i % 19 == 0){
						// nextInt(3) yields 0, 1 or 2, so firstAdMarker is chosen two times in
						// three.
						if(new Random().nextInt(3) <= 1) appManager.imageNumbers.add(i, appManager.firstAdMarker);
						else appManager.imageNumbers.add(i, appManager.secondAdMarker);
					}
				}
				
			   if(adapter == null) {
				   adapter = new GridAdapter();
				   gridView.setAdapter(adapter);
			   }
			   else adapter.notifyDataSetChanged();
			   // mainLinear is set visible only on this online path.
			   mainLinear.setVisibility(View.VISIBLE);	
		}
		else{
			// Offline, imageNumbers is left untouched and the dialog's OK button goes to
			// ExitConfirmListener.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					MainActivity.this);
			alertDialogBuilder.setTitle("Attention");
			alertDialogBuilder
			.setMessage("You are not connected with Internet, "+"Please connect with Internet.")
			.setCancelable(true).setPositiveButton("OK",
					new ExitConfirmListener(MainActivity.this));
			alertDialogBuilder.show();
		}
		
		// The banner bar starts hidden. AdLoadNotifier reports load events through handler, whose
		// callback is MainMessageHandler.
		adBar.setVisibility(View.GONE);
		handler = new Handler(new MainMessageHandler(this));
		AdView adView = new AdView(MainActivity.this);
		adView.setAdUnitId(appManager.bannerAdUnitId);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdListener(new AdLoadNotifier(MainActivity.this,handler));
		adBar.addView(adView,new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL));
	    adView.loadAd(new AdRequest.Builder().build());
	    gridView.setOnScrollListener(new MainScrollListener(MainActivity.this));
	    appManager.showRandomAd(getApplicationContext(),true);
	}
	
	/**
	 * Each position in the shared imageNumbers list is either an ad marker or an image number.
	 */
	class GridAdapter extends BaseAdapter{
		MainActivity activity = MainActivity.this;

		@Override
		public int getCount() {
			return Math.min(itemCount, appManager.imageNumbers.size());
		}

		@Override
		public Object getItem(int arg0) {
			// Item and id are just the position; the cell content comes from imageNumbers in
			// getView.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
				ViewHolder holder;
				// Marker entries get an ad cell and every other entry gets an image cell. Each
				// call inflates a fresh view with a new holder.
				if(appManager.imageNumbers.get(position) == appManager.firstAdMarker || appManager.imageNumbers.get(position) == 
						appManager.secondAdMarker){
					holder = new ViewHolder();
					convertView = getLayoutInflater().inflate(R.layout.image_list_item_ad, parent, false);
					holder.adFrame = convertView.findViewById(R.id.ads_layout);
					// Each cell is half the width minus 2 scaled pixels, plus a 1 px margin on
					// each side. At 720x1280 that is 358 + 2 = 360, so two columns fill 720.
					holder.adFrame.setLayoutParams(new FrameLayout.LayoutParams(appManager.designWidth/2-2*appManager.designHeight/1280,
							appManager.designWidth/2-2*appManager.designHeight/1280,Gravity.CENTER));
					((FrameLayout.LayoutParams)(holder.adFrame.getLayoutParams())).rightMargin = 1*appManager.designHeight/1280;
					((FrameLayout.LayoutParams)(holder.adFrame.getLayoutParams())).leftMargin = 1*appManager.designHeight/1280;
					((FrameLayout.LayoutParams)(holder.adFrame.getLayoutParams())).bottomMargin = 1*appManager.designHeight/1280;
					((FrameLayout.LayoutParams)(holder.adFrame.getLayoutParams())).topMargin = 1*appManager.designHeight/1280;
					holder.adFrame.setBackgroundColor(getResources().getColor(android.R.color.black));
					convertView.setTag(holder);
					// The ad is attached only while the frame has no children, so a filled frame
					// is not given a second ad.
					if(holder.adFrame.getChildCount() <= 0){
						// A nativeAdUnitId of "0" sends every ad cell to the StartApp layout, as
						// do all secondAdMarker cells.
						if(!appManager.nativeAdUnitId.equals("0") && appManager.imageNumbers.get(position) != appManager.secondAdMarker){
							appManager.showNativeAppInstallAd(MainActivity.this,holder.adFrame,R.layout.ad_native_app_install_rect,true);
						}
						else appManager.showStartAppNativeAd(MainActivity.this,holder.adFrame,R.layout.startapp_native);
					}
				}
				else{
					holder = new ViewHolder();
					convertView = getLayoutInflater().inflate(R.layout.image_list_item, parent, false);
					holder.frame = convertView.findViewById(R.id.main_frame);
					holder.image = convertView.findViewById(R.id.image);
					FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(appManager.designWidth/2-2*appManager.designHeight/1280,
							appManager.designWidth/2-2*appManager.designHeight/1280,Gravity.CENTER);
					fParams.leftMargin = 1*appManager.designHeight/1280;
			     	fParams.rightMargin = 1*appManager.designHeight/1280;
			     	fParams.bottomMargin = 1*appManager.designHeight/1280;
			     	fParams.topMargin = 1*appManager.designHeight/1280;
			     	holder.frame.setLayoutParams(fParams);
			     	
					// The image is inset 2 scaled pixels inside the black frame, which leaves a
					// black border around each picture.
					fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
					fParams.topMargin = 2*appManager.designHeight/1280;
			     	fParams.bottomMargin = 2*appManager.designHeight/1280;
			     	fParams.leftMargin = 2*appManager.designHeight/1280;
			     	fParams.rightMargin = 2*appManager.designHeight/1280;
		            holder.image.setLayoutParams(fParams);
		            
					holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					holder.frame.setBackgroundColor(getResources().getColor(android.R.color.black));
					convertView.setTag(holder);
					holder.image.setVisibility(View.VISIBLE);
					Picasso picassoApp = Picasso.with(getApplicationContext());
					// The URL is built from the cell position. loading2 shows until Picasso
					// finishes, and MainImageCallback receives the result.
					RequestCreator picassoRequestApp = picassoApp.load(appManager.buildDownloadUrl(getApplicationContext(), position));
					picassoRequestApp.placeholder(R.drawable.loading2);
					picassoRequestApp.into(holder.image, new MainImageCallback(this));
					// A tap hands the cell position to MainItemClickListener.
					holder.frame.setOnClickListener(new MainItemClickListener(this,position));
				}
			return convertView;
		}
		
		class ViewHolder{
			FrameLayout frame;
			ImageView image;
			FrameLayout adFrame;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		 super.onResume();
		 // On each resume, loadAdImage is given the layout's banner_ad view.
		 appManager.loadAdImage(findViewById(R.id.banner_ad),getApplicationContext());
	}
}
