/*
 * Holds one venue record as private fields that setters fill and getters return unchanged, with no
 * validation or conversion. v_id is an int that reads 0 until set; every other field is a String
 * that stays null until written, including counts and capacities. The category can be written
 * through setV_category, but the class offers no way to read it back, so that value goes no
 * further than this object.
 */
package in.co.caldalix.venue_search.Model;

/**
 * One party hall or other venue as the server sends it: its name, category, place, facilities,
 * contact details, map link, up to ten image file names, and the comma-separated ids of the clients
 * already notified about it (set only for newly added venues). The category is stored but never read.
 */
public class tbl_Venue {

    /**
     * As an int this id is never null; a record whose id was never set reports 0, the same as a
     * real id of 0.
     */
    private int v_id;
    private String v_name;
    private String v_category;
    /**
     * v_arealoc and v_loc are two separate strings; nothing here keeps them in step.
     */
    private String v_arealoc;
    /**
     * Held as text, not a number, so sorting or comparing capacities needs parsing by the caller.
     */
    private String v_parkcapacity;
    private String v_kfacility;
    private String v_table;
    private String v_loc;
    private String v_extraroom;
    /**
     * The room count is text as well; a value such as a blank or a word passes through unchanged.
     */
    private String v_n_rooms;
    private String v_address;
    private String v_website;
    private String v_mobile;
    private String v_email;
    /**
     * Stored as given, with no check that it is a usable map link.
     */
    private String gloc;
    /**
     * The ten image slots are filled one by one through their own setters; any may stay null, and
     * a filled later slot does not imply the earlier ones are filled.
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
    /**
     * One string as received; this class never splits it into ids or checks it for duplicates.
     */
    private String clientIDList;

    /**
     * Returns 0 if setV_id was never called.
     */
    public int getV_id() {
        return v_id;
    }

    public void setV_id(int v_id) {
        this.v_id = v_id;
    }

    /**
     * Returns null until setV_name runs; the same holds for every String getter here.
     */
    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    /**
     * Overwrites the category each time; the value is accepted without any check.
     */
    public void setV_category(String v_category) {
        this.v_category = v_category;
    }

    public String getV_arealoc() {
        return v_arealoc;
    }

    public void setV_arealoc(String v_arealoc) {
        this.v_arealoc = v_arealoc;
    }

    public String getV_parkcapacity() {
        return v_parkcapacity;
    }

    public void setV_parkcapacity(String v_parkcapacity) {
        this.v_parkcapacity = v_parkcapacity;
    }

    public String getV_kfacility() {
        return v_kfacility;
    }

    public void setV_kfacility(String v_kfacility) {
        this.v_kfacility = v_kfacility;
    }

    public String getV_table() {
        return v_table;
    }

    public void setV_table(String v_table) {
        this.v_table = v_table;
    }

    public String getV_loc() {
        return v_loc;
    }

    public void setV_loc(String v_loc) {
        this.v_loc = v_loc;
    }

    public String getV_extraroom() {
        return v_extraroom;
    }

    public void setV_extraroom(String v_extraroom) {
        this.v_extraroom = v_extraroom;
    }

    public String getV_n_rooms() {
        return v_n_rooms;
    }

    public void setV_n_rooms(String v_n_rooms) {
        this.v_n_rooms = v_n_rooms;
    }

    public String getV_address() {
        return v_address;
    }

    public void setV_address(String v_address) {
        this.v_address = v_address;
    }

    /**
     * Returned as stored; nothing adds a scheme or checks the address form.
     */
    public String getV_website() {
        return v_website;
    }

    public void setV_website(String v_website) {
        this.v_website = v_website;
    }

    public String getV_mobile() {
        return v_mobile;
    }

    public void setV_mobile(String v_mobile) {
        this.v_mobile = v_mobile;
    }

    public String getV_email() {
        return v_email;
    }

    public void setV_email(String v_email) {
        this.v_email = v_email;
    }

    public String getGloc() {
        return gloc;
    }

    public void setGloc(String gloc) {
        this.gloc = gloc;
    }

    /**
     * Returns the bare image name exactly as it was set.
     */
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

    /**
     * Null when never set, so callers must check before splitting it.
     */
    public String getClientIDList() {
        return clientIDList;
    }

    /**
     * Replaces the whole list; calling it twice keeps only the second value.
     */
    public void setClientIDList(String clientIDList) {
        this.clientIDList = clientIDList;
    }
}
