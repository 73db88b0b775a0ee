/*
 * Handles a tap on one row of the location dropdown on the welcome page. It closes the popup,
 * copies the row's text onto the dropdown button, shows a toast, and saves the text as "Location"
 * in the "SharedValues" preferences, which the welcome page's buttons read.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

public class Welcome_Page_first_DropdownOnItemClickListener implements AdapterView.OnItemClickListener {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String TAG = "Welcome_Page_first_DropdownOnItemClickListener.java";

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Context context = view.getContext();
        // The cast needs the row view's context to be the Welcome_page_First activity, which owns
        // popupWindowplaces and buttonShowDropDown.
        Welcome_page_First welcomePage = (Welcome_page_First) context;


        sharedPreferences = context.getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Animation fade = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_out);
        // A 10 ms fade gives a brief flash on the tapped row just before the popup closes.
        fade.setDuration(10);
        view.startAnimation(fade);
        // set the text on place picker field
        welcomePage.popupWindowplaces.dismiss();
        // Each row is a TextView created by the welcome page's placesAdapter, so the cast holds
        // for rows from that adapter.
        TextView tv = (TextView) view;
        String text = tv.getText().toString();
        welcomePage.buttonShowDropDown.setText(text);

        Toast.makeText(context, "Selected " + text,
                Toast.LENGTH_SHORT).show();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Location", text);
        // apply writes asynchronously, and the new value can be read back at once from the same
        // preferences object.
        editor.apply();

    }
}
