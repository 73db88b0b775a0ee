/*
 * Binds a list of tbl_event records to grid cells. Each cell shows an event's name, start date and
 * location in Raleway fonts, and loads the event's first image into a WebView as a small HTML
 * page. Tapping the title or the cell's overlay button copies every field of that event into the
 * private "SharedValues" preferences and starts Ui_vs_16, which reads those same keys to build the
 * detail page. The list given to the constructor is held by reference, so cells map to it by
 * position and getCount is its size.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import in.co.caldalix.venue_search.Model.tbl_event;

import java.util.ArrayList;

 public class Ui_vs_15_GridViewActivity extends BaseAdapter {
        private Context mContext;
        String url ;
        String data ;
        /**
         * Replaced by the constructor argument. Later changes to that list show up here, because
         * the adapter keeps the reference rather than a copy.
         */
        ArrayList<tbl_event> EventDetails = new ArrayList<tbl_event>();

        SharedPreferences sharedPreferences;

        SharedPreferences.Editor ed1;

        public Ui_vs_15_GridViewActivity(Context mContext, ArrayList<tbl_event> details) {
            this.mContext = mContext;
            EventDetails=details;

        }

        /**
         * A null list passed to the constructor makes this throw, since size() is called directly.
         */
        public int getCount() {
            return  EventDetails.size() ;
        }

        /**
         * Rows are read by position straight from EventDetails in getView and in the click
         * handlers, not through this method.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * position must lie in [0, getCount()), or EventDetails.get throws. Every view and
         * listener is rebound on each call, so a recycled cell never keeps the previous row's
         * text, image or click target.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reopened on every bind. The click handlers read this field at click time, and it
            // always names the same "SharedValues" file.
            sharedPreferences=mContext.getSharedPreferences("SharedValues",Context.MODE_PRIVATE);
            ed1=sharedPreferences.edit();
            View gridView;

            // The grid passes back an old cell as convertView when it can. Only when there is none
            // is a new cell inflated, with no parent, because the grid attaches it itself.
            if (convertView == null) {

                // get layout from ui_vs_15_gridview_layout.xml
                gridView = inflater.inflate(R.layout.ui_vs_15_gridview_layout, null);


            } else {
                gridView = convertView;
            }

           final  Button gridViewButton=(Button) gridView.findViewById(R.id.blur_viw);
          TextView event_title=(TextView)gridView. findViewById(R.id.android_gridview_text) ;
            TextView event_date=(TextView)gridView. findViewById(R.id.datetext) ;
            TextView event_location=(TextView)gridView. findViewById(R.id.android_gridview_text2);

          WebView mywebview = (WebView) gridView.findViewById(R.id.android_gridview_image);

          Typeface RaleWay_bold = Typeface.createFromAsset(gridView.getContext().getAssets(), "fonts/raleway_semiBold.ttf");
          event_title.setTypeface(RaleWay_bold);
          event_date.setTypeface(RaleWay_bold);
            Typeface RaleWay_regular = Typeface.createFromAsset(gridView.getContext().getAssets(), "fonts/raleway_regular.ttf");
            event_location.setTypeface(RaleWay_regular);
            // Row data for this bind. Each listener below looks the row up again when clicked.
            tbl_event Details = EventDetails.get(position);
            event_title.setText(Details.getE_vname());
            event_location.setText(Details.getE_loc());
            event_date.setText(Details.getE_sdate());




            // Tapping the title stores the event in "SharedValues" and then opens Ui_vs_16, which
            // reads these keys in onCreate. apply() updates the in-memory values at once, so they
            // are visible there even before the disk write ends.
            event_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up when the tap happens, so a list changed after binding gives
                    // whatever now sits at this index.
                    tbl_event Details = EventDetails.get(position);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // For the string keys below, a null value removes the key instead of storing
                    // it. For example, a missing getE_desc() makes Ui_vs_16 fall back to its
                    // default of null.
                    editor.putInt("EventId", Details.getE_id());
                    editor.putString("EventName",Details.getE_vname());
                    editor.putString("EStartDate",Details.getE_sdate());
                    editor.putString("EStartTime",Details.getStiming());
                    editor.putString("EndDate",Details.getE_edate());
                    editor.putString("EndTime",Details.getEtiming());
                    editor.putString("EDescription",Details.getE_desc());
                    editor.putString("EventLocation",Details.getE_loc());
                    editor.putString("EName",Details.getE_name());
                    editor.putString("EventMaps",Details.getE_map());
                    // "Timing" gets the end timing, the same value as "EndTime".
                    editor.putString("Timing",Details.getEtiming());
                    editor.putString("Image1",Details.getImage1());
                    editor.putString("Image2",Details.getImage2());
                    editor.putString("Image3",Details.getImage3());
                    editor.putString("Image4",Details.getImage4());
                    editor.putString("Image5",Details.getImage5());
                    editor.putString("Image6",Details.getImage6());
                    editor.putString("Image7",Details.getImage7());
                    editor.putString("Image8",Details.getImage8());
                    editor.putString("Image9",Details.getImage9());
                    editor.putString("Image10",Details.getImage10());
                    editor.apply();
                    Intent i=new Intent(v.getContext(),Ui_vs_16.class);
                    v.getContext().startActivity(i);

                }
            });

            // Configure the web view


            url ="http://media-host.example/admin/uploads/events/"+Details.getImage1();
            // htmlEncode escapes quotes and ampersands, so an image name cannot end the src
            // attribute early. A null Image1 becomes the text "null" at the end of the path.
            data = "<body style='margin:0 !important; padding:0 ! mportant;'><div style='width:100%; height:150px; overflow:hidden;'><img width=100% style='height:150px;' src=\""+ TextUtils.htmlEncode(url) + "\"/></div></body></html>";


            // Set on every bind because the WebView may come from a recycled cell. The duplicate
            // window-opening call has no further effect.
            WebSettings settings = mywebview.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setLoadsImagesAutomatically(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);

            mywebview.setWebChromeClient(new WebChromeClient());

            mywebview.setHorizontalScrollBarEnabled(false);

            // Replaces whatever the recycled WebView showed before with this row's image page.
            mywebview.loadData(data, "text/html", "UTF-8");







            // Writes the same set of keys as the title handler, so both entry points open Ui_vs_16
            // on the same event. This one also adds three extras to the Intent.
            gridViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tbl_event Details = EventDetails.get(position);

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("EventId", Details.getE_id());
                    editor.putString("EventName",Details.getE_vname());
                    editor.putString("EStartDate",Details.getE_sdate());
                    editor.putString("EStartTime",Details.getStiming());
                    editor.putString("EndDate",Details.getE_edate());
                    editor.putString("EndTime",Details.getEtiming());
                    editor.putString("EDescription",Details.getE_desc());
                    editor.putString("EventLocation",Details.getE_loc());
                    editor.putString("EventMaps",Details.getE_map());
                    editor.putString("EName",Details.getE_name());
                    editor.putString("Timing",Details.getEtiming());
                    editor.putString("Image1",Details.getImage1());
                    editor.putString("Image2",Details.getImage2());
                    editor.putString("Image3",Details.getImage3());
                    editor.putString("Image4",Details.getImage4());
                    editor.putString("Image5",Details.getImage5());
                    editor.putString("Image6",Details.getImage6());
                    editor.putString("Image7",Details.getImage7());
                    editor.putString("Image8",Details.getImage8());
                    editor.putString("Image9",Details.getImage9());
                    editor.putString("Image10",Details.getImage10());
                    editor.apply();



                    Intent i=new Intent (v.getContext(),Ui_vs_16.class);
                    i.putExtra("EStarttime",Details.getStiming());
                    i.putExtra("EendDate",Details.getE_edate());
                    i.putExtra("Eendtime",Details.getEtiming());
                    v.getContext().startActivity(i);

                }
            });


            // Returned attached to nothing; the grid adds it.
            return gridView;
        }



    }
