/*
 * Fills the Get a Quote form reached from the Settings bottom bar and checks how Submit mails it
 * through StubServer or reports a mistake. submit() sets all eight fields and taps Submit. Tests
 * that send then wait until Submit is enabled again before reading the latest toast and
 * server.outbox(). Each outbox entry is an array whose first element is the recipient and whose
 * second is the body.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuoteFormTest extends ServerTest {

    Get_a_Quote_page page;

    @Before
    public void openFromSettingsBottomBar() throws Exception {
        Settings_page settings = Robolectric.buildActivity(Settings_page.class).setup().get();
        settings.Get_a_quote_button.performClick();
        page = Robolectric.buildActivity(Get_a_Quote_page.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /**
     * Only email, phone and location vary; the other five fields always hold the same values, so
     * each call tests just these three.
     */
    private void submit(String email, String phone, String location) {
        page.Name.setText("Anu");
        page.Email.setText(email);
        page.Contact_number.setText(phone);
        page.Message.setText("Reception for 300");
        page.Address.setText("MG Road, Thrissur");
        page.Location.setText(location);
        page.For_what.setText("Wedding");
        page.Parking_facility.setText("50 cars");
        page.Submit.performClick();
    }

    @Test
    public void quoteIsMailedToTheTypedAddressWithEveryField() throws Exception {
        submit("anu@mail.example", "9876543210", "Poothole");
        // Waiting until Submit is enabled again keeps the toast and outbox reads from running
        // ahead of the send.
        Await.until(() -> page.Submit.isEnabled());

        assertEquals("Mail Send Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.outbox().size());
        assertEquals("anu@mail.example", server.outbox().get(0)[0]);
        // The body lists the fields in form order as "label : value", joined by " \n ".
        assertEquals("Name : Anu \n Contact No : 9876543210 \n Email ID : anu@mail.example \n Message : Reception for 300"
                + " \n Address : MG Road, Thrissur \n Location : Poothole \n For What : Wedding \n Parking Facility : 50 cars",
                server.outbox().get(0)[1]);
        // After a sent quote, the Location and Email fields are cleared.
        assertEquals("", page.Location.getText().toString());
        assertEquals("", page.Email.getText().toString());

        // offline, the next quote is not reported as sent
        offline();
        submit("anu@mail.example", "9876543210", "Poothole");
        Await.until(() -> page.Submit.isEnabled());
        assertEquals("Check Your Internet Connection.", ShadowToast.getTextOfLatestToast());
        // The outbox still holds only the first mail.
        assertEquals(1, server.outbox().size());
    }

    @Test
    public void mistakesAreReportedAndNothingIsSent() throws Exception {
        // Each mistake is tried alone: an empty Location gives a toast, an address with no domain
        // suffix sets an error on Email, and a nine-digit number with a space is rejected by
        // toast.
        submit("anu@mail.example", "9876543210", "");
        assertEquals("Fields Cannot Be Empty", ShadowToast.getTextOfLatestToast());
        submit("anu@mail", "9876543210", "Poothole");
        assertEquals("Invalid Email", page.Email.getError().toString());
        submit("anu@mail.example", "98765 4321", "Poothole");
        assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
        // None of these reach sending, so Submit is still enabled without any wait.
        assertTrue(page.Submit.isEnabled());

        offline();
        submit("anu@mail.example", "9876543210", "Poothole");
        Await.until(() -> page.Submit.isEnabled());
        assertEquals("Check Your Internet Connection.", ShadowToast.getTextOfLatestToast());
        // With valid fields but no network, nothing reaches the outbox.
        assertTrue(server.outbox().isEmpty());
    }
}
