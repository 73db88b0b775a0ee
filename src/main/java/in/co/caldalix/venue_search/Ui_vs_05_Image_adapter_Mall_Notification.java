/*
 * Pages through a list of image names, always loading them from the mall upload folder, one
 * WebView page each. instantiateItem builds and adds a page, and destroyItem removes it. Each
 * inflated page view doubles as the pager's key object.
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

public class Ui_vs_05_Image_adapter_Mall_Notification extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * ImageName and url are overwritten as each page is built.
     */
    String ImageName,url,Category;
    ArrayList<String> PagerImages = new ArrayList<String>();

    /**
     * The list is kept by reference and must be non-null for getCount.
     */
    public Ui_vs_05_Image_adapter_Mall_Notification(Context context, ArrayList<String> imagelist){
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PagerImages = imagelist;
    }

    @Override
    public int getCount() {
        return PagerImages.size();
    }

    /**
     * The key object is the page view itself; the cast requires the root of the slider layout to
     * be a LinearLayout.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated against the container without attaching it, then added before
        // returning.
        View itemView = mLayoutInflater.inflate(R.layout.ui_vs_05_gallery_slider_item, container, false);


        // Locate the WebView in the slider item
        WebView imageView = (WebView) itemView.findViewById(R.id.imageView);
        // A null name, an empty name or the text "null" skips loading and leaves the page blank.
        ImageName = PagerImages.get(position);

        if(ImageName!=null && !ImageName.equals("") && !ImageName.equals("null"))
        {
            // Unlike the general image adapter, there is no category here, so every name resolves
            // against the mall folder.
            url = "http://uploads.example/admin/uploads/Mall/"+PagerImages.get(position);

            // The image is stretched to the page's width and height with overflow hidden.
            // htmlEncode keeps the URL from breaking the src attribute.
            String data = "<body style='margin:0 !important; padding:0 ! mportant;'><div style='width:100%; height:100%; overflow:hidden;'><img width=100% style='height:100%;' " +
                    "src=\""+TextUtils.htmlEncode(url)+"\"/></div></body></html>";
            WebSettings settings = imageView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setLoadsImagesAutomatically(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
            imageView.setWebChromeClient(new WebChromeClient());
            imageView.setHorizontalScrollBarEnabled(false);
            imageView.loadData(data, "text/html", "UTF-8");

        }

        // Add the slider item to the pager
        container.addView(itemView);

        // The pager later passes this view back as the key to isViewFromObject and destroyItem.
        return itemView;
    }

    /**
     * The cast requires the slider item's root to be a LinearLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the slider item from the pager
        container.removeView((LinearLayout) object);
    }
}
