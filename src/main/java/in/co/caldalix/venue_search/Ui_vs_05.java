/*
 * Shows the detail screen for one venue or mall, with every field read from the private
 * "SharedValues" preferences, and Category choosing which keys fill the five amenity rows and
 * which id is used. onCreate fills the header, map frame and amenity rows, and wires the buttons:
 * dial, browser, mail, share, screen-to-screen navigation, scroll-to-top, image paging and a quote
 * form that is checked on the UI thread and then sent by SendMail. Three background tasks share
 * the activity's fields: RetrieveImageTask builds ImageList for the ViewPager,
 * FetchVenueHallDetails loads hall rows into the RecyclerView for non-mall venues, and Retry
 * probes connectivity and restarts the hall fetch when it passes. Each task sets its own status or
 * isSuccess field in doInBackground, and onPostExecute then reads that field on the UI thread to
 * choose between the progress, offline and content views.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

public class Ui_vs_05 extends AppCompatActivity
{
    /**
     * Hall list; its layout manager and adapter are attached only when FetchVenueHallDetails
     * succeeds, so for malls it is never given an adapter.
     */
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;

    /**
     * Starts empty so the size check in FetchVenueHallDetails sees zero when no fetch ran; a
     * successful fetch replaces the whole reference rather than adding to it.
     */
    ArrayList<tbl_hall> venuehalldetails = new ArrayList<>();
    LinearLayoutManager mLayoutManager;

    /**
     * The offline panel and the main layout are switched as a pair: when one is VISIBLE the other
     * is GONE.
     */
    public RelativeLayout rInternetConnection;
    public LinearLayout rMainLayout;
    public TextView txtNoInternet;
    public Button btnRetry;
    RelativeLayout NoDisplay;
    ProgressBar pLoading;

    EditText Name, Phone, Email, Message, review_form;
    Button Submit;
    /**
     * Whole-string match of exactly ten digits, e.g. "9876543210" passes while "+919876543210" or
     * "98765 43210" fails, because String.matches needs the entire input to fit.
     */
    String MobileNoCheck = "^[0-9]{10}$";

    /**
     * name, phone, mail and message are captured by the Submit handler; EmailContent is built
     * there and read later by SendMail on its worker thread.
     */
    String name, phone, mail, message, EmailContent, email;
    /**
     * Result code from the send call; SendMail resets it to 0 before each attempt and treats only
     * the value 1 as success.
     */
    Integer EmailResponse;

    Button next, previous;
    ImageView Call_button, Website_button, Email_button;
    AppBarLayout apb;
    TextView Place_title, place_address, Place_spot, Amenitites_heading,
            parking_facility, kitchen_facility, table_and_chair, extra_room_facility, hall_heading,
            no_of_rooms1, no_of_rooms2, Getaquote_heading, Locate_us_heading, Rate_venue_heading;
    Button Rate_button;

    /**
     * What these five strings hold depends on Category, because onCreate reads them from mall keys
     * or venue keys.
     */
    String tableandchair, extraroom, noofrooms, parkingfacility,
            kitchenfacility;

    WebView mywebview;

    String LocationName, Category, placeheading, address, website, mobile, gloc,
            image1, image2, image3, image4, image5, image6, image7, image8, image9, image10;

    Bitmap image;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    NestedScrollView scrollview;
    ViewPager mViewPager;
    /**
     * Filled on RetrieveImageTask's worker thread and handed to the pager adapter only after that
     * loop ends.
     */
    ArrayList<String> ImageList = new ArrayList<>();
    PagerAdapter mCustomPagerAdapter;

    Button Find_Venue_button, Settings_button, Share_button, Get_a_quote_button,
            up_button;

    /**
     * Falls back to 0 when the preference key is absent; it is the only argument the hall fetch
     * receives.
     */
    int Venue_id;

    /**
     * Replaced with a fresh instance before each network call in SendMail and
     * FetchVenueHallDetails.
     */
    ConnectionClass connectionClass;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so the activity is not recreated by rotation while its
        // tasks are running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        setContentView(R.layout.ui_vs_05);

        apb = (AppBarLayout) findViewById(R.id.appbarlayout1);

        // Keeps the app bar drawn above the scrolling content beneath it.
        apb.bringToFront();

        scrollview = (NestedScrollView) findViewById(R.id.nestedscrollview);

        // Every venue value shown here comes from this preferences file rather than from the
        // Intent; onCreate only reads from it.
        sharedPreferences = getSharedPreferences("SharedValues", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        mRecyclerView = (RecyclerView) findViewById(R.id.grid_view_hall_text);

        rInternetConnection = (RelativeLayout) findViewById(R.id.rInternetConnection);
        // Initial state: content shown and offline panel hidden, until a task's onPostExecute
        // decides otherwise.
        rInternetConnection.setVisibility(View.GONE);
        rMainLayout = (LinearLayout) findViewById(R.id.lMainLayout);
        rMainLayout.setVisibility(View.VISIBLE);
        txtNoInternet = (TextView) findViewById(R.id.txtNoInternet);
        NoDisplay = (RelativeLayout) findViewById(R.id.rNoDisplay);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        pLoading = (ProgressBar) findViewById(R.id.pbbar);
        // Hidden at start; each task's onPreExecute shows it again.
        pLoading.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);

        // Created now but attached to the RecyclerView only on the first successful hall fetch.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mywebview = (WebView) findViewById(R.id.webView1);

        LocationName = sharedPreferences.getString("Location", null);

        Category = sharedPreferences.getString("Category", null);

        // Category picks the key set: for "Mall" the five amenity rows show the Timing, NStore,
        // Anchor, Multiplex and Parking values and the id comes from Mall_Id. Any other category
        // reads the venue keys below. The same test near the end of onCreate skips the hall fetch
        // for malls.
        if (Category.equals("Mall")) {

            Venue_id = sharedPreferences.getInt("Mall_Id", 0);

            parkingfacility = sharedPreferences.getString("Timing", null);

            kitchenfacility = sharedPreferences.getString("NStore", null);

            tableandchair = sharedPreferences.getString("Anchor", null);

            extraroom = sharedPreferences.getString("Multiplex", null);

            noofrooms = sharedPreferences.getString("Parking", null);
        }

        else {

            // Venue branch: id from Venue_Id and amenity text from the venue-specific keys, in the
            // same order as the mall branch.
            Venue_id = sharedPreferences.getInt("Venue_Id", 0);

            parkingfacility = sharedPreferences.getString("ParkCapacity", null);

            kitchenfacility = sharedPreferences.getString("KitchenFacility", null);

            tableandchair = sharedPreferences.getString("TableChair", null);

            extraroom = sharedPreferences.getString("ExtraRoom", null);

            noofrooms = sharedPreferences.getString("NoOfRooms", null);
        }

        placeheading = sharedPreferences.getString("Placename", null);

        address = sharedPreferences.getString("Address", null);

        website = sharedPreferences.getString("Website", null);

        mobile = sharedPreferences.getString("Mobile", null);

        email = sharedPreferences.getString("Email", null);

        gloc = sharedPreferences.getString("GLoc", null);

        image1 = sharedPreferences.getString("VImage1", null);
        image2 = sharedPreferences.getString("VImage2", null);
        image3 = sharedPreferences.getString("VImage3", null);
        image4 = sharedPreferences.getString("VImage4", null);
        image5 = sharedPreferences.getString("VImage5", null);
        image6 = sharedPreferences.getString("VImage6", null);
        image7 = sharedPreferences.getString("VImage7", null);
        image8 = sharedPreferences.getString("VImage8", null);
        image9 = sharedPreferences.getString("VImage9", null);
        image10 = sharedPreferences.getString("VImage10", null);

            // Embeds the stored map location in an iframe
            String glocAttr = TextUtils.htmlEncode(String.valueOf(gloc));
            // glocAttr comes from String.valueOf, so a missing GLoc becomes the text "null";
            // htmlEncode escapes quotes and angle brackets so the value cannot end the src
            // attribute early.
            String frameDesignPlace = "<html>\n" +
                    "<head>\n" +
                    "<title>Page Title</title>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "\n" +
                    "<iframe src=\"" +glocAttr+ "\" width=\"100%\" height=\"250\" frameborder=\"0\" style=\"border:0\" allowfullscreen></iframe>\n" +
                    "\n" +
                    "</body>\n" +
                    "</html>";
            // JavaScript is enabled so the framed map page can run its scripts; loadData passes
            // the HTML directly, with no base URL.
            mywebview.getSettings().setJavaScriptEnabled(true);
            mywebview.loadData(frameDesignPlace, "text/html", "utf-8");

        next = (Button) findViewById(R.id.nxt);

        previous = (Button) findViewById(R.id.prvs);

        Call_button = (ImageView) findViewById(R.id.button01);
        Website_button = (ImageView) findViewById(R.id.button02);
        Email_button = (ImageView) findViewById(R.id.button03);

        Place_title = (TextView) findViewById(R.id.nametext);
        Place_title.setText(placeheading);
        place_address = (TextView) findViewById(R.id.addresstext);
        place_address.setText(address);
        Place_spot = (TextView) findViewById(R.id.placename);
        // The stored location gets " CITY" appended as plain concatenation, e.g. "Pune" shows
        // "Pune CITY".
        Place_spot.setText(LocationName+" CITY");

        Website_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri uri = Uri.parse("http://" + website);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        Call_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    String number = mobile;
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed; any exception, such as no app handling the intent,
                    // shows a toast instead of crashing.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                    startActivity(callIntent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Call action failed.Please try again ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Email_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The chooser lets the user pick a mail app; the recipient is the stored venue
                // email, and the subject and body are fixed strings.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setData(Uri.parse("mailto:"));
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Regarding Booking");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Email message goes here");

                startActivity(Intent.createChooser(intent, "Send mail..."));
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a connectivity probe; Retry restarts the hall fetch only if the probe
                // passes.
                new Retry().execute("");

            }
        });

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

        Locate_us_heading = (TextView) findViewById(R.id.locateushead);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/titilliumweb_regular.ttf");
        Locate_us_heading.setTypeface(myTypeface);

        Getaquote_heading = (TextView) findViewById(R.id.getaquotehead);

        Name=(EditText) findViewById(R.id.name);
        Email=(EditText) findViewById(R.id.email);
        Phone=(EditText) findViewById(R.id.phone);
        Message=(EditText) findViewById(R.id.Message);

        Submit=(Button) findViewById(R.id.submitbutton);

        Typeface myTypeface3 = Typeface.createFromAsset(getAssets(), "fonts/titilliumweb_regular.ttf");
        Getaquote_heading.setTypeface(myTypeface3);

        Typeface myTypeface4 = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Name.setTypeface(myTypeface4);
        Email.setTypeface(myTypeface4);
        Phone.setTypeface(myTypeface4);
        Message.setTypeface(myTypeface4);

        Typeface myTypeface5 = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Submit.setTypeface(myTypeface5);

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows progress and disables Submit before any check, so repeated taps cannot
                // queue several sends. Each failing branch below undoes both, and on the send path
                // SendMail.onPostExecute restores them.
                pLoading.setVisibility(View.VISIBLE);

                Submit.setEnabled(false);

                name = Name.getText().toString();
                phone = Phone.getText().toString();
                mail = Email.getText().toString();
                message = Message.getText().toString();

                // Checks run in order: empty fields, then email format, then phone format, and
                // only the first failure is reported. An empty form therefore gets the toast,
                // never the inline email error.
                if (name.isEmpty() || phone.isEmpty() || mail.isEmpty() || message.isEmpty())
                {
                    pLoading.setVisibility(View.GONE);

                    Submit.setEnabled(true);

                    Toast.makeText(Ui_vs_05.this,"Fields Cannot Be Empty", Toast.LENGTH_SHORT).show();
                }
                else if (!isValidEmail(mail))
                {
                    pLoading.setVisibility(View.GONE);
                    Submit.setEnabled(true);
                    // Shows the error inline on the email field instead of as a toast.
                    Email.setError("Invalid Email");
                }
                else if (!phone.matches(MobileNoCheck))
                {
                    pLoading.setVisibility(View.GONE);

                    Submit.setEnabled(true);

                    Toast.makeText(Ui_vs_05.this,"Invalid Number",Toast.LENGTH_LONG).show();

                } else
                {
                    // Example: name "Asha" and phone "9876543210" give "Name : Asha \n Phone :
                    // 9876543210 \n ..." with the other fields following in the same form.
                    EmailContent = "Name : " + name + " \n Phone : " + phone + " \n Email : " + mail + " \n Message : " + message + "  ";

                    // SendMail reads EmailContent and the venue's stored email, so the quote goes
                    // to the venue address and the user's address stays inside the body.
                    new SendMail().execute("");

                }
            }
        });

        Find_Venue_button = (Button) findViewById(R.id.button011);
        Settings_button = (Button) findViewById(R.id.button022);
        Share_button = (Button) findViewById(R.id.button033);
        Get_a_quote_button = (Button) findViewById(R.id.button044);
        up_button = (Button) findViewById(R.id.button0444);

        Typeface myTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(myTypeface2);
        Settings_button.setTypeface(myTypeface2);
        Share_button.setTypeface(myTypeface2);
        Get_a_quote_button.setTypeface(myTypeface2);
        up_button.setTypeface(myTypeface2);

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

                Intent intent  = new Intent(getApplicationContext(), Settings_page.class);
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

                // fullScroll(FOCUS_UP) jumps the NestedScrollView to its top.
                scrollview.fullScroll(View.FOCUS_UP);

            }
        });

        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared text is the two string resources joined with nothing in between.
                String shareapp_content = getResources().getString(R.string.shareapp_content);

                String shareapp_linktext = getResources().getString(R.string.shareapp_linktext);

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Venue happening app");
                    String sAux = shareapp_content;
                    sAux = sAux + shareapp_linktext;
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // Exceptions from building or starting the share chooser are caught and
                    // ignored, so a failure shows nothing to the user.
                    startActivity(Intent.createChooser(i, "Choose one"));
                } catch (Exception e) {

                }

            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // The title is cleared so the toolbar shows only the custom back arrow; pressing it calls
        // onSupportNavigateUp.
        getSupportActionBar().setTitle(null);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        getWindow().setBackgroundDrawableResource(R.color.white_color);

        Typeface myTypeface1 = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Place_title.setTypeface(myTypeface1);
        Typeface myTypeface01 = Typeface.createFromAsset(getAssets(), "fonts/titilliumweb_regular.ttf");
        place_address.setTypeface(myTypeface01);
        Typeface myTypeface11 = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Place_spot.setTypeface(myTypeface11);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        // Until this task finishes, the pager has no adapter, and ViewPager ignores
        // setCurrentItem, so early next or previous taps do nothing.
        new RetrieveImageTask().execute("");

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Moves one page from the current one; ViewPager clamps the index, so on the last
                // page the tap leaves the page unchanged.
                mViewPager.setCurrentItem(getItem(1), true);
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mViewPager.setCurrentItem(getItem(-1), true);
            }
        });

         // Malls skip the hall fetch entirely, so for them the hall list stays empty and the
         // progress bar stays hidden.
         if (!Category.equals("Mall")) {
            new FetchVenueHallDetails().execute("");
         }
    }

    private boolean isValidEmail(String email1) {

        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        // The pattern is compiled again on each call; the method is called only once per Submit
        // tap that passes the empty-field check.
        Pattern pattern1 = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern1.matcher(email1);
        return matcher.matches();

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Makes the toolbar up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    private int getItem(int i) {

        // Returns the current index plus the offset, which can be -1 or past the end; the
        // ViewPager clamps it when the page is set.
        return mViewPager.getCurrentItem() + i;
    }

    /**
     * Sends the quote in the background; isSuccess is written in doInBackground and read in
     * onPostExecute, so the UI result depends on that single field.
     */
    public class SendMail extends AsyncTask<String, String, String> {

        String status = "";
        Boolean isSuccess = false;


        @Override
        protected void onPreExecute() {

            pLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String r) {

            // On success the form is cleared so the same quote is not sent twice by accident.
            if(isSuccess)
            {
                Name.setText("");
                Phone.setText("");
                Email.setText("");
                Message.setText("");

                pLoading.setVisibility(View.GONE);

                Submit.setEnabled(true);

                Toast.makeText(Ui_vs_05.this,"Mail Send Successfully", Toast.LENGTH_SHORT).show();

            }
            else
            {
                pLoading.setVisibility(View.GONE);

                Submit.setEnabled(true);

                // Any failure, whether a response other than 1 or an exception, checks
                // connectivity again only to choose between the generic message and the
                // no-internet message.
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                if(isConnected)
                {
                    Toast.makeText(Ui_vs_05.this,"Something Went Wrong. Try Again",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(Ui_vs_05.this,"Check Your Internet Connection.",Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                // Reset before each attempt, so an earlier success in this shared field cannot be
                // counted again.
                EmailResponse = 0;
                if (isConnected)
                {
                    connectionClass = new ConnectionClass(getApplicationContext());
                    // This call is made only when a network is reported. With no network,
                    // EmailResponse stays 0.
                    EmailResponse = connectionClass.getEmailResponse(EmailContent, email);
                    System.out.println(EmailResponse);
                }

                // Exactly 1 means sent; any other value leaves isSuccess false.
                if (EmailResponse == 1)
                    isSuccess = true;
            }
            catch (Exception ex)
            {
                isSuccess = false;
                status = "Exceptions";
            }

            return status;
        }
    }

    /**
     * Probes real internet access instead of only asking whether a network interface is up, and
     * drives the offline panel's text.
     */
    public class Retry extends AsyncTask<String, String, String>
    {
        String status = "false";

        @Override
        protected void onPreExecute()
        {
            pLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Views are updated only when getApplication returns a context.
            Context context = getApplication();
            if (context != null)
            {
                pLoading.setVisibility(View.GONE);

                // status is carried as the strings "true" or "false" rather than a boolean.
                if(status.equals("true"))
                {
                    rInternetConnection.setVisibility(View.GONE);
                    rMainLayout.setVisibility(View.VISIBLE);

                    pLoading.setVisibility(View.VISIBLE);

                    // On a passed probe the content view comes back and the hall fetch starts
                    // again, with progress shown.
                    new FetchVenueHallDetails().execute("");

                }
                else
                {
                    rInternetConnection.setVisibility(View.VISIBLE);
                    // For 500 ms the retry button is blank and the text reads "Reconnecting
                    // internet..."; the posted runnable then restores "Retry" and the no_internet
                    // string.
                    txtNoInternet.setText("Reconnecting internet...");
                    btnRetry.setText("");

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            btnRetry.setText("Retry");
                            txtNoInternet.setText(R.string.no_internet);
                        }
                    }, 500);
                }
            }
        }

        @Override
        protected String doInBackground(String... strings)
        {
            boolean isConnected = false;
            // Checks reachability of a public host
            try {

                // Only an HTTP 200 within the 10-second connect timeout counts as connected; an
                // IOException leaves isConnected false.
                URL url = new URL("https://google.com");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                    isConnected = true;
                }
                else
                {
                    isConnected = false;
                }
                connection.disconnect();

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isConnected)
            {
                status = "true";
            } else {
                status = "false";
            }
            return status;
        }
    }

    /**
     * Loads hall rows for Venue_id; doInBackground sets isSuccess, which onPostExecute uses to
     * choose between the list and the offline panel.
     */
    public  class FetchVenueHallDetails extends AsyncTask<String,String,String>
    {
        String status = "";
        Boolean isSuccess= false;
        @Override
        protected void onPreExecute()
        {
            // Clears any offline panel left from an earlier failure before the fetch starts.
            pLoading.setVisibility(View.VISIBLE);
            rInternetConnection.setVisibility(View.GONE);
            rMainLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String r)
        {
            if(isSuccess)
            {
                pLoading.setVisibility(View.GONE);
                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);

                // A new adapter is built over the list just fetched; the layout manager created in
                // onCreate is attached here.
                mRecyclerView.setLayoutManager(mLayoutManager);

                mAdapter = new Ui_vs_05_RecyclerView(getApplicationContext(), venuehalldetails);

                mRecyclerView.setAdapter(mAdapter);

                mRecyclerView.post(new Runnable() {
                    public void run() {

                    }
                });
            }
            else{

                pLoading.setVisibility(View.GONE);
                rInternetConnection.setVisibility(View.GONE);
                rMainLayout.setVisibility(View.VISIBLE);

                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                // The offline panel appears only when no network is reported; with a network but
                // an empty or failed result the main layout stays up with an empty list.
                if(!isConnected)
                {
                    pLoading.setVisibility(View.GONE);
                    rInternetConnection.setVisibility(View.VISIBLE);
                    rMainLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                if (isConnected)
                {
                    connectionClass = new ConnectionClass(getApplicationContext());
                    // With no network this line is skipped, so the list keeps whatever it already
                    // held and the size check below sees those earlier rows.
                    venuehalldetails = connectionClass.getvenuehalldetails(Venue_id);
                }

                // An empty result counts as failure, in the same way an exception does.
                if (venuehalldetails.size() > 0)
                {
                    isSuccess = true;
                }
            }
            catch (Exception ex)
            {
                isSuccess = false;
                status = "Exceptions";
            }

            return status;
        }
    }

    /**
     * Builds the image list from preferences on a worker thread, then attaches the pager adapter
     * on the UI thread.
     */
    class RetrieveImageTask extends AsyncTask<String, String, String> {

        String status = "";
        String ImageName;


        protected void onPreExecute() {

        }
        protected void onPostExecute(String result) {

            // The pager adapter is set only here, after the background loop has filled ImageList.
            mCustomPagerAdapter = new Ui_vs_05_Image_adapter(Ui_vs_05.this, ImageList, Category);

            mViewPager.setAdapter(mCustomPagerAdapter);

        }

        protected String doInBackground(String... strings) {

            try {


                // Reads keys VImage1 to VImage10 in order and skips null, empty and literal "null"
                // values, so gaps close up: with VImage3 missing, the fourth image becomes the
                // third page.
                for(int i=1; i<=10; i++)
                {

                    ImageName = sharedPreferences.getString("VImage" + String.valueOf(i), null);

                    if(ImageName != null && !ImageName.equals("") && !ImageName.equals("null")) {

                        ImageList.add(ImageName);
                    }
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

    }


}
