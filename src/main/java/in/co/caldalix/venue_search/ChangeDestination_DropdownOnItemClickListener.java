/*
 * Handles a tap on a city in the dropdown list built by Change_Your_city_page: it flashes the row,
 * closes the popup, shows the chosen name on the page's dropdown button and stores it under
 * "Location" in the "SharedValues" preferences.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

public class ChangeDestination_DropdownOnItemClickListener implements AdapterView.OnItemClickListener {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String TAG = "ChangeDestination_DropdownOnItemClickListener.java";

    public ChangeDestination_DropdownOnItemClickListener() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context mContext = view.getContext();
        // The cast holds because the row views come from placesAdapter, which creates each
        // TextView with the Change_Your_city_page activity as its context.
        Change_Your_city_page change_your_city_page = (Change_Your_city_page) mContext;
        sharedPreferences = mContext.getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
        animation.setDuration(10);
        view.startAnimation(animation);
        change_your_city_page.popupWindowplaces.dismiss();
        TextView textView = (TextView) view;
        String place = textView.getText().toString();
        change_your_city_page.buttonShowDropDown.setText(place);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Location", place);
        // apply() saves the choice in the background without blocking the tap.
        editor.apply();

    }
}
