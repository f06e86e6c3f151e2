package com.selnedex.funnyjokesimages;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Collections;

/**
 * Grid of the entries in the "Funny Picture Jokes" folder under public Pictures, shown in reverse
 * of the listing order, with banner and random ads.
 */
public class DownloadGrid extends Activity implements View.OnClickListener
 {
/**
 * Static so DownloadImageActivity can reach this grid after a delete. It is null until the first
 * onCreate, and each new onCreate replaces it.
 */
public static Handler messageHandler;

GridView gridView;
FrameLayout adBar,topFrame;
ImageView backButton;
TextView topText,noDataText;

GridImageAdapter imageAdapter;

AdManager gallery=AdManager.getInstance();

// increase ad counter and show an ad when the page limit is reached
static void incrementAdCounter(DownloadGrid grid)
{
    AdManager manager=grid.gallery;
    manager.adCounter++;
    // With adCounterLimit 30, every thirtieth call shows an ad, and adCounter restarts at 0
    // each time.
    if(manager.adCounter >= manager.adCounterLimit)
    {
        manager.adCounter=0;
        manager.showRandomAd(grid.getApplicationContext(),false);
    }
}

@Override
protected void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView (R.layout.download_grid);
	
// Failures setting window flags are ignored, so the screen still opens without fullscreen or
// keep-on.
try {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	} catch (Exception e) {
}

gallery.loadStartAppNativeAds(getApplicationContext());

topFrame=findViewById(R.id.top_frame);
backButton=findViewById(R.id.back);
topText=findViewById(R.id.top_text);
noDataText=findViewById(R.id.no_data);
adBar=findViewById(R.id.ad_bar);
gridView=findViewById(R.id.gridView);

//  Setting sizes and margins for views

// Heights scale from a 1280-high design with integer division. With designHeight 1920 the top bar
// is 1920*80/1280 = 120 px.
topFrame.setLayoutParams (new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,gallery.designHeight*80/1280));

// The back button is square, 70/1280 of designHeight. At 1920 that is 105 px.
backButton.setLayoutParams (new FrameLayout.LayoutParams (gallery.designHeight*70/1280,gallery.designHeight*70/1280,Gravity.CENTER_VERTICAL|Gravity.LEFT));

gridView.setVerticalSpacing(gallery.designHeight*3/1280);

// Title size scales from a 720-wide design. designWidth 1080 gives 1080*45/720 = 67 px.
topText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gallery.designWidth*45/720);
noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gallery.scale(40F));

// registering listeners
backButton.setOnClickListener (this);

// initializing other objects

adBar.setVisibility(LinearLayout.GONE);

// Setting Handler to get callback from DownloadImageActivity

messageHandler=new Handler(new DownloadGridMessageHandler (this));


// AdMob banner ad
	
AdView adView=new AdView (this);
	adView.setAdUnitId(gallery.bannerAdUnitId);
adView.setAdSize(AdSize.BANNER);
adView.setAdListener (new AdLoadNotifier (this,messageHandler));
adBar.addView (adView,new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
adView.loadAd(new AdRequest.Builder ().build());


String filePath;
// The shared list is cleared first so reopening this screen does not duplicate entries.
gallery.fileNames.clear(); // array to store path of all images

// now we need to fill the array
filePath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ File.separator;
    filePath+="Funny Picture Jokes"; // name of the Directory


// below logic is to find the files and store their paths in the array
File dir=new File(filePath);

// A missing or unreadable folder leaves the list empty, so the no-data text shows instead of the grid.
if(dir.isDirectory())
{
    File[] files=dir.listFiles();
    if(files!=null && files.length>0)
    {
   for(int i=0;i<files.length;i++)
   {
        // Every entry is added as an absolute path, with no filter on file type.
        gallery.fileNames.add(files[i].getAbsolutePath());
   }// end for loop
}
}

if(gallery.fileNames.size()>0)
{
    try {
    // File.listFiles promises no order, so the shown order depends on what the file system
    // returns.
    Collections.reverse(gallery.fileNames);
} catch (Exception e) {
		e.printStackTrace();
}
imageAdapter=new GridImageAdapter();
gridView.setAdapter (imageAdapter);
gridView.setVisibility (GridView.VISIBLE);
noDataText.setVisibility (TextView.GONE);

}// end if
else{
   gridView.setVisibility (GridView.GONE);
   noDataText.setVisibility (TextView.VISIBLE);
}// end else


    gallery.advanceAdIndex();

gridView.setOnTouchListener (new DownloadGridTouchListener (this));
// show random ad
gallery.showRandomAd(getApplicationContext(),true);
}// end OnCreate

@Override
public void onDestroy()
{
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
   super.onBackPressed();
   gallery.advanceAdIndex();
   gallery.showRandomAd(getApplicationContext(),false);

 }

@Override
public void onClick(View view)
{
    // The back button runs the same ad steps as the system back key before finishing.
    if(view==backButton)
    {
gallery.advanceAdIndex();
gallery.showRandomAd(getApplicationContext(),false);

  finish ();
}// end if

}// end onClick method

class GridImageAdapter extends BaseAdapter
    {
    DownloadGrid grid = DownloadGrid.this;

    @Override
    public int getCount()
    {
// The count reads the shared list live, so it reflects removals made by DownloadImageActivity.
return gallery.fileNames.size();
    }

    @Override
    public Object getItem(int position)
    {
// Items are identified by position only. The path is looked up in gallery.fileNames when needed.
return position;
    }

    @Override
    public long getItemId(int position)
    {
return position;
    }

    @Override
    public View getView(int position,View cell,ViewGroup viewGroup)
    {
GridViewHolder holder;

// Only new cells are inflated and sized. Recycled cells keep their holder and layout.
if(cell==null)
    { // need to create a new view
cell=getLayoutInflater ().inflate (R.layout.image_list_item,viewGroup,false);
holder=new GridViewHolder ();
// finding view from Layout
holder.mainFrame=cell.findViewById(R.id.main_frame);
holder.image=cell.findViewById (R.id.image);
// setting height,width using layout params
int varWidth=(int)(gallery.designWidth/2.02);
FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams (varWidth,varWidth,Gravity.CENTER);
holder.mainFrame.setLayoutParams (lp);
FrameLayout.LayoutParams lp1=new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
// A 4/1280 inset of designHeight on each side, 6 px at 1920.
lp1.topMargin=gallery.designHeight*4/1280;
lp1.bottomMargin=gallery.designHeight*4/1280;
lp1.leftMargin=gallery.designHeight*4/1280;
lp1.rightMargin=gallery.designHeight*4/1280;
holder.image.setLayoutParams (lp1);
holder.image.setScaleType (ImageView.ScaleType.CENTER_CROP);
holder.mainFrame.setBackgroundColor (getResources ().getColor (R.color.color1));
cell.setTag (holder);

    }// end if
    else{
        // cell is available for the image
holder=(GridViewHolder)cell.getTag ();
   }// end else

// code for displaying images to the grid
    RequestCreator request=Picasso.with(getApplicationContext ()).load (new File(gallery.fileNames.get(position)));
request.placeholder(R.drawable.loading2);
request.into (holder.image,new DownloadGridImageCallback(this));

// The listener is replaced on every bind so a recycled cell opens its current position.
cell.setOnClickListener (new ImageClickListener (this,position));

return cell;
    }// end getView method

    class GridViewHolder
    {
        ImageView image;
        FrameLayout mainFrame;
    }// end innerclass
    }// end adapter class

}// end Activity
