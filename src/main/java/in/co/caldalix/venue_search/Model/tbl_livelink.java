package in.co.caldalix.venue_search.Model;

/**
 * The live stream link the server sends. It is stored but nothing reads it back.
 */
public class tbl_livelink {

    private String live_link;

    public void setLive_link(String live_link) {
        this.live_link = live_link;
    }
}
