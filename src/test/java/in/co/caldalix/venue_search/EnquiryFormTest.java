/*
 * Checks the enquiry form shared by three venue screens: Ui_vs_05, opened from values saved in
 * preferences, and the two notification screens, opened from intents carrying a new venue's or
 * mall's details. Unlike the add and contact forms, each enquiry is addressed to the venue or
 * mall, taken from its Email or MEmail value, with the same body on every screen. The tests check
 * the outbox, the toast and whether the message field is cleared, including a resend after
 * offline() that must keep the typed message and send nothing.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EnquiryFormTest extends ServerTest {

    /**
     * Built from the values submit types: four labelled fields joined by a space, a line break and
     * a space, with two spaces after the message.
     */
    static final String BODY = "Name : Anu \n Phone : 9876543210 \n Email : anu@mail.example \n Message : Free on 5 May?  ";

    /**
     * Declared above the two intents, which need it when the test instance is built; field
     * initializers run top to bottom.
     */
    Context app = RuntimeEnvironment.getApplication();

    /** Fills the enquiry form of a venue screen and taps Submit; waits for a send when the form passed its checks. */
    private void submit(Activity screen, String name, String email, String phone) {
        ((EditText) screen.findViewById(R.id.name)).setText(name);
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.Message)).setText("Free on 5 May?");
        screen.findViewById(R.id.submitbutton).performClick();
        // The wait ends as soon as Submit is enabled, which covers both a finished send and a form
        // rejected before sending.
        Await.until(() -> screen.findViewById(R.id.submitbutton).isEnabled());
    }

    /**
     * The values are applied before buildActivity so they are in place when the screen is created;
     * the Email entry is the address the enquiry goes to.
     */
    private Ui_vs_05 openLotusPartyHall() {
        // the values the venue list (Ui_vs_04) stores for the venue tapped
        app.getSharedPreferences("SharedValues", Context.MODE_PRIVATE).edit().putString("Category", "Party Hall")
                .putString("Location", "Thrissur").putInt("Venue_Id", 1).putString("Placename", "Lotus Party Hall")
                .putString("Email", "lotus@hall.example").apply();
        return Robolectric.buildActivity(Ui_vs_05.class).setup().get();
    }

    @Test
    public void venueEnquiryIsMailedToTheVenue() throws Exception {
        Ui_vs_05 screen = openLotusPartyHall();
        submit(screen, "Anu", "anu@mail.example", "9876543210");

        assertEquals("Mail Send Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.outbox().size());
        // The recipient is the venue's stored address, not the e-mail typed into the form.
        assertArrayEquals(new String[] {"lotus@hall.example", BODY}, server.outbox().get(0));
        assertEquals("", screen.Name.getText().toString());
    }

    // the extras SyncAdapter puts on the notification of a new venue and of a new mall
    Intent venue = new Intent(app, Ui_vs_05_Notification.class).putExtra("VenueID", 5)
            .putExtra("Placename", "Lulu Convention Centre").putExtra("Address", "Puzhakkal, Thrissur")
            .putExtra("LocationNotify", "Thrissur").putExtra("Email", "events@lulucc.example")
            .putExtra("GLoc", "http://maps.example/embed?q=lulucc").putExtra("VImage1", "lulucc1.jpg");
    /**
     * Both intents are built afresh for each test, since JUnit makes a new instance for every test
     * method.
     */
    Intent mall = new Intent(app, Ui_vs_05_Mall_Notification.class).putExtra("MallID", 1).putExtra("Category", "Mall")
            .putExtra("MPlacename", "Sobha City Mall").putExtra("MAddress", "Puzhakkal, Thrissur")
            .putExtra("LocationNotifyMall", "Thrissur").putExtra("MEmail", "info@sobha.example")
            .putExtra("MGLoc", "http://maps.example/embed?q=sobha").putExtra("MImage1", "sobha1.jpg");

    @Test
    public void notificationScreensMailTheNewVenueAndTheMall() throws Exception {
        Ui_vs_05_Notification venueScreen = Robolectric.buildActivity(Ui_vs_05_Notification.class, venue).setup().get();
        submit(venueScreen, "Anu", "anu@mail.example", "9876543210");
        // The notification screens use the Sended wording, while Ui_vs_05 uses Send.
        assertEquals("Mail Sended Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", venueScreen.Message.getText().toString());

        Ui_vs_05_Mall_Notification mallScreen = Robolectric.buildActivity(Ui_vs_05_Mall_Notification.class, mall).setup().get();
        submit(mallScreen, "Anu", "anu@mail.example", "9876543210");
        assertEquals("Mail Sended Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", mallScreen.Message.getText().toString());

        // Entries follow send order because each submit waits for its send to end before the next
        // begins.
        assertEquals(2, server.outbox().size());
        assertArrayEquals(new String[] {"events@lulucc.example", BODY}, server.outbox().get(0));
        assertArrayEquals(new String[] {"info@sobha.example", BODY}, server.outbox().get(1));
    }

    @Test
    public void anEnquiryAfterASentOneIsNotReportedAsSentWhileOffline() throws Exception {
        // Each screen first sends once online, then resends offline, and online(network) hands
        // back the NetworkInfo that offline() returned before the next screen is tested.
        Activity[] screens = {openLotusPartyHall(), Robolectric.buildActivity(Ui_vs_05_Notification.class, venue).setup().get(),
                Robolectric.buildActivity(Ui_vs_05_Mall_Notification.class, mall).setup().get()};
        for (Activity screen : screens) {
            submit(screen, "Anu", "anu@mail.example", "9876543210");
            NetworkInfo network = offline();
            submit(screen, "Anu", "anu@mail.example", "9876543210");
            assertEquals("Check Your Internet Connection.", ShadowToast.getTextOfLatestToast());
            // After the offline failure the message text is kept, so the user need not retype it.
            assertEquals("Free on 5 May?", ((EditText) screen.findViewById(R.id.Message)).getText().toString());
            online(network);
        }
        // Three entries: one per screen from the online send, none from the offline resends.
        assertEquals(3, server.outbox().size());
    }

    @Test
    public void mistakesAreReportedAndNothingIsSent() throws Exception {
        Ui_vs_05 screen = openLotusPartyHall();
        submit(screen, "", "anu@mail.example", "9876543210");
        assertEquals("Fields Cannot Be Empty", ShadowToast.getTextOfLatestToast());
        submit(screen, "Anu", "anu@mail", "9876543210");
        assertEquals("Invalid Email", screen.Email.getError().toString());
        // A leading plus and country code make the number fail its check, although the same ten
        // digits pass without them.
        submit(screen, "Anu", "anu@mail.example", "+919876543210");
        assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
        assertTrue(server.outbox().isEmpty());
    }
}
