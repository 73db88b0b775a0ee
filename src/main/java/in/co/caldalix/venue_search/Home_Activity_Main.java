/*
 * The home screen. It locks itself to portrait, registers a sync account and wires its buttons.
 * Some buttons open other screens; the category buttons first store a category in shared
 * preferences and then open Ui_vs_04. On creation it starts FetchEvents, which loads events for
 * the stored location and today's date off the main thread and shows them in a horizontal
 * RecyclerView that a Timer scrolls automatically. When loading fails, a fresh connectivity check
 * decides between the no-internet panel, whose Retry button probes the network and reruns
 * FetchEvents, and the NoDisplay panel. The timer is cancelled in onDestroy, and leaving by back
 * needs two presses within two seconds.
 */
package in.co.caldalix.venue_search;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import in.co.caldalix.venue_search.Model.tbl_event;
import in.co.caldalix.venue_search.Model.tbl_livelink;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Home_Activity_Main extends AppCompatActivity {

    TextView Browse_categories_text, Happenings_inthe_city_text, Discover_events_text;
    Button Find_Venue_button, Settings_button, Share_button, Get_a_quote_button,up_button;
    Button Party_Hall, Hotels, Auditorium, Convention_Center, Malls, Sports_Venue, Public_Venue;
    public Button btnRetry;

    public TextView txtNoInternet;
    public RelativeLayout rInternetConnection, rMainLayout, rRecyclerLayout;
    RelativeLayout NoDisplay;
    ProgressBar pLoading;
    ScrollView scrollView;
    ConnectionClass connectionClass;

    ArrayList<String> alName;
    ArrayList<Integer> alImage;
    ArrayList<String> alPlace;

    //gallery
    ClickableViewPager mViewPager;
    PagerAdapter mCustomPagerAdapter;
    //New RecyclerView
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    Timer timer;
    /**
     * Starts empty so that the size check in FetchEvents.doInBackground sees zero when the device
     * is offline. It is replaced only when a connection is present, so an offline run after an
     * earlier successful load still finds the old list and counts as success.
     */
    ArrayList<tbl_event> EventDetailList = new ArrayList<tbl_event>();
    /**
     * Holds only the yyyy-MM-dd part of the current time. onCreate sets it and FetchEvents sends
     * it with every request.
     */
    String CurrentDate;

    ArrayList<Bitmap> imagelink = new ArrayList<Bitmap>();
    ArrayList<String> imagenamelink = new ArrayList<String>();
    String ImageLinkName, location;
    Bitmap image;
    /**
     * The editor is created once in onCreate, but each category click handler makes its own editor
     * from sharedPreferences.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    URL url;
    String Fetch = "Half";
    /**
     * The timer first fires 5500 ms after onCreate and then every 5500 ms. Each tick waits a
     * further 2500 ms before scrolling, so the first scroll comes about 8 seconds after creation
     * and later ones about every 5.5 seconds.
     */
    final long DELAY_MS = 5500;
    final long PERIOD_MS = 5500;

    ArrayList<tbl_livelink> Link_details = new ArrayList<tbl_livelink>();

    //back press event handler value
    int doubleBackToExitPressed = 1;
    private static final int TIME_DELAY = 2000;
    private static long back_pressed;

    /**
     * Holds the result of CreateSyncAccount, which is null whenever the account already existed.
     */
    Account mAccount;
    /**
     * CreateSyncAccount and syncing build the account from ACCOUNT and ACCOUNT_TYPE, and every
     * ContentResolver sync call here targets AUTHORITY.
     */
    public static final String ACCOUNT = "venu_search";
    public static final String ACCOUNT_TYPE = "in.co.caldalix";
    public static final String AUTHORITY = "in.co.caldalix.venu_search.provider";
    public static final String ACTION_FINISHED_SYNC="in.co.caldalix.venu_search.ACTION_FINISHED_SYNC";

    /**
     * Matches only broadcasts whose action is ACTION_FINISHED_SYNC.
     */
    private static IntentFilter syncIntentFilter = new IntentFilter(
            ACTION_FINISHED_SYNC);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The orientation lock and fade transition are applied before setContentView inflates the
        // layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.home_activity_main);
        scrollView = (ScrollView) findViewById(R.id.scrollview1);


        // Runs on every creation. After the first successful run, addAccountExplicitly reports
        // that the account exists, so mAccount becomes null, but the sync settings are still
        // applied to the account.
        mAccount=CreateSyncAccount(Home_Activity_Main.this);

        String CurrentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        // Cuts the string at its first space, keeping the date and dropping the HH:mm:ss part.
        CurrentDate = CurrentDateTime.substring(0, CurrentDateTime.indexOf(' '));
        sharedPreferences = getSharedPreferences("SharedValues", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // This is null until some other screen saves "Location", and it is passed unchanged to
        // getEventdetails.
        location = sharedPreferences.getString("Location", null);


        //Recycler View implementation
        rRecyclerLayout = (RelativeLayout) findViewById(R.id.events_recycler);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        // Auto-scroll the events list one item at a time, wrapping back to the start
        final Handler handler = new Handler();
        // The Handler was created on the main thread, so Update runs there. The Timer thread must
        // not touch views directly.
        final Runnable Update = new Runnable() {

            public void run() {

                // Below Lollipop the timer still posts Update, but no scrolling takes place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // getLayoutManager returns null until FetchEvents.onPostExecute
                                // sets mLayoutManager. Until then, ticks end in a
                                // NullPointerException that the empty catch swallows.
                                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                                // Moves one card forward: if cards 0 to 2 are fully visible, it
                                // scrolls to position 3.
                                mRecyclerView.smoothScrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition() + 1);
                                // Positions count from 0, so the list jumps back to the start
                                // when the last card is the last one visible.
                                if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                                    // For example, with six events, once position 5 is visible
                                    // this call replaces the forward scroll with a return to
                                    // position 0.
                                    mRecyclerView.smoothScrollToPosition(0);
                                }
                            }catch (Exception e){}
                        }
                    }, 2500);
                }
            }
        };

        // The Timer thread keeps ticking until onDestroy cancels it.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);


        // Starting state: the main layout is visible, the no-internet and empty panels are hidden,
        // and the spinner stays hidden until FetchEvents.onPreExecute shows it.
        rInternetConnection = (RelativeLayout) findViewById(R.id.rInternetConnection);
        rInternetConnection.setVisibility(View.GONE);
        rMainLayout = (RelativeLayout) findViewById(R.id.rMainLayout);
        rMainLayout.setVisibility(View.VISIBLE);
        NoDisplay = (RelativeLayout) findViewById(R.id.rNoDisplay);
        NoDisplay.setVisibility(View.GONE);
        txtNoInternet = (TextView) findViewById(R.id.txtNoInternet);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        pLoading = (ProgressBar) findViewById(R.id.pbbar);
        pLoading.setVisibility(View.GONE);

        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);
        // The four toolbar buttons open their screens without extras; up_button only scrolls the
        // page back to the top.
        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), Find_the_venue_page.class);
                startActivity(i);
            }
        });

        Settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), Settings_page.class);
                startActivity(i);
            }
        });


        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), Get_a_Quote_page.class);
                startActivity(i);
            }
        });
        up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });


        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared text is the two string resources joined with no separator. Any
                // exception from building or starting the chooser is swallowed, so a failed share
                // does nothing visible.
                String sharecontent = getResources().getString(R.string.shareapp_content);
                String shareapp_linktext = getResources().getString(R.string.shareapp_linktext);
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Venue happening app");
                    String sAux = sharecontent + shareapp_linktext;
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "Choose one"));
                } catch (Exception e) {
                }
            }
        });

        Browse_categories_text = (TextView) findViewById(R.id.brwsetxt);
        Happenings_inthe_city_text = (TextView) findViewById(R.id.happeningstext);
        Discover_events_text = (TextView) findViewById(R.id.discovereventstext);

        Hotels = (Button) findViewById(R.id.btnHotel);
        Convention_Center = (Button) findViewById(R.id.btncc);
        Auditorium = (Button) findViewById(R.id.btnauditorium);
        Party_Hall = (Button) findViewById(R.id.btnpartyhall);
        Public_Venue = (Button) findViewById(R.id.btnpublicvenue);
        Malls = (Button) findViewById(R.id.btnmall);
        Sports_Venue = (Button) findViewById(R.id.btnsportsvenue);

        // Each category button passes its choice to Ui_vs_04 only through the "Category" key in
        // SharedValues, not through the intent. apply updates the in-memory preferences at once
        // and writes them to disk in the background.
        Party_Hall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Category", "Party Hall");
                editor.apply();

                Intent i = new Intent(getApplicationContext(), Ui_vs_04.class);
                startActivity(i);
            }
        });

        Hotels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Category", "Hotel");
                editor.apply();

                Intent i = new Intent(getApplicationContext(), Ui_vs_04.class);
                startActivity(i);
            }
        });

        Auditorium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Category", "Auditorium");
                editor.apply();

                Intent i = new Intent(getApplicationContext(), Ui_vs_04.class);
                startActivity(i);
            }
        });

        Malls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Category", "Mall");
                editor.apply();

                Intent i = new Intent(getApplicationContext(), Ui_vs_04.class);
                startActivity(i);
            }
        });
        Sports_Venue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Category", "Sports Venue");
                editor.apply();

                Intent i = new Intent(getApplicationContext(), Ui_vs_04.class);
                startActivity(i);
            }
        });
        Convention_Center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Category", "Convention Centre");
                editor.apply();

                Intent i = new Intent(getApplicationContext(), Ui_vs_04.class);
                startActivity(i);
            }
        });
        Public_Venue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Category", "Cultural and Public Venue");
                editor.apply();

                Intent i = new Intent(getApplicationContext(), Ui_vs_04.class);
                startActivity(i);
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new Retry task, even while an earlier one is still running.
                new Retry().execute("");
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // A null title leaves the toolbar showing no title text.
        getSupportActionBar().setTitle(null);


        // The gallery adapter gets this activity as its context.
        mCustomPagerAdapter = new Home_Activity_Gallery_image_adapter(Home_Activity_Main.this);
        mViewPager = (ClickableViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);


        Resources resources = getResources();
        Drawable drawable3 = resources.getDrawable(R.color.white_color);
        Drawable drawable5 = resources.getDrawable(R.color.white_color);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The rotation of the default display chooses which drawable is applied below.
        int rotation = display.getRotation();

        // All three branches apply the same white background.
        if(rotation==Surface.ROTATION_0) {

            getWindow().setBackgroundDrawable(drawable3);
        }

        else if(rotation==Surface.ROTATION_90||rotation==Surface.ROTATION_270){

            getWindow().setBackgroundDrawable(drawable5);
        }

        else{
            getWindow().setBackgroundDrawable(drawable3);
        }

        // Each createFromAsset call loads the font file anew; up_button reuses the typeface made
        // for Get_a_quote_button.
        Typeface typeface_buttons = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(typeface_buttons);

        Typeface typeface_buttons1 = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Settings_button.setTypeface(typeface_buttons1);

        Typeface typeface_buttons2 = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Share_button.setTypeface(typeface_buttons2);

        Typeface typeface_buttons3 = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Get_a_quote_button.setTypeface(typeface_buttons3);

        up_button.setTypeface(typeface_buttons3);

        Typeface typeface_buttons5 = Typeface.createFromAsset(getAssets(), "fonts/raleway_medium.ttf");
        Browse_categories_text.setTypeface(typeface_buttons5);

        Typeface typeface_buttons6 = Typeface.createFromAsset(getAssets(), "fonts/raleway_medium.ttf");
        Happenings_inthe_city_text.setTypeface(typeface_buttons6);

        Typeface typeface_buttons7 = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Discover_events_text.setTypeface(typeface_buttons7);

        //RecyclerView Adapter
        new FetchEvents().execute("");

        // Three lists of six entries each, in matching order.
        alName = new ArrayList<>(Arrays.asList("Ayu_Kerala Dec17", "Dance & Culture", "food-tech-kerala", "HIFF", "KOACON.", "TIECON"));
        alImage = new ArrayList<>(Arrays.asList(R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f));
        alPlace = new ArrayList<>(Arrays.asList("Kerala", "Cochin", "Cochin", "Thrissur", "Kannur.", "Cochin"));


        //LayoutManager for the recycler view
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

    }

    /**
     * Turns on automatic sync for AUTHORITY, adds a periodic sync every 90 seconds, requests an
     * immediate sync and marks the account syncable. Only after that does it add the account. It
     * returns the account when addAccountExplicitly creates it and null when it does not.
     */
    public static Account CreateSyncAccount(Context context) {
        // Create the account type and default account
        Account newAccount = new Account(
                ACCOUNT, ACCOUNT_TYPE);
        // Get an instance of the Android account manager
        AccountManager accountManager =
                (AccountManager) context.getSystemService(
                        ACCOUNT_SERVICE);
        ContentResolver.setSyncAutomatically(newAccount, AUTHORITY, true);
        Bundle extras = new Bundle();
        // The poll frequency passed to addPeriodicSync is in seconds, and the sync extras are
        // empty.
        ContentResolver.addPeriodicSync(newAccount, AUTHORITY, Bundle.EMPTY,90);
        ContentResolver.requestSync(newAccount, AUTHORITY, extras);
        ContentResolver.setIsSyncable(newAccount, AUTHORITY, 1);

        if (accountManager.addAccountExplicitly(newAccount, null, null)) {
            return newAccount; 
        } else {
            /*
             * The account exists or some other error occurred.
             */
            return null;
        }
    }


    /**
     * Builds the same account and turns on the global auto-sync setting together with a 90-second
     * periodic sync. The result of addAccountExplicitly is ignored, and any exception is only
     * printed.
     */
    public void syncing(Context context)
    {
        try {
            mAccount = new Account(ACCOUNT, ACCOUNT_TYPE);
            AccountManager accountManager = (AccountManager) context.getSystemService(ACCOUNT_SERVICE);

            ContentResolver.addPeriodicSync(mAccount, AUTHORITY, Bundle.EMPTY,90);
            ContentResolver.setMasterSyncAutomatically(true);
            ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);

            accountManager.addAccountExplicitly(mAccount, null, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Retry to get internet
    public class Retry extends AsyncTask<String, String, String> {
        boolean isReachable = false;
        String status = "false";

        @Override
        protected void onPreExecute() {
            pLoading.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(String msg) {

            // The UI is touched only while getApplication still returns a value.
            if (getApplication() != null) {
                pLoading.setVisibility(View.GONE);

                if (status.equals("true")) {
                    rInternetConnection.setVisibility(View.GONE);
                    rMainLayout.setVisibility(View.VISIBLE);
                    // The spinner is shown again here because the FetchEvents started next keeps
                    // it visible until its own onPostExecute.
                    pLoading.setVisibility(View.VISIBLE);
                    new FetchEvents().execute("");
                } else {
                    rInternetConnection.setVisibility(View.VISIBLE);
                    // Shows a short reconnecting message with an empty button. After 500 ms it
                    // restores the Retry label and the standard no-internet text, so each failure
                    // shows as a brief flash.
                    txtNoInternet.setText("Reconnecting internet...");
                    btnRetry.setText("");

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            btnRetry.setText("Retry");
                            txtNoInternet.setText(R.string.no_internet);
                        }
                    }, 500);
                }


            }
        }

        @Override
        protected String doInBackground(String... params) {


            java.net.URL url;
            try {
                url = new URL("https://google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // Only the connect time is limited, to 10 seconds. A timeout or any other
                // IOException is printed and leaves status at "false".
                urlc.setConnectTimeout(10000);
                urlc.connect();

                // Any response code other than 200, such as a redirect or a server error, counts
                // as unreachable.
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    isReachable = true;
                }
                urlc.disconnect();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (isReachable)
                status = "true";
            return status;
        }
    }


    /**
     * Loads the event list in doInBackground and switches panels in onPostExecute. A run counts as
     * successful only when the list ends up non-empty without an exception.
     */
    public class FetchEvents extends AsyncTask<String, String, String> {
        String status = "";
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
            pLoading.setVisibility(View.VISIBLE);
            rInternetConnection.setVisibility(View.GONE);
            rMainLayout.setVisibility(View.VISIBLE);
            NoDisplay.setVisibility(View.GONE);
        }


        @Override
        protected void onPostExecute(String msg) {
            if (isSuccess) {
                pLoading.setVisibility(View.GONE);
                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);
                rRecyclerLayout.setVisibility(View.VISIBLE);
                NoDisplay.setVisibility(View.GONE);
                // The layout manager is set at this point, so the auto-scroll timer only starts
                // working after the first successful load.
                mRecyclerView.setLayoutManager(mLayoutManager);



                // The adapter gets the application context and the current list, not a copy made
                // here.
                mAdapter = new Home_Activity_Event_Adapter(getApplicationContext(), EventDetailList);
                mRecyclerView.setAdapter(mAdapter);

                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            } else
            {
                // On failure, connectivity is checked again to pick a panel. With a connection,
                // the result was empty or failed, so NoDisplay replaces the event row; without
                // one, the no-internet panel replaces the whole main layout.
                ConnectivityManager connMgr1 = (ConnectivityManager)
                        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo1 = connMgr1.getActiveNetworkInfo();
                boolean isConnected = networkInfo1 != null && networkInfo1.isConnectedOrConnecting();

                if (isConnected) {
                    pLoading.setVisibility(View.GONE);
                    rInternetConnection.setVisibility(View.GONE);
                    rRecyclerLayout.setVisibility(View.GONE);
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
                ConnectivityManager connMgr = (ConnectivityManager)
                        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

                // The request runs only with an active or connecting network and uses location,
                // Fetch and CurrentDate as they stand.
                if (isConnected) {
                    connectionClass = new ConnectionClass(getApplicationContext());
                   EventDetailList = connectionClass.getEventdetails(location, Fetch, CurrentDate);
                }

                // An empty result is treated the same as a failure.
                if (EventDetailList.size() > 0) {
                    isSuccess = true;
                }
            } catch (Exception ex) {
                isSuccess = false;
                status = "Exceptions";
            }

            return status;
        }
    }

    @Override
    protected void onDestroy() {
        // The auto-scroll timer runs until the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * The API 16 requirement follows the finishAffinity call. Every press schedules a reset to 1
     * after TIME_DELAY. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and
     * 2500 ms show the toast twice, because the counter was reset at 2000 ms.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {

        if (doubleBackToExitPressed == 2) {
            // finishAffinity closes this activity and the ones below it in the same task before
            // the process is ended.
            finishAffinity();
            System.exit(0);
        } else {
            doubleBackToExitPressed++;
            Toast.makeText(this, "pLeaSe cLicK BACK again to Exit", Toast.LENGTH_SHORT).show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressed = 1;
            }
        }, TIME_DELAY);
    }
}
