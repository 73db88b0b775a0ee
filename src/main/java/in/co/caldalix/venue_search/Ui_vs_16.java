/*
 * Shows the detail page for the event the grid adapter last stored in the "SharedValues"
 * preferences: its title, a date-range line, the description, an embedded map iframe and a
 * ViewPager of event images. onCreate reads every key at once, builds the text and the map page,
 * and wires the navigation, share and scroll-to-top buttons. It then starts RetrieveImageTask,
 * which collects the non-empty image names from keys Image1 to Image10 on a worker thread. The
 * task's onPostExecute installs Ui_vs_16_Image_adapter on the pager and shows or hides the next
 * and previous buttons, which move the pager one page from its current item.
 */
package in.co.caldalix.venue_search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;

public class Ui_vs_16 extends AppCompatActivity{


    String Combined;
    String Name;

    TextView Event_title;
    TextView Event_Details;

    TextView Event_Paragraph;
    String EventName;
    String StartDate;
    String Start_time;
    String End_time;
    String End_date;
    String Details;
    String Location;
    String image1,image2,image3,image4,image5,image6,image7,image8,image9,image10;
    URL url;
    NestedScrollView scrollview;
    AppBarLayout apb;
    int EventID;
    Bitmap EventImage;
    Bitmap SavedEventImage;
    String Event_Map;
    /**
     * Filled only by RetrieveImageTask, in key order Image1 to Image10. It is handed by reference
     * to the pager adapter, so its size is the page count.
     */
    ArrayList<String> ImageList = new ArrayList<String>();
    ViewPager mViewPager;
    PagerAdapter mCustomPagerAdapter;
    Button Find_Venue_button;
    Button Settings_button;
    Button Get_a_quote_button;
    Button Share_button;
    Button up_button;
    SharedPreferences sharedPreferences;
    WebView mywebview;

    SharedPreferences.Editor editor;
    String ImageLinkName;
    Button next;
    Button previous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the activity is not recreated on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.ui_vs_16);

        apb=(AppBarLayout) findViewById(R.id.appbarlayout1);
        // Raises the app bar above its sibling views in drawing order, so the scroll view does not
        // cover it.
        apb.bringToFront();
        scrollview=(NestedScrollView) findViewById(R.id.nestedscrollview);

        sharedPreferences=getSharedPreferences("SharedValues",MODE_PRIVATE);
        editor=sharedPreferences.edit();

        getIntent();
        // Defaults apply when a key is absent: 0 for the id and null for the strings. The grid
        // leaves a key absent when the event's value was null.
        EventID=sharedPreferences.getInt("EventId",0);
        EventName=sharedPreferences.getString("EventName",null);
        StartDate=sharedPreferences.getString("EStartDate",null);
        Start_time=sharedPreferences.getString("EStartTime",null);
        End_date=sharedPreferences.getString("EndDate",null);
        End_time=sharedPreferences.getString("EndTime",null);
        Details=sharedPreferences.getString("EDescription",null);
        Location=sharedPreferences.getString("EventLocation",null);
        Name=sharedPreferences.getString("EName",null);
        Event_Map=sharedPreferences.getString("EventMaps",null);
        image1=sharedPreferences.getString("Image1",null);
        image2=sharedPreferences.getString("Image2",null);
        image3=sharedPreferences.getString("Image3",null);
        image4=sharedPreferences.getString("Image4",null);
        image5=sharedPreferences.getString("Image5",null);
        image6=sharedPreferences.getString("Image6",null);
        image7=sharedPreferences.getString("Image7",null);
        image8=sharedPreferences.getString("Image8",null);
        image9=sharedPreferences.getString("Image9",null);
        image10=sharedPreferences.getString("Image10",null);

        // Concatenating a null adds the text "null". For example, D1, T1, D2, T2 give "D1   T1  to
        // D2   T2".
        StartDate=StartDate+"   "+Start_time+"  to  "+End_date+"   "+End_time;
        // For example, EventName "Gala" gives "Gala | D1   T1  to  D2   T2".
        Combined=EventName+" | "+StartDate;


        Event_title=(TextView) findViewById(R.id.nametext);
        Event_Details=(TextView) findViewById(R.id.addresstext);
        Event_Paragraph=(TextView) findViewById(R.id.eventparag);

        // The heading uses the "EName" value, while Combined starts with "EventName".
        Event_title.setText(Name);
        Event_Details.setText(Combined);
        Event_Paragraph.setText(Details);
        next= (Button) findViewById(R.id.nxt);
        previous=(Button) findViewById(R.id.prvs);

        mywebview = (WebView) findViewById(R.id.webView1);
        // String.valueOf turns a null map link into "null", and htmlEncode keeps quotes in the
        // link from ending the src attribute.
        String summary = "<html>\n" +
                "<head>\n" +
                "<title>Page Title</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<iframe src=\""+TextUtils.htmlEncode(String.valueOf(Event_Map))+"\" width=\"100%\" height=\"250\" frameborder=\"0\" style=\"border:0\" allowfullscreen></iframe>\n" +
                "\n"+ "</body>\n" +
                "</html>";
        // JavaScript is turned on before loading so that the embedded map page's scripts can run.
        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.loadData(summary, "text/html", "utf-8");

        Typeface Titilium_bold = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Event_title.setTypeface(Titilium_bold);

        Typeface Titilium_regular = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Event_Details.setTypeface(Titilium_regular);
        Event_Paragraph.setTypeface(Titilium_regular);

        Find_Venue_button= (Button)findViewById(R.id.button01);
        Settings_button=(Button) findViewById(R.id.button02);
        Share_button=(Button) findViewById(R.id.button03);
        Get_a_quote_button=(Button) findViewById(R.id.button04);
        up_button=(Button) findViewById(R.id.button044);


        Typeface RaleWay_regular = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(RaleWay_regular);
        Settings_button.setTypeface(RaleWay_regular);
        Share_button.setTypeface(RaleWay_regular);
        Get_a_quote_button.setTypeface(RaleWay_regular);
        up_button.setTypeface(RaleWay_regular);


        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Find_the_venue_page.class);
                startActivity(intent);
            }
        });

        Settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Settings_page.class);
                startActivity(intent);

            }
        });

        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Get_a_Quote_page.class);
                startActivity(intent);

            }
        });


        up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scroll the NestedScrollView back to the top
                scrollview.fullScroll(View.FOCUS_UP);
            }
        });

        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared text is these two string resources joined with no separator.
                String share_content = Ui_vs_16.this.getResources().getString(R.string.shareapp_content);
                String  shareArticle = Ui_vs_16.this.getResources().getString(R.string.shareapp_linktext);
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Venue happening app");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, share_content+shareArticle);
                    // The chooser lets the user pick which app receives the plain-text share.
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception e) {

                }
            }
        });




        mViewPager = (ViewPager) findViewById(R.id.pager);
        // Runs before the toolbar setup. The pager stays without an adapter, and so empty, until
        // onPostExecute sets one.
        new RetrieveImageTask().execute("");
        Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A null title leaves the toolbar showing only the custom back arrow.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        getWindow().setBackgroundDrawableResource(R.color.white_color);


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the target into the valid range. With 3 images on index 2, the
                // request for 3 leaves the pager on page 2, and previous on page 0 stays on 0.
                mViewPager.setCurrentItem (getItem(+1), true);
            }
        });


        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem (getItem(-1), true);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts exactly like Back. Returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
    /**
     * Offsets the pager's current index by i, with no bound check; setCurrentItem handles
     * out-of-range values.
     */
    private int getItem(int i)
    {
        return mViewPager.getCurrentItem() + i;
    }

    /**
     * Reads the image keys off the main thread, then builds the pager on the main thread once
     * reading is done.
     */
    class RetrieveImageTask extends AsyncTask<String, String, String> {
        String result="";
        String ImageName;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the UI thread after doInBackground, so ImageList is complete here. The
            // adapter is built whatever value result holds.
            mCustomPagerAdapter = new Ui_vs_16_Image_adapter(Ui_vs_16.this,ImageList);
            mViewPager.setAdapter(mCustomPagerAdapter);

            // Only a single image hides the arrows. Zero images, or two or more, show them: for
            // example, Image1 and Image3 set gives size 2 and visible arrows.
            if (ImageList.size()==1)
            {
                next.setVisibility(View.INVISIBLE);
                previous.setVisibility(View.INVISIBLE);
            }
            else
            {
                next.setVisibility(View.VISIBLE);
                previous.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                // Builds the keys "Image1" to "Image10" in order, the same names the grid adapter
                // writes.
                for (int i=1;i<=10;i++) {

                    ImageName=sharedPreferences.getString("Image"+String.valueOf(i),null);
                    // Skips missing keys, empty names and the literal text "null". For example,
                    // Image2 = "" is left out, and the next valid name takes its pager slot.
                    if((ImageName!=null) && (!ImageName.equals("")) && (!ImageName.equals("null")))
                    {
                        ImageList.add(ImageName);
                    }
                }
            }
            catch (Exception e)
            {
                // Names added before the exception stay in ImageList and are still shown.
                result="Exceptions";
            }
            return result;
        }

    }


}
