/*
 * Shows the contact screen: a contact form, an embedded map, a tappable address block and a bottom
 * bar that opens other screens. Everything is wired in onCreate, which looks up the views, applies
 * custom fonts from assets and attaches click listeners. Submit checks the four fields in turn,
 * then sends them from an AsyncTask through ConnectionClass.getEmailResponse and reports the
 * result on the main thread. The address text gets clickable spans at fixed character offsets that
 * open the dialer, a web page or a mail chooser. The toolbar's Up arrow acts as Back.
 */
package in.co.caldalix.venue_search;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class Contact_us_page extends AppCompatActivity {
    TextView Contact_us_title, Contact_form_title, addressline1, addressline2;
    EditText Name, Email, Phone, Message;
    Button Submit, Find_Venue_button, Settings_button, Share_button, Get_a_quote_button, up_button;
    ScrollView scrollview;
    Toolbar toolbar;
    WebView mywebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked before the layout is inflated, and the fade animation pair replaces
        // the default transition into this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.contact_us_layout);
        getWindow().setBackgroundDrawableResource(R.color.white_color);
        scrollview = (ScrollView) findViewById(R.id.scrollview1);
        Contact_us_title = (TextView) findViewById(R.id.contactustitle);
        Contact_form_title = (TextView) findViewById(R.id.contactformtitle);
        addressline1 = (TextView) findViewById(R.id.adress1);
        addressline2 = (TextView) findViewById(R.id.adreess2);
        // Each createFromAsset call reads a font file from the app's assets, and a missing asset
        // makes it throw, so these file names must match the assets folder exactly.
        Typeface headingtypeface = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Contact_us_title.setTypeface(headingtypeface);
        Contact_form_title.setTypeface(headingtypeface);
        Name = (EditText) findViewById(R.id.name);
        Email = (EditText) findViewById(R.id.email);
        Phone = (EditText) findViewById(R.id.phone);
        Message = (EditText) findViewById(R.id.Message);
        Submit = (Button) findViewById(R.id.submitbutton);
        Typeface headertypeface = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Name.setTypeface(headertypeface);
        Email.setTypeface(headertypeface);
        Phone.setTypeface(headertypeface);
        Message.setTypeface(headertypeface);
        addressline2.setTypeface(headertypeface);
        Typeface buttontypeface = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Submit.setTypeface(buttontypeface);
        // The quote form's checks and send: mail through ConnectionClass to the address typed.
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four values are read once and captured as finals, so the background task
                // sends exactly what was typed at click time even if the fields change while it
                // runs.
                final String name = Name.getText().toString(), email = Email.getText().toString(),
                        phone = Phone.getText().toString(), message = Message.getText().toString();
                // The checks stop at the first failure: an empty field, then the email format,
                // then the phone format. For example, with all fields filled but email "abc", only
                // the Email field is marked and the phone is never tested.
                if (name.isEmpty() || email.isEmpty() || phone.isEmpty() || message.isEmpty()) {
                    Toast.makeText(Contact_us_page.this, "Fields Cannot Be Empty", Toast.LENGTH_SHORT).show();
                } else if (!Get_a_Quote_page.isValidEmail(email)) {
                    Email.setError("Invalid Email");
                } else if (!phone.matches(Get_a_Quote_page.MobileNoCheck)) {
                    Toast.makeText(Contact_us_page.this, "Invalid Number", Toast.LENGTH_LONG).show();
                } else {
                    // The button stays disabled until onPostExecute, which blocks a second send
                    // while the first request is still running.
                    Submit.setEnabled(false);
                    new AsyncTask<String, String, Integer>() {
                        @Override
                        protected Integer doInBackground(String... strings) {
                            // Runs off the main thread. The four values are joined into one
                            // labelled, newline-separated body, and the sender's email is also
                            // passed as a separate argument.
                            return new ConnectionClass(getApplicationContext()).getEmailResponse("Name : " + name + " \n Contact No : " + phone + " \n Email ID : " + email + " \n Message : " + message, email);
                        }

                        @Override
                        protected void onPostExecute(Integer response) {
                            // The button is re-enabled on success and on failure alike, so the
                            // user can retry.
                            Submit.setEnabled(true);
                            // Only a result of 1 counts as sent, and only then is the form
                            // cleared. Any other value keeps the input so the user can try again
                            // without retyping.
                            if (response == 1) {
                                Name.setText("");
                                Email.setText("");
                                Phone.setText("");
                                Message.setText("");
                                Toast.makeText(Contact_us_page.this, "Mail Send Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Contact_us_page.this, "Something Went Wrong. Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute("");
                }
            }
        });
        Typeface titletypeface = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_bold.ttf");
        addressline1.setTypeface(titletypeface);
        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button=(Button)findViewById(R.id.button044);
        Typeface Ralewaytypeface = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(Ralewaytypeface);
        Settings_button.setTypeface(Ralewaytypeface);
        Share_button.setTypeface(Ralewaytypeface);
        Get_a_quote_button.setTypeface(Ralewaytypeface);
        up_button.setTypeface(Ralewaytypeface);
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
                // Scrolls the page back to its top.
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the content string followed directly by the link text, with
                // no separator between them.
                String shareBody = getResources().getString(R.string.shareapp_content);
                String sharelinktext = getResources().getString(R.string.shareapp_linktext);
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub = "Venue Search app";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + sharelinktext);
                    // The chooser lets the user pick any app that accepts plain-text sends.
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception e) {

                }

            }
        });
        mywebview = (WebView) findViewById(R.id.webView1);
        // Wraps the map embed in a minimal HTML page as a full-width iframe 250 pixels high.
        String mapdata = "<html>\n" +
                "<head>\n" +
                "<title>Page Title</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<iframe src=" + "https://www.google.com/maps/embed?pb=!1m18!1m12!1m3!1d1961.2784186593485!2d76.21110915805136!3d10.53552799812133!2m3!1f0!2f0!3f0!3m2!1i1024!2i768!4f13.1!3m3!1m2!1s0x3ba7ee59e9b7123f%3A0xa538f5d381f88796!2sSample+Hall!5e0!3m2!1sen!2sin!4v1510814710019" + " width=\"100%\" height=\"250\" frameborder=\"0\" style=\"border:0\" allowfullscreen></iframe>\n" +
                "\n" +
                "</body>\n" +
                "</html>";
        WebSettings webSettings = mywebview.getSettings();
        // JavaScript is turned on so the embedded map page can run its scripts.
        webSettings.setJavaScriptEnabled(true);
        // loadData renders the string directly as HTML, without a base URL.
        mywebview.loadData(mapdata, "text/html", "utf-8");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clearing the title leaves only the custom back arrow in the toolbar.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        String address = getResources().getString(R.string.address_text);
        SpannableString answerstring = new SpannableString(address);
        // Opens the dialer with the helpline number from resources. ACTION_DIAL only fills in the
        // number, and the user still has to press call.
        ClickableSpan call = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling, and the underline is then forced on. The
                // other two spans repeat this pattern.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(View widget) {
                try {
                    String number = getResources().getString(R.string.helplinenumbrt);
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                    startActivity(callIntent);
                } catch (Exception e) {
                    // Shown when the number lookup or the dial intent throws, for example when no
                    // app can handle the dial intent.
                    Toast.makeText(getApplicationContext(), "Call action failed.Please try again ", Toast.LENGTH_SHORT).show();
                }
            }
        };
        ClickableSpan website = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the site in whichever app handles http view intents.
                browserIntent.setData(Uri.parse("http://eventhall-finder.example"));
                startActivity(browserIntent);
            }
        };
        ClickableSpan email = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Fills in the recipient, subject and body. The chooser lists every app that
                // accepts plain-text sends, not only mail clients.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@eventhall-finder.example"});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Info");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I'm content of the Email Text.");
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                startActivity(Intent.createChooser(sendIntent, "Send Email"));
            }
        };
        // Character ranges of the phone number, website and e-mail inside address_text
        answerstring.setSpan(call, 63, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // All spans are exclusive at both ends, so text inserted at a boundary does not join a
        // link. address_text must be at least 118 characters long or setSpan throws. The phone
        // range covers 15 characters, indexes 63 to 77.
        answerstring.setSpan(website, 78, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerstring.setSpan(email, 99, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Paints the same three ranges white. These offsets must be kept in step with the click
        // spans above whenever the address string changes.
        answerstring.setSpan(new ForegroundColorSpan(Color.WHITE), 63, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerstring.setSpan(new ForegroundColorSpan(Color.WHITE), 78, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerstring.setSpan(new ForegroundColorSpan(Color.WHITE), 99, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressline2.setText(answerstring);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        addressline2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back and returns to the previous screen rather than a fixed parent.
        // Returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
