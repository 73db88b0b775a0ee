/*
 * Builds the static "about us" screen, locked to portrait and entered with a fade. The page body
 * is an HTML file bundled in the app's assets, shown in a WebView. The footer buttons open the
 * venue search, settings and quote screens, share a text message through the system chooser, or
 * scroll back to the top. The toolbar shows only a custom back arrow, and pressing it acts like
 * the device Back key.
 */
package in.co.caldalix.venue_search;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

public class About_us_page extends AppCompatActivity {
    TextView aboutsustitle;// this is the about us title of the venue happening page
    WebView about_us_paragraph;// this is about us webview page
    Button Find_Venue_button, Settings_button, Share_button, Get_a_quote_button, up_button;// footer buttons
    ScrollView scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Swaps the default activity-open animation for the fade pair so that this screen fades in
        // as it opens.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.about_us);
        // The window behind the views is painted white, so any transparent view on the page shows
        // white.
        getWindow().setBackgroundDrawableResource(R.color.white_color);
        /*
         * about us page
		 */
        scrollview = (ScrollView) findViewById(R.id.scrollview1);
        aboutsustitle = (TextView) findViewById(R.id.aboutsustitle);
        about_us_paragraph = (WebView) findViewById(R.id.textView5);

        // Title font loaded from the assets folder; the footer buttons get a different font below.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/TitilliumWeb_semiBold.ttf");
        aboutsustitle.setTypeface(myTypeface);

        /*
		 * about us page ends
		 */
		/*
		 * -------------footer button starts here---------------------------
		 */

        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);

        Typeface miTypefaceoffooterbutton = Typeface.createFromAsset(getAssets(),
                "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(miTypefaceoffooterbutton);
        Settings_button.setTypeface(miTypefaceoffooterbutton);
        Share_button.setTypeface(miTypefaceoffooterbutton);
        Get_a_quote_button.setTypeface(miTypefaceoffooterbutton);
        up_button.setTypeface(miTypefaceoffooterbutton);

        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Each footer button starts a new activity on top of this one without finishing
                // this page, so Back returns here.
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
                // fullScroll jumps the scroll view to its top edge, not just one page up.
                scrollview.fullScroll(ScrollView.FOCUS_UP);// up button
            }
        });
        Share_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String share_app_content =getResources().getString(R.string.shareapp_content);
                String share_app_linkText =getResources().getString(R.string.shareapp_linktext);
                try {
                    // Plain-text send intent; the user picks the target app from a chooser titled
                    // "Choose one".
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Venue happening app");
                    String sAux = share_app_content;
                    // The two string resources are joined with nothing between them, so any space
                    // or line break must already be inside the resources.
                    sAux = sAux + share_app_linkText;
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // Any exception while building or launching the chooser is caught and ignored,
                    // so the page stays as it was.
                    startActivity(Intent.createChooser(i, "Choose one"));
                } catch (Exception e) {
                }
            }
        });

        // A transparent WebView lets the white window background show behind the HTML content.
        about_us_paragraph.setBackgroundColor(Color.TRANSPARENT);
        about_us_paragraph.loadUrl("file:///android_asset/about_us.html");
        //----------------tool bar attatching------------------------------------------
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is cleared so the toolbar shows only the back arrow and whatever the layout
        // puts inside it.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
    }
    //----------------up navigation---------------------------------
    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as Back, so it goes to whichever screen is below this one on the back
        // stack, not to a fixed parent; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
