/*
 * Collects a venue listing from thirteen text fields, validates it, and sends it as a plain-text
 * email body through ConnectionClass on a background AsyncTask. Bottom buttons move to other
 * pages, share the app or scroll the form back to the top. The Submit click handler copies every
 * field into the activity's String fields and builds EmailContent, and only then starts SendMail,
 * which reads EmailContent and email from those shared fields off the UI thread. The progress bar
 * and the disabled Submit button together act as a busy flag: the click sets both, and every exit
 * path, whether a validation failure or task completion, undoes them.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Add_your_venue_page extends AppCompatActivity {

    EditText Venue_name;
    EditText Address;
    EditText Location;
    EditText Contact_person;
    EditText Contact_number;
    EditText No_of_halls;
    EditText Parking_facility;
    EditText Kitchen_facility;
    EditText Table_and_Chair;
    EditText Extra_room;
    EditText No_of_extra_rooms;
    /**
     * Snapshots of the form text taken on each Submit click; SendMail reads email from here in the
     * background, and the next click cannot overwrite them while Submit stays disabled.
     */
    String vname, contactno, message, address, location, email, parkingfac, contactperson, noofhalls, kitchenfac, tablenchair, extraroom, noofextraroom;
    /**
     * Matches exactly ten ASCII digits and nothing else: "9876543210" passes, while "98765 43210"
     * or "+919876543210" fail.
     */
    String MobileNoCheck = "^[0-9]{10}$";
    ConnectionClass connectionClass;
    /**
     * Result code from ConnectionClass.getEmailResponse; SendMail resets it to 0 before each
     * attempt and treats only 1 as success.
     */
    Integer EmailResponse;
    ProgressBar pLoading;
    /**
     * Plain-text body built by the Submit handler and read by SendMail.doInBackground, so it must
     * be assigned before the task is executed.
     */
    String EmailContent;
    TextView Add_your_venue_title;
    Button Submit;
    EditText Email, Message;
    Button Find_Venue_button;
    Button Settings_button;
    Button Share_button;
    Button Get_a_quote_button;
    Button up_button;
    NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.add_your_venue_page);
        getWindow().setBackgroundDrawableResource(R.color.white_color);

        scrollView = (NestedScrollView) findViewById(R.id.nestedscrollview);
        pLoading = (ProgressBar) findViewById(R.id.pbbar);
        Add_your_venue_title = (TextView) findViewById(R.id.addyourvenuetitle);
        Venue_name = (EditText) findViewById(R.id.venuename);
        Address = (EditText) findViewById(R.id.address);
        Location = (EditText) findViewById(R.id.location);
        Contact_person = (EditText) findViewById(R.id.contactperson);
        Contact_number = (EditText) findViewById(R.id.contactnmbnr);
        Email = (EditText) findViewById(R.id.email);
        No_of_halls = (EditText) findViewById(R.id.noofhalls);
        Parking_facility = (EditText) findViewById(R.id.parking);
        Kitchen_facility = (EditText) findViewById(R.id.kitchen);
        Table_and_Chair = (EditText) findViewById(R.id.tableandchair);
        Extra_room = (EditText) findViewById(R.id.extraroom);
        No_of_extra_rooms = (EditText) findViewById(R.id.no_ofextraroom);
        Message = (EditText) findViewById(R.id.Message);
        Submit = (Button) findViewById(R.id.submitbutton);

        // Three asset fonts are applied: semi-bold for the title and Submit, light for the input
        // fields, and Raleway regular for the bottom navigation buttons; the one myTypeface
        // variable is reused for each.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Add_your_venue_title.setTypeface(myTypeface);
        Submit.setTypeface(myTypeface);
        myTypeface = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Venue_name.setTypeface(myTypeface);
        Contact_number.setTypeface(myTypeface);
        Email.setTypeface(myTypeface);
        Message.setTypeface(myTypeface);
        Address.setTypeface(myTypeface);
        Location.setTypeface(myTypeface);
        Parking_facility.setTypeface(myTypeface);
        Contact_person.setTypeface(myTypeface);
        No_of_halls.setTypeface(myTypeface);
        Kitchen_facility.setTypeface(myTypeface);
        Table_and_Chair.setTypeface(myTypeface);
        Extra_room.setTypeface(myTypeface);
        No_of_extra_rooms.setTypeface(myTypeface);

        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);
        myTypeface = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(myTypeface);
        Settings_button.setTypeface(myTypeface);
        Share_button.setTypeface(myTypeface);
        Get_a_quote_button.setTypeface(myTypeface);
        up_button.setTypeface(myTypeface);

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling Submit before validation stops a second tap from starting another
                // SendMail while one is running; each branch below must undo this.
                pLoading.setVisibility(View.VISIBLE);
                Submit.setEnabled(false);
                vname = Venue_name.getText().toString();
                contactno = Contact_number.getText().toString();
                message = Message.getText().toString();
                address = Address.getText().toString();
                location = Location.getText().toString();
                email = Email.getText().toString();
                parkingfac = Parking_facility.getText().toString();
                contactperson = Contact_person.getText().toString();
                noofhalls = No_of_halls.getText().toString();
                kitchenfac = Kitchen_facility.getText().toString();
                tablenchair = Table_and_Chair.getText().toString();
                extraroom = Extra_room.getText().toString();
                noofextraroom = No_of_extra_rooms.getText().toString();
                // Twelve of the thirteen fields must be non-empty; Email is left out here because
                // isValidEmail already rejects an empty string, its pattern needing at least one
                // character before the @.
                if (!vname.isEmpty() && !contactno.isEmpty() && !message.isEmpty() && !address.isEmpty() && !location.isEmpty()
                        && !parkingfac.isEmpty() && !contactperson.isEmpty() && !noofhalls.isEmpty()
                        && !kitchenfac.isEmpty() && !tablenchair.isEmpty() && !extraroom.isEmpty() && !noofextraroom.isEmpty()) {
                    // Email is checked before the phone number, so a form with both wrong shows
                    // only the email error, set on the field itself rather than as a toast.
                    if (!isValidEmail(email)) {
                        pLoading.setVisibility(View.GONE);
                        Submit.setEnabled(true);
                        Email.setError("Invalid Email");
                    } else if (!contactno.matches(MobileNoCheck)) {
                        pLoading.setVisibility(View.GONE);
                        Submit.setEnabled(true);
                        Toast.makeText(Add_your_venue_page.this, "Invalid Number", Toast.LENGTH_LONG).show();
                    } else {
                        // Each field goes on its own line as "Label : value"; the same address in
                        // the Email line is also passed separately to ConnectionClass by SendMail.
                        EmailContent = "Venue Name : " + vname + " \n Contact No : " + contactno + " \n Address  : " + address + " \n Loaction : " + location + " \n Contact Person : " + contactperson
                                + " \n Email : " + email + " \n No Of Halls : " + noofhalls + " \n Parking Facility : " + parkingfac + " \n Kitchen Facility : " + kitchenfac + " \n Table & Chair : " + tablenchair + " \n Extra Rooms : " + extraroom + " \n No Of Extra Rooms : " + noofextraroom + " \n Message : " + message + " \n ";
                        // The "" argument is ignored by doInBackground; Submit stays disabled
                        // until onPostExecute re-enables it.
                        new SendMail().execute("");
                    }
                } else {
                    Toast.makeText(Add_your_venue_page.this, "Fields Cannot Be Empty", Toast.LENGTH_LONG).show();
                    pLoading.setVisibility(View.GONE);
                    Submit.setEnabled(true);
                }
            }
        });

        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent Find_Venue_SearchPage = new Intent(getApplicationContext(), Find_the_venue_page.class);
                startActivity(Find_Venue_SearchPage);
            }
        });

        Settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent Settings_Page = new Intent(getApplicationContext(), Settings_page.class);
                startActivity(Settings_Page);
            }
        });
        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent Get_a_Quote_Page = new Intent(getApplicationContext(), Get_a_Quote_page.class);
                startActivity(Get_a_Quote_Page);
            }
        });
        up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FOCUS_UP makes fullScroll jump to the very start of the NestedScrollView
                // content.
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
            }
        });


        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is the two string resources joined with no separator, so any
                // spacing between them must be part of the resources themselves.
                String localshareApp_content = getResources().getString(R.string.shareapp_content);
                String localshareApp_linktext = getResources().getString(R.string.shareapp_linktext);
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub = "Venue happening app";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, localshareApp_content + localshareApp_linktext);
                    // Any exception while building or launching the chooser is caught and ignored,
                    // leaving the user on this page with nothing shown.
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception ex) {
                }
            }
        });

        // The toolbar replaces the action bar with its title cleared and a custom back-arrow icon;
        // a tap on that icon arrives at onSupportNavigateUp.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        // The pattern is compiled on every call, and matches() requires the whole string to fit,
        // not just a prefix.
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Delegating to onBackPressed makes the toolbar arrow behave like the system back key;
     * returning true reports the navigation as handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sends EmailContent off the UI thread; the outcome reaches onPostExecute only through
     * isSuccess, since the returned errorMessage is not read there.
     */
    public class SendMail extends AsyncTask<String, String, String> {
        String errorMessage = "";
        Boolean isSuccess = false;

        protected void onPreExecute() {
            // Repeats the visibility set in the Submit handler, so the bar shows however the task
            // is started.
            pLoading.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the UI thread after doInBackground; both outcomes hide the bar and re-enable
         * Submit, and on failure connectivity is checked again to choose between a retry message
         * and a no-connection message.
         */
        protected void onPostExecute(String response) {
            if (isSuccess) {
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                Toast.makeText(Add_your_venue_page.this, "Mail Sended Successfully", Toast.LENGTH_SHORT).show();
            } else {
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    Toast.makeText(Add_your_venue_page.this, "Something Went Wrong. Try Again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Add_your_venue_page.this, "Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                boolean isConnected = false;
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // isConnectedOrConnecting also counts a network still coming up, so a send may be
                // attempted and fail; if the network is up by the time onPostExecute checks, the
                // generic retry message is shown.
                isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                // Reset so that a skipped call when offline leaves 0 and counts as a failure
                // rather than reusing an earlier result.
                EmailResponse = 0;
                if (isConnected) {
                    connectionClass = new ConnectionClass(getApplicationContext());
                    EmailResponse = connectionClass.getEmailResponse(EmailContent, email);
                    System.out.println(EmailResponse);
                }

                // Only a response code of exactly 1 counts as sent; 0 or any other value keeps
                // isSuccess false.
                if (EmailResponse == 1) {
                    isSuccess = true;
                }

            } catch (Exception ex) {
                // Any exception from the connectivity lookup or the mail call ends as a failed
                // send; errorMessage is only returned and never shown.
                isSuccess = false;
                errorMessage = "Exceptions";
            }
            return errorMessage;
        }
    }
}
