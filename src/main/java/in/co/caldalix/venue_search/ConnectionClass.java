/*
 * Fetches venue, hall, mall, category, location, event and notification data from a remote HTTP
 * service and turns the JSON replies into model lists. Each public fetch method builds a parameter
 * map and passes it to serverRequest. serverRequest sends the map as a form-encoded POST body
 * built by getPostDataString and returns the first line of the reply. The fetch method then parses
 * that line as a JSON object, reads one named array and copies each element's fields onto a new
 * model object. Failures are printed rather than thrown, so callers get an empty or partial list,
 * 0 or false, and most methods also mark the shared status field.
 */
package in.co.caldalix.venue_search;

import android.annotation.SuppressLint;
import android.content.Context;

import in.co.caldalix.venue_search.Model.tbl_Location;
import in.co.caldalix.venue_search.Model.tbl_Mall;
import in.co.caldalix.venue_search.Model.tbl_Venue;
import in.co.caldalix.venue_search.Model.tbl_event;
import in.co.caldalix.venue_search.Model.tbl_hall;
import in.co.caldalix.venue_search.Model.tbl_livelink;
import in.co.caldalix.venue_search.Model.tbl_vcat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from status, instances keep no state between requests: each call opens its own connection
 * inside serverRequest, so one instance can serve several calls in sequence.
 */
public class ConnectionClass {

    JSONObject returnjson;
    private Connection conn = null;
    String ConnURL = null;
    Statement stmt = null;
    Boolean isSuccess = false;
    /**
     * All twelve list and email methods set this to "Exception" when their outer try fails, such
     * as a bad reply or a missing array; queryserviceforinsertingnotifiedPID does not. A
     * JSONException inside a parsing loop leaves it untouched. Nothing in this class resets it to
     * "", so after one failure it stays "Exception" for this instance.
     */
    String status = "";
    public final Context context;

    /**
     * Only silences Lint's API-level check for the constructor; it changes nothing at runtime.
     */
    @SuppressLint("NewApi")
    public ConnectionClass(Context context)
    {
        this.context = context;
    }

    /**
     * Sends an empty parameter map, so the POST body is empty. Each element of the "holymsg" array
     * becomes a tbl_livelink holding only its "fblink" string. For example, a reply of
     * {"holymsg":[{"fblink":"a"},{"fblink":"b"}]} yields two items in that order.
     */
    public ArrayList<tbl_livelink> getlink()
    {
        // output arraylist
        ArrayList<tbl_livelink> LiveTable = new ArrayList<tbl_livelink>();

        try
        {

            String url = "http://links.example/testlibin/android_app/livepooramlink.php";

            HashMap<String, String> param = new HashMap<String, String>();

            // The reply is one line: the server's first line on HTTP 200, "Error " on any other
            // status, "" if the request threw, or null if the body was empty.
            String response = serverRequest(url, param);

            // This parse sits outside the inner try. An "Error ", empty or null reply therefore
            // fails here and reaches the outer catch, which sets status and returns the
            // still-empty list.
            JSONObject responseObject = new JSONObject(response);
            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("holymsg");
                // optJSONArray returns null when the key is absent or is not an array. The
                // length() call then throws a NullPointerException, which the inner JSONException
                // handler does not catch, so it ends in the outer handler with status set.
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_livelink tblObject = new tbl_livelink();

                    // A missing "fblink" makes getString throw a JSONException. The inner catch
                    // then stops the loop, so items parsed before the bad element are still
                    // returned.
                    tblObject.setLive_link(jsonObject.getString("fblink"));
                    LiveTable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return LiveTable;
    }

    /**
     * Sends "Category" and "Location" and reads the "partyhalldetails" array into tbl_Venue
     * objects. Every field is copied, including the category and the image keys "Image1" to
     * "Image10", which start with a capital I. A null argument makes URL encoding throw inside
     * serverRequest, which returns "", so this method returns an empty list.
     */
    public ArrayList<tbl_Venue> getpartyhalldetails(String v_category, String locname)
    {
        // output arraylist
        ArrayList<tbl_Venue> venuetable = new ArrayList<tbl_Venue>();
        try
        {

            String url = "http://api.example/demo2/venue_app/partyhallsearch.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("Category",v_category);
            param.put("Location",locname);

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);
            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("partyhalldetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_Venue tblObject = new tbl_Venue();

                    // getInt also accepts a numeric string such as "12". A non-numeric or missing
                    // v_id throws a JSONException, which ends the loop and keeps only the venues
                    // already added.
                    tblObject.setV_id(jsonObject.getInt("v_id"));
                    tblObject.setV_name(jsonObject.getString("v_name"));
                    tblObject.setV_category(jsonObject.getString("v_category"));
                    tblObject.setV_arealoc(jsonObject.getString("v_arealoc"));
                    tblObject.setV_parkcapacity(jsonObject.getString("v_parkcapacity"));
                    tblObject.setV_kfacility(jsonObject.getString("v_kfacility"));
                    tblObject.setV_table(jsonObject.getString("v_table"));
                    tblObject.setV_loc(jsonObject.getString("v_loc"));
                    tblObject.setV_extraroom(jsonObject.getString("v_extraroom"));
                    tblObject.setV_n_rooms(jsonObject.getString("v_n_rooms"));
                    tblObject.setV_address(jsonObject.getString("v_address"));
                    tblObject.setV_website(jsonObject.getString("v_website"));
                    tblObject.setV_mobile(jsonObject.getString("v_mobile"));
                    tblObject.setV_email(jsonObject.getString("v_email"));
                    tblObject.setGloc(jsonObject.getString("gloc"));
                    tblObject.setImage1(jsonObject.getString("Image1"));
                    tblObject.setImage2(jsonObject.getString("Image2"));
                    tblObject.setImage3(jsonObject.getString("Image3"));
                    tblObject.setImage4(jsonObject.getString("Image4"));
                    tblObject.setImage5(jsonObject.getString("Image5"));
                    tblObject.setImage6(jsonObject.getString("Image6"));
                    tblObject.setImage7(jsonObject.getString("Image7"));
                    tblObject.setImage8(jsonObject.getString("Image8"));
                    tblObject.setImage9(jsonObject.getString("Image9"));
                    tblObject.setImage10(jsonObject.getString("Image10"));
                    // An object is added only after all 25 fields were read, so the list never
                    // holds a half-filled venue.
                    venuetable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return venuetable;
    }

    /**
     * Same request as getpartyhalldetails plus a "Capacity" value, passed through as the caller's
     * string, and the same "partyhalldetails" reply array. This method does not read "v_category",
     * so its venues keep whatever value tbl_Venue starts with for that field. A reply element
     * without "v_category" does not stop the loop here.
     */
    public ArrayList<tbl_Venue> getpartyhallguestcountdetails(String v_category, String locname, String guestcount)
    {
        // output arraylist
        ArrayList<tbl_Venue> venuetable = new ArrayList<tbl_Venue>();
        try
        {

            String url = "http://api.example/demo2/venue_app/partyhallsearchwithcapacity.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("Category",v_category);
            param.put("Location",locname);
            param.put("Capacity",guestcount);

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);
            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("partyhalldetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_Venue tblObject = new tbl_Venue();

                    tblObject.setV_id(jsonObject.getInt("v_id"));
                    tblObject.setV_name(jsonObject.getString("v_name"));
                    tblObject.setV_arealoc(jsonObject.getString("v_arealoc"));
                    tblObject.setV_loc(jsonObject.getString("v_loc"));
                    tblObject.setV_parkcapacity(jsonObject.getString("v_parkcapacity"));
                    tblObject.setV_kfacility(jsonObject.getString("v_kfacility"));
                    tblObject.setV_table(jsonObject.getString("v_table"));
                    tblObject.setV_extraroom(jsonObject.getString("v_extraroom"));
                    tblObject.setV_n_rooms(jsonObject.getString("v_n_rooms"));
                    tblObject.setV_address(jsonObject.getString("v_address"));
                    tblObject.setV_website(jsonObject.getString("v_website"));
                    tblObject.setV_mobile(jsonObject.getString("v_mobile"));
                    tblObject.setV_email(jsonObject.getString("v_email"));
                    tblObject.setGloc(jsonObject.getString("gloc"));
                    tblObject.setImage1(jsonObject.getString("Image1"));
                    tblObject.setImage2(jsonObject.getString("Image2"));
                    tblObject.setImage3(jsonObject.getString("Image3"));
                    tblObject.setImage4(jsonObject.getString("Image4"));
                    tblObject.setImage5(jsonObject.getString("Image5"));
                    tblObject.setImage6(jsonObject.getString("Image6"));
                    tblObject.setImage7(jsonObject.getString("Image7"));
                    tblObject.setImage8(jsonObject.getString("Image8"));
                    tblObject.setImage9(jsonObject.getString("Image9"));
                    tblObject.setImage10(jsonObject.getString("Image10"));
                    venuetable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return venuetable;
    }

    /**
     * Sends only "Location" and maps the "mallsdetails" array into tbl_Mall objects. The JSON keys
     * differ from the setter names in a few places: "arloc" feeds setArealoc, and the images come
     * from "img1" to "img10".
     */
    public ArrayList<tbl_Mall> getmalldetails(String location_name)
    {
        // output arraylist
        ArrayList<tbl_Mall> malltable = new ArrayList<tbl_Mall>();
        try
        {

            String url = "http://api.example/demo2/venue_app/mallsdetails.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("Location",location_name);

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);

            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("mallsdetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_Mall tblObject = new tbl_Mall();

                    // The id is read first, so an element with a missing or non-numeric "mid"
                    // stops parsing before anything from it is stored.
                    tblObject.setMid(jsonObject.getInt("mid"));
                    tblObject.setManame(jsonObject.getString("maname"));
                    tblObject.setMaddr(jsonObject.getString("maddr"));
                    tblObject.setOfrom(jsonObject.getString("ofrom"));
                    tblObject.setOto(jsonObject.getString("oto"));
                    tblObject.setMobile(jsonObject.getString("mobile"));
                    tblObject.setNstore(jsonObject.getString("nstore"));
                    tblObject.setAnchor(jsonObject.getString("anchor"));
                    tblObject.setMultiscreens(jsonObject.getString("multiscreens"));
                    tblObject.setPark(jsonObject.getString("park"));
                    tblObject.setArea(jsonObject.getString("area"));
                    tblObject.setGloc(jsonObject.getString("gloc"));
                    tblObject.setLoc(jsonObject.getString("loc"));
                    tblObject.setArealoc(jsonObject.getString("arloc"));
                    tblObject.setEmail(jsonObject.getString("email"));
                    tblObject.setWeb(jsonObject.getString("web"));
                    tblObject.setPos(jsonObject.getString("pos"));
                    tblObject.setImage1(jsonObject.getString("img1"));
                    tblObject.setImage2(jsonObject.getString("img2"));
                    tblObject.setImage3(jsonObject.getString("img3"));
                    tblObject.setImage4(jsonObject.getString("img4"));
                    tblObject.setImage5(jsonObject.getString("img5"));
                    tblObject.setImage6(jsonObject.getString("img6"));
                    tblObject.setImage7(jsonObject.getString("img7"));
                    tblObject.setImage8(jsonObject.getString("img8"));
                    tblObject.setImage9(jsonObject.getString("img9"));
                    tblObject.setImage10(jsonObject.getString("img10"));
                    malltable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return malltable;
    }

    /**
     * The id is sent as its decimal string, so 42 is posted as v_id=42. Each element of
     * "venuehalldetails" becomes a tbl_hall with seven string fields; no hall id is read, so the
     * list order is the only link back to the reply.
     */
    public ArrayList<tbl_hall> getvenuehalldetails(int venue_id)
    {
        // output arraylist
        ArrayList<tbl_hall> halltable = new ArrayList<tbl_hall>();
        try
        {

            String url = "http://api.example/demo2/venue_app/partyhall_details.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("v_id",String.valueOf(venue_id));

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);

            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("venuehalldetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_hall tblObject = new tbl_hall();

                    tblObject.setH_cap(jsonObject.getString("h_cap"));
                    tblObject.setH_type(jsonObject.getString("h_type"));
                    tblObject.setH_ssize(jsonObject.getString("h_ssize"));
                    tblObject.setH_rent(jsonObject.getString("h_rent"));
                    tblObject.setH_time(jsonObject.getString("h_time"));
                    tblObject.setH_ssound(jsonObject.getString("h_ssound"));
                    tblObject.setH_cat(jsonObject.getString("h_cat"));

                    halltable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return halltable;
    }

    /**
     * The request always carries v_id=1, whatever the caller needs. Each "categorynamedetails"
     * element gives a tbl_vcat with a numeric cat_id plus a name and image string.
     */
    public ArrayList<tbl_vcat> getCategorydetails()
    {
        // output arraylist
        ArrayList<tbl_vcat> venucategorytable = new ArrayList<tbl_vcat>();
        try
        {

            String url = "http://api.example/demo2/venue_app/getcategory.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("v_id","1");

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);

            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("categorynamedetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_vcat tblObject = new tbl_vcat();

                    tblObject.setCat_id(jsonObject.getInt("cat_id"));
                    tblObject.setCat_name(jsonObject.getString("cat_name"));
                    tblObject.setCat_img(jsonObject.getString("cat_img"));
                    venucategorytable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return venucategorytable;
    }

    /**
     * Uses the same fixed v_id=1 request as getCategorydetails but a different endpoint. It reads
     * only "loc_id" and "loc_name" from each "locationnamedetails" element.
     */
    public ArrayList<tbl_Location> getLocationdetails()
    {
        // output arraylist
        ArrayList<tbl_Location> locationtable = new ArrayList<tbl_Location>();
        try
        {

            String url = "http://api.example/demo2/venue_app/getlocation.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("v_id","1");

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);

            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("locationnamedetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_Location tblObject = new tbl_Location();

                    tblObject.setLoc_id(jsonObject.getInt("loc_id"));
                    tblObject.setLoc_name(jsonObject.getString("loc_name"));
                    locationtable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return locationtable;
    }

    /**
     * All three arguments are forwarded unchanged as "Location", "Fetch" and "CurrentDate"; this
     * method neither checks nor formats them. The reply array "eventsdetails" is mapped onto
     * tbl_event with twenty fields per event.
     */
    public ArrayList<tbl_event> getEventdetails(String location, String issearchclicked, String btnclickdate)
    {
        // output arraylist
        ArrayList<tbl_event> eventtable = new ArrayList<tbl_event>();
        try
        {

            String url = "http://api.example/demo2/venue_app/eventdetails.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("Location",location);
            param.put("Fetch",issearchclicked);
            param.put("CurrentDate",btnclickdate);

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);

            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("eventsdetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_event tblObject = new tbl_event();

                    tblObject.setE_id(jsonObject.getInt("e_id"));
                    tblObject.setE_name(jsonObject.getString("e_name"));
                    tblObject.setE_vname(jsonObject.getString("e_vname"));
                    tblObject.setE_loc(jsonObject.getString("e_loc"));
                    // The map location comes from the key "gmap", not "e_map". The image keys here
                    // are lowercase ("image1" to "image10"), unlike the venue replies.
                    tblObject.setE_map(jsonObject.getString("gmap"));
                    tblObject.setImage1(jsonObject.getString("image1"));
                    tblObject.setImage2(jsonObject.getString("image2"));
                    tblObject.setImage3(jsonObject.getString("image3"));
                    tblObject.setImage4(jsonObject.getString("image4"));
                    tblObject.setImage5(jsonObject.getString("image5"));
                    tblObject.setImage6(jsonObject.getString("image6"));
                    tblObject.setImage7(jsonObject.getString("image7"));
                    tblObject.setImage8(jsonObject.getString("image8"));
                    tblObject.setImage9(jsonObject.getString("image9"));
                    tblObject.setImage10(jsonObject.getString("image10"));
                    tblObject.setE_desc(jsonObject.getString("e_desc"));
                    tblObject.setE_sdate(jsonObject.getString("e_sdate"));
                    tblObject.setStiming(jsonObject.getString("stiming"));
                    tblObject.setE_edate(jsonObject.getString("e_edate"));
                    // End time is the last field read, so an event missing any earlier key is
                    // never added.
                    tblObject.setEtiming(jsonObject.getString("etiming"));


                    eventtable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return eventtable;
    }

    /**
     * Returns the server's reply as an integer, or 0 when anything fails. A 0 can therefore mean
     * either a server answer of 0 or a failed request.
     */
    public Integer getEmailResponse(String mailcontent, String emailID){

        Integer i_emailsent = 0;
        try{
            String url = "http://api.example/demo2/venue_app/EmailInterface.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("MailContent",mailcontent);
            param.put("ToMail",emailID);

            String response = serverRequest(url, param);
            // trim lets a padded reply such as " 1 " parse as 1. "Error " trims to "Error" and
            // throws NumberFormatException. An empty reply throws the same way, and a null reply
            // throws NullPointerException. Each of these is caught below and leaves the result at
            // 0.
            i_emailsent = Integer.parseInt(response.trim());

        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }
        return i_emailsent;
    }

    /**
     * Posts the given install date-time as "AppInstalledDate" and parses "eventsdetails" with the
     * same field set as getEventdetails plus one extra key.
     */
    public ArrayList<tbl_event> getNewlyAddedEvent(String appInstalledDateTime)
    {
        // output arraylist
        ArrayList<tbl_event> eventtable = new ArrayList<tbl_event>();
        try
        {

            String url = "http://api.example/demo2/venue_app/EventNotificationContent.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("AppInstalledDate",appInstalledDateTime);

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);

            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("eventsdetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_event tblObject = new tbl_event();

                    tblObject.setE_id(jsonObject.getInt("e_id"));
                    tblObject.setE_name(jsonObject.getString("e_name"));
                    tblObject.setE_vname(jsonObject.getString("e_vname"));
                    tblObject.setE_loc(jsonObject.getString("e_loc"));
                    tblObject.setE_map(jsonObject.getString("gmap"));
                    tblObject.setImage1(jsonObject.getString("image1"));
                    tblObject.setImage2(jsonObject.getString("image2"));
                    tblObject.setImage3(jsonObject.getString("image3"));
                    tblObject.setImage4(jsonObject.getString("image4"));
                    tblObject.setImage5(jsonObject.getString("image5"));
                    tblObject.setImage6(jsonObject.getString("image6"));
                    tblObject.setImage7(jsonObject.getString("image7"));
                    tblObject.setImage8(jsonObject.getString("image8"));
                    tblObject.setImage9(jsonObject.getString("image9"));
                    tblObject.setImage10(jsonObject.getString("image10"));
                    tblObject.setE_desc(jsonObject.getString("e_desc"));
                    tblObject.setE_sdate(jsonObject.getString("e_sdate"));
                    tblObject.setStiming(jsonObject.getString("stiming"));
                    tblObject.setE_edate(jsonObject.getString("e_edate"));
                    tblObject.setEtiming(jsonObject.getString("etiming"));
                    // The "notification" string is stored unchanged as the client id list. A reply
                    // without this key ends the loop here, unlike getEventdetails, which never
                    // reads it.
                    tblObject.setClientIDList(jsonObject.getString("notification"));
                    eventtable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return eventtable;
    }

    /**
     * Posts the install date-time and reads the same "partyhalldetails" array and venue fields as
     * getpartyhalldetails. It also requires a "notification" key on each element for
     * setClientIDList.
     */
    public ArrayList<tbl_Venue> getNewlyAddedVenue(String appInstalledDateTime)
    {
        // output arraylist
        ArrayList<tbl_Venue> venuetable = new ArrayList<tbl_Venue>();
        try
        {

            String url = "http://api.example/demo2/venue_app/VenueNotificationContent.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("AppInstalledDate",appInstalledDateTime);

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);

            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("partyhalldetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_Venue tblObject = new tbl_Venue();

                    tblObject.setV_id(jsonObject.getInt("v_id"));
                    tblObject.setV_name(jsonObject.getString("v_name"));
                    tblObject.setV_arealoc(jsonObject.getString("v_arealoc"));
                    tblObject.setV_loc(jsonObject.getString("v_loc"));
                    tblObject.setV_category(jsonObject.getString("v_category"));
                    tblObject.setV_parkcapacity(jsonObject.getString("v_parkcapacity"));
                    tblObject.setV_kfacility(jsonObject.getString("v_kfacility"));
                    tblObject.setV_table(jsonObject.getString("v_table"));
                    tblObject.setV_extraroom(jsonObject.getString("v_extraroom"));
                    tblObject.setV_n_rooms(jsonObject.getString("v_n_rooms"));
                    tblObject.setV_address(jsonObject.getString("v_address"));
                    tblObject.setV_website(jsonObject.getString("v_website"));
                    tblObject.setV_mobile(jsonObject.getString("v_mobile"));
                    tblObject.setV_email(jsonObject.getString("v_email"));
                    tblObject.setGloc(jsonObject.getString("gloc"));
                    tblObject.setImage1(jsonObject.getString("Image1"));
                    tblObject.setImage2(jsonObject.getString("Image2"));
                    tblObject.setImage3(jsonObject.getString("Image3"));
                    tblObject.setImage4(jsonObject.getString("Image4"));
                    tblObject.setImage5(jsonObject.getString("Image5"));
                    tblObject.setImage6(jsonObject.getString("Image6"));
                    tblObject.setImage7(jsonObject.getString("Image7"));
                    tblObject.setImage8(jsonObject.getString("Image8"));
                    tblObject.setImage9(jsonObject.getString("Image9"));
                    tblObject.setImage10(jsonObject.getString("Image10"));
                    tblObject.setClientIDList(jsonObject.getString("notification"));
                    venuetable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return venuetable;
    }

    /**
     * Mall version of the newly-added queries. It uses the "mallsdetails" key mapping from
     * getmalldetails and adds the "notification" key as the client id list.
     */
    public ArrayList<tbl_Mall> getNewlyAddedMall(String appInstalledDateTime)
    {
        // output arraylist
        ArrayList<tbl_Mall> malltable = new ArrayList<tbl_Mall>();
        try
        {

            String url = "http://api.example/demo2/venue_app/MallNotificationContent.php";

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("AppInstalledDate",appInstalledDateTime);

            String response = serverRequest(url, param);

            JSONObject responseObject = new JSONObject(response);

            try {
                //parsing the whole objects
                JSONArray jsonArray = responseObject.optJSONArray("mallsdetails");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tbl_Mall tblObject = new tbl_Mall();

                    tblObject.setMid(jsonObject.getInt("mid"));
                    tblObject.setManame(jsonObject.getString("maname"));
                    tblObject.setMaddr(jsonObject.getString("maddr"));
                    tblObject.setOfrom(jsonObject.getString("ofrom"));
                    tblObject.setOto(jsonObject.getString("oto"));
                    tblObject.setMobile(jsonObject.getString("mobile"));
                    tblObject.setNstore(jsonObject.getString("nstore"));
                    tblObject.setAnchor(jsonObject.getString("anchor"));
                    tblObject.setMultiscreens(jsonObject.getString("multiscreens"));
                    tblObject.setPark(jsonObject.getString("park"));
                    tblObject.setArea(jsonObject.getString("area"));
                    tblObject.setGloc(jsonObject.getString("gloc"));
                    tblObject.setLoc(jsonObject.getString("loc"));
                    tblObject.setArealoc(jsonObject.getString("arloc"));
                    tblObject.setEmail(jsonObject.getString("email"));
                    tblObject.setWeb(jsonObject.getString("web"));
                    tblObject.setPos(jsonObject.getString("pos"));
                    tblObject.setImage1(jsonObject.getString("img1"));
                    tblObject.setImage2(jsonObject.getString("img2"));
                    tblObject.setImage3(jsonObject.getString("img3"));
                    tblObject.setImage4(jsonObject.getString("img4"));
                    tblObject.setImage5(jsonObject.getString("img5"));
                    tblObject.setImage6(jsonObject.getString("img6"));
                    tblObject.setImage7(jsonObject.getString("img7"));
                    tblObject.setImage8(jsonObject.getString("img8"));
                    tblObject.setImage9(jsonObject.getString("img9"));
                    tblObject.setImage10(jsonObject.getString("img10"));
                    tblObject.setClientIDList(jsonObject.getString("notification"));
                    malltable.add(tblObject);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            status = "Exception";
            e.printStackTrace();
        }

        return malltable;
    }

    /**
     * Returns true only when the server replies with a whole number above zero. For example "3"
     * gives true, while "0", "-1", "Error " or an empty reply give false.
     */
    public Boolean queryserviceforinsertingnotifiedPID(String Final)
    {
        Boolean isinserted = false;
        try
        {
            String url = "http://api.example/demo2/venue_app/UpdateNotifiedPIDTransaction.php";
            HashMap<String, String> param = new HashMap<String, String>();
            // The "Final" key is the one getPostDataString writes without URL encoding. Any '&' or
            // '=' inside this value therefore reaches the server as a field separator, so the
            // caller must pass a value already in form-encoded shape.
            param.put("Final", Final);
            String response = serverRequest(url, param);

            // Unlike getEmailResponse, the reply is not trimmed, so a reply like "3 " throws
            // NumberFormatException and yields false.
            if (Integer.parseInt(response) > 0) {
                isinserted = true;
            } else {
                isinserted = false;
            }
        }
        catch (Exception e)
        {
            // This handler leaves status unchanged, so a failed insert is visible only through the
            // false result.
            e.printStackTrace();
        }
        return isinserted;
    }

    /**
     * Performs one blocking POST and returns the first line of the body, never throwing to the
     * caller. It opens a new connection on every call, and the caller's thread waits for the whole
     * exchange.
     */
    public String serverRequest(String url, HashMap<String, String> param)
    {
        String reply = "";
        try
        {
            URL urlObj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            // Both limits are in milliseconds, so connecting may take up to 70 seconds. Each
            // blocking read may then wait up to another 70 seconds before failing into the catch
            // below.
            conn.setReadTimeout(70000);
            conn.setConnectTimeout(70000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            // setDoOutput must be true before getOutputStream, or writing the form body is not
            // allowed.
            conn.setDoOutput(true);

            // Asking for the output stream makes HttpURLConnection connect, so connection failures
            // surface here and go to the catch with reply still "".
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(param));

            writer.flush();
            // The body must be fully flushed and the stream closed before getResponseCode. That
            // call is what sends the request and waits for the server's status line.
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();

            if(responseCode == HttpURLConnection.HTTP_OK)
            {
                // InputStreamReader without a charset decodes with the platform default, not with
                // a charset taken from the response headers.
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Only the first line is kept and its line terminator is dropped. A JSON reply
                // spread over several lines is cut off, and an empty body gives null.
                reply = br.readLine();
                br.close();
            }
            else
            {
                // The trailing space is part of the marker. Callers see it as invalid JSON or a
                // non-number and fall into their own failure paths.
                reply = "Error ";
            }
            // Reached only when no exception occurred, after the reader or error marker is set.
            conn.disconnect();
        }
        catch (Exception e)
        {
            // The exception is printed and reply keeps whatever was set before the failure, which
            // is "" when it happens before a response is read.
            e.printStackTrace();
        }

        return reply;

    }

    /**
     * Builds an application/x-www-form-urlencoded body from the map. An empty map gives "", and
     * each key appears once because the map cannot hold duplicates.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException
    {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        // HashMap iteration order is unspecified, so fields may go out in a different order than
        // they were put. The server must read them by name.
        for(Map.Entry<String, String> entry : params.entrySet())
        {
            // The flag puts "&" only between pairs, never before the first or after the last: two
            // entries give "a=1&b=2".
            if (first)
                first = false;
            else
                result.append("&");

            // the "Final" parameter is sent without URL encoding
            if(entry.getKey().equals("Final"))
            {
                result.append(entry.getKey());
                result.append("=");
                result.append(entry.getValue());
            }
            else
            {
                // Each key and value is encoded as UTF-8, with spaces turned into '+' and reserved
                // characters escaped. "Location" with "MG Road" is written as Location=MG+Road. A
                // null value makes encode throw, which serverRequest catches.
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

        }
        return result.toString();
    }
}
