/*
 * Holds one event record as private fields, each set by its own setter and read back unchanged by
 * its getter, with no parsing or checks. e_id is an int that reads 0 until set; every other field
 * is a String that stays null until written. Dates and times are therefore plain text, and any
 * ordering or comparison of them is left to the caller.
 */
package in.co.caldalix.venue_search.Model;

/**
 * One event as the server sends it: its name, venue name, place and map link, start and end dates
 * and times, description, up to ten image file names, and the comma-separated ids of the clients
 * already notified about it (set only for newly added events).
 */
public class tbl_event {

    /**
     * An int, so a missing id reads as 0 rather than null.
     */
    private int e_id;
    private String e_name;
    /**
     * The venue is named by text only; no v_id field ties this event to a tbl_Venue record.
     */
    private String e_vname;
    private String e_loc;
    /**
     * Stored as given, with no check that it is a usable link.
     */
    private String e_map;
    /**
     * Image slots are independent; any of the ten may be null regardless of the others.
     */
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private String image6;
    private String image7;
    private String image8;
    private String image9;
    private String image10;
    private String e_desc;
    /**
     * Start and end dates and times are four separate strings; nothing here parses them or checks
     * that the end comes after the start.
     */
    private String e_sdate;
    private String stiming;
    private String e_edate;
    private String etiming;
    /**
     * Kept as one string as received; this class does not split it into ids.
     */
    private String clientIDList;

    /**
     * Returns 0 when setE_id was never called.
     */
    public int getE_id() {
        return e_id;
    }

    public void setE_id(int e_id) {
        this.e_id = e_id;
    }

    /**
     * Returns null until setE_name runs, as every String getter in this class does.
     */
    public String getE_name() {
        return e_name;
    }

    public void setE_name(String e_name) {
        this.e_name = e_name;
    }

    public String getE_vname() {
        return e_vname;
    }

    public void setE_vname(String e_vname) {
        this.e_vname = e_vname;
    }

    public String getE_loc() {
        return e_loc;
    }

    public void setE_loc(String e_loc) {
        this.e_loc = e_loc;
    }

    public String getE_map() {
        return e_map;
    }

    public void setE_map(String e_map) {
        this.e_map = e_map;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getImage5() {
        return image5;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public String getImage6() {
        return image6;
    }

    public void setImage6(String image6) {
        this.image6 = image6;
    }

    public String getImage7() {
        return image7;
    }

    public void setImage7(String image7) {
        this.image7 = image7;
    }

    public String getImage8() {
        return image8;
    }

    public void setImage8(String image8) {
        this.image8 = image8;
    }

    public String getImage9() {
        return image9;
    }

    public void setImage9(String image9) {
        this.image9 = image9;
    }

    public String getImage10() {
        return image10;
    }

    public void setImage10(String image10) {
        this.image10 = image10;
    }

    public String getE_desc() {
        return e_desc;
    }

    public void setE_desc(String e_desc) {
        this.e_desc = e_desc;
    }

    /**
     * Returns the date text exactly as set, in whatever format the source used.
     */
    public String getE_sdate() {
        return e_sdate;
    }

    public void setE_sdate(String e_sdate) {
        this.e_sdate = e_sdate;
    }

    public String getStiming() {
        return stiming;
    }

    public void setStiming(String stiming) {
        this.stiming = stiming;
    }

    public String getE_edate() {
        return e_edate;
    }

    public void setE_edate(String e_edate) {
        this.e_edate = e_edate;
    }

    public String getEtiming() {
        return etiming;
    }

    public void setEtiming(String etiming) {
        this.etiming = etiming;
    }

    public String getClientIDList() {
        return clientIDList;
    }

    /**
     * Replaces any earlier list as a whole.
     */
    public void setClientIDList(String clientIDList) {
        this.clientIDList = clientIDList;
    }
}
