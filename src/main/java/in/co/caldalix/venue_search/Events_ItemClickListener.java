/*
 * Callback for item clicks that reports the view, its position and whether the click was a long
 * click.
 */
package in.co.caldalix.venue_search;

import android.view.View;

public interface Events_ItemClickListener {
    void onClick(View view, int position,boolean isLongClick);
}
