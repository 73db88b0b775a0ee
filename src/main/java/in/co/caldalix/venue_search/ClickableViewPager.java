package in.co.caldalix.venue_search;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The image pager of home_activity_main (id pager). It is a plain ViewPager; the layout inflater
 * uses the (Context, AttributeSet) constructor.
 */
public class ClickableViewPager extends ViewPager {

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
