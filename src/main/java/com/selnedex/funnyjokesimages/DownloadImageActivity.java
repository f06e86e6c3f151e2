/*
 * Full-screen pager over the image paths held in the shared AdManager.fileNames list, opened at
 * the intent's INDEX extra. Buttons step pages, share the current file, or delete it. A delete
 * also removes the path from the list, sends DownloadGrid's static handler a message with what 1,
 * and rebuilds the pager, finishing once the list is empty. Previous, next and delete advance a
 * shared ad counter that shows an ad at its limit, and leaving by back shows an ad too. A banner
 * ad bar starts hidden, and its load results go through the handler field to ImageMessageHandler.
 */
package com.selnedex.funnyjokesimages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class DownloadImageActivity extends Activity implements View.OnClickListener
 {
 
ImageView backButton;
TextView titleText;
FrameLayout adBar, topFrame;
LinearLayout bottomLayout;
ViewPager pager;
Handler handler;
Button previousButton, nextButton, shareButton;
Button deleteButton;
ImagePagerAdapter pagerAdapter;

AdManager gallery=AdManager.getInstance();
/**
 * Index into gallery.fileNames of the image that delete and share act on. It is set from the INDEX
 * extra and adjusted after a delete; previous and next read the pager's own position instead.
 */
int currentIndex=0;
@Override
protected void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView (R.layout.pager_screen);

try {
    // Window flag failures are swallowed so that setup carries on without full screen.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
} catch (Exception e) {
}


topFrame=findViewById(R.id.top_frame);
backButton=findViewById(R.id.back);
titleText=findViewById(R.id.title_text);
pager=findViewById(R.id.pager);
previousButton=findViewById(R.id.previous);
nextButton=findViewById(R.id.next);
adBar=findViewById(R.id.ad_bar);
bottomLayout=findViewById(R.id.bottom_linear);
deleteButton=findViewById(R.id.download);
shareButton=findViewById(R.id.share);

//  Setting sizes and margins for views


titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gallery.designWidth*38/720);
// The view with id download acts as the delete button here, so its background is swapped for the
// delete image.
deleteButton.setBackgroundResource(R.drawable.delete);

// Sizes scale with designHeight against a 1280-pixel reference: with designHeight 1920, the 80 bar
// becomes 1920*80/1280 = 120 px, and the integer division truncates any fraction.
topFrame.setLayoutParams (new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,gallery.designHeight*80/1280));

bottomLayout.setLayoutParams (new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,gallery.designHeight*100/1280));

previousButton.setLayoutParams (new FrameLayout.LayoutParams (gallery.designHeight*100/1280,gallery.designHeight*100/1280, Gravity.CENTER_VERTICAL|Gravity.LEFT));

nextButton.setLayoutParams (new FrameLayout.LayoutParams (gallery.designHeight*100/1280,gallery.designHeight*100/1280, Gravity.CENTER_VERTICAL|Gravity.RIGHT));

// Share and delete get the same LayoutParams instance, so a later change to it affects both
// buttons.
FrameLayout.LayoutParams buttonParams=new FrameLayout.LayoutParams (gallery.designHeight*100/1280,gallery.designHeight*100/1280, Gravity.CENTER);
shareButton.setLayoutParams (buttonParams);
deleteButton.setLayoutParams (buttonParams);
backButton.setLayoutParams (new FrameLayout.LayoutParams (gallery.designHeight*70/1280,gallery.designHeight*70/1280,Gravity.CENTER_VERTICAL|Gravity.LEFT));


// registering listeners
backButton.setOnClickListener (this);
deleteButton.setOnClickListener (this);
shareButton.setOnClickListener (this);
previousButton.setOnClickListener (this);
nextButton.setOnClickListener (this);

// initializing other objects

gallery.advanceAdIndex();

// The adapter must be set before setCurrentItem, because the pager can only move to a page its
// adapter counts.
pagerAdapter=new ImagePagerAdapter ();
pager.setAdapter (pagerAdapter);

// retrieve intent data bundle and find Index
Bundle bundle=getIntent ().getExtras ();
// The launching intent must carry extras; getInt returns 0 when INDEX is absent, which opens the
// first image.
currentIndex=bundle.getInt ("INDEX");
pager.setCurrentItem (currentIndex);

// setting adbar view gone
adBar.setVisibility(FrameLayout.GONE);


// Setting handler to get callback from the banner ad listener
handler=new Handler(new ImageMessageHandler (this));


// Logic for AdMob banner ad
AdView adView=new AdView (this);
	adView.setAdUnitId(gallery.bannerAdUnitId);
adView.setAdSize(AdSize.BANNER);
// AdLoadNotifier is given handler, whose messages go to ImageMessageHandler; adBar was hidden
// above and stays hidden unless that path shows it.
adView.setAdListener (new AdLoadNotifier (this,handler));
adBar.addView (adView,new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
adView.loadAd(new AdRequest.Builder ().build());


// Logic for OnPageChange event

ImagePageChangeListener listener=new ImagePageChangeListener (this);
pager.addOnPageChangeListener (listener);

// Code for OnTouchListener
pager.setOnTouchListener (new ImageTouchListener (this));

// show random ad
gallery.showRandomAd(getApplicationContext(),true);
}// end OnCreate

@Override
public void onDestroy() {

    super.onDestroy();
}

@Override
protected void onResume()
{
    super.onResume();
// Logic for BannerImage Ad
    gallery.loadAdImage(findViewById (R.id.banner_ad), getApplicationContext());

}// end OnResume


@Override
 public void onBackPressed()
 {
   // super.onBackPressed finishes the activity, and the ad is then shown through the application
   // context, which outlives this activity.
   super.onBackPressed();
   gallery.advanceAdIndex();
   gallery.showRandomAd(getApplicationContext(),false);
 }

@Override
public void onClick(View view) 
{
    if(view==deleteButton)
    {
// Deletes count toward the ad counter even when the file is missing or cannot be removed.
incrementAdCounter();

// Any exception, such as an index outside the list, is printed and the click does nothing more.
try {
       String filename=gallery.fileNames.get (currentIndex);
       File file=new File (filename);
       // The list entry is removed only if the file existed and was deleted, so a failed delete
       // leaves both the list and the pager unchanged.
       if (file.exists ()) {
       if (file.delete ()) {
       gallery.fileNames.remove (currentIndex);
    Message msg=new Message ();
    msg.what = 1;
    // messageHandler is static and set in DownloadGrid.onCreate; what 1 tells that grid the list
    // has shrunk. It stays null if no grid was ever created.
    if (DownloadGrid.messageHandler != null) {
        DownloadGrid.messageHandler.sendMessage (msg);
    }
    int size = gallery.fileNames.size ();
    if (size > 0) {
        // Deleting the last image moves back one: with 5 images and currentIndex 4, size becomes
        // 4, so the index becomes 3. Otherwise the next image slides into the same index.
        if (currentIndex >= size) {
            currentIndex = currentIndex - 1;
        }
        // A new adapter replaces the old one, so the pager drops its built pages and recounts the
        // shorter list.
        pager.setAdapter (new ImagePagerAdapter ());
        pager.setCurrentItem (currentIndex);
    } else {// no image available in the directory
        // With no images left, an ad is shown and the viewer closes.
        gallery.advanceAdIndex();
        gallery.showRandomAd(getApplicationContext(),false);

        finish ();
    }
   }// inner if
   }// outer if
} catch (Exception e) {
		e.printStackTrace();
}

  }// if block 1 ends

else if(view==shareButton)
{

Intent share=new Intent();
share.setAction(Intent.ACTION_SEND);
share.setType("image/*");
// The text extra is the store URL from AdManager followed by this package name.
share.putExtra(Intent.EXTRA_TEXT,gallery.getWebStoreUrl()+ getPackageName());
// The stream is a file URI built from the raw path. On newer Android this depends on the empty
// StrictMode VM policy set at app start.
Uri uri = Uri.parse("file:///"+gallery.fileNames.get(currentIndex));
share.putExtra(Intent.EXTRA_STREAM, uri);
startActivity(Intent.createChooser(share,"Share Image by..."));
}// end  elseif Block
else if(view==previousButton)  {
// Previous and next use the pager's current position; ViewPager clamps at the first and last page,
// so nothing moves there, but the ad counter still ticks.
incrementAdCounter();

pager.setCurrentItem(pager.getCurrentItem()-1);
} // else if block end

else if(view==nextButton)
{
incrementAdCounter();

pager.setCurrentItem(pager.getCurrentItem()+1);

} // else if block end
else if(view==backButton)
{
// Like onBackPressed, this advances the ad index and shows an ad before closing.
gallery.advanceAdIndex();
    gallery.showRandomAd(getApplicationContext(),false);

 finish ();
}
}// end onClick method

// pager adapter class
 class ImagePagerAdapter extends PagerAdapter {

   @Override
     public int getCount() {
      // The count reads the shared list live; after a delete, onClick installs a new adapter
      // instead of notifying this one.
      return gallery.fileNames.size();
     }

   @Override
     public Object instantiateItem(ViewGroup container,int position) {
    // Each page is inflated fresh, with no view reuse; destroyItem removes it when the pager lets
    // it go.
    View view=getLayoutInflater ().inflate (R.layout.image_pager_item,container,false);

    FrameLayout mainFrame=view.findViewById(R.id.main_frame);
    ScaleImageView image=view.findViewById (R.id.image);
    FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
    mainFrame.setLayoutParams (lp);

    FrameLayout.LayoutParams lp1=new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
    // Margins use designHeight on both axes: with designHeight 1280 that is 7 px at top and bottom
    // and 20 px at each side.
    lp1.topMargin=gallery.designHeight*7/1280;
    lp1.bottomMargin=gallery.designHeight*7/1280;
    lp1.leftMargin=gallery.designHeight*20/1280;
    lp1.rightMargin=gallery.designHeight*20/1280;
    image.setLayoutParams (lp1);
    image.setScaleType (ImageView.ScaleType.FIT_CENTER);

// code for displaying images to slider
    RequestCreator request=Picasso.with (getApplicationContext ()).load (new File(gallery.fileNames.get(position)));
    request.placeholder(R.drawable.loading);
    request.into (image,new DownloadImageCallback(this));

    container.addView (view,0);
    // The page view itself is the key object, which isViewFromObject matches by equality.
    return view;
   }// end instantiate method

   @Override
     public void destroyItem(ViewGroup container,int position,Object object) {
    container.removeView ((View)object);
   }

   @Override
     public boolean isViewFromObject(View view,Object object) {
    return view.equals (object);
   }
 }// end Adapter class

  /**
   * Works like DownloadGrid.incrementAdCounter on the same AdManager fields. When adCounter
   * reaches adCounterLimit it resets to 0 and a random ad is shown.
   */
  final void incrementAdCounter()
  {
  gallery.adCounter++ ;
  // Using >= rather than == also resets a counter that is already past the limit, for example
  // after adCounterLimit was lowered.
  if(gallery.adCounter >= gallery.adCounterLimit)
  {// page has to show ad
  gallery.adCounter=0;

 // Display ad now
  gallery.showRandomAd(getApplicationContext(),false);

  } // end if
   }// end increment counter
}
// end DownloadImageActivity
