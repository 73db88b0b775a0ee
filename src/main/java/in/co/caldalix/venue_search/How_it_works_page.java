/*
 * Shows a fixed explanation page in portrait with fade transitions, styles its title and text
 * views with bundled Titillium fonts, and wires a toolbar back arrow and a bottom bar. The bottom
 * bar uses the same view ids as in Settings_page, so both screens bind the same buttons. Three of
 * them open other pages, one scrolls this page's ScrollView to the top, and one offers the app for
 * sharing through the system chooser. All wiring happens once in onCreate, and the only later
 * entry point is onSupportNavigateUp.
 */
package in.co.caldalix.venue_search;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

public class How_it_works_page extends AppCompatActivity {


    /**
     * Bottom-bar buttons, bound in onCreate from ids button01 to button04 and button044; they stay
     * null until setContentView has run.
     */
    Button Find_Venue_button, Settings_button, Share_button, Get_a_quote_button, up_button;
    TextView paragraphtext, stepstext, secondline, titleline;
    /**
     * Target of the up button; fullScroll only moves content if this ScrollView wraps the page
     * text in the layout.
     */
    ScrollView scrollview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the layout only ever has to work in one orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Called before the layout is set so the fade animations apply to the transition into this
        // screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.how_it_works);
        getWindow().setBackgroundDrawableResource(R.color.white_color);

        // Each cast assumes the how_it_works layout holds this id with this view type; a missing
        // id returns null and the setTypeface calls below then throw.
        paragraphtext = (TextView) findViewById(R.id.howitwrkscontent);
        stepstext = (TextView) findViewById(R.id.thirdline);
        secondline = (TextView) findViewById(R.id.scndline);
        titleline = (TextView) findViewById(R.id.hwitwrkstitle);
        scrollview = (ScrollView) findViewById(R.id.scrollview1);

        // createFromAsset reads from the APK's assets folder, and asset paths are case-sensitive,
        // so each name must match its file exactly.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        paragraphtext.setTypeface(font);

        Typeface semibold = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        stepstext.setTypeface(semibold);

        Typeface regular = Typeface.createFromAsset(getAssets(), "fonts/titilliumweb_regular.ttf");
        secondline.setTypeface(regular);

        Typeface semibold11 = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        titleline.setTypeface(semibold11);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The layout's Toolbar becomes the action bar; getSupportActionBar returns null before
        // this call, so the calls below depend on it.
        setSupportActionBar(toolbar);
        // A null title leaves the toolbar showing only the custom back arrow.
        getSupportActionBar().setTitle(null);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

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
            @Override
            public void onClick(View view) {

                // The application context only supplies the package for the explicit component;
                // startActivity is still called on this activity.
                Intent intent = new Intent(getApplicationContext(), Find_the_venue_page.class);
                startActivity(intent);
            }
        });

        Settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Settings_page.class);
                startActivity(intent);
            }
        });


        Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Get_a_Quote_page.class);
                startActivity(intent);
            }
        });


        up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // FOCUS_UP scrolls the ScrollView to its top edge.
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });


        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getAllText_Content = getResources().getString(R.string.shareapp_content) ;
                String getAllText_Linkcontent = getResources().getString(R.string.shareapp_linktext);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Venue happening app");
                // The two resource strings are joined with no separator, so any space or newline
                // between them must be part of the resources themselves.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getAllText_Content+getAllText_Linkcontent);
                try {
                    // The chooser lists apps that accept a text/plain send; if starting it throws,
                    // the exception is dropped and the tap has no visible effect.
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception ex) {

                }
            }
        });

    }



    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow behaves like the system back key, returning to whichever screen
        // started this one rather than a fixed parent; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
