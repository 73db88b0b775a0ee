/*
 * Supplies a ViewPager with four fixed gallery pages, each an inflated slider layout whose
 * ImageView shows one drawable from mResources.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Home_Activity_Gallery_image_adapter extends PagerAdapter
{
    Context mContext;
    LayoutInflater mLayoutInflater;

    /**
     * Page order follows this array. getCount returns its length, so adding an entry adds a page.
     */
    int[] mResources = {
            R.drawable.gallery_image_1,
            R.drawable.gallery_image_6,
            R.drawable.gallery_image_7,
            R.drawable.gallery_image_8

    };

    public Home_Activity_Gallery_image_adapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount()
    {
        return mResources.length;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so the page is added to the container explicitly below. The
        // returned view is the key that isViewFromObject compares by identity.
        View itemView = mLayoutInflater.inflate(R.layout.home_activity_gallery_slider_item, container, false);

        ((ImageView) itemView.findViewById(R.id.imageView)).setImageResource(mResources[position]);



        container.addView(itemView);

        return itemView;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((LinearLayout) object);
    }
}
