/*
 * Shows one event's details, all taken from the launching Intent's extras: a name, a date-and-time
 * line, a description, a map URL embedded in a WebView iframe, and up to ten image extras.
 * RetrieveImageTask collects the non-blank image extras into ImageList off the UI thread, then
 * hands that list to a ViewPager paged by the next and previous buttons. The buttons along the
 * bottom open other pages, share a text, or scroll back to the top. mViewPager, next and previous
 * are all looked up before the task is started, because its onPostExecute sets the adapter on the
 * pager and changes the visibility of both buttons.
 */
package in.co.caldalix.venue_search;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class Ui_vs_16_Notification extends AppCompatActivity {

    /**
     * Views for the title, the combined name and date line, and the description text.
     */
    TextView Event_Details, Event_title;
    TextView Event_Paragraph;
    String Name, StartDate, Start_time, End_date, End_time, Combined;
    int Count, EventID;
    WebView mywebview;
    String Details, Map_event, Location, Location_trial, EventName;
    Button Settings_button, Find_Venue_button, Get_a_quote_button, Share_button,up_button;
    ViewPager mViewPager;
    PagerAdapter mCustomPagerAdapter;
    Intent in_2;
    NestedScrollView scrollview;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    AppBarLayout apb;
    Button next, previous;
    /**
     * Filled from EImage1 to EImage10 in onCreate; the pager does not use these fields, because
     * RetrieveImageTask reads the same extras again.
     */
    String image1, image2, image3, image4, image5, image6, image7, image8, image9, image10;
    Bitmap EventImage, SavedEventImage;
    URL url;
    /**
     * Written by RetrieveImageTask.doInBackground and passed to the pager adapter only in
     * onPostExecute, after every add has finished.
     */
    ArrayList<String> ImageList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_vs_16);

        apb = (AppBarLayout) findViewById(R.id.appbarlayout1);
        // Raises the app bar in its parent's drawing order so that the scrolling content is drawn
        // beneath it.
        apb.bringToFront();

        scrollview = (NestedScrollView) findViewById(R.id.nestedscrollview);
        // This is the same "SharedValues" file the welcome page writes "Location" into.
        sharedPreferences = getSharedPreferences("SharedValues", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Intent in_2 = this.getIntent();

        Location = in_2.getExtras().getString("EventLocation", null);
        EventID = in_2.getExtras().getInt("EventId", 0);
        EventName = in_2.getExtras().getString("EventName", null);
        StartDate = in_2.getExtras().getString("EStartDate", null);
        Start_time = in_2.getExtras().getString("EStartTime", null);
        End_date = in_2.getExtras().getString("EndDate", null);
        End_time = in_2.getExtras().getString("EndTime", null);
        Details = in_2.getExtras().getString("EDescription", null);
        Name = in_2.getExtras().getString("EName", null);
        Map_event = in_2.getExtras().getString("EMap", null);
        image1 = in_2.getExtras().getString("EImage1", null);
        image2 = in_2.getExtras().getString("EImage2", null);
        image3 = in_2.getExtras().getString("EImage3", null);
        image4 = in_2.getExtras().getString("EImage4", null);
        image5 = in_2.getExtras().getString("EImage5", null);
        image6 = in_2.getExtras().getString("EImage6", null);
        image7 = in_2.getExtras().getString("EImage7", null);
        image8 = in_2.getExtras().getString("EImage8", null);
        image9 = in_2.getExtras().getString("EImage9", null);
        image10 = in_2.getExtras().getString("EImage10", null);

        // StartDate is overwritten with the whole range, e.g. "D1", "T1", "D2", "T2" become "D1
        // T1  to  D2   T2"; any missing extra shows as the text null through string concatenation.
        StartDate = StartDate + "   " + Start_time + "  to  " + End_date + "   " + End_time;
        // The details line puts the event name in front of that range, e.g. "Gala | D1   T1  to
        // D2   T2".
        Combined = EventName + " | " + StartDate;


        //Variable names XML IDs
        Event_title          = (TextView) findViewById(R.id.nametext);
        Event_Details        = (TextView) findViewById(R.id.addresstext);
        Event_Paragraph      = (TextView) findViewById(R.id.eventparag);
        Event_title.setText(Name);
        Event_Details.setText(Combined);
        Event_Paragraph.setText(Details);


        next = (Button) findViewById(R.id.nxt);
        previous = (Button) findViewById(R.id.prvs);

        mywebview = (WebView) findViewById(R.id.webView1);
        String mapURL = Map_event;

        // String.valueOf turns a missing map extra into "null", and htmlEncode escapes quotes and
        // ampersands, so the URL stays inside the src attribute of the iframe.
        String summary = "<html>\n" +
                "<head>\n" +
                "<title>Page Title</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<iframe src=\"" + TextUtils.htmlEncode(String.valueOf(mapURL)) + "\" width=\"100%\" height=\"250\" frameborder=\"0\" style=\"border:0\" allowfullscreen></iframe>\n" +
                "\n" +
                "</body>\n" +
                "</html>";


        // JavaScript is switched on so that the framed map page can run its scripts inside the
        // WebView.
        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.loadData(summary, "text/html", "utf-8");

        Typeface myfont_webview2 = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Event_title.setTypeface(myfont_webview2);
        Typeface myfont_webview3 = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Event_Details.setTypeface(myfont_webview3);
        Event_Paragraph.setTypeface(myfont_webview3);

        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);

        Typeface myfont_button = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(myfont_button);
        Settings_button.setTypeface(myfont_button);
        Share_button.setTypeface(myfont_button);
        Get_a_quote_button.setTypeface(myfont_button);
        up_button.setTypeface(myfont_button);

        Find_Venue_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent in = new Intent(getApplicationContext(),
                        Find_the_venue_page.class);
                Ui_vs_16_Notification.this.startActivity(in);


            }
        });

        Settings_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent in = new Intent(getApplicationContext(),
                        Settings_page.class);
                Ui_vs_16_Notification.this.startActivity(in);


            }
        });

        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent in = new Intent(getApplicationContext(),
                        Get_a_Quote_page.class);
                Ui_vs_16_Notification.this.startActivity(in);
            }
        });

        up_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                scrollview.fullScroll(View.FOCUS_UP);
            }
        });

        Share_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String text = getResources().getString(R.string.shareapp_content);
                String text2 = getResources().getString(R.string.shareapp_linktext);


                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Venue happening app");
                    i.putExtra(Intent.EXTRA_TEXT, text + text2);
                    startActivity(Intent.createChooser(i, "Choose one"));
                } catch (Exception e) {

                }

            }
        });

        mViewPager = (ViewPager) findViewById(R.id.pager);
        // Starts the background image scan; the pager has no adapter until the task's
        // onPostExecute runs.
        new RetrieveImageTask().execute("");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A null title leaves the toolbar showing only the back arrow set below.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        getWindow().setBackgroundDrawableResource(R.color.white_color);


        next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // getItem adds the step to the current index; ViewPager clamps an index outside
                // its range, so next on the last page stays on that page.
                mViewPager.setCurrentItem(getItem(+1), true);
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // On page 0, getItem(-1) yields -1, which the pager clamps back to 0.
                mViewPager.setCurrentItem(getItem(-1), true);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private int getItem(int i) {
        return mViewPager.getCurrentItem() + i;
    }

    /**
     * Gathers the image names for the pager: doInBackground scans EImage1 to EImage10 and keeps
     * each value that is neither null, empty nor the literal text "null", in order. onPostExecute
     * then builds a Ui_vs_16_Image_adapter over ImageList and shows the paging buttons unless
     * exactly one image was found. The status string is "Exceptions" after a failure, but
     * onPostExecute ignores it.
     */
    class RetrieveImageTask extends AsyncTask<String, String, String> {
        String status = "";
        String ImageName;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String r) {
            mCustomPagerAdapter = new Ui_vs_16_Image_adapter(Ui_vs_16_Notification.this, ImageList);
            mViewPager.setAdapter(mCustomPagerAdapter);

            // With a single image there is nowhere to page to, so both arrows are hidden but keep
            // their space in the layout.
            if (ImageList.size() == 1) {
                next.setVisibility(View.INVISIBLE);
                previous.setVisibility(View.INVISIBLE);

            } else {
                next.setVisibility(View.VISIBLE);
                previous.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Intent in_2 = getIntent();

                // Example: if EImage1 is "a.jpg", EImage2 is "null" and EImage3 is "b.jpg",
                // ImageList becomes [a.jpg, b.jpg].
                for (int i = 1; i <= 10; i++) {
                    ImageName = in_2.getExtras().getString("EImage" + String.valueOf(i), null);

                    if (ImageName != null) {
                        if (!ImageName.equals("") && !ImageName.equals("null")) {
                            ImageList.add(ImageName);
                        }
                    }


                }
            } catch (Exception ex) {
                // Names added before the exception stay in ImageList, so the pager still shows
                // them.
                status = "Exceptions";
            }

            return status;
        }
    }


}
