/*
 * Binds event records to RecyclerView cards that show the event name, the place name and an image
 * loaded into a WebView. On bind, each card's name text, its overlay button and the card itself
 * are wired so that a tap copies the chosen event's fields into the SharedValues preferences and
 * then opens Ui_vs_16. The started intent carries no extras, so those preference keys are the only
 * data passed along. The ViewHolder turns taps and long presses on the card into one listener
 * call, which the adapter uses to click the button.
 */
package in.co.caldalix.venue_search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.co.caldalix.venue_search.Model.tbl_event;

import java.util.ArrayList;

public class Home_Activity_Event_Adapter extends RecyclerView.Adapter<Home_Activity_Event_Adapter.ViewHolder>
{
    /**
     * Used to open the SharedValues preferences. Cards start activities from the tapped view's own
     * context.
     */
    Context context;
    /**
     * The constructor replaces this default with the caller's list, so item count and positions
     * follow that list.
     */
    ArrayList<tbl_event> EventDetails = new ArrayList<>();

    public ArrayList<String> imagenamelink = new ArrayList<String>();
    ArrayList<String> ImageName = new ArrayList<String>();
    /**
     * Scratch values rewritten on every bind, so they only ever hold the most recently bound card.
     */
    String data;
    Activity aActivity;
    String url;



    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    public Home_Activity_Event_Adapter(Context context, ArrayList<tbl_event>EventDetails) {
        this.context = context;
        this.EventDetails = EventDetails;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        view= LayoutInflater.from(parent.getContext()).inflate(R.layout.home_activity_events_item, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The preferences and editor are fetched again on each bind. The click handlers below read
        // sharedPreferences from the field and open their own editor.
        sharedPreferences =context.getSharedPreferences("SharedValues",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        tbl_event info = EventDetails.get(position);
        holder.Event_Name.setText(info.getE_name());
        holder.Place_Name.setText(info.getE_vname());

        // The URL is HTML-escaped before it goes into the src attribute, so a quote or & in the
        // image name cannot break the markup. "a&b.jpg" becomes "a&amp;b.jpg".
        url ="http://media-host.example/admin/uploads/events/"+info.getImage1();
        // The markup shows one image scaled to full width at a fixed 300px height, inside a box
        // that clips overflow and a zero-margin body.
        data = "<body style='margin:0 !important; padding:0 ! mportant;'><div style='width:100%; height:300px; overflow:hidden;'><img width=100% style='height:300px;'" + " src=\"" + TextUtils.htmlEncode(url) + "\"/></div></body></html>";
        // Settings are applied to the holder's WebView on every bind, since a recycled holder
        // reuses the same view.
        WebSettings settings = holder.EventImage.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);

        holder.EventImage.setWebChromeClient(new WebChromeClient());
        holder.EventImage.setHorizontalScrollBarEnabled(false);
        // loadData takes the string itself as the page content, declared as UTF-8 HTML.
        holder.EventImage.loadData(data, "text/html", "UTF-8");

        // position is captured at bind time, and the record is fetched again from EventDetails
        // when the name is tapped.
        holder.Event_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                tbl_event info = EventDetails.get(position);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // EventName receives the venue name from getE_vname and EName the event name.
                // EndTime and ETiming both receive getEtiming.
                editor.putString("EventName",info.getE_vname());

                editor.putString("EStartDate",info.getE_sdate());
                editor.putString("EStartTime",info.getStiming());
                editor.putString("EndDate",info.getE_edate());
                editor.putString("EndTime",info.getEtiming());
                editor.putString("EDescription",info.getE_desc());
                editor.putString("EventLocation",info.getE_loc());
                editor.putString("EName",info.getE_name());
                editor.putString("EventMaps",info.getE_map());
                editor.putString("ETiming",info.getEtiming());

                editor.putString("Image1",info.getImage1());
                editor.putString("Image2",info.getImage2());
                editor.putString("Image3",info.getImage3());
                editor.putString("Image4",info.getImage4());
                editor.putString("Image5",info.getImage5());
                editor.putString("Image6",info.getImage6());
                editor.putString("Image7",info.getImage7());
                editor.putString("Image8",info.getImage8());
                editor.putString("Image9",info.getImage9());
                editor.putString("Image10",info.getImage10());

                // apply writes to disk asynchronously, but the in-memory values are visible at
                // once to readers of the same preferences, so the activity started next sees them.
                editor.apply();

                Intent i = new Intent(view.getContext(),Ui_vs_16.class);
                view.getContext().startActivity(i);

            }

        });

        // Writes the same keys as the name tap.
        holder.Buttn_clicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                tbl_event info = EventDetails.get(position);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("EventName",info.getE_vname());


                editor.putString("EStartDate",info.getE_sdate());
                editor.putString("EStartTime",info.getStiming());

                editor.putString("EndDate",info.getE_edate());
                editor.putString("EndTime",info.getEtiming());
                editor.putString("EDescription",info.getE_desc());
                editor.putString("EventLocation",info.getE_loc());
                editor.putString("EName",info.getE_name());
                editor.putString("EventMaps",info.getE_map());
                editor.putString("ETiming",info.getEtiming());
                editor.putString("Image1",info.getImage1());
                editor.putString("Image2",info.getImage2());
                editor.putString("Image3",info.getImage3());
                editor.putString("Image4",info.getImage4());
                editor.putString("Image5",info.getImage5());
                editor.putString("Image6",info.getImage6());
                editor.putString("Image7",info.getImage7());
                editor.putString("Image8",info.getImage8());
                editor.putString("Image9",info.getImage9());
                editor.putString("Image10",info.getImage10());
                editor.apply();

                Intent i = new Intent(view.getContext(),Ui_vs_16.class);
                view.getContext().startActivity(i);

            }

        });

        // A tap on the card itself opens the event as the button does.
        holder.setClickListener(new Events_ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // performClick runs the button's listener, so a card tap or long press ends in the
                // same preference writes and activity start. A long press, for example, arrives
                // here with isLongClick true, and that flag is ignored.
                holder.Buttn_clicker.performClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is one card per record in EventDetails.
        return EventDetails.size();
    }


    /**
     * Holds one card's views and forwards both kinds of tap on the whole card to a single
     * Events_ItemClickListener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        //Widgets
        public WebView EventImage;
        public TextView Event_Name,Place_Name;
        public Button Buttn_clicker;

        private static final float MILLISECONDS_PER_INCH=50f;
        LinearLayout lMainLayout;
        private Events_ItemClickListener clickListener;

        public ViewHolder( View itemView) {
            super(itemView);
            EventImage=(WebView)itemView.findViewById(R.id.img_thumbnail);
            Event_Name=(TextView) itemView.findViewById(R.id.nameofevent);
            Place_Name=(TextView) itemView.findViewById(R.id.placeofevent);
            Buttn_clicker=(Button) itemView.findViewById(R.id.blur_viw);
            lMainLayout=itemView.findViewById(R.id.lLayout);

            // The holder is its own click and long-click listener for the root view. The adapter
            // supplies the callback later through setClickListener.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // Fonts are loaded from assets once per holder, not on each bind.
            Typeface tf = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/raleway_regular.ttf");
            Place_Name.setTypeface(tf);
            Typeface tface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/raleway_semiBold.ttf");
            Event_Name.setTypeface(tface);
        }

        public void setClickListener(Events_ItemClickListener itemClickListener)
        {
            this.clickListener=itemClickListener;
        }

        @Override
        public void onClick(View view)
        {
            // The callback receives the holder's position and false, which marks an ordinary tap.
            clickListener.onClick(view,getPosition(),false);
        }

        @Override
        public boolean onLongClick(View view) {

            // Returning true consumes the long press, so no ordinary click follows it.
            clickListener.onClick(view,getPosition(),true);

            return true;
        }
    }


}
