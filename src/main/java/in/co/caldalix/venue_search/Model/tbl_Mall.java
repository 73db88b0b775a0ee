/*
 * Holds one mall record as plain private fields, each written by its own setter and returned
 * unchanged by its getter, with no checks, copying or conversion in between. Apart from mid, an
 * int that reads 0 until set, every field is a String that stays null until its setter runs, so
 * counts, hours and contact values all arrive and leave as text. Any reader must therefore allow
 * for null in a field the source never filled.
 */
package in.co.caldalix.venue_search.Model;

/**
 * One mall as the server sends it: its name, address, opening hours, stores, screens, parking,
 * place, contact details, map link, up to ten image file names, and the comma-separated ids of the
 * clients already notified about it (set only for newly added malls). Area and pos are stored but
 * never read.
 */
public class tbl_Mall {

    /**
     * The only numeric field; as an int it cannot be null, so an id that was never set and an id
     * of 0 look the same.
     */
    private int mid;
    private String maname;
    private String maddr;
    /**
     * ofrom and oto are held as two separate strings; nothing here parses them or checks their
     * order.
     */
    private String ofrom;
    private String oto;
    private String mobile;
    /**
     * Held as text rather than a number, so a caller that needs arithmetic must parse it and cope
     * with text that is not a number.
     */
    private String nstore;
    private String anchor;
    private String multiscreens;
    private String park;
    private String area;
    private String gloc;
    private String loc;
    /**
     * loc and arealoc are separate strings; nothing here keeps them consistent with each other.
     */
    private String arealoc;
    private String email;
    private String web;
    private String pos;
    /**
     * The ten image slots are independent: any of them may be null, and nothing here requires
     * filled slots to come first or to differ from one another.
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
     * Kept as one string exactly as received; nothing in this class splits it, trims it or checks
     * for repeated ids.
     */
    private String clientIDList;

    /**
     * Returns 0 when setMid was never called.
     */
    public int getMid() {
        return mid;
    }

    /**
     * Overwrites without checks, so negative or repeated ids are accepted as given.
     */
    public void setMid(int mid) {
        this.mid = mid;
    }

    /**
     * Returns null until setManame runs, as every String getter in this class does for its own
     * field.
     */
    public String getManame() {
        return maname;
    }

    public void setManame(String maname) {
        this.maname = maname;
    }

    public String getMaddr() {
        return maddr;
    }

    public void setMaddr(String maddr) {
        this.maddr = maddr;
    }

    public String getOfrom() {
        return ofrom;
    }

    public void setOfrom(String ofrom) {
        this.ofrom = ofrom;
    }

    public String getOto() {
        return oto;
    }

    public void setOto(String oto) {
        this.oto = oto;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNstore() {
        return nstore;
    }

    public void setNstore(String nstore) {
        this.nstore = nstore;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getMultiscreens() {
        return multiscreens;
    }

    public void setMultiscreens(String multiscreens) {
        this.multiscreens = multiscreens;
    }

    public String getPark() {
        return park;
    }

    public void setPark(String park) {
        this.park = park;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * The map link is returned as stored; nothing here checks that it is a well-formed URL.
     */
    public String getGloc() {
        return gloc;
    }

    public void setGloc(String gloc) {
        this.gloc = gloc;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getArealoc() {
        return arealoc;
    }

    public void setArealoc(String arealoc) {
        this.arealoc = arealoc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * Returns the stored image name with no path or address added to it.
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
     * Returns null when the list was never set, so a caller must check before splitting it.
     */
    public String getClientIDList() {
        return clientIDList;
    }

    /**
     * Replaces any earlier list as a whole rather than adding to it.
     */
    public void setClientIDList(String clientIDList) {
        this.clientIDList = clientIDList;
    }
}
