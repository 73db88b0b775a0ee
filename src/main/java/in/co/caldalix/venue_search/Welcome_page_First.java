/*
 * Welcome screen that lets the user choose a location and then go to events or venues.
 * FetchLocation loads the location list in the background and, in onPostExecute, builds the popup
 * dropdown and enables its button. Choosing a row goes through
 * Welcome_Page_first_DropdownOnItemClickListener, which stores "Location". Both main buttons write
 * "Thrissur" as "Location" if none is stored, call syncing when a network is up, and then start
 * their page in a new, cleared task.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import in.co.caldalix.venue_search.Model.tbl_Location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Welcome_page_First extends AppCompatActivity {

    ConnectionClass connectionClass;
    String LocationName;
    /**
     * Set in onCreate to a date string and a random three-digit number.
     */
    String AppInstalledDate, ClientUniqueID;
    ImageButton Event_button, Venue_Button, dropdown;
    ArrayList<tbl_Location> LocationList = new ArrayList<>();
    PopupWindow popupWindowplaces;
    TextView destinationtitle, searchdestinationtext;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    List<String> placelist = new ArrayList<String>();
    Button buttonShowDropDown;
    String[] popUpContents;
    String TAG = "Welcome_Page_first_DropdownOnItemClickListener.java";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_page_first);

        sharedPreferences = getSharedPreferences("SharedValues", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Date currentdate = Calendar.getInstance().getTime();
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = myFormat.format(currentdate);
        // The "yyyy-MM-dd HH:mm:ss" format puts one space between date and time, so the text
        // before the first space is the yyyy-MM-dd part.
        AppInstalledDate = date.substring(0, date.indexOf(" "));
        // nextInt(900) gives 0 to 899, so adding 100 makes the ID fall in 100 to 999.
        ClientUniqueID = String.valueOf(new Random().nextInt(900) + 100);

        Event_button = (ImageButton) findViewById(R.id.lLayoutEvent);
        Venue_Button = (ImageButton) findViewById(R.id.lLayoutVenue);
        dropdown = (ImageButton) findViewById(R.id.dropdown);
        Typeface frombot1x = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");

        //Setting a Background for a Activity
        Resources res = getResources();
        Drawable drawable = res.getDrawable(R.drawable.vs_background);
        Drawable drawable1 = res.getDrawable(R.drawable.vs_background);

        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        // ROTATION_0 and any unlisted value use drawable, and 90 or 270 degrees use drawable1;
        // both were loaded from vs_background.
        if (rotation == Surface.ROTATION_0) {
            getWindow().setBackgroundDrawable(drawable);
        } else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            getWindow().setBackgroundDrawable(drawable1);
        } else
            getWindow().setBackgroundDrawable(drawable);

        Event_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LocationName = sharedPreferences.getString("Location", null);

                // When no location has been chosen, "Thrissur" is stored so that later pages
                // reading "Location" find a value.
                if (LocationName == null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Location", "Thrissur");
                    editor.apply();
                }
                //To Check Network Connectivity

                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // isConnectedOrConnecting also counts a link that is still being set up as
                // connected.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                if (isConnected) {

                    Home_Activity_Main sync = new Home_Activity_Main();
                    sync.syncing(getApplicationContext());

                } else {
                    // The page still opens offline; only the sync step is skipped.
                    Toast.makeText(getApplicationContext(), "Sync Failed,no internet connection ", Toast.LENGTH_SHORT).show();

                }

                Intent in = new Intent(Welcome_page_First.this,
                        Home_Activity_Main.class);
                // Clearing the task removes the welcome page, so pressing back on the new page
                // does not return here.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Welcome_page_First.this.startActivity(in);

            }
        });

        Venue_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same steps as the event button, except that the last step opens
                // Find_the_venue_page.
                LocationName = sharedPreferences.getString("Location", null);

                if (LocationName == null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Location", "Thrissur");
                    editor.apply();
                }

                //To Check Network Connectivity

                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                if (isConnected) {
                    Home_Activity_Main sync = new Home_Activity_Main();
                    sync.syncing(getApplicationContext());

                } else {
                    Toast.makeText(getApplicationContext(), "Sync Failed,no internet connection ", Toast.LENGTH_SHORT).show();

                }

                Intent in = new Intent(Welcome_page_First.this,
                        Find_the_venue_page.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Welcome_page_First.this.startActivity(in);


            }
        });

        destinationtitle = (TextView) findViewById(R.id.logwelcome);
        searchdestinationtext = (TextView) findViewById(R.id.buttonShowDropDown);

        //Variable Font Default Font Setting
        Typeface myfont1x = Typeface.createFromAsset(getAssets(), "fonts/raleway_bold.ttf");
        destinationtitle.setTypeface(myfont1x);

        Typeface myfont2x = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        searchdestinationtext.setTypeface(myfont2x);

        // Runs the location fetch; its onPostExecute builds the popup this button's click needs.
        new FetchLocation().execute("");

        // Button for place dropdown
        buttonShowDropDown = (Button) findViewById(R.id.buttonShowDropDown);
        // Kept disabled until FetchLocation has built popupWindowplaces, since the click handler
        // calls it with no null check.
        buttonShowDropDown.setEnabled(false);

        // show the list view as dropdown
        buttonShowDropDown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (v.getId() == R.id.buttonShowDropDown) {
                    // The popup opens under the button, shifted 5 px to the left.
                    popupWindowplaces.showAsDropDown(v, -5, 0);
                }
            }
        });

    }


    // the drop down list
    public PopupWindow popupWindowplaces() {

        // initialize a pop up window type
        PopupWindow popupWindow = new PopupWindow(this);

        // Reads popUpContents, so it may be called only after FetchLocation's onPostExecute has
        // filled that array; an empty array gives an empty list.
        ListView listViewSort = new ListView(this);
        listViewSort.setAdapter(placesAdapter(popUpContents));

        // place click listener
        listViewSort.setOnItemClickListener(new Welcome_Page_first_DropdownOnItemClickListener());

        // some other visual settings
        popupWindow.setFocusable(true);
        // Width is a fixed 550 pixels, and the height grows with the number of rows.
        popupWindow.setWidth(550);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set the list view as pop up window content
        popupWindow.setContentView(listViewSort);


        return popupWindow;
    }


    // adaptor for view list array

    private ArrayAdapter<String> placesAdapter(String[] popUpContents2) {
        // Each row is a new white 22 sp TextView with 10 px padding; getView ignores convertView
        // and loads the font asset again for every row it builds.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, popUpContents2) {
            public View getView(int position, View convertView,
                                ViewGroup parent) {

                String value = getItem(position);
                TextView textViewLanguagelist = new TextView(Welcome_page_First.this);

                textViewLanguagelist.setText(value);
                textViewLanguagelist.setTextSize(22);
                textViewLanguagelist.setPadding(10,10,10,10);

                textViewLanguagelist.setTextColor(Color.WHITE);
                textViewLanguagelist.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf"));

                return textViewLanguagelist;
            }
        };
        return adapter;
    }

    /**
     * Loads the location list: doInBackground calls ConnectionClass.getLocationdetails only when a
     * network is up and sets isSuccess when at least one location comes back. onPostExecute
     * appends the names to placelist, copies them into popUpContents, builds the popup, enables
     * the dropdown button, and shows a toast whenever isSuccess is false.
     */
    class FetchLocation extends AsyncTask<String, String, String> {

        String status = "";

        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String r) {


            // Names are appended to placelist, so the popup lists the locations in the order
            // getLocationdetails returned them.
            for (int i = 0; i < LocationList.size(); i++) {
                tbl_Location TblLocation = LocationList.get(i);
                placelist.add(TblLocation.getLoc_name());

            }

            popUpContents = new String[placelist.size()];
            // toArray fills popUpContents exactly, because the array is sized to the list.
            placelist.toArray(popUpContents);

            popupWindowplaces = popupWindowplaces();


            buttonShowDropDown.setEnabled(true);
            if (!isSuccess) {
                Toast.makeText(Welcome_page_First.this, "Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        protected String doInBackground(String... params) {
            try {

                //To Check Network Connectivity

                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                if (isConnected) {

                    connectionClass = new ConnectionClass(getApplicationContext());
                    // Replaces the shared LocationList; offline it stays the empty list created
                    // with the field.
                    LocationList = connectionClass.getLocationdetails();

                }

                // After a failure onPostExecute still builds the popup and enables the button, and
                // tells the user to check the connection.
                if (LocationList.size() > 0) {
                    isSuccess = true;
                }
            } catch (Exception ex) {
                // An exception leaves isSuccess false, so onPostExecute shows the connection toast
                // over whatever list was loaded.
                isSuccess = false;
                status = "Exceptions";


            }

            return status;
        }
    }
}
