package in.co.caldalix.venue_search.Model;

/**
 * One place name as the server sends it. Only the name is read; the id is stored only.
 */
public class tbl_Location {

    private int loc_id;
    private String loc_name;

    public void setLoc_id(int loc_id) {
        this.loc_id = loc_id;
    }

    public String getLoc_name() {
        return loc_name;
    }

    public void setLoc_name(String loc_name) {
        this.loc_name = loc_name;
    }
}
