/*
 * Holds the text of one hall in seven private String fields, each null until its setter runs and
 * returned unchanged by its getter; the class has no id field, so a hall carries nothing that
 * links it to its venue.
 */
package in.co.caldalix.venue_search.Model;

/**
 * One hall of a venue as the server sends it: capacity, A/C type, stage size, rent, timing, sound
 * system and the hall's heading.
 */
public class tbl_hall {

    /**
     * Capacity is text, so a caller comparing halls by size must parse it first.
     */
    private String h_cap;
    private String h_type;
    private String h_ssize;
    /**
     * Rent is text as well; sorting or summing rents needs parsing by the caller.
     */
    private String h_rent;
    private String h_time;
    private String h_ssound;
    private String h_cat;

    public String getH_cap() {
        return h_cap;
    }

    public void setH_cap(String h_cap) {
        this.h_cap = h_cap;
    }

    public String getH_type() {
        return h_type;
    }

    public void setH_type(String h_type) {
        this.h_type = h_type;
    }

    public String getH_ssize() {
        return h_ssize;
    }

    public void setH_ssize(String h_ssize) {
        this.h_ssize = h_ssize;
    }

    public String getH_rent() {
        return h_rent;
    }

    public void setH_rent(String h_rent) {
        this.h_rent = h_rent;
    }

    public String getH_time() {
        return h_time;
    }

    public void setH_time(String h_time) {
        this.h_time = h_time;
    }

    public String getH_ssound() {
        return h_ssound;
    }

    public void setH_ssound(String h_ssound) {
        this.h_ssound = h_ssound;
    }

    public String getH_cat() {
        return h_cat;
    }

    public void setH_cat(String h_cat) {
        this.h_cat = h_cat;
    }
}
