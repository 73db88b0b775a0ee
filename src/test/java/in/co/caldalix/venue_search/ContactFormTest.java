/*
 * Checks the contact form reached from the settings page: a valid message lands in the outbox
 * once, addressed to the submitter, and the form is emptied afterwards, while each invalid input
 * is reported without sending. Its body, unlike the add forms', has no trailing separator after
 * the message, and its success toast reads Mail Send Successfully.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ContactFormTest extends ServerTest {

    Contact_us_page page;

    @Before
    public void openFromSettings() throws Exception {
        Settings_page settings = Robolectric.buildActivity(Settings_page.class).setup().get();
        settings.Button_contactus.performClick();
        page = Robolectric.buildActivity(Contact_us_page.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private void submit(String name, String email, String phone) {
        page.Name.setText(name);
        page.Email.setText(email);
        page.Phone.setText(phone);
        page.Message.setText("How do I list my hall?");
        page.Submit.performClick();
    }

    @Test
    public void messageIsMailedAndTheFormCleared() throws Exception {
        submit("Anu", "anu@mail.example", "9876543210");
        // Waits for Submit to come back enabled, which marks the end of the send.
        Await.until(() -> page.Submit.isEnabled());

        assertEquals("Mail Send Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.outbox().size());
        assertArrayEquals(new String[] {"anu@mail.example", "Name : Anu \n Contact No : 9876543210 \n Email ID : anu@mail.example"
                + " \n Message : How do I list my hall?"}, server.outbox().get(0));
        // Read after the wait, once the send has finished and the form has been emptied.
        assertEquals("", page.Name.getText().toString());
        assertEquals("", page.Message.getText().toString());
    }

    @Test
    public void mistakesAreReportedAndNothingIsSent() throws Exception {
        submit("", "anu@mail.example", "9876543210");
        assertEquals("Fields Cannot Be Empty", ShadowToast.getTextOfLatestToast());
        // anu@mail has no dot after the @ and is rejected as an e-mail.
        submit("Anu", "anu@mail", "9876543210");
        assertEquals("Invalid Email", page.Email.getError().toString());
        // Five digits fail the number check.
        submit("Anu", "anu@mail.example", "98765");
        assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
        // A rejected form leaves Submit enabled, and nothing reaches the outbox.
        assertTrue(page.Submit.isEnabled());
        assertTrue(server.outbox().isEmpty());
    }
}
