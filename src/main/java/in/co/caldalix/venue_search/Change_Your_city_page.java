/*
 * Lets the user pick a city from a list fetched from the server and then move on to the home page.
 * onCreate starts FetchLocation with the dropdown button disabled; when the task finishes, the
 * location names are copied into popUpContents, the popup list is built from them, and only then
 * is the button enabled. Choosing an entry is handled by
 * ChangeDestination_DropdownOnItemClickListener, which reaches back into popupWindowplaces and
 * buttonShowDropDown on this activity.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import java.util.ArrayList;
import java.util.List;

public class Change_Your_city_page extends AppCompatActivity {

    ImageButton Enter_Button;
    ImageButton dropdown;
    TextView destinationtitle;
    TextView searchdestinationtext;
    /**
     * Replaced by the background task's result when the device is online; it starts empty, so an
     * offline run yields no entries.
     */
    ArrayList<tbl_Location> LocationList = new ArrayList<tbl_Location>();
    /**
     * Names gathered in onPostExecute; the code here only appends to this list and never clears
     * it.
     */
    List<String> placelist = new ArrayList<String>();
    PopupWindow popupWindowplaces;
    /**
     * Array form of placelist handed to placesAdapter; it stays null until FetchLocation
     * completes.
     */
    String[] popUpContents;
    ConnectionClass connectionClass;
    TextView buttonShowDropDown;
    String TAG = "Change_Your_city_page.java";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.change_your_city);
        Enter_Button = (ImageButton) findViewById(R.id.btnlogin);
        Enter_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent HomePage = new Intent(Change_Your_city_page.this, Home_Activity_Main.class);
                startActivity(HomePage);
            }
        });
        dropdown = (ImageButton) findViewById(R.id.dropdown);
        Resources res = getResources();
        Drawable drawable = res.getDrawable(R.drawable.vs_background);
        Drawable drawable2 = res.getDrawable(R.drawable.vs_background);
        WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The rotation read at creation picks the background: ROTATION_90 and ROTATION_270 use
        // drawable2 and every other value uses drawable, both loaded from
        // R.drawable.vs_background.
        int displayedOrientation = mWinMgr.getDefaultDisplay().getRotation();
        switch (displayedOrientation) {
            case Surface.ROTATION_0:
                getWindow().setBackgroundDrawable(drawable);
                break;

            case Surface.ROTATION_90:
                getWindow().setBackgroundDrawable(drawable2);
                break;

            case Surface.ROTATION_180:
                getWindow().setBackgroundDrawable(drawable);
                break;

            case Surface.ROTATION_270:
                getWindow().setBackgroundDrawable(drawable2);
                break;

            default:
                getWindow().setBackgroundDrawable(drawable);
                break;
        }

        destinationtitle = (TextView) findViewById(R.id.logwelcome);
        searchdestinationtext = (TextView) findViewById(R.id.buttonShowDropDown);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/raleway_bold.ttf");
        destinationtitle.setTypeface(myTypeface);
        myTypeface = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
        searchdestinationtext.setTypeface(myTypeface);
        // Starting the fetch before buttonShowDropDown is assigned works because onPostExecute is
        // posted to the UI thread and cannot run until onCreate returns.
        new FetchLocation().execute("");
        // Same view as searchdestinationtext, found by the same id and cast to Button, so it keeps
        // the Raleway regular font set above.
        buttonShowDropDown = (Button) findViewById(R.id.buttonShowDropDown);
        // Disabled until onPostExecute has built popupWindowplaces, so a tap cannot reach a null
        // popup.
        buttonShowDropDown.setEnabled(false);
        buttonShowDropDown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (v.getId() == R.id.buttonShowDropDown) {
                    // Shows the popup just below the button, shifted five pixels to the left of
                    // its left edge.
                    popupWindowplaces.showAsDropDown(v, -5, 0);
                }
            }
        });

    }

    /**
     * Must run after popUpContents is set, since the list adapter is built from that array; the
     * popup is focusable, a fixed 550 pixels wide and as tall as its list.
     */
    public PopupWindow popupWindowplaces() {
        PopupWindow popupWindow = new PopupWindow(this);
        ListView listViewplaces = new ListView(this);
        listViewplaces.setAdapter(placesAdapter(popUpContents));
        listViewplaces.setOnItemClickListener(new ChangeDestination_DropdownOnItemClickListener());
        popupWindow.setFocusable(true);
        popupWindow.setWidth(550);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listViewplaces);
        return popupWindow;
    }

    private ArrayAdapter<String> placesAdapter(String[] ListContent) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ListContent) {
            // Each row is a new white 22sp TextView in Raleway regular, loaded from assets per
            // row; the item listener casts this TextView to read the place name.
            public View getView(int position, View convertView, ViewGroup parent) {
                String item = getItem(position);
                TextView itemView = new TextView(Change_Your_city_page.this);
                itemView.setText(item);
                itemView.setTextSize(22);
                itemView.setPadding(10, 10, 10, 10);
                itemView.setTextColor(Color.WHITE);
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/raleway_regular.ttf");
                itemView.setTypeface(myTypeface);
                return itemView;
            }
        };
        return adapter;
    }

    class FetchLocation extends AsyncTask<String, String, String> {

        String status = "";
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String s) {
            // Copies names in list order; if the fetch failed or was skipped, LocationList is
            // empty and the popup opens with no entries, while the button is still enabled.
            for (int i = 0; i < LocationList.size(); i++) {
                tbl_Location tbl_location = LocationList.get(i);
                placelist.add(tbl_location.getLoc_name());
            }
            popUpContents = new String[placelist.size()];
            placelist.toArray(popUpContents);
            popupWindowplaces = popupWindowplaces();
            buttonShowDropDown.setEnabled(true);
            // isSuccess is true only when at least one location came back, so an empty server list
            // also shows the connection message.
            if (!isSuccess) {
                Toast.makeText(Change_Your_city_page.this, "Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                boolean isConnected = false;
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                // Offline, the fetch is skipped and LocationList keeps whatever it held, the
                // initial empty list on a first run.
                if (isConnected) {
                    connectionClass = new ConnectionClass(getApplicationContext());
                    LocationList = connectionClass.getLocationdetails();
                }

                if (LocationList.size() > 0) {
                    isSuccess = true;
                }
            } catch (Exception ex) {
                // An exception here leaves LocationList as it was before the call and reports
                // failure.
                isSuccess = false;
                status = "Exceptions";
            }
            return status;
        }
    }
}
