/*
 * Feeds a grid of venue cells from a list of tbl_Venue records. getView fills a new or reused cell
 * with the venue's name and area, and loads the venue's first image into a WebView through a small
 * HTML page. Tapping the name text or the blur_viw view copies that venue's details into the
 * "SharedValues" preferences and then starts Ui_vs_05. The constructor keeps the caller's list by
 * reference, so getCount and the click handlers both see later changes to it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.co.caldalix.venue_search.Model.tbl_Venue;

import java.util.ArrayList;

/**
 * Each grid cell is a view holding two text lines, a WebView image and a tappable overlay; one
 * adapter instance serves every cell.
 */
public class Ui_vs_04_GridViewActivity extends BaseAdapter

{

    public Context mContext;
    /**
     * Reassigned on every getView call, so after rendering it points only at the WebView of the
     * cell bound last.
     */
    WebView WebImage;
    /**
     * Rebuilt for each cell inside getView; a value here only belongs to the cell that getView
     * call was binding.
     */
    String url, data;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor prefEditor;

    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    public ArrayList<tbl_Venue> partyvenuelist = new ArrayList<>();
    public ArrayList<String> imagenamelink = new ArrayList<>();
    ImageView grid_image;
    Bitmap image;
    String ImageLink = "http://uploads.example/demo2/admin/uploads/Venue/";
    /**
     * Stores the list reference as given. The grid shows items added to it later only after it is
     * told the data changed.
     */
    public Ui_vs_04_GridViewActivity(Context c, ArrayList<tbl_Venue> partyvenue)
    {
        mContext = c;

        partyvenuelist = partyvenue;

    }

    /**
     * partyvenuelist must be non-null here; an empty list yields a grid with no cells.
     */
    @Override
    public int getCount() {
        return partyvenuelist.size();
    }


    /**
     * Returns null for every position, so nothing fetches venues through the adapter; getView and
     * the click handlers index partyvenuelist directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * The grid calls this with position in 0..getCount()-1 and, when it has one, a cell that
     * scrolled off screen as view.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // A recycled cell still shows its previous venue. Every part below is rebound for the new
        // position: both texts, the image page and both click listeners.
        if(view == null)
        {
            view = inflater.inflate(R.layout.ui_vs_04_gridview_layout, null);

        }

        // The click handlers write through this field, so it must be set before any click can
        // arrive.
        sharedPreferences  = mContext.getSharedPreferences("SharedValues",Context.MODE_PRIVATE);
        // The handlers do not commit this editor; each click opens its own editor with edit().
        prefEditor = sharedPreferences.edit();

        RelativeLayout mainlayout =  (RelativeLayout)view.findViewById(R.id.android_custom_gridview_layout) ;

        View blur2 =view.findViewById(R.id.blur_viw);
        TextView mdata = (TextView)view.findViewById(R.id.android_gridview_text);
        TextView marea = (TextView)view.findViewById(R.id.android_gridview_text2);
        WebImage = (WebView) view.findViewById(R.id.android_gridview_image);

        // Each bind loads the font from assets again, once for each text line.
        mdata.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/titilliumweb_regular.ttf"));
        marea.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/titilliumweb_regular.ttf"));

        // Read now for display; the click handlers read the list again by index when tapped.
        tbl_Venue venues = partyvenuelist.get(position);
        mdata.setText(String.valueOf(venues.getV_name()));
        marea.setText(venues.getV_arealoc());

        // setOnClickListener replaces any listener a recycled cell already had, so the tap opens
        // the venue now at this position.
        mdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lookup runs at click time using the captured position, so it returns
                // whatever venue sits at that index when the tap happens.
                tbl_Venue venues = partyvenuelist.get(position);
                int vid = venues.getV_id();

                // A fresh editor collects all the puts and writes them together at apply().
                SharedPreferences.Editor prefEditor = sharedPreferences.edit();
                prefEditor.putInt("Venue_Id", vid);
                // The stored value is display text, not a number: a capacity of 50 is stored as
                // "Park Capacity : 50". The next four keys follow the same "Label : value"
                // pattern.
                prefEditor.putString("ParkCapacity", "Park Capacity : " + String.valueOf(venues.getV_parkcapacity()));
                prefEditor.putString("KitchenFacility", "Kitchen Facility : " + String.valueOf(venues.getV_kfacility()));
                prefEditor.putString("TableChair", "Table and Chair : "+ String.valueOf(venues.getV_table()));
                prefEditor.putString("ExtraRoom", "Extra Room : "+ String.valueOf(venues.getV_extraroom()));
                prefEditor.putString("NoOfRooms", "No Of Rooms : "+ String.valueOf(venues.getV_n_rooms()));
                // Contact and name fields are stored without a label prefix.
                prefEditor.putString("Address", venues.getV_address());
                prefEditor.putString("Placename", venues.getV_name());
                prefEditor.putString("Website", venues.getV_website());
                prefEditor.putString("Mobile", venues.getV_mobile());
                prefEditor.putString("Email", venues.getV_email());
                // All ten image names are stored, including empty ones, under VImage1 to VImage10.
                prefEditor.putString("VImage1",venues.getImage1());
                prefEditor.putString("VImage2",venues.getImage2());
                prefEditor.putString("VImage3",venues.getImage3());
                prefEditor.putString("VImage4",venues.getImage4());
                prefEditor.putString("VImage5",venues.getImage5());
                prefEditor.putString("VImage6",venues.getImage6());
                prefEditor.putString("VImage7",venues.getImage7());
                prefEditor.putString("VImage8",venues.getImage8());
                prefEditor.putString("VImage9",venues.getImage9());
                prefEditor.putString("VImage10",venues.getImage10());
                prefEditor.putString("GLoc",venues.getGloc());
                // apply() updates the in-memory values at once and writes to disk in the
                // background, so a read in the same process after startActivity already sees this
                // venue.
                prefEditor.apply();

                // The activity starts only after the preferences are written.
                Intent intent = new Intent(v.getContext(), Ui_vs_05.class);
                v.getContext().startActivity(intent);


            }
        });



        // The image name is appended to the venue upload folder as is; a null name becomes the
        // text "null" at the end of the URL.
        url = "http://uploads.example/admin/uploads/Venue/"+venues.getImage1();
        // A full-width box 150px high with overflow hidden crops the image to that height.
        // htmlEncode escapes quotes and ampersands in the URL so they cannot break the src
        // attribute.
        data = "<body style='margin:0 !important; padding:0 ! mportant;'><div style='width:100%; height:150px; overflow:hidden;'><img width=100% style='height:150px;' " +
                "src=\""+TextUtils.htmlEncode(url)+"\"/></div></body></html>";
        // The settings are set on every bind, including binds of recycled WebViews that already
        // have them.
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
        // loadData replaces whatever page a recycled cell was still showing.
        WebImage.loadData(data, "text/html", "UTF-8");
        // The overlay gets a handler identical to the one on the name text, so tapping either
        // target stores the same venue and opens the same screen.
        blur2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                tbl_Venue venues = partyvenuelist.get(position);
                int vid = venues.getV_id();

                SharedPreferences.Editor prefEditor = sharedPreferences.edit();
                prefEditor.putInt("Venue_Id", vid);
                prefEditor.putString("ParkCapacity", "Park Capacity : " +String.valueOf(venues.getV_parkcapacity()));
                prefEditor.putString("KitchenFacility", "Kitchen Facility : "+ String.valueOf(venues.getV_kfacility()));
                prefEditor.putString("TableChair", "Table and Chair : "+String.valueOf(venues.getV_table()));
                prefEditor.putString("ExtraRoom", "Extra Room : "+String.valueOf(venues.getV_extraroom()));
                prefEditor.putString("NoOfRooms", "No Of Rooms : "+String.valueOf(venues.getV_n_rooms()));
                prefEditor.putString("Address", venues.getV_address());
                prefEditor.putString("Placename", venues.getV_name());
                prefEditor.putString("Website", venues.getV_website());
                prefEditor.putString("Mobile", venues.getV_mobile());
                prefEditor.putString("Email", venues.getV_email());
                prefEditor.putString("VImage1",venues.getImage1());
                prefEditor.putString("VImage2",venues.getImage2());
                prefEditor.putString("VImage3",venues.getImage3());
                prefEditor.putString("VImage4",venues.getImage4());
                prefEditor.putString("VImage5",venues.getImage5());
                prefEditor.putString("VImage6",venues.getImage6());
                prefEditor.putString("VImage7",venues.getImage7());
                prefEditor.putString("VImage8",venues.getImage8());
                prefEditor.putString("VImage9",venues.getImage9());
                prefEditor.putString("VImage10",venues.getImage10());
                prefEditor.putString("GLoc",venues.getGloc());
                prefEditor.apply();

                Intent intent = new Intent(v.getContext(), Ui_vs_05.class);
                v.getContext().startActivity(intent);

            }
        });







        // The same view object that may have come in as a recycled cell is returned after being
        // rebound.
        return view;


    }




}
