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

//THIS ADAPTER CLASS IS FOR HANDLING WEBVIEW.

public class Ui_vs_05_Image_adapter_Notification extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;

    // The image names are kept in this arraylist. The adapter takes its page count from the arraylist count,
    // so one image name means one page in the Viewpager.

    ArrayList<String> PagerImages = new ArrayList<String>();
    String ImageName,url,Category;

    public Ui_vs_05_Image_adapter_Notification(Context context,ArrayList<String> pagerImages) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept by reference. After changing it, call notifyDataSetChanged so
        // getCount stays in step.
        PagerImages = pagerImages;
    }

    @Override
    public int getCount() {
        return PagerImages.size();
    } // THIS METHOD GETS THE NUMBER OF PAGES NEEDS TO INFLATE

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the inflated root view as the page key. The
        // cast assumes that root is a LinearLayout.
        return view == ((LinearLayout)object);
    }// THIS METHOD CHECKS IT IS NEEDS TO SHOW

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.ui_vs_05_gallery_slider_item, container, false);

        //following codes for loading webview url
        WebView mWebView =(WebView) itemView.findViewById(R.id.imageView);

        // The page is only loaded when the image name is not empty or "null".

        ImageName = PagerImages.get(position);
        // Null, empty and the literal text "null" all count as no image. The page is still added
        // with a blank WebView, so the page count always matches the list size.
        if(ImageName !=null && !ImageName.equals("") && !ImageName.equals("null")) {
            // The stored name is appended to the fixed uploads path as it is. The whole URL is
            // HTML-encoded below before it goes into the src attribute.
            url = "http://images.example/admin/uploads/Venue/"+PagerImages.get(position) ;

            // This below code loads the image from server into the webview

            String page = "<body style='margin:0 !important; padding:0 ! mportant;'><div style='width:100%; height:100%; overflow:hidden;'><img width=100% style='height:100%;' src=\"" + TextUtils.htmlEncode(url) + "\"/></div></body></html>";
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setPluginState(WebSettings.PluginState.ON );
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportMultipleWindows(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setHorizontalScrollBarEnabled(false);

            mWebView.loadData(page,"text/html", "UTF-8");// IN THIS METHOD, I USED THE STRING PAGE WHICH I CREATED ABOVE AND SENT THAT TO LOAD.
        }

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the same view that instantiateItem added, so exactly that page is
        // detached.
        container.removeView((LinearLayout) object);
    } // THIS METHOD REMOVE THE VIEW WHILE SCROLLING
}
