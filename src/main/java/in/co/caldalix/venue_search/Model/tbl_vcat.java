package in.co.caldalix.venue_search.Model;

/**
 * One venue category as the server sends it. Only the name is read; the id and the image are
 * stored only.
 */
public class tbl_vcat {

    private int cat_id;
    private String cat_name;
    private String cat_img;

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }
}
