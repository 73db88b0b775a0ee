/*
 * Shows a grid of venues, or of malls when the stored category is "Mall", for the category and
 * location held in the "SharedValues" preferences. onCreate reads those values and the optional
 * guest count from the launching intent, then starts one background fetch. The fetch fills
 * parthalldetails or mallsdetails, and its onPostExecute either attaches the matching grid adapter
 * or shows a no-results or no-connection panel. The Retry task checks connectivity from that panel
 * and, if it succeeds, starts the same fetch again. Tapping a venue copies its details into the
 * shared preferences and opens Ui_vs_05.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

import in.co.caldalix.venue_search.Model.tbl_Mall;
import in.co.caldalix.venue_search.Model.tbl_Venue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Ui_vs_04 extends AppCompatActivity {
    ConnectionClass connectionClass;
    GridView gridview;
    Ui_vs_04_GridViewActivity adapterViewAndroid;
    Ui_vs_04_GridViewActivityForMall malladapterViewAndroid;
    /**
     * Filled by FetchPartyhalls off the UI thread and then handed to the grid adapter; item clicks
     * index straight into it by grid position.
     */
    ArrayList<tbl_Venue> parthalldetails = new ArrayList<>();
    /**
     * Filled by FetchMalls in the same way as parthalldetails and shown through the mall adapter.
     */
    ArrayList<tbl_Mall> mallsdetails = new ArrayList<>();
    ArrayList<String> imagelink = new ArrayList<>();

    ProgressBar pLoading;
    TextView Venuehallstext;
    /**
     * GuestCount may end up null when the intent carries no "NoOfGuest" extra, and that null picks
     * the fetch without a guest filter.
     */
    String Category, LocationName, GuestCount;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Set on each venue tap and stored under "Venue_Id" before the next screen opens.
     */
    int Venue_id;
    public RelativeLayout rInternetConnection;
    public RelativeLayout rMainLayout;
    public TextView txtNoInternet;
    public Button btnRetry;
    RelativeLayout NoDisplay;
    Button up_button;
    Button Find_Venue_button;
    Button Settings_button;
    Button Share_button;
    Button Get_a_quote_button;

    /**
     * Locks the screen to portrait, sets the initial panel visibility, reads the search inputs,
     * starts the fetch for the category and wires the toolbar, bottom buttons and grid taps.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.ui_vs_04);
        // This "0" is always replaced a few lines below by the intent extra, which may be null.
        GuestCount = "0";
        sharedPreferences = getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Intent intent = getIntent();
        // Internet connection
        rInternetConnection = (RelativeLayout) findViewById(R.id.rInternetConnection);
        // Starting state: only the main layout is visible; the no-connection, no-results and
        // spinner views stay hidden until a fetch task sets them.
        rInternetConnection.setVisibility(View.GONE);
        rMainLayout = (RelativeLayout) findViewById(R.id.rMainLayout);
        rMainLayout.setVisibility(View.VISIBLE);
        txtNoInternet = (TextView) findViewById(R.id.txtNoInternet);
        //no display
        NoDisplay = (RelativeLayout) findViewById(R.id.rNoDisplay);
        NoDisplay.setVisibility(View.GONE);
        btnRetry = (Button) findViewById(R.id.btnRetry);

        pLoading = (ProgressBar) findViewById(R.id.pbbar);
        pLoading.setVisibility(View.GONE);

        Venuehallstext = (TextView) findViewById(R.id.txtmainHeading);
        // Both values come from the preferences file rather than the intent, so they are whatever
        // was last stored under these keys.
        Category = sharedPreferences.getString("Category", null);
        LocationName = sharedPreferences.getString("Location", null);
        GuestCount = intent.getStringExtra("NoOfGuest");
        Typeface titlefont = Typeface.createFromAsset(getAssets(), "fonts/raleway_medium.ttf");
        Venuehallstext.setTypeface(titlefont);
        // For example, category "Hall" and location "Pune" give the heading "Halls @ Pune".
        Venuehallstext.setText(Category + "s @ " + LocationName);
        getWindow().setBackgroundDrawableResource(R.color.white_color);
        gridview = (GridView) findViewById(R.id.grid_view_image_text);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is cleared so that only the custom heading text shows; the back arrow drawable
        // replaces the default up indicator.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // The category chooses both the fetch task and, through its onPostExecute, which adapter
        // the grid gets.
        if (Category.equals("Mall")) {
            new FetchMalls().execute("");
        } else {
            new FetchPartyhalls().execute("");
        }

        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);


        Typeface barfont = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(barfont);
        Settings_button.setTypeface(barfont);
        Share_button.setTypeface(barfont);
        Get_a_quote_button.setTypeface(barfont);
        up_button.setTypeface(barfont);

        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Find_the_venue_page.class);
                startActivity(intent);
            }
        });
        Settings_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Settings_page.class);
                startActivity(intent);
            }
        });
        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Get_a_Quote_page.class);
                startActivity(intent);

            }
        });



        up_button.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {

                // SDK_INT > 23 means API 24 and above. There the grid is set to its first item at
                // the top.
                if (Build.VERSION.SDK_INT > 23) {
                    // Scrolls so that item 0 sits with its top edge at offset 0.
                    gridview.setSelectionFromTop(0, 0);
                } else {

                    // Posting the call delays the selection until the grid has finished any
                    // pending layout work, so the jump to item 0 is not lost.
                    gridview.post(new Runnable() {
                        @Override
                        public void run() {
                            gridview.setSelection(0);
                        }
                    });
                }

            }
        });

        Share_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String mShareContent = getResources().getString(R.string.shareapp_content);
                String mShareLink = getResources().getString(R.string.shareapp_linktext);
                // Any exception from building or starting the share chooser is caught, so a failed
                // share leaves the screen as it was.
                try {

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Venue happening app");
                    // The body is the share text with the link text appended directly after it,
                    // with no separator added.
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mShareContent + mShareLink);
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));

                } catch (Exception e) {

                }
            }


        });
        // This button sits on the no-connection panel and first checks the network before any data
        // is fetched again.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new Retry().execute("");
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // A mall's cell opens that mall as the button over it does.
                if (Category.equals("Mall")) {
                    v.findViewById(R.id.blur_viw).performClick();
                    return;
                }
                // The position is used as an index into parthalldetails, the same list given to
                // Ui_vs_04_GridViewActivity in FetchPartyhalls.onPostExecute.
                tbl_Venue model = parthalldetails.get(position);

                Venue_id = model.getV_id();

                // The handler uses its own editor here instead of the one held in the field.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("Venue_Id", Venue_id);
                // Several values are stored with a readable label in front, so a park capacity of
                // 50 is saved as "Park Capacity : 50".
                editor.putString("ParkCapacity", "Park Capacity : " + model.getV_parkcapacity());
                editor.putString("KitchenFacility", "Kitchen Facility : " + model.getV_kfacility());
                editor.putString("TableChair", "Table and Chair : " + model.getV_table());
                editor.putString("ExtraRoom", "Extra Room : " + model.getV_extraroom());
                editor.putString("NoOfRooms", "No Of Rooms : " + model.getV_n_rooms());
                editor.putString("Address", model.getV_address());
                editor.putString("Placename", model.getV_name());
                editor.putString("Website", model.getV_website());
                editor.putString("Mobile", model.getV_mobile());
                editor.putString("Email", model.getV_email());
                // All ten image fields are copied across, whether or not a venue has that many
                // images.
                editor.putString("Image1", model.getImage1());
                editor.putString("Image2", model.getImage2());
                editor.putString("Image3", model.getImage3());
                editor.putString("Image4", model.getImage4());
                editor.putString("Image5", model.getImage5());
                editor.putString("Image6", model.getImage6());
                editor.putString("Image7", model.getImage7());
                editor.putString("Image8", model.getImage8());
                editor.putString("Image9", model.getImage9());
                editor.putString("Image10", model.getImage10());
                editor.putString("GLoc", model.getGloc());
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, so the values are in place before Ui_vs_05 is started.
                editor.apply();
                Intent intent = new Intent(getApplicationContext(), Ui_vs_05.class);
                startActivity(intent);

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }





    /**
     * Loads party halls for the stored category and location, filtered by guest count when one was
     * passed in, and then switches the screen to the grid, the no-results panel or the
     * no-connection panel.
     */
    public class FetchPartyhalls extends AsyncTask<String, String, String> {
        String status = "";
        /**
         * Only true when the fetch returned at least one row; an empty result counts the same as a
         * failure.
         */
        Boolean isSuccess = false;

        /**
         * Runs on the UI thread before the fetch and shows the spinner over the main layout.
         */
        protected void onPreExecute() {
            pLoading.setVisibility(View.VISIBLE);
            rInternetConnection.setVisibility(View.GONE);
            rMainLayout.setVisibility(View.VISIBLE);
            NoDisplay.setVisibility(View.GONE);
        }

        /**
         * On failure the network is checked again: with a connection the cause is taken to be an
         * empty result and the no-results panel shows; without one the main layout is swapped for
         * the no-connection panel.
         */
        protected void onPostExecute(String r) {
            if (isSuccess) {
                pLoading.setVisibility(View.GONE);
                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);
                NoDisplay.setVisibility(View.GONE);
                adapterViewAndroid = new Ui_vs_04_GridViewActivity(Ui_vs_04.this, parthalldetails);
                gridview.setAdapter(adapterViewAndroid);
            } else {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    pLoading.setVisibility(View.GONE);
                    rInternetConnection.setVisibility(View.GONE);
                    rMainLayout.setVisibility(View.VISIBLE);
                    NoDisplay.setVisibility(View.VISIBLE);

                } else {
                    pLoading.setVisibility(View.GONE);
                    rInternetConnection.setVisibility(View.VISIBLE);
                    rMainLayout.setVisibility(View.GONE);
                    NoDisplay.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                // With no connection the list keeps whatever it held before, which is empty on the
                // first load, so the size check below fails.
                if (isConnected) {
                    // A null guest count calls the lookup by category and location only; any
                    // non-null value, including "0", calls the guest-count lookup.
                    if (GuestCount == null) {
                        connectionClass = new ConnectionClass(getApplicationContext());

                        parthalldetails = connectionClass.getpartyhalldetails(Category, LocationName);
                    } else {
                        connectionClass = new ConnectionClass(getApplicationContext());

                        parthalldetails = connectionClass.getpartyhallguestcountdetails(Category, LocationName, GuestCount);
                    }

                }
                if (parthalldetails.size() > 0) {
                    isSuccess = true;
                }
            } catch (Exception e) {
                // Any failure in the lookup ends up in the same failure handling in onPostExecute
                // as an empty result.
                isSuccess = false;
                status = "Exceptions";

            }
            return status;
        }
    }

    /**
     * Loads malls for the stored location only; the category is not passed to the lookup. The
     * result handling mirrors FetchPartyhalls but uses the mall adapter.
     */
    public class FetchMalls extends AsyncTask<String, String, String> {
        String status = "";
        Boolean isSuccess = false;

        protected void onPreExecute() {
            pLoading.setVisibility(View.VISIBLE);
            rInternetConnection.setVisibility(View.GONE);
            rMainLayout.setVisibility(View.VISIBLE);
            NoDisplay.setVisibility(View.GONE);
        }

        /**
         * Uses the same three-way outcome as FetchPartyhalls: grid, no-results panel or
         * no-connection panel.
         */
        protected void onPostExecute(String r) {
            if (isSuccess) {
                pLoading.setVisibility(View.GONE);
                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);
                NoDisplay.setVisibility(View.GONE);
                malladapterViewAndroid = new Ui_vs_04_GridViewActivityForMall(Ui_vs_04.this, mallsdetails);
                gridview.setAdapter(malladapterViewAndroid);
            } else {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    pLoading.setVisibility(View.GONE);
                    rInternetConnection.setVisibility(View.GONE);
                    rMainLayout.setVisibility(View.VISIBLE);
                    NoDisplay.setVisibility(View.VISIBLE);

                } else {
                    pLoading.setVisibility(View.GONE);
                    rInternetConnection.setVisibility(View.VISIBLE);
                    rMainLayout.setVisibility(View.GONE);
                    NoDisplay.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    connectionClass = new ConnectionClass(getApplicationContext());

                    mallsdetails = connectionClass.getmalldetails(LocationName);
                }
                // Success again means at least one mall; with no connection the earlier list is
                // kept.
                if (mallsdetails.size() > 0) {
                    isSuccess = true;
                }
            } catch (Exception e) {
                isSuccess = false;
                status = "Exceptions";

            }
            return status;
        }
    }

    /**
     * Checks for a working connection by requesting a fixed public HTTPS address, then either
     * restarts the fetch for the current category or briefly shows a reconnecting message on the
     * no-connection panel.
     */
    public class Retry extends AsyncTask<String, String, String> {
        /**
         * The result is passed between the background and UI steps as the text "true" or "false",
         * not as a boolean.
         */
        String status = "false";

        protected void onPreExecute() {
            pLoading.setVisibility(View.VISIBLE);
        }

        protected void onPostExecute(String r) {
            // The UI is only updated when getApplication() returns non-null.
            if (getApplication() != null) {
                pLoading.setVisibility(View.GONE);
                // On success the spinner is shown again straight away because the restarted fetch
                // shows it too; that fetch's onPreExecute also resets the panels.
                if (status.equals("true")) {

                    rInternetConnection.setVisibility(View.GONE);
                    rMainLayout.setVisibility(View.VISIBLE);
                    pLoading.setVisibility(View.VISIBLE);
                    // The constant is compared first, so a null category goes to the party hall
                    // fetch instead of throwing.
                    if ("Mall".equals(Category)) {
                        new FetchMalls().execute("");
                    } else {
                        new FetchPartyhalls().execute("");
                    }

                } else {
                    rInternetConnection.setVisibility(View.VISIBLE);
                    // The retry button's label is emptied while the message shows, and both are
                    // put back after 500 ms by the delayed runnable.
                    txtNoInternet.setText("Reconnecting internet...");
                    btnRetry.setText("");
                    // The Handler is created on the UI thread here, so the delayed runnable also
                    // runs on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Restore the retry prompt after a short delay
                            btnRetry.setText("Retry");
                            txtNoInternet.setText(R.string.no_internet);
                        }
                    }, 500);

                }
            }

        }

        /**
         * Only an HTTP 200 answer counts as connected; any other code, or an IOException such as
         * the 10-second connect timeout, gives "false".
         */
        @Override
        protected String doInBackground(String... params) {
            boolean check = false;
            try {
                URL url = new URL("https://google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // Only the time to open the connection is limited; no read timeout is set.
                urlc.setConnectTimeout(10000);
                urlc.connect();

                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    check = true;
                } else {
                    check = false;
                }
                // The connection is disconnected only after a response code was read; if connect()
                // throws, the catch block is reached before this line.
                urlc.disconnect();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (check) {
                status = "true";
            } else {
                status = "false";
            }
            return status;
        }


    }

}
