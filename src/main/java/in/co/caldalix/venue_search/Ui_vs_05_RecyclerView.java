/*
 * Binds a list of tbl_hall records to rows inflated from ui_vs_05_gridview_layout, one row per
 * hall. Each ViewHolder looks up its seven text views once when the row is created, and
 * onBindViewHolder then fills them from the hall at that position, putting a label before each
 * value. The row count is always the size of the list handed to the constructor.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.caldalix.venue_search.Model.tbl_hall;

import java.util.ArrayList;

// THIS ADAPTER CLASS SHOWS THE HALL DETAILS OF A VENUE.

public class Ui_vs_05_RecyclerView extends RecyclerView.Adapter<Ui_vs_05_RecyclerView.ViewHolder>{

    public Context mContext;
    /**
     * The constructor replaces this empty list with the caller's own list object, so getItemCount
     * and onBindViewHolder read that list directly; when the caller changes it, the rows are only
     * redrawn once the adapter is notified.
     */
    public ArrayList<tbl_hall> venuelisthall = new ArrayList<>();
    public  Ui_vs_05_RecyclerView(Context context, ArrayList<tbl_hall> HallList)
    {
        this.mContext=context;
        this.venuelisthall=HallList;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private Events_ItemClickListener clickListener;

        TextView hall_heading, capacity_text, ac_text, stage_size_text, rent_text, timing_text, sound_system_text;

        /**
         * The view lookups happen once per inflated row, so binding a recycled row only sets text.
         * The row itself is registered as the click and long-click target.
         */
        public ViewHolder(View v)
        {
            super(v);
            hall_heading=(TextView)v.findViewById(R.id.halltitless);
            capacity_text = (TextView)v.findViewById(R.id.capacitytext);
            ac_text = (TextView)v.findViewById(R.id.ac_text);
            stage_size_text=(TextView) v.findViewById(R.id.stagesizetxt);
            rent_text=(TextView) v.findViewById(R.id.renttext);
            timing_text=(TextView) v.findViewById(R.id.timingtext);
            sound_system_text=(TextView) v.findViewById(R.id.soundsystem);


            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        public void setClickListener(Events_ItemClickListener clickListener) {}

        @Override
        public void onClick(View v) {
        }

        /**
         * Returning true marks the long press as consumed, so no onClick call follows it on the
         * same touch.
         */
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    int hallcount = 0;
    @Override
    public Ui_vs_05_RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ui_vs_05_gridview_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override // THE OVERRIDED METHOD FOR SHOWING THE TEXTS IN VISIBLE
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position indexes the list directly and stays in range while getItemCount reports the
        // list size. Each value is joined to its label by string concatenation: a capacity of 500
        // shows "Capacity : 500", and a null getter result shows "Capacity : null".
        tbl_hall hall = venuelisthall.get(position);
        holder.hall_heading.setText(hall.getH_cat());
        holder.capacity_text.setText("Capacity : "+hall.getH_cap());
        holder.ac_text.setText("A/C : "+hall.getH_type());
        holder.stage_size_text.setText("Stage Size : "+hall.getH_ssize());
        holder.rent_text.setText("Rent : "+hall.getH_rent());
        holder.timing_text.setText("Timing : "+hall.getH_time());
        holder.sound_system_text.setText("System Sound : "+hall.getH_ssound());

    }

    @Override
    public int getItemCount()
    {
        return venuelisthall.size();
    }
}
