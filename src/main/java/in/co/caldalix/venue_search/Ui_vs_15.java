/*
 * Shows a grid of events for the location saved in shared preferences, starting from today's date.
 * onCreate wires up the views, fonts, bottom buttons and toolbar, then starts FetchEvents.
 * FetchEvents gets the events from ConnectionClass on a background thread and fills the grid when
 * the list is not empty; otherwise it shows either the no-events panel or the offline panel. The
 * offline panel's Retry button runs Retry, which sends a request to a fixed HTTPS address and
 * starts FetchEvents again on a 200 reply. Tapping a grid cell writes that event's fields to
 * shared preferences and then opens Ui_vs_16.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.co.caldalix.venue_search.Model.tbl_event;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Ui_vs_15 extends AppCompatActivity {

    Button up_button,Settings_button,Find_Venue_button,Get_a_quote_button, Share_button;
    Bitmap image, compressedimage;
    ByteArrayOutputStream bytearrayoutputstream;
    byte[] BYTE;
    ConnectionClass connectionClass;
    URL url;
    String location,CurrentDate;
    ProgressBar pLoading;
    RelativeLayout NoDisplay;
    TextView title1, title2;
    public TextView txtNoInternet;
    public  Button btnRetry;
    public RelativeLayout rInternetConnection, rMainLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    GridView gridview;
    String ImageLinkName;
    /**
     * FetchEvents replaces this list on a worker thread. The grid adapter and the item click
     * listener then read it on the UI thread, so a grid position is also an index into this list.
     */
    ArrayList<tbl_event> EventDetailList = new ArrayList<tbl_event>();
    ArrayList<Bitmap> imagelink = new ArrayList<Bitmap>();
    Ui_vs_15_GridViewActivity adapterViewAndroid;
    /**
     * Passed unchanged to getEventdetails as its second argument on every fetch.
     */
    String Fetch="Full";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.ui_vs_15_layout);

        bytearrayoutputstream = new ByteArrayOutputStream();
        // The same "SharedValues" file supplies the saved "Location" here and receives the
        // selected event's fields in the grid click listener.
        sharedPreferences = getSharedPreferences("SharedValues", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        rInternetConnection = (RelativeLayout)findViewById(R.id.rInternetConnection);
        rInternetConnection.setVisibility(View.GONE);
        rMainLayout = (RelativeLayout)findViewById(R.id.rMainLayout);
        rMainLayout.setVisibility(View.VISIBLE);
        txtNoInternet = (TextView)findViewById(R.id.txtNoInternet);
        NoDisplay = (RelativeLayout)findViewById(R.id.rNoDisplay);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        pLoading = (ProgressBar)findViewById(R.id.pbbar);
        pLoading.setVisibility(View.GONE);
        //Using Simpledateformat to us DateFormat Class. This is for getting current date and time.
        SimpleDateFormat DateFor = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CurrentDate = DateFor.format(Calendar.getInstance().getTime());
        // Keeps only the text before the first space, so the time part is dropped and the date
        // stays in yyyy-MM-dd form. It is the date argument of every fetch.
        CurrentDate = CurrentDate.substring(0, CurrentDate.indexOf(' '));

        // Null when no location has been saved; it is passed to getEventdetails as it is.
        location = sharedPreferences.getString("Location", null);


        title1 = (TextView) findViewById(R.id.happeningstext);
        //  **************  SETTING THE FONT STYLE THAT I USING IN THIS PAGE  **************
        Typeface raleway_medium = Typeface.createFromAsset(getAssets(),  "fonts/raleway_medium.ttf");
        title1.setTypeface(raleway_medium);

        title2 = (TextView) findViewById(R.id.discovereventstext);

        gridview = (GridView) findViewById(R.id.grid_view_image_text);
        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);
        Typeface raleway_regular = Typeface.createFromAsset(getAssets(),  "fonts/raleway_regular.ttf");

        Find_Venue_button.setTypeface(raleway_regular);
        Settings_button.setTypeface(raleway_regular);
        Share_button.setTypeface(raleway_regular);
        Get_a_quote_button.setTypeface(raleway_regular);
        up_button.setTypeface(raleway_regular);
        title2.setTypeface(raleway_regular);
        //here Adding the click listener code for those 4 buttons (up one is activates, when user clicks up button)
        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Find_the_venue_page.class);
                startActivity(intent);
            }
        });

        Settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Settings_page.class);
                startActivity(intent);
            }
        });

        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Get_a_Quote_page.class);
                startActivity(intent);
            }
        });

        up_button.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Above API 23 the grid jumps to the top directly. On older versions setSelection
                // is posted, so it runs after the work already queued for the grid, such as a
                // pending layout.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                {
                    gridview.setSelectionFromTop(0, 0);
                }
                else
                    gridview.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            gridview.setSelection(0);

                        }
                    });
            }
        });


        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String shareBody =getResources().getString(R.string.shareapp_content);
                String Playstore =getResources().getString(R.string.shareapp_linktext);
                // An exception from building or starting the chooser is caught and ignored, so the
                // button then just does nothing.
                try {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Venue happening app");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + Playstore);
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception e) {

                }
            }
        });
        // Each tap runs a new Retry task, because an AsyncTask instance can only be executed once.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Retry retry = new Retry();
                retry.execute("");
            }
        });
        getWindow().setBackgroundDrawableResource(R.color.white_color);
        //add the custom toolbar widget to your activity
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        //set custom title
        getSupportActionBar().setTitle(null);
        //set to true if you want to use custom home button and handle its click.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //set to true will show the custom title or false to hide it.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //here set your custom home button image.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // First load. The grid stays empty until onPostExecute sets an adapter on success.
        FetchEvents FetchEvents = new FetchEvents();
        FetchEvents.execute("");

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from EventDetailList, so the tapped position selects the
                // matching event here.
                tbl_event i = null;
                i = EventDetailList.get(position);
                // This local editor hides the field of the same name. Twelve values are written,
                // and apply updates the in-memory preferences at once, so they can be read as soon
                // as Ui_vs_16 starts.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("EventId", i.getE_id());
                editor.putString("EventName", i.getE_vname());
                editor.putString("EStartDate", i.getE_sdate());
                editor.putString("EDescription", i.getE_desc());
                editor.putString("EventLocation", i.getE_loc());
                editor.putString("EName", i.getE_name());
                editor.putString("EventMaps", i.getE_map());
                editor.putString("Timing", i.getEtiming());
                editor.putString("Image1", i.getImage1());
                editor.putString("Image2", i.getImage2());
                editor.putString("Image3", i.getImage3());
                editor.putString("Image4", i.getImage4());
                editor.apply();
                Intent intent = new Intent(getApplicationContext(), Ui_vs_16.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button, returning to whatever
        // screen is below this one.
        onBackPressed();
        return true;
    }

    //THIS CLASS LOADS THE EVENT LIST FOR THE SELECTED LOCATION.
    public class FetchEvents extends AsyncTask<String, String, String>
    {
        /**
         * Only doInBackground writes this flag, and onPostExecute reads it on the UI thread after
         * the background work has finished.
         */
        Boolean isSuccess = false;
        String status = "";

        @Override
        protected void onPreExecute() {
            // Every run, including a run started from Retry, begins from the same state: spinner
            // on, offline panel hidden, main layout shown.
            pLoading.setVisibility(View.VISIBLE);
            rInternetConnection.setVisibility(View.GONE);
            rMainLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String r) {
            // True only when the fetched list has at least one event. An empty result, an
            // exception or no network all fall to the else branch.
            if (isSuccess)
            {
                pLoading.setVisibility(View.GONE);
                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);
                // A new adapter is built on each successful fetch, so the grid always shows the
                // list that was just fetched.
                adapterViewAndroid = new Ui_vs_15_GridViewActivity(Ui_vs_15.this, EventDetailList);
                gridview.setAdapter(adapterViewAndroid);
            }
            else {
                // On failure, connectivity is checked again: with a network the no-events panel
                // shows, without one the internet panel with its Retry button.
                ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                boolean isWifiConn = networkInfo != null && networkInfo.isConnectedOrConnecting();
                pLoading.setVisibility(View.GONE);
                if (!isWifiConn) {
                    rInternetConnection.setVisibility(View.VISIBLE);
                    rMainLayout.setVisibility(View.GONE);
                } else {
                    NoDisplay.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                boolean isWifiConn = networkInfo != null && networkInfo.isConnectedOrConnecting();
                // Without a network the previous list is kept. On a first run offline it is still
                // the empty initial list, so isSuccess stays false and onPostExecute shows the
                // offline panel.
                if (isWifiConn) {
                    connectionClass = new ConnectionClass(getApplicationContext());
                    EventDetailList = connectionClass.getEventdetails(location, Fetch,CurrentDate);
                }
                // A null list from getEventdetails would throw here, and the catch below would
                // then report failure.
                if (EventDetailList.size() > 0) {
                    isSuccess = true;

                }
            } catch (Exception ex) {
                // status is only returned and is not read in onPostExecute; the failure path
                // depends on isSuccess alone.
                isSuccess = false;
                status = "Exceptions";
            }
            return status;
        }
    }


    public class Retry extends AsyncTask<String,String,String>
    {
        String status = "false";
        @Override
        protected void onPreExecute()
        {
            pLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String s)
        {
            // Returns early when the activity has no application, so none of the views are
            // touched.
            if(getApplication()==null) return;
            pLoading.setVisibility(View.GONE);
            // status stays "false" unless the reachability request returned 200.
            if (status.equals("true"))
            {
                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);
                // The spinner is made visible here, and FetchEvents' onPreExecute sets the same
                // state again before the new fetch starts.
                pLoading.setVisibility(View.VISIBLE);
                FetchEvents FetchEvents = new FetchEvents();
                FetchEvents.execute("");
            }
            else
            {
                // On failure the panel shows "Reconnecting internet..." with a blank button for
                // 500 ms, then puts back the Retry label and the no-internet text. This way a tap
                // shows visible feedback even when the check fails at once.
                rInternetConnection.setVisibility(View.VISIBLE);
                txtNoInternet.setText("Reconnecting internet...");
                btnRetry.setText("");
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {

                        btnRetry.setText("Retry");
                        txtNoInternet.setText(R.string.no_internet);
                    }
                }, 500);
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            boolean exists = false;
            try
            {
                // The address only serves as a test that the internet can be reached; nothing in
                // the response body is read.
                String address = "https://google.com";
                URL url = new URL(address);
                HttpURLConnection urlc = (HttpURLConnection)url.openConnection();
                // The connect timeout bounds how long the connection attempt waits, at 10 × 1000 =
                // 10000 ms.
                urlc.setConnectTimeout(10 * 1000);          // 10 s.
                urlc.connect();
                // Only a final 200 response counts. Any other code leaves exists false, so status
                // stays "false".
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                    exists = true;
                }
                urlc.disconnect();
            }
            catch (IOException e)
            {
                // IOException covers no route, DNS failure and timeout. In each case exists stays
                // false and status stays "false".
                e.printStackTrace();
            }

            // exists is true only when the request returned 200. In that case status becomes
            // "true" and onPostExecute starts a new fetch.
            if(exists)
            {
                status = "true";
            }
            return status;
        }
    }

}
