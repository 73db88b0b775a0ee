/*
 * Builds a menu screen in which each labelled button opens another page of the app, plus the same
 * bottom bar used on How_it_works_page. Everything is bound and wired once in onCreate. Each menu
 * tap starts a new activity on top of this one without finishing it, so back returns here. The bar
 * reuses ids button01 to button044 and repeats the same Find venue, Get a quote, scroll-to-top and
 * share behaviour, with the scroll acting on this layout's scrollview1.
 */
package in.co.caldalix.venue_search;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

public class Settings_page extends AppCompatActivity {

    /**
     * Menu buttons and bottom-bar buttons share one declaration; all are assigned in onCreate from
     * the settings_page layout.
     */
    Button Find_Venue_button, Get_a_quote_button, Settings_button, Share_button, up_button,
            Button_Changecity, Button_howitworks, Button_about_us, Button_Happenings_intheCity,
            Button_contactus, Button_Home,
            Button_add_your_venue, Button_add_your_event;
    ScrollView scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait lock and the fade are applied before the layout is set, as on
        // How_it_works_page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.settings_page);


        // Only the up button's listener uses this ScrollView.
        scrollview = (ScrollView) findViewById(R.id.scrollview1);


        // Each lookup relies on settings_page containing the id as a Button; a null result makes
        // the setOnClickListener or setTypeface calls below throw.
        Button_Changecity = (Button) findViewById(R.id.changecity);
        Button_Home = (Button) findViewById(R.id.homebutton);
        Button_howitworks = (Button) findViewById(R.id.howitworks);
        Button_about_us = (Button) findViewById(R.id.aboutus);
        Button_Happenings_intheCity = (Button) findViewById(R.id.newsandevets);
        Button_contactus = (Button) findViewById(R.id.contactus);

        Button_add_your_venue = (Button) findViewById(R.id.addyourvenue);
        Button_add_your_event = (Button) findViewById(R.id.addyourevent);


        Button_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No intent flags are set, so this stacks a new Home_Activity_Main on top instead
                // of returning to an existing one.
                Intent intent = new Intent(Settings_page.this.getApplicationContext(), Home_Activity_Main.class);
                startActivity(intent);
            }
        });


        // The menu listeners below all follow one pattern: build an explicit intent for the target
        // class and start it. Adding a menu entry needs a new id in settings_page, a lookup above
        // and a block like these.
        Button_Changecity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings_page.this.getApplicationContext(), Change_Your_city_page.class);
                startActivity(intent);
            }
        });

        Button_howitworks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings_page.this.getApplicationContext(), How_it_works_page.class);
                startActivity(intent);
            }
        });

        Button_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings_page.this.getApplicationContext(), About_us_page.class);
                startActivity(intent);
            }
        });

        Button_contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings_page.this.getApplicationContext(), Contact_us_page.class);
                startActivity(intent);
            }
        });

        Button_Happenings_intheCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The happenings button opens Ui_vs_15.
                Intent intent = new Intent(Settings_page.this.getApplicationContext(), Ui_vs_15.class);
                startActivity(intent);
            }
        });

        Button_add_your_venue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings_page.this.getApplicationContext(), Add_your_venue_page.class);
                startActivity(intent);
            }
        });

        Button_add_your_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings_page.this.getApplicationContext(), Add_your_event_page.class);
                startActivity(intent);
            }
        });


        // The menu labels get the light Titillium face. Setting fonts after the listeners makes no
        // difference, because neither step depends on the other.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/titilliumWeb_light.ttf");
        Button_Changecity.setTypeface(font);
        Button_howitworks.setTypeface(font);
        Button_about_us.setTypeface(font);
        Button_Happenings_intheCity.setTypeface(font);
        Button_contactus.setTypeface(font);
        Button_Home.setTypeface(font);
        Button_add_your_venue.setTypeface(font);
        Button_add_your_event.setTypeface(font);


        // The bar lookups use the same ids as on How_it_works_page, so the shared bar must keep
        // these ids in both layouts.
        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);
        // Raleway is applied to all five bar buttons; the menu above uses Titillium.
        Typeface barfont = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(barfont);
        Settings_button.setTypeface(barfont);
        Share_button.setTypeface(barfont);
        Get_a_quote_button.setTypeface(barfont);
        up_button.setTypeface(barfont);

        Find_Venue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens Find_the_venue_page, the same as the bar on How_it_works_page.
                Intent intent = new Intent(getApplicationContext(), Find_the_venue_page.class);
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

                // Jumps the menu list back to its top edge.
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
                // The content text comes first and the link text follows, with no separator added
                // between them.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getAllText_Content+getAllText_Linkcontent);
                try {
                    // Any exception from launching the chooser is swallowed, leaving the user on
                    // this screen.
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception ex) {

                }
            }
        });
    }


}
