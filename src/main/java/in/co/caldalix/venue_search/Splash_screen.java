/*
 * Shows an animated splash image for a fixed delay, records first-use values, then routes to one
 * of two welcome pages. On create it stores the install date only if it is absent, and the device
 * id, or a random fallback, on every launch, both in the SharedValues file. After the delay, a
 * posted Runnable checks a separate first-start flag in ShaPreferences, clears it, starts the
 * matching welcome page and finishes the splash. onDestroy cancels the pending Runnable.
 */
package in.co.caldalix.venue_search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import in.co.caldalix.venue_search.Model.tbl_livelink;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class Splash_screen extends Activity {


    /**
     * Delay in milliseconds, so the splash stays for 3.5 seconds before routing.
     */
    private static int SPLASH_TIME_OUT = 3500;
    ImageView Splash_Image;
    TextView tst;


    ArrayList<tbl_livelink> Link_details = new ArrayList<tbl_livelink>();
    String AppInstalledDate,ClientUniqueID;
    SharedPreferences sharedPreferences,sharedPreferences2;
    SharedPreferences.Editor editor;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splashscreen);
        Splash_Image = (ImageView) findViewById(R.id.splashimg);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_up_slow);
        Splash_Image.startAnimation(animation);


        // Date and time are formatted together and then cut at the first space, so
        // AppInstalledDate keeps only the ten-character yyyy-MM-dd part.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = s.format(Calendar.getInstance().getTime());

        int position = formattedDate.indexOf(' ');
        AppInstalledDate = formattedDate.substring(0,position);
        int max=1000;
        int min=100;
        Random r = new Random();
        // nextInt(900) gives 0 to 899, and adding 100 gives a three-digit value from 100 to 999,
        // which is used only if reading ANDROID_ID throws.
        int i1 = r.nextInt(max - min) + min;

        try {
            ClientUniqueID=Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        catch (Exception e){
            ClientUniqueID=String.valueOf(i1);
        }

        // The same "SharedValues" file written below.
        sharedPreferences=getSharedPreferences("SharedValues",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        SharedPreferences preferences = getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The first start's date is kept.
        if (!preferences.contains("AppInstalledDate")) {
            editor.putString("AppInstalledDate", AppInstalledDate);
        }
        // Unlike the install date, the device id is overwritten on every launch.
        editor.putString("ClientUniqueID", ClientUniqueID);
        // apply writes asynchronously, so the values are in memory at once but may reach disk
        // after the splash has moved on.
        editor.apply();

        // The Handler is created on the main thread, so run() executes on the UI thread after the
        // delay.
        handler = new Handler();
        handler.postDelayed(new Runnable() {

             /*
              * Showing splash screen with a timer.
              */

            @Override
            public void run() {

                // ShaPreferences is a different file from SharedValues, so the first-start flag is
                // kept apart from the id and date.
                sharedPreferences2 = getSharedPreferences("ShaPreferences", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPreferences2.edit();
                // A missing key reads as true, so the very first launch, or one after app data is
                // cleared, takes the first branch.
                boolean isFirstStart = sharedPreferences2.getBoolean("first", true);
                if (isFirstStart) {

                    editor.putBoolean("first",false);
                    // commit writes synchronously before the next activity starts, so later
                    // launches read false and go to Welcome_page_Second.
                    editor.commit();

                    // Launch the Next Activity
                    Intent intent = new Intent(Splash_screen.this, Welcome_page_First.class);

                    startActivity(intent);
                }  else {


                    // Launch welcome activity 2
                    Intent intent = new Intent(Splash_screen.this, Welcome_page_Second.class);


                    // Either branch then reaches finish() below, which removes the splash from the
                    // back stack so back from a welcome page doesn't return here.
                    startActivity(intent);
                }
                // Close the current activity
                finish();

            }
        }, SPLASH_TIME_OUT);


    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends opens no welcome page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
