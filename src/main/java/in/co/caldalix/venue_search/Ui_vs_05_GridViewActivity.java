/*
 * Fills a grid with one cell per hall from a list of tbl_hall records. Each cell is numbered by
 * its position and shows six "Label : value" lines built from the hall's fields. The grid reads
 * only from this adapter and has no click handling.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.co.caldalix.venue_search.Model.tbl_hall;

import java.util.ArrayList;

public class Ui_vs_05_GridViewActivity extends BaseAdapter

{

    public Context mContext;

    /**
     * These fields are rebound on every getView call, so they only hold the views of the cell
     * bound last.
     */
    TextView hall_heading, capacity_text,ac_text, stage_size_text,rent_text,timing_text,sound_system_text;

    /**
     * Holds position+1 of the cell bound last; getView overwrites it each time.
     */
    int hallcount = 0;

    public ArrayList<tbl_hall> venuelisthall = new ArrayList<>();

    /**
     * Keeps the caller's list by reference; it must be non-null because getCount reads its size.
     */
    public Ui_vs_05_GridViewActivity(Context c, ArrayList<tbl_hall> halllist)
    {
        mContext = c;

        venuelisthall = halllist;

    }

    @Override
    public int getCount() {
        return venuelisthall.size();
    }


    /**
     * getItem returns null and getItemId returns 0 for every row, so hall data is reached only
     * through venuelisthall.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * The grid passes a position in 0..getCount()-1 and may pass a recycled cell, which every
     * setText below overwrites.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if(view == null)
        {
            view = inflater.inflate(R.layout.ui_vs_05_gridview_layout, null);

        }


        hall_heading = (TextView)view.findViewById(R.id.halltitless);
        capacity_text = (TextView)view.findViewById(R.id.capacitytext);
        ac_text= (TextView)view.findViewById(R.id.ac_text);
        stage_size_text = (TextView)view.findViewById(R.id.stagesizetxt);
        rent_text = (TextView)view.findViewById(R.id.renttext);
        timing_text = (TextView)view.findViewById(R.id.timingtext);
        sound_system_text = (TextView)view.findViewById(R.id.soundsystem);

        // The heading uses the regular face and the six detail lines use the light face. Each
        // typeface is loaded from assets again on every bind.
        Typeface Inv_type = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/titilliumweb_regular.ttf");
        hall_heading.setTypeface(Inv_type);
        Typeface Inv_type1 = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/titilliumWeb_light.ttf");
        capacity_text.setTypeface(Inv_type1);
        Typeface Inv_type2 = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/titilliumWeb_light.ttf");
        ac_text.setTypeface(Inv_type2);
        Typeface Inv_type3 = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/titilliumWeb_light.ttf");
        stage_size_text.setTypeface(Inv_type3);
        Typeface Inv_type4 = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/titilliumWeb_light.ttf");
        rent_text.setTypeface(Inv_type4);
        Typeface Inv_type5 = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/titilliumWeb_light.ttf");
        timing_text.setTypeface(Inv_type5);
        Typeface Inv_type6 = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/titilliumWeb_light.ttf");
        sound_system_text.setTypeface(Inv_type6);


        // The hall number comes from the list position, not from any field of the record.
        tbl_hall venuehall = venuelisthall.get(position);

        hallcount = position+1;

        // Example: position 0 gives "Hall 01". Position 9 gives "Hall 10".
        hall_heading.setText(String.format("Hall %02d", hallcount));

        // Each value is appended after its label: a capacity of 200 reads "Capacity : 200", and a
        // null value reads as the text "null".
        capacity_text.setText("Capacity : " + venuehall.getH_cap());
        ac_text.setText("A/C : "+ venuehall.getH_type());
        stage_size_text.setText("Stage Size : "+ venuehall.getH_ssize());
        rent_text.setText("Rent : "+ venuehall.getH_rent());
        timing_text.setText("Timing : "+ venuehall.getH_time());
        sound_system_text.setText("System Sound : "+ venuehall.getH_ssound());


        return view;


    }
}
