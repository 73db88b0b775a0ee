/*
 * Shows one venue's details, which arrive as launch extras: title, address, city, amenities, a map
 * page in a WebView, an image pager, contact buttons and a quote form. onCreate copies the extras
 * into fields, wires every view and listener, then starts two tasks: RetrieveImageTask gathers up
 * to ten image names from the extras into ImageList and installs the pager adapter, and
 * FetchVenueHallDetails loads the hall rows for Venue_id through ConnectionClass and binds them to
 * the RecyclerView. The quote form is checked on the main thread and its text is handed to
 * SendMail through the EmailContent field. Retry probes the network and, if that works, runs
 * FetchVenueHallDetails again. All tasks share the pLoading spinner and the two layouts; each sets
 * its result flags in doInBackground and reads them back in onPostExecute.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.co.caldalix.venue_search.Model.tbl_hall;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ui_vs_05_Notification extends AppCompatActivity {
    public Button btnRetry;

    /**
     * Starts empty and is replaced as a whole by FetchVenueHallDetails only when the device is
     * online, so with no network the size check there sees the empty list (or the rows from an
     * earlier load) instead.
     */
    ArrayList<tbl_hall> venuehalldetails = new ArrayList<tbl_hall>();

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    LinearLayoutManager mLayoutManager;
    public LinearLayout rMainLayout;
    public RelativeLayout rInternetConnection;
    RelativeLayout NoDisplay;
    ProgressBar pLoading;
    Button Rate_button;
    TextView hall_heading, Rate_venue_heading, Locate_us_heading, Getaquote_heading, place_address, Place_spot, no_of_rooms1, no_of_rooms2, Place_title, Amenitites_heading, parking_facility, kitchen_facility, table_and_chair, extra_room_facility, ac_text, sound_system_text, rent_text, timing_text, stage_size_text, capacity_text;
    ViewPager mViewPager;
    /**
     * Filled by RetrieveImageTask and then passed to the pager adapter; it is only appended to, so
     * each run of that task adds its names again.
     */
    ArrayList<String> ImageList = new ArrayList<String>();
    PagerAdapter mCustomPagerAdapter;
    ImageView Call_button, Website_button, Email_button;
    Bitmap image;
    EditText review_form;

    Button next, previous, Find_Venue_button, Get_a_quote_button, Settings_button, Share_button, up_button, Submit;
    WebView mywebview;
    /* for emailing */
    String name;
    String message;
    String mail;
    /**
     * Boxed so it can hold whatever getEmailResponse returns; SendMail resets it to 0 before each
     * attempt and then compares it with 1 through unboxing.
     */
    Integer EmailResponse;
    /**
     * Built by the Submit listener before SendMail starts; the task reads this field rather than
     * receiving the text as a parameter.
     */
    String EmailContent;
    EditText Name, Email, Phone, Message;
    String phone;
    public TextView txtNoInternet;
    /**
     * Exactly ten digits and nothing else: "9876543210" passes, while "+919876543210" and "98765
     * 43210" fail.
     */
    String MobileNoCheck = "^[0-9]{10}$";

    AppBarLayout apb;
    ConnectionClass connectionClass;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String LocationName, placeheading, address, Category, website, mobile, email, gloc, image1, image2, image3, image4, image5, image6, image7, image8, image9, image10;
    String parkingfacility, kitchenfacility, tableandchair, extraroom, noofrooms;
    /**
     * Defaults to 0 when the launch intent has no VenueID extra, and that 0 is still passed to
     * getvenuehalldetails.
     */
    int Venue_id;
    NestedScrollView scrollview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_vs_05);
        apb = (AppBarLayout) findViewById(R.id.appbarlayout1);
        // Moves the app bar to the end of its parent's drawing order, so content laid out after it
        // cannot draw over it.
        apb.bringToFront();
        scrollview = (NestedScrollView) findViewById(R.id.nestedscrollview);
        sharedPreferences = getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        mRecyclerView = (RecyclerView) findViewById(R.id.grid_view_hall_text);
        rInternetConnection = (RelativeLayout) findViewById(R.id.rInternetConnection);
        // Start state: the no-internet panel is hidden and the main layout is shown;
        // FetchVenueHallDetails swaps them only when it finds the device offline.
        rInternetConnection.setVisibility(View.GONE);
        rMainLayout = (LinearLayout) findViewById(R.id.lMainLayout);
        rMainLayout.setVisibility(View.VISIBLE);
        txtNoInternet = (TextView) findViewById(R.id.txtNoInternet);
        NoDisplay = (RelativeLayout) findViewById(R.id.rNoDisplay);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        pLoading = (ProgressBar) findViewById(R.id.pbbar);
        pLoading.setVisibility(View.GONE);
        mRecyclerView.setHasFixedSize(true);
        // Created here but attached to the RecyclerView only after a successful load in
        // FetchVenueHallDetails.onPostExecute.
        mLayoutManager = new LinearLayoutManager(Ui_vs_05_Notification.this, LinearLayoutManager.VERTICAL, false);
        mywebview = (WebView) findViewById(R.id.webView1);

        Intent intent = getIntent();
        // getExtras() must be non-null, because every read below calls a method on it. Missing
        // string extras become null and a missing VenueID becomes 0.
        LocationName = intent.getExtras().getString("LocationNotify", null);
        Venue_id = intent.getExtras().getInt("VenueID", 0);
        parkingfacility = intent.getExtras().getString("ParkCapacity", null);
        kitchenfacility = intent.getExtras().getString("KitchenFacility", null);
        tableandchair = intent.getExtras().getString("TableChair", null);
        extraroom = intent.getExtras().getString("ExtraRoom", null);
        noofrooms = intent.getExtras().getString("NoOfRooms", null);
        placeheading = intent.getExtras().getString("Placename", null);
        address = intent.getExtras().getString("Address", null);
        website = intent.getExtras().getString("Website", null);
        mobile = intent.getExtras().getString("Mobile", null);
        email = intent.getExtras().getString("Email", null);
        gloc = intent.getExtras().getString("GLoc", null);
        image1 = intent.getExtras().getString("VImage1", null);
        image2 = intent.getExtras().getString("VImage2", null);
        image3 = intent.getExtras().getString("VImage3", null);
        image4 = intent.getExtras().getString("VImage4", null);
        image5 = intent.getExtras().getString("VImage5", null);
        image6 = intent.getExtras().getString("VImage6", null);
        image7 = intent.getExtras().getString("VImage7", null);
        image8 = intent.getExtras().getString("VImage8", null);
        image9 = intent.getExtras().getString("VImage9", null);
        image10 = intent.getExtras().getString("VImage10", null);

        // htmlEncode escapes quotes, ampersands and angle brackets, so a gloc value containing a
        // double quote becomes &quot; and cannot end the src attribute early. String.valueOf turns
        // a missing extra into the text "null", which then becomes the iframe source.
        String glocAttr = TextUtils.htmlEncode(String.valueOf(gloc));
        // The page holds only the map iframe, at full width and 250 pixels high.
        String summary = "<html>\n" +
                "<head>\n" +
                "<title>Page Title</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<iframe src=\"" + glocAttr + "\" width=\"100%\" height=\"250\" frameborder=\"0\" style=\"border:0\" allowfullscreen></iframe>\n" +
                "\n" +
                "</body>\n" +
                "</html>";

        // JavaScript is turned on so the embedded map page can run its scripts inside the iframe.
        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.loadData(summary, "text/html", "utf-8");
        next = (Button) findViewById(R.id.nxt);
        previous = (Button) findViewById(R.id.prvs);

        /* Picking values for button*/
        Call_button = (ImageView) findViewById(R.id.button01);
        Website_button = (ImageView) findViewById(R.id.button02);
        Email_button = (ImageView) findViewById(R.id.button03);
        //Receiving values from main activity
        Place_title = (TextView) findViewById(R.id.nametext);
        Place_title.setText(placeheading);
        place_address = (TextView) findViewById(R.id.addresstext);
        place_address.setText(address);
        Place_spot = (TextView) findViewById(R.id.placename);
        // The suffix is always added, so a missing LocationNotify extra shows as "null CITY".
        Place_spot.setText(LocationName + " CITY");

        Website_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("http://" + website);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        Call_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Number = mobile;
                // fromParts encodes the number into a tel: URI; ACTION_DIAL only opens the dialer
                // with the number filled in, and the user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", Number, null));
                startActivity(intent);
            }
        });

        Email_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                // The recipient is the venue address from the launch extras; the chooser lists
                // every app that accepts a text/plain send.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Booking");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            }
        });


        btnRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new task is built on each click because an AsyncTask instance can run only
                // once.
                Retry Retry = new Retry();
                Retry.execute("");
            }
        });


        /* amenities */
        Amenitites_heading = (TextView) findViewById(R.id.amenititeshad);
        parking_facility = (TextView) findViewById(R.id.parking);
        kitchen_facility = (TextView) findViewById(R.id.kitchenfacility);
        table_and_chair = (TextView) findViewById(R.id.tableandchair);
        extra_room_facility = (TextView) findViewById(R.id.extraroomfacility);
        no_of_rooms1 = (TextView) findViewById(R.id.noofrooms1);
        parking_facility.setText(parkingfacility);
        kitchen_facility.setText(kitchenfacility);
        table_and_chair.setText(tableandchair);
        extra_room_facility.setText(extraroom);
        no_of_rooms1.setText(noofrooms);

        /* Locate us info*/
        Locate_us_heading = (TextView) findViewById(R.id.locateushead);
        // Fonts are loaded from the app's assets folder; each createFromAsset call reads the file
        // again.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/titilliumweb_regular.ttf");
        Locate_us_heading.setTypeface(font);

        /* Get a Quote information */
        Getaquote_heading = (TextView) findViewById(R.id.getaquotehead);
        Name = (EditText) findViewById(R.id.name);
        Email = (EditText) findViewById(R.id.email);
        Phone = (EditText) findViewById(R.id.phone);
        Message = (EditText) findViewById(R.id.Message);
        Submit = (Button) findViewById(R.id.submitbutton);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/titilliumweb_regular.ttf");
        Getaquote_heading.setTypeface(font1);
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Name.setTypeface(font2);
        Email.setTypeface(font2);
        Phone.setTypeface(font2);
        Message.setTypeface(font2);
        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Submit.setTypeface(font3);

        /* for submitting the values */
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown and the button disabled before validation so a second tap
                // cannot start a second send; every failing branch below turns both back.
                pLoading.setVisibility(View.VISIBLE);
                Submit.setEnabled(false);
                name = Name.getText().toString();
                phone = Phone.getText().toString();
                mail = Email.getText().toString();
                message = Message.getText().toString();
                // Checks run in order (empty fields, then email, then phone), and only the first
                // failure is reported: an empty name together with a bad email shows only "Fields
                // Cannot Be Empty".
                if (name.isEmpty() || phone.isEmpty() || mail.isEmpty() || message.isEmpty()) {
                    pLoading.setVisibility(View.GONE);
                    Submit.setEnabled(true);
                    Toast.makeText(Ui_vs_05_Notification.this, "Fields Cannot Be Empty", Toast.LENGTH_SHORT).show();
                } else if (!isValidEmail(mail)) {
                    pLoading.setVisibility(View.GONE);
                    Submit.setEnabled(true);
                    // Shows the message as an inline error on the email field rather than as a
                    // toast.
                    Email.setError("Invalid Email");
                } else if (!phone.matches(MobileNoCheck)) {
                    pLoading.setVisibility(View.GONE);
                    Submit.setEnabled(true);

                    Toast.makeText(Ui_vs_05_Notification.this, "Invalid Number", Toast.LENGTH_LONG).show();
                } else {
                    EmailContent = "Name : " + name + " \n Phone : " + phone + " \n Email : " + mail + " \n Message : " + message + "  ";

                    // The spinner and the disabled button stay that way until
                    // SendMail.onPostExecute restores them.
                    SendMail SendMail = new SendMail();
                    SendMail.execute("");
                }
            }
        });


        Find_Venue_button = (Button) findViewById(R.id.button011);
        Settings_button = (Button) findViewById(R.id.button022);
        Share_button = (Button) findViewById(R.id.button033);
        Get_a_quote_button = (Button) findViewById(R.id.button044);
        up_button = (Button) findViewById(R.id.button0444);
        Typeface textfont = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(textfont);
        Settings_button.setTypeface(textfont);
        Share_button.setTypeface(textfont);
        Get_a_quote_button.setTypeface(textfont);
        up_button.setTypeface(textfont);
        /* For button in bottom */
        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Find_the_venue_page.class);
                startActivity(in);
            }
        });

        /* Setting button */
        Settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Settings_page.class);
                startActivity(in);
            }
        });

        /* get a quote button*/
        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Get_a_Quote_page.class);
                startActivity(in);
            }
        });

        /* Top scrolling */
        up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the nested scroll view straight to the top of the page.
                scrollview.fullScroll(View.FOCUS_UP);
            }
        });

        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareapp = getResources().getString(R.string.shareapp_content);
                String linkShare = getResources().getString(R.string.shareapp_linktext);
                // Any exception while building or starting the chooser is caught and dropped, so
                // the tap then does nothing visible.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Venue happening app");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareapp + linkShare);

                    startActivity(Intent.createChooser(shareIntent, "Choose one"));

                } catch (Exception e) {
                }
            }

        });

        /* Tool bar */
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // The title is cleared so the toolbar shows only its layout content; the up arrow uses the
        // backarrow drawable and is routed to back navigation by onSupportNavigateUp.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        getWindow().setBackgroundDrawableResource(R.color.white_color);
        Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Place_title.setTypeface(font4);
        Typeface font5 = Typeface.createFromAsset(getAssets(), "fonts/titilliumweb_regular.ttf");
        place_address.setTypeface(font5);
        Typeface font6 = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Place_spot.setTypeface(font6);

        /*Loading Images here*/
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is set in the task's onPostExecute, on the UI thread, after the background
        // step has finished filling ImageList.
        RetrieveImageTask rit = new RetrieveImageTask();
        rit.execute("");


        /* Next and previous for image pagers*/
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page the index goes one past the end; ViewPager clamps it to the
                // last page, and previous is clamped at 0 the same way.
                mViewPager.setCurrentItem(getItem(+1), true);

            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(getItem(-1), true);

            }
        });



        // Started regardless of network state; the task checks connectivity itself and shows the
        // no-internet panel if needed.
        FetchVenueHallDetails FetchVenueHallDetails = new FetchVenueHallDetails();
        FetchVenueHallDetails.execute("");


    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support action bar that the up press was handled.
        onBackPressed();
        return true;
    }

    /* Page index relative to the current image */
    private int getItem(int i) {
        // Adds the offset to the current page with no bounds check; ViewPager itself keeps the
        // result in range.
        return mViewPager.getCurrentItem() + i;
    }


    /**
     * Reads the VImage1 to VImage10 extras in order and keeps only the usable ones, so the pager
     * shows them in extra order with gaps closed.
     */
    class RetrieveImageTask extends AsyncTask<String, String, String> {
        String ImageName;
        String status = "";


        @Override
        protected void onPostExecute(String result) {


            mCustomPagerAdapter = new Ui_vs_05_Image_adapter_Notification(Ui_vs_05_Notification.this, ImageList);
            mViewPager.setAdapter(mCustomPagerAdapter);


        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Intent intent1 = getIntent();
                for (int imgcount = 1; imgcount <= 10; imgcount++) {

                    ImageName = intent1.getExtras().getString("VImage" + String.valueOf(imgcount), null);
                    // Null, empty and the literal text "null" are skipped: if only VImage1,
                    // VImage2 and VImage5 hold names, the list becomes those three, in that order.
                    if (ImageName != null && !ImageName.equals("") && !ImageName.equals("null")) {

                        ImageList.add(ImageName);

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The returned status is always empty, and onPostExecute does not read it.
            return status;
        }

    }

    // Code for internet
    public class Retry extends AsyncTask<String, String, String> {
        /**
         * Overwritten in doInBackground with "true" only for an HTTP 200 answer; onPostExecute
         * reads this field rather than its argument.
         */
        String status = "false";

        @Override
        protected void onPreExecute() {

            pLoading.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(String s) {


            // Guard so the views are touched only while the activity still has its Application.
            if (getApplication() != null) {
                pLoading.setVisibility(View.GONE);
                if (status.equals("true")) {


                    rInternetConnection.setVisibility(View.GONE);
                    rMainLayout.setVisibility(View.VISIBLE);
                    // The spinner is shown again because the fetch starts at once;
                    // FetchVenueHallDetails hides it when it finishes.
                    pLoading.setVisibility(View.VISIBLE);
                    FetchVenueHallDetails FetchVenueHallDetails = new FetchVenueHallDetails();
                    FetchVenueHallDetails.execute("");


                } else {

                    // The text changes for 500 ms and then goes back to the retry prompt, so a
                    // failed retry still gives visible feedback even when the probe fails at once.
                    rInternetConnection.setVisibility(View.VISIBLE);
                    txtNoInternet.setText("Reconnecting internet...");
                    btnRetry.setText("");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            btnRetry.setText("Retry");
                            txtNoInternet.setText(R.string.no_internet);

                        }
                    }, 500);

                }
            }


        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays 0 if opening or connecting throws an IOException, so any such failure, like
            // any code other than 200 (a 404, for example), sets status to "false". Only the
            // connect timeout of 10 seconds is set.
            int code = 0;
            try {
                String hostname = "google.com";


                java.net.URL url = new URL("https://" + hostname);
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(10000);

                urlc.connect();

                code = urlc.getResponseCode();
                urlc.disconnect();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (code == HttpURLConnection.HTTP_OK)
                status = "true";
            else
                status = "false";

            return status;

        }
    }

    public class FetchVenueHallDetails extends AsyncTask<String, String, String> {
        String status = "";
        /**
         * Written on the background thread and read in onPostExecute; it becomes true only when at
         * least one hall row was loaded.
         */
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {

            pLoading.setVisibility(View.VISIBLE);
            rInternetConnection.setVisibility(View.GONE);
            rMainLayout.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(String r) {
            // Success attaches the layout manager and a new adapter over the freshly loaded list,
            // replacing any earlier adapter.
            if (isSuccess) {
                pLoading.setVisibility(View.GONE);
                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mAdapter = new Ui_vs_05_RecyclerView(getApplicationContext(), venuehalldetails);

                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else {

                // On failure the app checks whether the device is offline: if so, the main layout
                // is swapped for the no-internet panel with its Retry button; if it is online, the
                // empty or failed result leaves the main layout shown and the list unbound.
                pLoading.setVisibility(View.GONE);

                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (!isConnected) {
                    pLoading.setVisibility(View.GONE);
                    rInternetConnection.setVisibility(View.VISIBLE);
                    rMainLayout.setVisibility(View.GONE);
                }
            }

        }


        @Override
        protected String doInBackground(String... strings) {
            try {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                // When offline the list is not replaced, so the earlier list decides the size
                // check below.
                if (isConnected) {
                    connectionClass = new ConnectionClass(getApplicationContext());


                    venuehalldetails = connectionClass.getvenuehalldetails(Venue_id);


                }
                // If getvenuehalldetails returns null, size() throws NullPointerException, which
                // the catch below turns into a failure.
                if (venuehalldetails.size() > 0) {
                    isSuccess = true;
                }
            } catch (Exception ex) {
                isSuccess = false;
                status = "Exceptions";
            }
            return status;
        }
    }

    public class SendMail extends AsyncTask<String, String, String> {
        String status = "";
        /**
         * Set only in doInBackground and read in onPostExecute to choose between clearing the form
         * and showing an error toast.
         */
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
            pLoading.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(String r) {
            // On success all four fields are cleared so the same quote is not sent twice by
            // accident.
            if (isSuccess) {
                Name.setText("");
                Phone.setText("");
                Email.setText("");
                Message.setText("");
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                Toast.makeText(Ui_vs_05_Notification.this, "Mail Sended Successfully", Toast.LENGTH_SHORT).show();
            } else {

                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                // A failed send is reported as a connection problem only when no active network is
                // found; any other failure gets the generic message.
                if (!isConnected) {
                    Toast.makeText(Ui_vs_05_Notification.this, "Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Ui_vs_05_Notification.this, "Something Went Wrong. Try Again", Toast.LENGTH_SHORT).show();

                }
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                // Reset first so that when the device is offline, or a previous send left a value
                // behind, the check below still sees a failure.
                EmailResponse = 0;
                if (isConnected) {
                    connectionClass = new ConnectionClass(getApplicationContext());


                    // Sends the form text built in the Submit listener to the venue address taken
                    // from the launch extras.
                    EmailResponse = connectionClass.getEmailResponse(EmailContent, email);
                    // Prints the raw response code to standard output, which shows up in the
                    // device log.
                    System.out.println(EmailResponse);

                }


                // Only a response of exactly 1 counts as sent.
                if (EmailResponse == 1) {
                    isSuccess = true;
                }

            } catch (Exception ex) {
                isSuccess = false;
                status = "Exceptions";
            }


            return status;
        }
    }


}
