/*
 * Runs one background sync that posts a notification for each newly added event, venue and mall
 * that this device has not yet been told about, and reports back to the server that it has now
 * been told. Each of the three passes reads the install date and the client ID from the
 * "SharedValues" preferences, fetches a list through ConnectionClass, and checks each item's
 * comma-separated client ID list for this client. For an unseen item it builds a notification,
 * stores details in preferences when the fetched list holds exactly one item, and sends a JSON
 * record of the updated list. Each pass sits in its own try block, so an exception ends only that
 * pass. The instance fields act as scratch state that each loop iteration overwrites.
 */
package in.co.caldalix.venue_search;

import android.accounts.Account;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import in.co.caldalix.venue_search.Model.tbl_Mall;
import in.co.caldalix.venue_search.Model.tbl_Venue;
import in.co.caldalix.venue_search.Model.tbl_event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sync adapter whose whole job is done in onPerformSync. The framework calls it on a background
 * thread, which is why the blocking ConnectionClass calls can be made inline here.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Replaced with a new ConnectionClass at the start of each pass and again before each report
     * to the server. It therefore holds no state from one call to the next that the code relies
     * on.
     */
    ConnectionClass connectionClass;
    /**
     * Opened on every sync from the "SharedValues" file. It is the source of the install date and
     * the client ID, and the target for the single-item detail values.
     */
    SharedPreferences sharedPreferences;
    /**
     * Set on each sync, but the detail writes below use local editors that shadow this field. Any
     * change to it has no effect on those blocks.
     */
    SharedPreferences.Editor editor;

    /**
     * Both are read with a null default on each sync. If either was never stored, null is passed
     * to the fetch calls or compared and concatenated as is.
     */
    String AppInstalledDate,ClientUUID;

    /**
     * Starts empty and is replaced by whatever getNewlyAddedEvent returns. If that call returns
     * null, the size() check throws and the catch ends the event pass.
     */
    private ArrayList<tbl_event> NewlyAddedEventList = new ArrayList<>();
    private ArrayList<tbl_Venue> NewlyAddedVenueList = new ArrayList<>();
    private ArrayList<tbl_Mall> NewlyAddedMallList = new ArrayList<>();

    /**
     * Per-item scratch text. The name and location are overwritten at the top of each iteration,
     * and the ...NContent strings are built from them just before a notification is posted.
     */
    String EventName,EventLocation,VenueName,VenueLocation,EventNContent,VenueNContent,MallName,MallLocation,MallNContent;
    /**
     * Raw comma-separated client ID lists for the current item. In the "not yet notified" branch
     * they are extended in place with this client's ID before being sent to the server.
     */
    String EClientIDList,VClientIDList,MClientIDList;
    /**
     * Results of splitting the ID lists on bare commas. Only exact matches count when they are
     * compared with ClientUUID, so an entry with spaces around it does not match.
     */
    String[] EventNotificationPIDs,VenueNotificationPIDs,MallNotificationPIDs;

    /**
     * The item currently being processed in each pass. The intent extras, preference values and
     * server report all read from these fields.
     */
    tbl_event eventdata;
    tbl_Venue venuedata;
    tbl_Mall malldata;
    /**
     * Reset to false at the start of each pass and overwritten by every server report. Its value
     * only decides whether "Success" is printed.
     */
    boolean NotifyinsertCheck = false;

    /**
     * Kept from the constructor. getContext() on this adapter returns the same context, so the
     * code uses the two interchangeably.
     */
    Context context;

    /**
     * Basic constructor. autoInitialize goes straight to the framework and the context is kept for
     * building notifications and intents.
     */
    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context = context;
    }

    /**
     * Lets the framework run syncs in parallel when allowParallelSyncs is true. Every per-item
     * value lives in instance fields, so overlapping onPerformSync calls on one instance would
     * write to the same fields.
     */
    public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
        this.context = context;
    }

    /**
     * Runs the event, venue and mall passes in that fixed order, each wrapped in its own try. A
     * failure in the event pass still lets the venue and mall passes run. None of the method's
     * parameters are read, and syncResult is never updated.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // The preference file name and the keys below must match those used wherever the install
        // date and client ID are first stored.
        sharedPreferences = getContext().getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        AppInstalledDate = sharedPreferences.getString("AppInstalledDate", null);
        ClientUUID = sharedPreferences.getString("ClientUniqueID", null);

        // Event pass. The flag is reset first, so a result left over from an earlier sync cannot
        // be read as this pass's result.
        try {

            //Event Notification Adding
            NotifyinsertCheck = false;
            connectionClass = new ConnectionClass(getContext());
            // The install date is passed unchanged to the server query. Which events count as
            // newly added is decided by ConnectionClass, not here.
            NewlyAddedEventList = connectionClass.getNewlyAddedEvent(AppInstalledDate);

            // One builder serves every event notification in this pass. The title, icon and
            // priority are set once here, while the text, style, sound and tap intent are
            // overwritten for each item before build() takes a snapshot.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_logo_02).setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentTitle("New Event Added");

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Auto-cancel makes the notification disappear from the shade when the user taps it
            // and its intent fires.
            mBuilder.setAutoCancel(true);

            if (NewlyAddedEventList.size()>0){
                for(int i=0;i<NewlyAddedEventList.size();i++){
                    // Every branch below reads from eventdata, so it must be set before any of
                    // them runs.
                    eventdata = NewlyAddedEventList.get(i);
                    EventName = eventdata.getE_name();
                    EventLocation = eventdata.getE_loc();
                    // An empty string means no client has been recorded as notified for this
                    // event, and the else branch further down handles it. A null value makes
                    // equals throw, and the catch then ends the event pass.
                    EClientIDList = eventdata.getClientIDList();
                    if (!EClientIDList.equals("")) {
                        // Example: a list "u1,u2" splits into ["u1","u2"]. If ClientUUID is "u2",
                        // contains is true and this event gets no notification and no server
                        // report.
                        EventNotificationPIDs = EClientIDList.split(",");
                        List<String> EventListPID = Arrays.asList(EventNotificationPIDs);
                        Intent PopUpIntent;
                        // Only items that do not list this client go on. An item that already
                        // lists it is skipped silently, which keeps repeated syncs from notifying
                        // twice.
                        if (!EventListPID.contains(ClientUUID)) {
                            EventNContent = "New Event : " + EventName + " Added Under Location : " + EventLocation;

                            // Tests the size of the fetched list, not the number of items still to
                            // notify. For example, with 3 fetched events of which 2 are already
                            // listed, the remaining one still goes to the home screen branch.
                            if (NewlyAddedEventList.size()==1){

                                eventdata = NewlyAddedEventList.get(i);
                                // A local editor shadows the field. The details are written to
                                // preferences and applied before the intent is built, so they are
                                // queued before the user can tap.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // The "EventName" key holds getE_vname(), while "EName" further
                                // down holds getE_name(). The two keys carry different getters.
                                editor.putInt("EventId",eventdata.getE_id());
                                editor.putString("EventName",eventdata.getE_vname());
                                editor.putString("EStartDate", eventdata.getE_sdate());
                                editor.putString("EDescription", eventdata.getE_desc());
                                editor.putString("EventLocation", eventdata.getE_loc());
                                editor.putString("EName",eventdata.getE_name());
                                editor.putString("EMap", eventdata.getE_map());
                                editor.putString("Timing", eventdata.getEtiming());
                                editor.putString("EImage1",eventdata.getImage1());
                                editor.putString("EImage2",eventdata.getImage2());
                                editor.putString("EImage3",eventdata.getImage3());
                                editor.putString("EImage4",eventdata.getImage4());
                                editor.putString("EImage5",eventdata.getImage5());
                                editor.putString("EImage6",eventdata.getImage6());
                                editor.putString("EImage7",eventdata.getImage7());
                                editor.putString("EImage8",eventdata.getImage8());
                                editor.putString("EImage9",eventdata.getImage9());
                                editor.putString("EImage10",eventdata.getImage10());
                                editor.apply();

                                // Besides what is in preferences, the intent also carries
                                // EStartTime, EndDate and EndTime. These exist only as extras, and
                                // "EndTime" and "Timing" both hold getEtiming().
                                PopUpIntent = new Intent(getContext(),Ui_vs_16_Notification.class);
                                PopUpIntent.putExtra("EventId",eventdata.getE_id());
                                PopUpIntent.putExtra("EventName",eventdata.getE_vname());
                                PopUpIntent.putExtra("EStartDate", eventdata.getE_sdate());
                                PopUpIntent.putExtra("EStartTime", eventdata.getStiming());
                                PopUpIntent.putExtra("EndDate", eventdata.getE_edate());
                                PopUpIntent.putExtra("EndTime", eventdata.getEtiming());
                                PopUpIntent.putExtra("EDescription", eventdata.getE_desc());
                                PopUpIntent.putExtra("EName",eventdata.getE_name());
                                PopUpIntent.putExtra("EMap", eventdata.getE_map());
                                PopUpIntent.putExtra("Timing", eventdata.getEtiming());
                                PopUpIntent.putExtra("EImage1",eventdata.getImage1());
                                PopUpIntent.putExtra("EImage2",eventdata.getImage2());
                                PopUpIntent.putExtra("EImage3",eventdata.getImage3());
                                PopUpIntent.putExtra("EImage4",eventdata.getImage4());
                                PopUpIntent.putExtra("EImage5",eventdata.getImage5());
                                PopUpIntent.putExtra("EImage6",eventdata.getImage6());
                                PopUpIntent.putExtra("EImage7",eventdata.getImage7());
                                PopUpIntent.putExtra("EImage8",eventdata.getImage8());
                                PopUpIntent.putExtra("EImage9",eventdata.getImage9());
                                PopUpIntent.putExtra("EImage10",eventdata.getImage10());
                                PopUpIntent.putExtra("EventLocation", eventdata.getE_loc());
                                // With CLEAR_TOP, if the target activity is already in the task,
                                // the activities above it are finished and that instance receives
                                // the intent instead of a new one being stacked.
                                PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            }
                            else {

                                // When more than one event was fetched, the tap leads to the home
                                // screen with only the ID. Each notification gets its own ID extra
                                // through its own PendingIntent.
                                PopUpIntent = new Intent(getContext(),Home_Activity_Main.class);
                                PopUpIntent.putExtra("EventId",eventdata.getE_id());
                                PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            }

                            // FLAG_ONE_SHOT lets this PendingIntent be sent only once. A random
                            // request code keeps each notice's intent and extras its own.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(),
                                    PopUpIntent, PendingIntent.FLAG_ONE_SHOT);

                            // Uses the device's default notification sound. On newer platforms a
                            // notification channel may take the place of this builder setting.
                            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            // BigTextStyle lets the full "New Event : … Added Under Location : …"
                            // line expand past the single-line content text. Both are given the
                            // same string.
                            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(EventNContent))
                                    .setSound(defaultSoundUri)
                                    .setContentText(EventNContent);
                            mBuilder.setContentIntent(pendingIntent);

                            Random random = new Random();
                            // A new random ID for each notify call means each event gets its own
                            // entry. Reusing an ID would replace the earlier notification instead.
                            int notificationId = random.nextInt();
                            notificationManager.notify(notificationId, mBuilder.build());

                            int EventId = eventdata.getE_id();

                            // Example: an existing list "u1,u2" and ClientUUID "u3" give
                            // "u1,u2,u3". The whole new list is sent, not just the added ID.
                            EClientIDList = EClientIDList + "," + ClientUUID;

                            // Builds the payload
                            // {"EVENTNOTIFIEDCIDINSERTDATA":[{"EventId":7,"AndroidNotificationPID":"u1,u2,u3"}]}
                            // for an event with ID 7. One array holds a single object per call.
                            JSONArray jsonArray1 = new JSONArray();
                            JSONObject jsonObjectinside = new JSONObject();

                            jsonObjectinside.put("EventId", EventId);
                            jsonObjectinside.put("AndroidNotificationPID", EClientIDList);

                            jsonArray1.put(jsonObjectinside);

                            JSONObject jsonObjectinsert = new JSONObject();
                            jsonObjectinsert.put("EVENTNOTIFIEDCIDINSERTDATA", jsonArray1);

                            connectionClass = new ConnectionClass(context);

                            // The report is sent once per notified item, right after its
                            // notification is posted. A false result only skips the print, and the
                            // loop goes on to the next event.
                            NotifyinsertCheck = connectionClass.queryserviceforinsertingnotifiedPID(jsonObjectinsert.toString());
                            if (NotifyinsertCheck) {
                                System.out.print("Success");
                            }
                        }

                    }
                    else {
                        // First-notified case. The notification and intent steps match the branch
                        // above, but the report sends only this client's ID, since the list was
                        // empty.
                        EventNContent = "New Event : " + EventName + " Added Under Location : " + EventLocation;

                        sharedPreferences.edit().apply();

                        Intent PopUpIntent;

                        // The same single-item test as above, again using the size of the whole
                        // fetched list.
                        if (NewlyAddedEventList.size()==1){

                            eventdata = NewlyAddedEventList.get(i);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("EventId",eventdata.getE_id());
                            editor.putString("EventName",eventdata.getE_vname());
                            editor.putString("EStartDate", eventdata.getE_sdate());
                            editor.putString("EDescription", eventdata.getE_desc());
                            editor.putString("EventLocation", eventdata.getE_loc());
                            editor.putString("EName",eventdata.getE_name());
                            editor.putString("Timing", eventdata.getEtiming());
                            editor.putString("EImage1",eventdata.getImage1());
                            editor.putString("EImage2",eventdata.getImage2());
                            editor.putString("EImage3",eventdata.getImage3());
                            editor.putString("EImage4",eventdata.getImage4());
                            editor.putString("EImage5",eventdata.getImage5());
                            editor.putString("EImage6",eventdata.getImage6());
                            editor.putString("EImage7",eventdata.getImage7());
                            editor.putString("EImage8",eventdata.getImage8());
                            editor.putString("EImage9",eventdata.getImage9());
                            editor.putString("EImage10",eventdata.getImage10());
                            editor.apply();

                            // As in the other branch, the details travel both as extras and in
                            // SharedPreferences. "EMap" is not written to SharedPreferences here,
                            // so any earlier value stays there.
                            PopUpIntent = new Intent(getContext(),Ui_vs_16_Notification.class);
                            PopUpIntent.putExtra("EventId",eventdata.getE_id());
                            PopUpIntent.putExtra("EventName",eventdata.getE_vname());
                            PopUpIntent.putExtra("EStartDate", eventdata.getE_sdate());
                            PopUpIntent.putExtra("EStartTime", eventdata.getStiming());
                            PopUpIntent.putExtra("EndDate", eventdata.getE_edate());
                            PopUpIntent.putExtra("EndTime", eventdata.getEtiming());
                            PopUpIntent.putExtra("EDescription", eventdata.getE_desc());
                            PopUpIntent.putExtra("EName",eventdata.getE_name());
                            PopUpIntent.putExtra("EMap", eventdata.getE_map());
                            PopUpIntent.putExtra("Timing", eventdata.getEtiming());
                            PopUpIntent.putExtra("EImage1",eventdata.getImage1());
                            PopUpIntent.putExtra("EImage2",eventdata.getImage2());
                            PopUpIntent.putExtra("EImage3",eventdata.getImage3());
                            PopUpIntent.putExtra("EImage4",eventdata.getImage4());
                            PopUpIntent.putExtra("EImage5",eventdata.getImage5());
                            PopUpIntent.putExtra("EImage6",eventdata.getImage6());
                            PopUpIntent.putExtra("EImage7",eventdata.getImage7());
                            PopUpIntent.putExtra("EImage8",eventdata.getImage8());
                            PopUpIntent.putExtra("EImage9",eventdata.getImage9());
                            PopUpIntent.putExtra("EImage10",eventdata.getImage10());
                            PopUpIntent.putExtra("EventLocation", eventdata.getE_loc());
                            PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }
                        else {

                            PopUpIntent = new Intent(getContext(),Home_Activity_Main.class);
                            PopUpIntent.putExtra("EventId",eventdata.getE_id());
                            PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        // The request code is random here too, so this event's extras are not
                        // merged into another pending intent.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(),
                                PopUpIntent, PendingIntent.FLAG_ONE_SHOT);

                        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(EventNContent))
                                .setSound(defaultSoundUri)
                                .setContentText(EventNContent);
                        mBuilder.setContentIntent(pendingIntent);

                        Random random = new Random();
                        int notificationId = random.nextInt();
                        // Posted before the server report is built, so if building or sending the
                        // report throws, the user has still seen the notification.
                        notificationManager.notify(notificationId, mBuilder.build());
                        int EventId = eventdata.getE_id();

                        JSONArray jsonArray1 = new JSONArray();
                        JSONObject jsonObjectinside = new JSONObject();

                        jsonObjectinside.put("EventId", EventId);
                        // Example: with ClientUUID "u3" the record sent is
                        // {"EventId":7,"AndroidNotificationPID":"u3"}, which starts a new list on
                        // the server side.
                        jsonObjectinside.put("AndroidNotificationPID", ClientUUID);

                        jsonArray1.put(jsonObjectinside);

                        JSONObject jsonObjectinsert = new JSONObject();
                        jsonObjectinsert.put("EVENTNOTIFIEDCIDINSERTDATA", jsonArray1);

                        connectionClass = new ConnectionClass(context);

                        // The same ConnectionClass method serves all three passes. Only the
                        // top-level key of the JSON tells them apart.
                        NotifyinsertCheck = connectionClass.queryserviceforinsertingnotifiedPID(jsonObjectinsert.toString());
                        if (NotifyinsertCheck) {
                            System.out.print("Success");
                        }
                    }
                }
            }

        }catch(Exception e){
            // Any exception, whether a JSONException, a network error or a null list or ID string,
            // ends the event pass here. Notifications and reports already sent for earlier events
            // stay in place.
            e.printStackTrace();
        }


        // Venue pass. It mirrors the event pass step for step, with its own builder, title and
        // JSON key.
        try {
            //Venue Notification Adding
            NotifyinsertCheck = false;

            connectionClass = new ConnectionClass(getContext());
            // Called with the same stored install date. The returned list decides every
            // notification in this pass.
            NewlyAddedVenueList = connectionClass.getNewlyAddedVenue(AppInstalledDate);

            // A separate builder titled "New Venue Added". It is reused for each venue, and each
            // item's values overwrite the last before build().
            NotificationCompat.Builder mNewBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_logo_02).setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentTitle("New Venue Added");

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            mNewBuilder.setAutoCancel(true);
            // An empty fetched list skips the loop, so no notification and no report is made.
            if (NewlyAddedVenueList.size()>0){
                for(int i=0;i<NewlyAddedVenueList.size();i++){
                    venuedata = NewlyAddedVenueList.get(i);
                    VenueName = venuedata.getV_name();
                    VenueLocation = venuedata.getV_loc();
                    // As with events, an empty string sends control to the else branch below, and
                    // null makes equals throw into this pass's catch.
                    VClientIDList = venuedata.getClientIDList();

                    if (!VClientIDList.equals("")) {
                        VenueNotificationPIDs = VClientIDList.split(",");
                        List<String> VenueListPID = Arrays.asList(VenueNotificationPIDs);
                        Intent PopUpIntent;
                        // An exact match of this client's ID in the split list skips the venue
                        // entirely for this sync.
                        if (!VenueListPID.contains(ClientUUID)) {
                            VenueNContent = "New Venue : " + VenueName + " Added Under Location : " + VenueLocation;

                            // Counts all fetched venues. Details are stored and the detail screen
                            // is used only when exactly one venue came back.
                            if (NewlyAddedVenueList.size()==1){

                                venuedata = NewlyAddedVenueList.get(i);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // The preference key is "Venue_Id", but the intent extra below is
                                // "VenueID". Anything that reads the ID must use the key that
                                // matches its source.
                                editor.putInt("Venue_Id", venuedata.getV_id());
                                // The values are stored already labelled. For example, a park
                                // capacity of 50 is stored as "Park Capacity : 50". The same
                                // labelled strings go into the extras.
                                editor.putString("ParkCapacity", "Park Capacity : " + venuedata.getV_parkcapacity());
                                editor.putString("KitchenFacility", "Kitchen Facility : " + venuedata.getV_kfacility());
                                editor.putString("TableChair", "Table and Chair : " + venuedata.getV_table());
                                editor.putString("ExtraRoom", "Extra Room : " + venuedata.getV_extraroom());
                                editor.putString("NoOfRooms", "No Of Rooms : "+ venuedata.getV_n_rooms());
                                editor.putString("Address", venuedata.getV_address());
                                editor.putString("Placename", venuedata.getV_name());
                                editor.putString("Website", venuedata.getV_website());
                                editor.putString("Mobile", venuedata.getV_mobile());
                                // The venue location is stored under "LocationNotify", a key
                                // different from the event pass's "EventLocation".
                                editor.putString("LocationNotify", venuedata.getV_loc());
                                editor.putString("Email", venuedata.getV_email());
                                editor.putString("VImage1",venuedata.getImage1());
                                editor.putString("VImage2",venuedata.getImage2());
                                editor.putString("VImage3",venuedata.getImage3());
                                editor.putString("VImage4",venuedata.getImage4());
                                editor.putString("VImage5",venuedata.getImage5());
                                editor.putString("VImage6",venuedata.getImage6());
                                editor.putString("VImage7",venuedata.getImage7());
                                editor.putString("VImage8",venuedata.getImage8());
                                editor.putString("VImage9",venuedata.getImage9());
                                editor.putString("VImage10",venuedata.getImage10());
                                editor.putString("GLoc",venuedata.getGloc());
                                editor.apply();

                                // Every value written to preferences above is also added as an
                                // extra, with the same labelled text, so the two copies match.
                                PopUpIntent = new Intent(getContext(),Ui_vs_05_Notification.class);
                                PopUpIntent.putExtra("VenueID",venuedata.getV_id());
                                PopUpIntent.putExtra("ParkCapacity", "Park Capacity : "+ venuedata.getV_parkcapacity());
                                PopUpIntent.putExtra("KitchenFacility", "Kitchen Facility : "+ venuedata.getV_kfacility());
                                PopUpIntent.putExtra("TableChair", "Table and Chair : "+ venuedata.getV_table());
                                PopUpIntent.putExtra("ExtraRoom", "Extra Room : "+ venuedata.getV_extraroom());
                                PopUpIntent.putExtra("NoOfRooms", "No Of Rooms : "+ venuedata.getV_n_rooms());
                                PopUpIntent.putExtra("Address", venuedata.getV_address());
                                PopUpIntent.putExtra("Placename", venuedata.getV_name());
                                PopUpIntent.putExtra("Website", venuedata.getV_website());
                                PopUpIntent.putExtra("Mobile", venuedata.getV_mobile());
                                PopUpIntent.putExtra("LocationNotify", venuedata.getV_loc());
                                PopUpIntent.putExtra("Email", venuedata.getV_email());
                                PopUpIntent.putExtra("VImage1",venuedata.getImage1());
                                PopUpIntent.putExtra("VImage2",venuedata.getImage2());
                                PopUpIntent.putExtra("VImage3",venuedata.getImage3());
                                PopUpIntent.putExtra("VImage4",venuedata.getImage4());
                                PopUpIntent.putExtra("VImage5",venuedata.getImage5());
                                PopUpIntent.putExtra("VImage6",venuedata.getImage6());
                                PopUpIntent.putExtra("VImage7",venuedata.getImage7());
                                PopUpIntent.putExtra("VImage8",venuedata.getImage8());
                                PopUpIntent.putExtra("VImage9",venuedata.getImage9());
                                PopUpIntent.putExtra("VImage10",venuedata.getImage10());
                                PopUpIntent.putExtra("GLoc",venuedata.getGloc());
                                PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            }
                            else {

                                // When several venues are fetched, the tap opens the home screen
                                // with only the "VenueID" extra.
                                PopUpIntent = new Intent(getContext(),Home_Activity_Main.class);
                                PopUpIntent.putExtra("VenueID",venuedata.getV_id());
                                PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            }

                            // A random request code plus FLAG_ONE_SHOT gives each venue
                            // notification its own intent, which can be sent just once.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(),
                                    PopUpIntent, PendingIntent.FLAG_ONE_SHOT);

                            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            mNewBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(VenueNContent))
                                    .setSound(defaultSoundUri)
                                    .setContentText(VenueNContent);
                            mNewBuilder.setContentIntent(pendingIntent);

                            Random random = new Random();
                            int notificationId = random.nextInt();
                            // A new random ID keeps each venue notification separate from the
                            // others and from the event notifications.
                            notificationManager.notify(notificationId, mNewBuilder.build());

                            int VenueId = venuedata.getV_id();

                            // Example: a list "u1" and ClientUUID "u3" give "u1,u3". That full
                            // string is the value reported.
                            VClientIDList = VClientIDList + "," + ClientUUID;

                            JSONArray jsonArray1 = new JSONArray();
                            JSONObject jsonObjectinside = new JSONObject();

                            jsonObjectinside.put("VenueId", VenueId);
                            jsonObjectinside.put("AndroidNotificationPID", VClientIDList);

                            jsonArray1.put(jsonObjectinside);

                            JSONObject jsonObjectinsert = new JSONObject();
                            // The top-level key "VENUENOTIFIEDCIDINSERTDATA" marks this record as
                            // a venue record. The inner key is "VenueId", not "EventId".
                            jsonObjectinsert.put("VENUENOTIFIEDCIDINSERTDATA", jsonArray1);

                            connectionClass = new ConnectionClass(context);

                            // Sent once per notified venue. The result only decides whether
                            // "Success" is printed.
                            NotifyinsertCheck = connectionClass.queryserviceforinsertingnotifiedPID(jsonObjectinsert.toString());
                            if (NotifyinsertCheck) {
                                System.out.print("Success");
                            }
                        }

                    }
                    else {
                        // First-notified venue. The flow matches the branch above, except that the
                        // report carries only this client's ID.
                        VenueNContent = "New Venue : " + VenueName + " Added Under Location : " + VenueLocation;

                        Intent PopUpIntent;

                        // The same single-item rule, based on the size of the fetched venue list.
                        if (NewlyAddedVenueList.size()==1){

                            venuedata = NewlyAddedVenueList.get(i);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("Venue_Id", venuedata.getV_id());
                            editor.putString("ParkCapacity", "Park Capacity : " + venuedata.getV_parkcapacity());
                            editor.putString("KitchenFacility", "Kitchen Facility : " + venuedata.getV_kfacility());
                            editor.putString("TableChair", "Table and Chair : " + venuedata.getV_table());
                            editor.putString("ExtraRoom", "Extra Room : " + venuedata.getV_extraroom());
                            editor.putString("NoOfRooms", "No Of Rooms : "+ venuedata.getV_n_rooms());
                            editor.putString("Address", venuedata.getV_address());
                            editor.putString("Placename", venuedata.getV_name());
                            editor.putString("Website", venuedata.getV_website());
                            editor.putString("Mobile", venuedata.getV_mobile());
                            editor.putString("LocationNotify", venuedata.getV_loc());
                            editor.putString("Email", venuedata.getV_email());
                            editor.putString("VImage1",venuedata.getImage1());
                            editor.putString("VImage2",venuedata.getImage2());
                            editor.putString("VImage3",venuedata.getImage3());
                            editor.putString("VImage4",venuedata.getImage4());
                            editor.putString("VImage5",venuedata.getImage5());
                            editor.putString("VImage6",venuedata.getImage6());
                            editor.putString("VImage7",venuedata.getImage7());
                            editor.putString("VImage8",venuedata.getImage8());
                            editor.putString("VImage9",venuedata.getImage9());
                            editor.putString("VImage10",venuedata.getImage10());
                            editor.putString("GLoc",venuedata.getGloc());
                            editor.apply();

                            // Here, as in the other branch, the venue details travel both as
                            // extras and in SharedPreferences.
                            PopUpIntent = new Intent(getContext(),Ui_vs_05_Notification.class);
                            PopUpIntent.putExtra("VenueID",venuedata.getV_id());
                            PopUpIntent.putExtra("ParkCapacity", "Park Capacity : "+ venuedata.getV_parkcapacity());
                            PopUpIntent.putExtra("KitchenFacility", "Kitchen Facility : "+ venuedata.getV_kfacility());
                            PopUpIntent.putExtra("TableChair", "Table and Chair : "+ venuedata.getV_table());
                            PopUpIntent.putExtra("ExtraRoom", "Extra Room : "+ venuedata.getV_extraroom());
                            PopUpIntent.putExtra("NoOfRooms", "No Of Rooms : "+ venuedata.getV_n_rooms());
                            PopUpIntent.putExtra("Address", venuedata.getV_address());
                            PopUpIntent.putExtra("Placename", venuedata.getV_name());
                            PopUpIntent.putExtra("Website", venuedata.getV_website());
                            PopUpIntent.putExtra("Mobile", venuedata.getV_mobile());
                            PopUpIntent.putExtra("LocationNotify", venuedata.getV_loc());
                            PopUpIntent.putExtra("Email", venuedata.getV_email());
                            PopUpIntent.putExtra("VImage1",venuedata.getImage1());
                            PopUpIntent.putExtra("VImage2",venuedata.getImage2());
                            PopUpIntent.putExtra("VImage3",venuedata.getImage3());
                            PopUpIntent.putExtra("VImage4",venuedata.getImage4());
                            PopUpIntent.putExtra("VImage5",venuedata.getImage5());
                            PopUpIntent.putExtra("VImage6",venuedata.getImage6());
                            PopUpIntent.putExtra("VImage7",venuedata.getImage7());
                            PopUpIntent.putExtra("VImage8",venuedata.getImage8());
                            PopUpIntent.putExtra("VImage9",venuedata.getImage9());
                            PopUpIntent.putExtra("VImage10",venuedata.getImage10());
                            PopUpIntent.putExtra("GLoc",venuedata.getGloc());
                            PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }
                        else {

                            PopUpIntent = new Intent(getContext(),Home_Activity_Main.class);
                            PopUpIntent.putExtra("VenueID",venuedata.getV_id());
                            PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        // The same PendingIntent setup as in the listed branch.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(),
                                PopUpIntent, PendingIntent.FLAG_ONE_SHOT);

                        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        mNewBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(VenueNContent))
                                .setSound(defaultSoundUri)
                                .setContentText(VenueNContent);
                        mNewBuilder.setContentIntent(pendingIntent);
                        Random random = new Random();
                        int notificationId = random.nextInt();
                        // The notification is posted before the report is assembled, so a failure
                        // while building JSON still leaves it shown.
                        notificationManager.notify(notificationId, mNewBuilder.build());
                        int VenueId = venuedata.getV_id();

                        JSONArray jsonArray1 = new JSONArray();
                        JSONObject jsonObjectinside = new JSONObject();

                        jsonObjectinside.put("VenueId", VenueId);
                        // Example: for venue 12 and ClientUUID "u3" the record is
                        // {"VenueId":12,"AndroidNotificationPID":"u3"}.
                        jsonObjectinside.put("AndroidNotificationPID", ClientUUID);

                        jsonArray1.put(jsonObjectinside);

                        JSONObject jsonObjectinsert = new JSONObject();
                        jsonObjectinsert.put("VENUENOTIFIEDCIDINSERTDATA", jsonArray1);

                        connectionClass = new ConnectionClass(context);

                        NotifyinsertCheck = connectionClass.queryserviceforinsertingnotifiedPID(jsonObjectinsert.toString());
                        if (NotifyinsertCheck) {
                            System.out.print("Success");
                        }
                    }
                }
            }

        }catch (Exception e){
            // Ends only the venue pass. The mall pass below still runs with a fresh
            // ConnectionClass.
            e.printStackTrace();
        }

        // Mall pass. It has the same shape, with its own builder, preference keys and JSON key.
        try {
            //Mall Notification Adding
            NotifyinsertCheck = false;
            connectionClass = new ConnectionClass(getContext());
            // Fetched with the same install date. A null result throws at size() and is caught
            // below.
            NewlyAddedMallList = connectionClass.getNewlyAddedMall(AppInstalledDate);

            NotificationCompat.Builder MallmBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_logo_02).setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentTitle("New Mall Added");

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Auto-cancel again dismisses a mall notification once it is tapped.
            MallmBuilder.setAutoCancel(true);
            if (NewlyAddedMallList.size()>0){
                for(int i=0;i<NewlyAddedMallList.size();i++){
                    malldata = NewlyAddedMallList.get(i);
                    MallName = malldata.getManame();
                    MallLocation = malldata.getLoc();
                    // An empty ID list goes to the first-notified branch. A null one throws and
                    // ends the mall pass.
                    MClientIDList = malldata.getClientIDList();

                    if (!MClientIDList.equals("")) {
                        MallNotificationPIDs = MClientIDList.split(",");
                        List<String> MallListPID = Arrays.asList(MallNotificationPIDs);
                        Intent PopUpIntent;
                        // A mall whose list already holds this client's ID gets no notification
                        // and no report in this sync.
                        if (!MallListPID.contains(ClientUUID)) {
                            MallNContent = "New Mall : " + MallName + " Added Under Location : " + MallLocation;
                            // Unlike the event and venue passes, this block uses malldata as set
                            // at the top of the iteration and does not fetch it again from the
                            // list.
                            if (NewlyAddedMallList.size()==1){

                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Stored as "Mall_Id" in preferences but sent as the "MallID"
                                // extra. The two keys differ, as they do for venues.
                                editor.putInt("Mall_Id",malldata.getMid());
                                editor.putString("Category", "Mall");
                                // Example: opening hours "10" and "22" give "Timing : 10-22". The
                                // event pass also writes a "Timing" key, so when both store
                                // details in one sync, this later mall value is the one left.
                                editor.putString("Timing", "Timing : " + malldata.getOfrom() + "-" + malldata.getOto());
                                editor.putString("NStore", "NStore : " + malldata.getNstore());
                                editor.putString("Anchor", "Anchor : " + malldata.getAnchor());
                                editor.putString("Multiplex", "Multiplex : " + malldata.getMultiscreens());
                                editor.putString("Parking", "Parking : " + malldata.getPark());
                                editor.putString("MAddress", malldata.getMaddr());
                                editor.putString("MPlacename", malldata.getManame());
                                // The mall keys are prefixed ("MAddress", "MWebsite",
                                // "LocationNotifyMall" and so on), so they do not overwrite the
                                // venue values stored earlier in this same sync.
                                editor.putString("LocationNotifyMall", malldata.getLoc());
                                editor.putString("MWebsite", malldata.getWeb());
                                editor.putString("MMobile", malldata.getMobile());
                                editor.putString("MEmail", malldata.getEmail());
                                editor.putString("MImage1",malldata.getImage1());
                                editor.putString("MImage2",malldata.getImage2());
                                editor.putString("MImage3",malldata.getImage3());
                                editor.putString("MImage4",malldata.getImage4());
                                editor.putString("MImage5",malldata.getImage5());
                                editor.putString("MImage6",malldata.getImage6());
                                editor.putString("MImage7",malldata.getImage7());
                                editor.putString("MImage8",malldata.getImage8());
                                editor.putString("MImage9",malldata.getImage9());
                                editor.putString("MImage10",malldata.getImage10());
                                editor.putString("MGLoc",malldata.getGloc());
                                editor.apply();

                                // The intent carries the same labelled values as the preferences,
                                // including the constant "Category" of "Mall".
                                PopUpIntent = new Intent(getContext(),Ui_vs_05_Mall_Notification.class);
                                PopUpIntent.putExtra("MallID",malldata.getMid());
                                PopUpIntent.putExtra("Category", "Mall");
                                PopUpIntent.putExtra("Timing", "Timing : "+ malldata.getOfrom() +"-"+ malldata.getOto());
                                PopUpIntent.putExtra("NStore", "NStore : "+ malldata.getNstore());
                                PopUpIntent.putExtra("Anchor", "Anchor : "+ malldata.getAnchor());
                                PopUpIntent.putExtra("Multiplex", "Multiplex : "+ malldata.getMultiscreens());
                                PopUpIntent.putExtra("Parking", "Parking : "+ malldata.getPark());
                                PopUpIntent.putExtra("MAddress", malldata.getMaddr());
                                PopUpIntent.putExtra("MPlacename", malldata.getManame());
                                PopUpIntent.putExtra("LocationNotifyMall", malldata.getLoc());
                                PopUpIntent.putExtra("MWebsite", malldata.getWeb());
                                PopUpIntent.putExtra("MMobile", malldata.getMobile());
                                PopUpIntent.putExtra("MEmail", malldata.getEmail());
                                PopUpIntent.putExtra("MImage1",malldata.getImage1());
                                PopUpIntent.putExtra("MImage2",malldata.getImage2());
                                PopUpIntent.putExtra("MImage3",malldata.getImage3());
                                PopUpIntent.putExtra("MImage4",malldata.getImage4());
                                PopUpIntent.putExtra("MImage5",malldata.getImage5());
                                PopUpIntent.putExtra("MImage6",malldata.getImage6());
                                PopUpIntent.putExtra("MImage7",malldata.getImage7());
                                PopUpIntent.putExtra("MImage8",malldata.getImage8());
                                PopUpIntent.putExtra("MImage9",malldata.getImage9());
                                PopUpIntent.putExtra("MImage10",malldata.getImage10());
                                PopUpIntent.putExtra("MGLoc",malldata.getGloc());
                                PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            }
                            else {

                                // With more than one mall fetched, the tap opens the home screen
                                // with only the "MallID" extra.
                                PopUpIntent = new Intent(getContext(),Home_Activity_Main.class);
                                PopUpIntent.putExtra("MallID",malldata.getMid());
                                PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            }

                            // Each mall notification gets a random request code, so its extras are
                            // kept apart from those of other pending intents.
                            PendingIntent pendingIntent =
                                    PendingIntent.getActivity(context, new Random().nextInt(), PopUpIntent,
                                            PendingIntent.FLAG_ONE_SHOT);

                            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            MallmBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(MallNContent))
                                    .setSound(defaultSoundUri)
                                    .setContentText(MallNContent);
                            MallmBuilder.setContentIntent(pendingIntent);

                            Random random = new Random();
                            int notificationId = random.nextInt();
                            // A random notification ID stops this mall from replacing an earlier
                            // notification.
                            notificationManager.notify(notificationId, MallmBuilder.build());

                            int MallId = malldata.getMid();

                            // Example: a list "u1,u2" with ClientUUID "u4" gives "u1,u2,u4", which
                            // is sent in full.
                            MClientIDList = MClientIDList + "," + ClientUUID;

                            JSONArray jsonArray1 = new JSONArray();
                            JSONObject jsonObjectinside = new JSONObject();

                            jsonObjectinside.put("MallId", MallId);
                            jsonObjectinside.put("AndroidNotificationPID", MClientIDList);

                            jsonArray1.put(jsonObjectinside);

                            JSONObject jsonObjectinsert = new JSONObject();
                            // "MALLNOTIFIEDCIDINSERTDATA" is the key that tells the shared insert
                            // call this record is a mall record.
                            jsonObjectinsert.put("MALLNOTIFIEDCIDINSERTDATA", jsonArray1);

                            connectionClass = new ConnectionClass(context);

                            // Sent once per notified mall. A false result is not retried here.
                            NotifyinsertCheck = connectionClass.queryserviceforinsertingnotifiedPID(jsonObjectinsert.toString());
                            if (NotifyinsertCheck) {
                                System.out.print("Success");
                            }
                        }

                    }
                    else {
                        // First-notified mall. The report sends only this client's ID.
                        MallNContent = "New Mall : " + MallName + " Added Under Location : " + MallLocation;

                        Intent PopUpIntent;

                        // The same size test on the whole fetched mall list, and again malldata is
                        // used directly.
                        if (NewlyAddedMallList.size()==1){

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("Mall_Id",malldata.getMid());
                            editor.putString("Category", "Mall");
                            editor.putString("Timing", "Timing : " + malldata.getOfrom() + "-" + malldata.getOto());
                            editor.putString("NStore", "NStore : " + malldata.getNstore());
                            editor.putString("Anchor", "Anchor : " + malldata.getAnchor());
                            editor.putString("Multiplex", "Multiplex : " + malldata.getMultiscreens());
                            editor.putString("Parking", "Parking : " + malldata.getPark());
                            editor.putString("MAddress", malldata.getMaddr());
                            editor.putString("MPlacename", malldata.getManame());
                            editor.putString("LocationNotifyMall", malldata.getLoc());
                            editor.putString("MWebsite", malldata.getWeb());
                            editor.putString("MMobile", malldata.getMobile());
                            editor.putString("MEmail", malldata.getEmail());
                            editor.putString("MImage1",malldata.getImage1());
                            editor.putString("MImage2",malldata.getImage2());
                            editor.putString("MImage3",malldata.getImage3());
                            editor.putString("MImage4",malldata.getImage4());
                            editor.putString("MImage5",malldata.getImage5());
                            editor.putString("MImage6",malldata.getImage6());
                            editor.putString("MImage7",malldata.getImage7());
                            editor.putString("MImage8",malldata.getImage8());
                            editor.putString("MImage9",malldata.getImage9());
                            editor.putString("MImage10",malldata.getImage10());
                            editor.putString("MGLoc",malldata.getGloc());
                            editor.apply();

                            // As in the other branch, the mall details travel both as extras and
                            // in SharedPreferences.
                            PopUpIntent = new Intent(getContext(),Ui_vs_05_Mall_Notification.class);
                            PopUpIntent.putExtra("MallID",malldata.getMid());
                            PopUpIntent.putExtra("Category", "Mall");
                            PopUpIntent.putExtra("Timing", "Timing : "+ malldata.getOfrom() +"-"+ malldata.getOto());
                            PopUpIntent.putExtra("NStore", "NStore : "+ malldata.getNstore());
                            PopUpIntent.putExtra("Anchor", "Anchor : "+ malldata.getAnchor());
                            PopUpIntent.putExtra("Multiplex", "Multiplex : "+ malldata.getMultiscreens());
                            PopUpIntent.putExtra("Parking", "Parking : "+ malldata.getPark());
                            PopUpIntent.putExtra("MAddress", malldata.getMaddr());
                            PopUpIntent.putExtra("MPlacename", malldata.getManame());
                            PopUpIntent.putExtra("LocationNotifyMall", malldata.getLoc());
                            PopUpIntent.putExtra("MWebsite", malldata.getWeb());
                            PopUpIntent.putExtra("MMobile", malldata.getMobile());
                            PopUpIntent.putExtra("MEmail", malldata.getEmail());
                            PopUpIntent.putExtra("MImage1",malldata.getImage1());
                            PopUpIntent.putExtra("MImage2",malldata.getImage2());
                            PopUpIntent.putExtra("MImage3",malldata.getImage3());
                            PopUpIntent.putExtra("MImage4",malldata.getImage4());
                            PopUpIntent.putExtra("MImage5",malldata.getImage5());
                            PopUpIntent.putExtra("MImage6",malldata.getImage6());
                            PopUpIntent.putExtra("MImage7",malldata.getImage7());
                            PopUpIntent.putExtra("MImage8",malldata.getImage8());
                            PopUpIntent.putExtra("MImage9",malldata.getImage9());
                            PopUpIntent.putExtra("MImage10",malldata.getImage10());
                            PopUpIntent.putExtra("MGLoc",malldata.getGloc());
                            PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }
                        else {

                            PopUpIntent = new Intent(getContext(),Home_Activity_Main.class);
                            PopUpIntent.putExtra("MallID",malldata.getMid());
                            PopUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        // The same one-shot PendingIntent with a random request code as the branch
                        // above.
                        PendingIntent pendingIntent =
                                PendingIntent.getActivity(context, new Random().nextInt(), PopUpIntent,
                                        PendingIntent.FLAG_ONE_SHOT);

                        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        MallmBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(MallNContent))
                                .setSound(defaultSoundUri)
                                .setContentText(MallNContent);
                        MallmBuilder.setContentIntent(pendingIntent);

                        Random random = new Random();
                        int notificationId = random.nextInt();
                        // The notification is posted before the report, as in the other passes.
                        notificationManager.notify(notificationId, MallmBuilder.build());

                        int MallId = malldata.getMid();

                        JSONArray jsonArray1 = new JSONArray();
                        JSONObject jsonObjectinside = new JSONObject();

                        jsonObjectinside.put("MallId", MallId);
                        // Example: for mall 5 and ClientUUID "u4" the record is
                        // {"MallId":5,"AndroidNotificationPID":"u4"}.
                        jsonObjectinside.put("AndroidNotificationPID", ClientUUID);

                        jsonArray1.put(jsonObjectinside);

                        JSONObject jsonObjectinsert = new JSONObject();
                        jsonObjectinsert.put("MALLNOTIFIEDCIDINSERTDATA", jsonArray1);

                        connectionClass = new ConnectionClass(context);

                        // The last network call of the sync. Its result, like the others, only
                        // drives the print.
                        NotifyinsertCheck = connectionClass.queryserviceforinsertingnotifiedPID(jsonObjectinsert.toString());
                        if (NotifyinsertCheck) {
                            System.out.print("Success");
                        }
                    }
                }
            }

        }catch (Exception e){
            // Ends the mall pass. Because this is the last pass, onPerformSync then returns
            // normally, even if exceptions were caught in any of the passes.
            e.printStackTrace();
        }

    }
}
