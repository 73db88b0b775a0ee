/*
 * Pager adapter that shows one event image per page, each as a WebView loading a small HTML page
 * whose img points at the uploads path plus the image name. The page count is the size of the list
 * passed in, which is held by reference. instantiateItem inflates a page, adds it to the container
 * and returns that view itself as the page key. isViewFromObject and destroyItem depend on that
 * key being the page's root view.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class Ui_vs_16_Image_adapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> EventImage;
    String ImageName;

    // Keep all Images in array
    int[] mResources = {
            R.drawable.gallery_image_5,
            R.drawable.gallery_image_3,
            R.drawable.gallery_image_2,
            R.drawable.gallery_image_1,
            R.drawable.gallery_image_4,

    };

    // Constructor
    public Ui_vs_16_Image_adapter(Context context,ArrayList<String> Image) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        EventImage =Image;

    }

    @Override
    public int getCount() {
        return EventImage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so identity is enough. The cast means the item layout's
        // root must be a LinearLayout, or this throws ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so that the explicit addView below attaches it exactly
        // once.
        View itemView = mLayoutInflater.inflate(R.layout.ui_vs_05_gallery_slider_item, container, false);

        WebView mywebview = (WebView) itemView.findViewById(R.id.imageView);
        String url ="http://media-host.example/admin/uploads/events/"+EventImage.get(position);

        // Unlike the grid cell's fixed 150px height, 100% makes the image fill the whole page.
        String data = "<body style='margin:0 !important; padding:0 ! mportant;'><div style='width:100%; height:100%; overflow:hidden;'><img width=100% style='height:100%;' src=\""+ TextUtils.htmlEncode(url) + "\"/></div></body></html>";

        WebSettings settings = mywebview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        mywebview.setWebChromeClient(new WebChromeClient());

        mywebview.setHorizontalScrollBarEnabled(false);
        mywebview.loadData(data, "text/html", "UTF-8");


        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((LinearLayout) object);
    }
}
