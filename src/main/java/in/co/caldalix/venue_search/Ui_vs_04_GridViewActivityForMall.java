/*
 * Feeds a grid of mall cells from a list of tbl_Mall records, reusing the venue grid cell layout.
 * getView shows each mall's name and area and loads its first image from the mall upload folder
 * into a WebView. Tapping the name or the blur_viw button writes the mall's details into the
 * "SharedValues" preferences and then starts Ui_vs_05. Most keys match those the venue grid
 * writes, but the id goes under "Mall_Id", so a "Venue_Id" written by an earlier venue tap is left
 * in place.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.co.caldalix.venue_search.Model.tbl_Mall;

import java.util.ArrayList;

public class Ui_vs_04_GridViewActivityForMall extends BaseAdapter

{

    public Context mContext;
    /**
     * Reassigned on each getView call, so it ends up holding only the WebView of the cell bound
     * last.
     */
    WebView WebImage;
    String url, data;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor prefEditor;

    /**
     * The constructor replaces this initial list with the caller's list.
     */
    public ArrayList<tbl_Mall> malllist = new ArrayList<>();
    public ArrayList<String> imagenamelink = new ArrayList<>();
    ImageView grid_image;
    Bitmap image;

    /**
     * Keeps the caller's list by reference; it must be non-null because getCount calls size() on
     * it.
     */
    public Ui_vs_04_GridViewActivityForMall(Context c, ArrayList<tbl_Mall> mall)
    {
        mContext = c;

        malllist = mall;

    }

    @Override
    public int getCount() {
        return malllist.size();
    }

    /**
     * Returns null for every position; the handlers read malllist directly instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }


    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * The grid passes a position in 0..getCount()-1 and may pass a recycled cell that still shows
     * another mall.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // A cell is inflated only when the grid has none to recycle; a reused cell gets its text,
        // image and listeners rebound below.
        if(view == null)
        {
            view = inflater.inflate(R.layout.ui_vs_04_gridview_layout, null);

        }

        // The click handlers depend on this field being set.
        sharedPreferences  = mContext.getSharedPreferences("SharedValues",Context.MODE_PRIVATE);
        // The handlers open their own editors, so this one is never committed.
        prefEditor = sharedPreferences.edit();

        RelativeLayout mainlayout =  (RelativeLayout)view.findViewById(R.id.android_custom_gridview_layout) ;

        // The cast requires blur_viw in the shared layout to be a Button; the venue grid reads the
        // same id as a plain View.
        Button blur2 =(Button) view.findViewById(R.id.blur_viw);
        TextView mdata = (TextView)view.findViewById(R.id.android_gridview_text);
        TextView marea = (TextView)view.findViewById(R.id.android_gridview_text2);
        WebImage = (WebView) view.findViewById(R.id.android_gridview_image);

        mdata.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/titilliumweb_regular.ttf"));
        marea.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/titilliumweb_regular.ttf"));

        // Read for display; the handlers look the mall up again by index at tap time.
        tbl_Mall malls = malllist.get(position);
        mdata.setText(String.valueOf(malls.getManame()));
        marea.setText(malls.getArealoc());

        // Replacing the listener on each bind makes a recycled cell open the mall now at its
        // position.
        mdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The captured position is used to index the list at click time, not when the cell
                // was drawn.
                tbl_Mall malls = malllist.get(position);
                int vid = malls.getMid();

                SharedPreferences.Editor prefEditor = sharedPreferences.edit();
                prefEditor.putInt("Mall_Id", vid);
                // Opening and closing times are joined with a dash: "10am" and "10pm" give "Timing
                // : 10am-10pm". A null value shows as the text "null".
                prefEditor.putString("Timing", "Timing : " + malls.getOfrom() + "-" + malls.getOto());
                prefEditor.putString("NStore", "Number of Store : " + malls.getNstore());
                prefEditor.putString("Anchor", "Anchor Store : " + malls.getAnchor());
                prefEditor.putString("Multiplex", "Multiplex Screen : " + malls.getMultiscreens());
                prefEditor.putString("Parking", "Parking : " + malls.getPark());
                // The address, name, contact, image and location keys are the same as the venue
                // grid's, so a mall tap overwrites what a venue tap stored there.
                prefEditor.putString("Address", malls.getMaddr());
                prefEditor.putString("Placename", malls.getManame());
                prefEditor.putString("Website", malls.getWeb());
                prefEditor.putString("Mobile", malls.getMobile());
                prefEditor.putString("Email", malls.getEmail());
                prefEditor.putString("VImage1",malls.getImage1());
                prefEditor.putString("VImage2",malls.getImage2());
                prefEditor.putString("VImage3",malls.getImage3());
                prefEditor.putString("VImage4",malls.getImage4());
                prefEditor.putString("VImage5",malls.getImage5());
                prefEditor.putString("VImage6",malls.getImage6());
                prefEditor.putString("VImage7",malls.getImage7());
                prefEditor.putString("VImage8",malls.getImage8());
                prefEditor.putString("VImage9",malls.getImage9());
                prefEditor.putString("VImage10",malls.getImage10());
                prefEditor.putString("GLoc",malls.getGloc());
                // apply() updates the in-memory values at once, before the next screen starts.
                prefEditor.apply();

                Intent intent = new Intent(v.getContext(), Ui_vs_05.class);
                v.getContext().startActivity(intent);

            }
        });

        // The first image name is appended unchanged to the mall upload folder.
        url = "http://uploads.example/admin/uploads/Mall/"+malls.getImage1();
        // The 150px box with hidden overflow crops the image to that height at full width.
        // htmlEncode stops quotes or ampersands from breaking the src attribute.
        data = "<body style='margin:0 !important; padding:0 ! mportant;'><div style='width:100%; height:150px; overflow:hidden;'><img width=100% style='height:150px;' src=\""+TextUtils.htmlEncode(url)+"\"/></div></body></html>";

        WebSettings settings = WebImage.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        WebImage.setWebChromeClient(new WebChromeClient());
        WebImage.setHorizontalScrollBarEnabled(false);
        // loadData replaces the page a recycled cell was showing.
        WebImage.loadData(data, "text/html", "UTF-8");

        // The button's handler writes exactly the same keys as the name handler, so both taps lead
        // to the same result.
        blur2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                tbl_Mall malls = malllist.get(position);
                int vid = malls.getMid();

                SharedPreferences.Editor prefEditor = sharedPreferences.edit();
                prefEditor.putInt("Mall_Id", vid);
                prefEditor.putString("Timing", "Timing : " + malls.getOfrom() + "-" + malls.getOto());
                prefEditor.putString("NStore", "Number of Store : " + malls.getNstore());
                prefEditor.putString("Anchor", "Anchor Store : " + malls.getAnchor());
                prefEditor.putString("Multiplex", "Multiplex Screen : " + malls.getMultiscreens());
                prefEditor.putString("Parking", "Parking : " + malls.getPark());
                prefEditor.putString("Address", malls.getMaddr());
                prefEditor.putString("Placename", malls.getManame());
                prefEditor.putString("Website", malls.getWeb());
                prefEditor.putString("Mobile", malls.getMobile());
                prefEditor.putString("Email", malls.getEmail());
                prefEditor.putString("VImage1",malls.getImage1());
                prefEditor.putString("VImage2",malls.getImage2());
                prefEditor.putString("VImage3",malls.getImage3());
                prefEditor.putString("VImage4",malls.getImage4());
                prefEditor.putString("VImage5",malls.getImage5());
                prefEditor.putString("VImage6",malls.getImage6());
                prefEditor.putString("VImage7",malls.getImage7());
                prefEditor.putString("VImage8",malls.getImage8());
                prefEditor.putString("VImage9",malls.getImage9());
                prefEditor.putString("VImage10",malls.getImage10());
                prefEditor.putString("GLoc",malls.getGloc());
                prefEditor.apply();

                Intent intent = new Intent(v.getContext(), Ui_vs_05.class);
                v.getContext().startActivity(intent);

            }
        });
        return view;


    }


}
