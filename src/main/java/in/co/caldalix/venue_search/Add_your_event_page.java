/*
 * Collects the details of an event from a form and sends them as one plain-text message through a
 * background task. A click on Submit copies every field into activity fields and checks them in
 * order: required fields not empty, then email format, then a 10-digit mobile number. Only when
 * all checks pass does it build EmailContent and start SendMail. That task checks connectivity and
 * calls ConnectionClass.getEmailResponse with the content and the sender email, and reports
 * success or failure in a toast. While a send is under way the progress bar is visible and Submit
 * is disabled, so one click starts at most one send. The footer and toolbar behave as on the other
 * pages.
 */
package in.co.caldalix.venue_search;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Add_your_event_page extends AppCompatActivity {
    TextView Add_your_event_title;// this is the add your events details title of the venue happening page
    EditText Name, Venue, Email, Contact_number, Event_start_date,
            Event_stop_date, Event_start_time, Event_stop_time, Event_Description, Organizing_Committee, WebsiteAddress, City;// this is the add your event detail
    Button Submit, Find_Venue_button, Settings_button, Share_button,
            Get_a_quote_button, up_button;// submit button and footer buttons
    ProgressBar pLoading;
    ListAdapter adapter;

    String name, venue, email, contactno, eventstartdate, eventstopdate,
            eventstarttime, eventstoptime, message, city,
            organizingcommittew, webaddress;
    ConnectionClass connectionClass;//this is used for mail sending
    String EmailContent;
    Integer EmailResponse;
    /**
     * Exactly ten ASCII digits with nothing else: "0123456789" passes, while "+910123456789" or
     * "012 345 6789" fail.
     */
    String MobileNoCheck = "^[0-9]{10}$";//this is used for mobile number checking validation
    ArrayList<String> list = new ArrayList<String>();
    private ClipData.Item[] fileList;
    private File path = new File(Environment.getExternalStorageDirectory() + "");

    private String chosenFile;
    private static final int DIALOG_LOAD_FILE = 1000;

    private Boolean firstLvl = true;

    private static final String TAG = "F_PATH";
    NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.add_your_event_page);
        getWindow().setBackgroundDrawableResource(R.color.white_color);
        /*
         * add your event starts here
		 */
        scrollView = (NestedScrollView) findViewById(R.id.nestedscrollview);
        Add_your_event_title = (TextView) findViewById(R.id.addyoureventitle);
        Name = (EditText) findViewById(R.id.yourname);
        Venue = (EditText) findViewById(R.id.venue);
        Email = (EditText) findViewById(R.id.email);
        Contact_number = (EditText) findViewById(R.id.contactnmbnr);
        Event_start_date = (EditText) findViewById(R.id.eventstrtdate);
        Event_start_time = (EditText) findViewById(R.id.eventstarttime);
        Event_stop_date = (EditText) findViewById(R.id.eventstopdate);
        Event_stop_time = (EditText) findViewById(R.id.eventstoptime);
        Event_Description = (EditText) findViewById(R.id.eventdescription);
        Organizing_Committee = (EditText) findViewById(R.id.orgcommitte);
        WebsiteAddress = (EditText) findViewById(R.id.website);
        City = (EditText) findViewById(R.id.city);
        Submit = (Button) findViewById(R.id.submitbutton);
        pLoading = (ProgressBar) findViewById(R.id.pbbar);


        Typeface myTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/TitilliumWeb_semiBold.ttf");
        Add_your_event_title.setTypeface(myTypeface);
        Submit.setTypeface(myTypeface);

        Typeface miTypefaceoffields = Typeface
                .createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Name.setTypeface(miTypefaceoffields);
        Contact_number.setTypeface(miTypefaceoffields);
        Event_Description
                .setTypeface(miTypefaceoffields);
        Venue.setTypeface(miTypefaceoffields);
        Email.setTypeface(miTypefaceoffields);
        Contact_number.setTypeface(miTypefaceoffields);
        Event_start_time.setTypeface(miTypefaceoffields);
        Event_start_date.setTypeface(miTypefaceoffields);
        Event_stop_date.setTypeface(miTypefaceoffields);
        Event_stop_time.setTypeface(miTypefaceoffields);
        Organizing_Committee
                .setTypeface(miTypefaceoffields);
        WebsiteAddress.setTypeface(miTypefaceoffields);
        City.setTypeface(miTypefaceoffields);
        /*
         * addyoureventpage ends here
		 */
        /*
		 * --------------------footer button starts here-------------
		 */
        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);


        Typeface miTypefaceoffooterbutton = Typeface.createFromAsset(
                getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(miTypefaceoffooterbutton);
        Settings_button.setTypeface(miTypefaceoffooterbutton);
        Share_button.setTypeface(miTypefaceoffooterbutton);
        Get_a_quote_button.setTypeface(miTypefaceoffooterbutton);
        up_button.setTypeface(miTypefaceoffooterbutton);

        Submit.setOnClickListener(new View.OnClickListener() {// submit button
            // sented data
            public void onClick(View v) {
                // Loading is shown and Submit disabled before validating, so each rejecting branch
                // below must hide the bar and re-enable Submit, or the form stays locked.
                pLoading.setVisibility(View.VISIBLE);
                Submit.setEnabled(false);
                name = Name.getText().toString();//gets all the value from EditText field
                venue = Venue.getText().toString();
                email = Email.getText().toString();
                contactno = Contact_number.getText().toString();
                eventstartdate = Event_start_date.getText().toString();
                eventstarttime = Event_start_time.getText().toString();
                eventstopdate = Event_stop_date.getText().toString();
                eventstoptime = Event_stop_time.getText().toString();
                message = Event_Description.getText().toString();
                city = City.getText().toString();
                organizingcommittew = Organizing_Committee.getText().toString();
                // The website value is read but is not part of the empty check below, so it is the
                // one optional field.
                webaddress = WebsiteAddress.getText().toString();
                //-----------------------------checks the value in the edittext field is empty or not--------------------
                if (name.isEmpty() || venue.isEmpty() || email.isEmpty() || contactno.isEmpty() || eventstartdate.isEmpty() || eventstopdate.isEmpty() || eventstarttime.isEmpty() || eventstoptime.isEmpty() || message.isEmpty() || city.isEmpty() || organizingcommittew.isEmpty()) {
                    pLoading.setVisibility(View.GONE);
                    Submit.setEnabled(true);
                    Toast.makeText(Add_your_event_page.this, "Fields Cannot Be Empty", Toast.LENGTH_SHORT).show();
                } else {//------------------------------email and mobile number checking----------------------
                    // Email is checked before the phone number, so a form with both wrong reports
                    // only the email error.
                    if (isValidEmail(email)) {// email checking
                        // matches() needs the whole string to fit the pattern, so surrounding
                        // spaces make the number invalid.
                        if (!(contactno.matches(MobileNoCheck))) {//mobile no checking
                            pLoading.setVisibility(View.GONE);
                            Submit.setEnabled(true);
                            Toast.makeText(Add_your_event_page.this, "Invalid Number", Toast.LENGTH_LONG).show();
                        } else {
                            // Each value goes on its own labelled line with a trailing space, e.g.
                            // "Name : Asha \n StartDate : ...", ending with the message and a
                            // final newline.
                            EmailContent = "Name : " + name + " " + "\n StartDate : " + eventstartdate
                                    + " " + "\n EndDate  : " + eventstopdate + " " + "\n StartTime : "
                                    + eventstarttime + " " + "\n EndTime : " + eventstoptime
                                    + " " + "\n Venue : " + venue + " " + "\n City : " + city
                                    + " " + "\n Organizing Committee : " + organizingcommittew + " " + "\n Email ID : "
                                    + email + " " + "\n Contact No : " + contactno + " "
                                    + "\n Website : " + webaddress + " " + "\n Message : "
                                    + message + " " + "\n ";// mail content
                            // A fresh task is made on every valid submit, because an AsyncTask
                            // instance can be executed only once.
                            SendMail sendMail = new SendMail();// sends the event details by mail
                            // The argument is ignored; doInBackground instead reads the
                            // EmailContent and email fields set just above, so they must be
                            // assigned before execute.
                            sendMail.execute("");

                        }
                    } else {
                        pLoading.setVisibility(View.GONE);
                        Submit.setEnabled(true);
                        // setError marks the Email field with an error icon and popup text instead
                        // of showing a toast.
                        Email.setError("Invalid Email");
                    }
                }

            }
        });
        /*
		 * ************footer buttons functionality starts here
		 */
        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(getApplicationContext(),
                        Find_the_venue_page.class);
                startActivity(intent);
            }
        });

        Settings_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        Settings_page.class);
                startActivity(intent);
            }
        });

        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        Get_a_Quote_page.class);
                startActivity(intent);
            }
        });
        up_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        Share_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String share_app_content=getResources().getString(R.string.shareapp_content);
                String share_app_linkText=getResources().getString(R.string.shareapp_linktext);
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Venue happening app");
                    String sAux =share_app_content;
                    sAux = sAux + share_app_linkText;
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "Choose one"));
                } catch (Exception e) {
                }
            }
        });
        //----------------tool bar attatching------------------------------------------
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
    }

    private boolean isValidEmail(String email) {
        String emailChecking = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";//this is used for email validation
        // The pattern is compiled again on each call; it runs only once per Submit click.
        Pattern pattern = Pattern.compile(emailChecking);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Runs the send off the UI thread. onPreExecute and onPostExecute run on the UI thread and
     * manage the progress bar and the Submit button.
     */
    public class SendMail extends AsyncTask<String, String, String> {// background task that sends the event details by mail to the venue happening team
        String errorMessage = "";
        /**
         * Stays false unless the response is exactly 1, so every other outcome takes the failure
         * branch in onPostExecute.
         */
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
            // The click handler has already shown the bar; this keeps it visible if the task is
            // started from elsewhere.
            pLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            // Both branches hide the bar and re-enable Submit, which undoes the lock set in the
            // click handler.
            if (isSuccess) {
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                Toast.makeText(Add_your_event_page.this, "Mail Sended Successfully", Toast.LENGTH_SHORT).show();
            } else {
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                // Connectivity is checked again only to choose the failure message: a connected
                // device gets the generic retry message, an offline one gets the connection hint.
                ConnectivityManager cm = (ConnectivityManager)
                        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null
                        && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    Toast.makeText(Add_your_event_page.this, "Something Went Wrong. Try Again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Add_your_event_page.this, "Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // getApplicationContext is used here so the service lookup does not hold on to the
                // activity from the background thread.
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                // When offline, no send is attempted and the response stays 0 on this run.
                EmailResponse = 0;
                if (isConnected) {
                    // A new ConnectionClass is made per send, given the application context.
                    connectionClass = new ConnectionClass(getApplicationContext());
                    //getEmailResponse function is for email sending
                    EmailResponse = connectionClass.getEmailResponse(EmailContent,email );
                    // Prints the raw response code to standard output, which on Android appears in
                    // logcat.
                    System.out.println(EmailResponse);
                }
                // a response of 1 means the mail was sent
                if (EmailResponse == 1) {
                    isSuccess = true;
                }
            } catch (Exception e) {
                // Any Exception from the lookup or the send ends in the failure branch;
                // onPostExecute then chooses the message from the connection state.
                isSuccess = false;
                errorMessage="Exceptions";
            }
            // Returns "" normally or "Exceptions" after a caught exception; this string becomes
            // the result passed to onPostExecute.
            return errorMessage;
        }
    }

    //----------------up navigation---------------------------------
    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back and returns to the previous screen on the stack; returning true
        // marks it handled.
        onBackPressed();
        return true;
    }
}
