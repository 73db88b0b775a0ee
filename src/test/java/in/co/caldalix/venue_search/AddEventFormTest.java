/*
 * Drives the add-event form the way a user reaches it, from the settings page, and checks what the
 * mail server test base records. A valid form must produce one outbox entry whose first element is
 * the submitter's own e-mail and whose second is the exact body text, and a resend after offline()
 * must show the connection toast and add nothing. Invalid input must be caught by the click
 * itself, before anything is sent.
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

public class AddEventFormTest extends ServerTest {

    Add_your_event_page page;

    @Before
    public void openFromSettings() throws Exception {
        Settings_page settings = Robolectric.buildActivity(Settings_page.class).setup().get();
        settings.Button_add_your_event.performClick();
        // Uses the intent Settings_page actually started, so the page opens with whatever that
        // button puts on it, and setup() takes it through create, start and resume.
        page = Robolectric.buildActivity(Add_your_event_page.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** Fills the form (the website left empty) and taps Submit. */
    private void submit(String email, String phone, String city) {
        page.Name.setText("Anu");
        page.Venue.setText("Town Hall Auditorium");
        page.Email.setText(email);
        page.Contact_number.setText(phone);
        page.Event_start_date.setText("2030-05-03");
        page.Event_start_time.setText("10:00 AM");
        page.Event_stop_date.setText("2030-05-04");
        page.Event_stop_time.setText("08:00 PM");
        page.Event_Description.setText("Craft fair");
        page.City.setText(city);
        page.Organizing_Committee.setText("Craft Guild");
        page.Submit.performClick();
    }

    @Test
    public void eventIsMailedWithEveryField() throws Exception {
        submit("anu@mail.example", "9876543210", "Thrissur");
        // Submit being enabled again is the signal that the send has ended; without this wait the
        // outbox checks below would run before the background send.
        Await.until(() -> page.Submit.isEnabled());

        assertEquals("Mail Sended Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.outbox().size());
        // Compared character for character: labels, their order and spacing must match what the
        // page builds, and the website left empty shows as two spaces after its colon.
        assertArrayEquals(new String[] {"anu@mail.example", "Name : Anu \n StartDate : 2030-05-03 \n EndDate  : 2030-05-04"
                + " \n StartTime : 10:00 AM \n EndTime : 08:00 PM \n Venue : Town Hall Auditorium \n City : Thrissur"
                + " \n Organizing Committee : Craft Guild \n Email ID : anu@mail.example \n Contact No : 9876543210"
                + " \n Website :  \n Message : Craft fair \n "}, server.outbox().get(0));

        // offline, the next event is not reported as sent
        offline();
        submit("anu@mail.example", "9876543210", "Thrissur");
        Await.until(() -> page.Submit.isEnabled());
        assertEquals("Check Your Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.outbox().size());
    }

    @Test
    public void mistakesAreReportedAndNothingIsSent() throws Exception {
        // No Await here or below: the checks must run within the click itself, so the toast is
        // already showing when the assertion reads it.
        submit("anu@mail.example", "9876543210", "");
        assertEquals("Fields Cannot Be Empty", ShadowToast.getTextOfLatestToast());
        submit("anu.mail.example", "9876543210", "Thrissur");
        assertEquals("Invalid Email", page.Email.getError().toString());
        // Eleven digits fail the number check, while the ten-digit value used elsewhere passes.
        submit("anu@mail.example", "98765432100", "Thrissur");
        assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
        // Submit stays enabled after each rejected form, so the user can correct it and try again.
        assertTrue(page.Submit.isEnabled());
        assertTrue(server.outbox().isEmpty());
    }
}
