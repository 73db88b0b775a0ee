/*
 * Drives the add-venue form from the settings page and checks the mail server test base's outbox
 * after each submission. The entry pairs the submitter's e-mail with a body listing thirteen
 * labelled fields in a fixed order, each followed by a space, a line break and a space. After
 * offline() a resend must show the connection toast and leave the outbox at one entry. Each
 * mistake case changes one value from an otherwise valid fill.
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

public class AddVenueFormTest extends ServerTest {

    Add_your_venue_page page;

    @Before
    public void openFromSettings() throws Exception {
        Settings_page settings = Robolectric.buildActivity(Settings_page.class).setup().get();
        settings.Button_add_your_venue.performClick();
        page = Robolectric.buildActivity(Add_your_venue_page.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /**
     * Every field is set on each call, so values from an earlier call never hide or cause a later
     * mistake.
     */
    private void submit(String venueName, String email, String phone) {
        page.Venue_name.setText(venueName);
        page.Address.setText("Kuriachira, Thrissur");
        page.Location.setText("Thrissur");
        page.Contact_person.setText("Joseph");
        page.Contact_number.setText(phone);
        page.Email.setText(email);
        page.No_of_halls.setText("2");
        page.Parking_facility.setText("30 cars");
        page.Kitchen_facility.setText("Yes");
        page.Table_and_Chair.setText("Yes");
        page.Extra_room.setText("Yes");
        page.No_of_extra_rooms.setText("3");
        page.Message.setText("Please list us");
        page.Submit.performClick();
    }

    @Test
    public void venueIsMailedWithEveryField() throws Exception {
        submit("Rose Hall", "joseph@mail.example", "9876543210");
        // Returns once Submit is enabled again, meaning the background send has ended.
        Await.until(() -> page.Submit.isEnabled());

        assertEquals("Mail Sended Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.outbox().size());
        // The labels must match the page's text exactly as written, including their spelling and
        // the two spaces after Address.
        assertArrayEquals(new String[] {"joseph@mail.example", "Venue Name : Rose Hall \n Contact No : 9876543210"
                + " \n Address  : Kuriachira, Thrissur \n Loaction : Thrissur \n Contact Person : Joseph"
                + " \n Email : joseph@mail.example \n No Of Halls : 2 \n Parking Facility : 30 cars \n Kitchen Facility : Yes"
                + " \n Table & Chair : Yes \n Extra Rooms : Yes \n No Of Extra Rooms : 3 \n Message : Please list us \n "},
                server.outbox().get(0));

        // offline, the next venue is not reported as sent
        offline();
        submit("Rose Hall", "joseph@mail.example", "9876543210");
        Await.until(() -> page.Submit.isEnabled());
        assertEquals("Check Your Internet Connection.", ShadowToast.getTextOfLatestToast());
        // Still one entry: the offline resend added nothing.
        assertEquals(1, server.outbox().size());
    }

    @Test
    public void mistakesAreReportedAndNothingIsSent() throws Exception {
        submit("", "joseph@mail.example", "9876543210");
        assertEquals("Fields Cannot Be Empty", ShadowToast.getTextOfLatestToast());
        // the e-mail is not in the empty check; an empty one fails the format check
        submit("Rose Hall", "", "9876543210");
        assertEquals("Invalid Email", page.Email.getError().toString());
        // Nine digits fail the number check.
        submit("Rose Hall", "joseph@mail.example", "987654321");
        assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
        // A rejected form leaves Submit enabled and the outbox untouched.
        assertTrue(page.Submit.isEnabled());
        assertTrue(server.outbox().isEmpty());
    }
}
