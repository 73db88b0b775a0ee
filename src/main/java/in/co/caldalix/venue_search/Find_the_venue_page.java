/*
 * Builds the venue search form: three spinners for location, category and guest count, a search
 * button and the shared bottom bar. FetchLocation checks connectivity, loads locations and
 * categories through ConnectionClass off the main thread, then fills the spinners in
 * onPostExecute. The spinner listeners copy each choice into LocationName, CategoryName and
 * NoOFGuests. Search writes the category and location to the SharedValues preferences and passes
 * the guest range as the NoOfGuest extra when it starts Ui_vs_04, so that screen gets its criteria
 * from both places.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.caldalix.venue_search.Model.tbl_Location;
import in.co.caldalix.venue_search.Model.tbl_vcat;

import java.util.ArrayList;

public class Find_the_venue_page extends AppCompatActivity {
    Button Find_Venue_button, Settings_button, Share_button, Get_a_quote_button, up_button, Search_button, GetAQuote;
    Spinner Locations, All_categaries, No_of_guests;
    /**
     * Hold the current spinner choices. The selection listeners fill them and the Search button
     * reads them, and they are null until the first selection event.
     */
    String LocationName, CategoryName, NoOFGuests;
    TextView Findthevenue_title, HotLineNo, Number;
    ScrollView scrollView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ConnectionClass connectionClass;
    /**
     * Both lists start empty, so onPostExecute sees zero records when no fetch ran. FetchLocation
     * replaces them with the lists returned by ConnectionClass.
     */
    ArrayList<tbl_Location> LocationList = new ArrayList<>();
    ArrayList<tbl_vcat> CategoryList = new ArrayList<>();
    /**
     * Display strings for the adapters. They are built in the same order as the model lists, so a
     * spinner position maps back to a list index.
     */
    ArrayList<String> catlist, loclist, noofguestlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_the_venue_page);
        getWindow().setBackgroundDrawableResource(R.color.white_color);
        scrollView = (ScrollView) findViewById(R.id.scrollview1);
        sharedPreferences = getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Findthevenue_title = (TextView) findViewById(R.id.findthevenue_title);
        All_categaries = (Spinner) findViewById(R.id.spinnercategaries);
        Locations = (Spinner) findViewById(R.id.spinnerlocations);
        No_of_guests = (Spinner) findViewById(R.id.guestsno);
        Search_button = (Button) findViewById(R.id.searchbutton);
        HotLineNo = (TextView) findViewById(R.id.txthotlineno);
        Number = (TextView) findViewById(R.id.btngetaquote);
        GetAQuote = (Button) findViewById(R.id.btngetaquote);
        Typeface Headingtypeface = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb_semiBold.ttf");
        Findthevenue_title.setTypeface(Headingtypeface);
        Search_button.setTypeface(Headingtypeface);
        HotLineNo.setTypeface(Headingtypeface);
        Number.setTypeface(Headingtypeface);
        Find_Venue_button = (Button) findViewById(R.id.button01);
        Settings_button = (Button) findViewById(R.id.button02);
        Share_button = (Button) findViewById(R.id.button03);
        Get_a_quote_button = (Button) findViewById(R.id.button04);
        up_button = (Button) findViewById(R.id.button044);
        Typeface Buttontypeface = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        Find_Venue_button.setTypeface(Buttontypeface);
        Settings_button.setTypeface(Buttontypeface);
        Share_button.setTypeface(Buttontypeface);
        Get_a_quote_button.setTypeface(Buttontypeface);
        up_button.setTypeface(Buttontypeface);
        Search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // next activity already reads the new values.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Category", CategoryName);
                editor.putString("Location", LocationName);
                editor.apply();
                Intent i = new Intent(getApplicationContext(), Ui_vs_04.class);
                // The guest range travels as an intent extra, for example "100-250", not through
                // preferences.
                i.putExtra("NoOfGuest", NoOFGuests);
                startActivity(i);
            }
        });
        GetAQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Get_a_Quote_page.class);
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
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        Share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareBody = getResources().getString(R.string.shareapp_content);
                String sharelinktext = getResources().getString(R.string.shareapp_linktext);
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub = "Venue happening app";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + sharelinktext);
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception e) {

                }

            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // The fetch starts before the listeners are attached. This works because onPostExecute
        // runs on the main thread only after onCreate returns, so no adapter is set before the
        // listeners exist.
        FetchLocation fetchLocation = new FetchLocation();
        fetchLocation.execute("");
        // A spinner reports its first item as selected once its adapter is set, so each choice
        // gets a default value without any user action.
        Locations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with LocationList because loclist was built in the same order,
                // with nothing prepended.
                int searchindex = Locations.getSelectedItemPosition();
                tbl_Location choice = LocationList.get(searchindex);
                LocationName = choice.getLoc_name();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        All_categaries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int searchindex = All_categaries.getSelectedItemPosition();
                // Position 0 is the "All Categories" entry, and that literal text is stored as the
                // category name.
                if (searchindex == 0) {
                    CategoryName = "All Categories";
                } else {
                    // First spinner entry is "All Categories", so shift back by one
                    int newsearchindex = searchindex - 1;
                    // For example, position 3 reads CategoryList index 2, which is the third
                    // category returned by ConnectionClass.
                    tbl_vcat choice = CategoryList.get(newsearchindex);
                    CategoryName = choice.getCat_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        No_of_guests.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int searchindex = No_of_guests.getSelectedItemPosition();
                // Stores the range label itself; position 3, for example, gives "100-250".
                NoOFGuests = noofguestlist.get(searchindex);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Loads both lookup lists in the background and fills all three spinners on the main thread.
     * isSuccess carries the outcome from doInBackground to onPostExecute.
     */
    class FetchLocation extends AsyncTask<String, String, String> {
        String result = "";
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected String doInBackground(String... params) {
            try {
                // With no active or connecting network, both requests are skipped and the lists
                // keep their current contents. The success check below then fails when they are
                // still empty.
                ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if(isConnected){
                    // A fresh ConnectionClass is built for each request.
                    connectionClass = new ConnectionClass(getApplicationContext());
                    LocationList = connectionClass.getLocationdetails();
                    connectionClass = new ConnectionClass(getApplicationContext());
                    CategoryList = connectionClass.getCategorydetails();

                }

                // Success needs both lists to be non-empty. If either list is empty, the fetch
                // counts as a failure.
                if (LocationList.size()>0&&CategoryList.size()>0)
                    isSuccess = true;


            } catch (Exception e) {
                // Any exception ends as failure. The lists then hold whatever was assigned before
                // the throw.
                isSuccess = false;
                result = "Exceptions";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String r) {
            // A spinner gets an adapter only when its list has records, so an empty result leaves
            // it without items.
            int loc_recordcount = LocationList.size();
            if (loc_recordcount > 0) {
                loclist = new ArrayList<String>();
                for (int i = 0; i < loc_recordcount; i++) {
                    String loc_name = LocationList.get(i).getLoc_name();
                    loclist.add(loc_name);
                }
                ArrayAdapter<String> locationadapter = new ArrayAdapter<String>(Find_the_venue_page.this, R.layout.spinner_item, loclist);
                locationadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                Locations.setAdapter(locationadapter);
            }
            int cat_recordcount = CategoryList.size();
            if (cat_recordcount > 0) {
                catlist = new ArrayList<String>();
                // This fixed first entry shifts every category down by one position; with 4
                // categories the spinner shows 5 items.
                catlist.add("All Categories");
                for (int i = 0; i < cat_recordcount; i++) {
                    String cat_name = CategoryList.get(i).getCat_name();
                    catlist.add(cat_name);
                }
                ArrayAdapter<String> categoryadapter = new ArrayAdapter<String>(Find_the_venue_page.this, R.layout.spinner_item, catlist);
                categoryadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                All_categaries.setAdapter(categoryadapter);
            }
            // The guest ranges are fixed and are set even when the fetch fails, giving 11 entries
            // that start with "Any No of Guests".
            noofguestlist = new ArrayList<String>();
            noofguestlist.add("Any No of Guests");
            noofguestlist.add("0-50");
            noofguestlist.add("50-100");
            noofguestlist.add("100-250");
            noofguestlist.add("250-500");
            noofguestlist.add("500-750");
            noofguestlist.add("750-1000");
            noofguestlist.add("1000-1500");
            noofguestlist.add("1500+");
            noofguestlist.add("2000+");
            noofguestlist.add("2500+");

            ArrayAdapter<String> noofguestadapter = new ArrayAdapter<String>(Find_the_venue_page.this, R.layout.spinner_item, noofguestlist);
            noofguestadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            No_of_guests.setAdapter(noofguestadapter);
            // One message covers all failures: no network, an exception, or an empty location or
            // category list.
            if (!isSuccess) {
                Toast.makeText(Find_the_venue_page.this, "Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        }


    }
}
