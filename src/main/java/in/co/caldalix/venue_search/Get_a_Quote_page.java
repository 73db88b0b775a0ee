/*
 * Collects a quote request from eight text fields, checks it, and mails it through a background
 * task. A tap on Submit shows the spinner, disables the button and copies every field into the
 * activity's string fields. It then either reports a validation error or builds EmailContent and
 * starts SendMail. SendMail reads EmailContent and email from the enclosing activity on its worker
 * thread, so both must be set before execute is called. Every path through validation and
 * SendMail.onPostExecute ends by hiding the spinner and re-enabling Submit. The bottom bar buttons
 * open other screens, share the app or scroll the form to the top.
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

public class Get_a_Quote_page extends AppCompatActivity {
    /**
     * Input fields. Their text is copied into the matching lowercase strings on each Submit tap,
     * and all eight are cleared after a successful send.
     */
    EditText Name,Email,Contact_number,Message,Address,Location,For_what,Parking_facility;
    TextView Get_a_quote_title;
    ProgressBar pLoading;
    Button Find_Venue_button,Settings_button,Share_button,Get_a_quote_button,Submit,up_button;
    /**
     * Snapshot of the form taken in the Submit handler. SendMail reads EmailContent and email
     * later on its worker thread, so they hold whatever the last valid Submit wrote.
     */
    String name,contact_no,email,address,location,for_what,parking_facility,message,EmailContent;
    /**
     * Result of the mail call, set in doInBackground. Only the value 1 counts as success.
     */
    Integer EmailResponse;
    ConnectionClass connectionClass;
    /**
     * Exactly ten ASCII digits and nothing else, because String.matches tests the whole string.
     * "9876543210" passes, while "98765 43210" and "+919876543210" fail.
     */
    static String MobileNoCheck = "^[0-9]{10}$";
    NestedScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked and the fade pair chosen for the transition before the layout is
        // inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein,R.anim.fadeout);
        setContentView(R.layout.get_a_quote_page);

        getWindow().setBackgroundDrawableResource(R.color.white_color);
        scrollView = findViewById(R.id.nestedscrollview);
        Get_a_quote_title = findViewById(R.id.getaquotetitle);
        Name = findViewById(R.id.name);
        Email = findViewById(R.id.email);
        Contact_number = findViewById(R.id.contactnmbnr);
        Message=findViewById(R.id.Message);
        Address = findViewById(R.id.address);
        Location = findViewById(R.id.location);
        For_what = findViewById(R.id.forwhat);
        Parking_facility = findViewById(R.id.parking);
        Submit = findViewById(R.id.submitbutton);
        pLoading=findViewById(R.id.pbbar);

        // Three asset fonts are used: semibold for the title and Submit, light for the eight
        // inputs, and regular for the five bar buttons.
        Typeface tface = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Get_a_quote_title.setTypeface(tface);
        Submit.setTypeface(tface);

        Typeface tfaces = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Name.setTypeface(tfaces);
        Email.setTypeface(tfaces);
        Contact_number.setTypeface(tfaces);
        Message.setTypeface(tfaces);
        Address.setTypeface(tfaces);
        Location.setTypeface(tfaces);
        For_what.setTypeface(tfaces);
        Parking_facility.setTypeface(tfaces);
        Find_Venue_button = findViewById(R.id.button01);
        Settings_button=findViewById(R.id.button02);
        Share_button=findViewById(R.id.button03);
        Get_a_quote_button=findViewById(R.id.button04);
        up_button=findViewById(R.id.button044);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(tf);
        Settings_button.setTypeface(tf);
        Share_button.setTypeface(tf);
        Get_a_quote_button.setTypeface(tf);
        up_button.setTypeface(tf);

Submit.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The spinner is turned on and the button off first, so a second tap cannot start another
        // send. Each branch below either restores both or leaves that to SendMail.onPostExecute.
        pLoading.setVisibility(View.VISIBLE);
        Submit.setEnabled(false);
        name=Name.getText().toString();
        contact_no=Contact_number.getText().toString();
        email=Email.getText().toString();
        message=Message.getText().toString();
        address=Address.getText().toString();
        for_what=For_what.getText().toString();
        parking_facility=Parking_facility.getText().toString();
        location=Location.getText().toString();

        // All eight fields must be non-empty, and whitespace alone counts as filled because
        // nothing is trimmed. Checks run in the order empty, email, phone, so only the first
        // failure is reported.
        if (!name.isEmpty() && !contact_no.isEmpty() && !email.isEmpty() && !message.isEmpty() && !address.isEmpty() && !for_what.isEmpty() && !parking_facility.isEmpty() && !location.isEmpty())
        {
            if (!isValidEmail(email))
            {
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                // This failure is shown on the email field itself, while the other two failures
                // use toasts.
                Email.setError("Invalid Email");
            }
            else if(!contact_no.matches(MobileNoCheck)) {
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                Toast.makeText(Get_a_Quote_page.this, "Invalid Number", Toast.LENGTH_LONG).show();
            }

            else {
                // Label and value pairs are joined with " \n ". For a name X and number 9876543210
                // the text begins "Name : X \n Contact No : 9876543210 \n Email ID : ...". It is
                // set before execute because doInBackground reads it.
                EmailContent =  "Name : "+name+" \n Contact No : "+contact_no+" \n Email ID : "+email+" \n Message : "+message+" \n Address : "+address+" \n Location : "+location+" \n For What : "+for_what+" \n Parking Facility : "+parking_facility;
                SendMail mail = new SendMail();
                // doInBackground does not read this string argument; the task works from the
                // activity fields.
                mail.execute("");
            }
        }
        else {
            pLoading.setVisibility(View.GONE);
            Submit.setEnabled(true);
            Toast.makeText(Get_a_Quote_page.this, "Fields Cannot Be Empty", Toast.LENGTH_SHORT).show();
        }

    }
});



        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(), Find_the_venue_page.class);
                startActivity(i);

            }
        });


        Settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(), Settings_page.class);
                startActivity(i);

            }
        });



        up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                scrollView.fullScroll(View.FOCUS_UP);

            }
        });

        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared text is the two string resources joined with no separator. The
                // chooser lets the user pick the target app.
                String sharecontent = getResources().getString(R.string.shareapp_content);
                String sharelinktext = getResources().getString(R.string.shareapp_linktext);

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareBody = "Venue happening app";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,sharecontent+sharelinktext);
                    startActivity(Intent.createChooser(shareIntent, "Choose one"));
                } catch(Exception e) {
                }
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is blanked and the custom back arrow is shown. Pressing the arrow goes
        // through onSupportNavigateUp.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
    }


    static boolean isValidEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Runs the mail call off the UI thread. As an inner class it reads and writes the activity's
     * fields directly, and isSuccess carries the outcome from doInBackground to onPostExecute.
     */
    public class SendMail extends AsyncTask<String,String ,String >
    {
        String errorMessage = "";
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
            // This repeats the visibility the click handler already set.
            pLoading.setVisibility(View.VISIBLE);


        }

        @Override
        protected void onPostExecute(String result) {

            if(isSuccess)
            {
                // On success the title text is cleared along with the eight inputs.
                Get_a_quote_title.setText("");
                Name.setText("");
                Email.setText("");
                Contact_number.setText("");
                Message.setText("");
                Address.setText("");
                Location.setText("");
                For_what.setText("");
                Parking_facility.setText("");
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);
                Toast.makeText(Get_a_Quote_page.this, "Mail Send Successfully", Toast.LENGTH_SHORT).show();

            }
            else
            {
                pLoading.setVisibility(View.GONE);
                Submit.setEnabled(true);

                // Network state is checked again here, on the UI thread, only to choose the
                // message. Connected means the send itself failed; not connected asks the user to
                // check the connection.
                ConnectivityManager connMgr = (ConnectivityManager)
                        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting())
                {
                    Toast.makeText(Get_a_Quote_page.this, "Something Went Wrong. Try Again", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(Get_a_Quote_page.this, "Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        protected String doInBackground(String... strings) {

            try
            {

                ConnectivityManager connMgr = (ConnectivityManager)
                        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // Without an active network getEmailResponse is never called and the response stays 0.
                EmailResponse = 0;
                if (networkInfo != null && networkInfo.isConnectedOrConnecting())
                {

                    // A new ConnectionClass is built for each send, using the application context
                    // rather than the activity.
                    connectionClass =new ConnectionClass(getApplicationContext());

                    EmailResponse = connectionClass.getEmailResponse(EmailContent,email);
                    System.out.println(EmailResponse);

                }

                // Comparing an Integer with the int 1 unboxes it, so this is a value comparison
                // and not an identity check.
                if (EmailResponse == 1)
                {
                    isSuccess = true;
                }
            }

            catch (Exception ex)
            {
                // Any exception lands here. onPostExecute reads only isSuccess, not the returned
                // string.
                isSuccess = false;
                errorMessage= "Exceptions";
            }
            return errorMessage;
        }
    }



}
