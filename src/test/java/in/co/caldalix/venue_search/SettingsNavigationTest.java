/*
 * Checks that each of the eight Settings menu entries starts its own screen and that the screen
 * can be set up from that intent. Each table row pairs a view id with the expected Activity class.
 * The loop taps the entry, takes the recorded intent, compares its component and builds the
 * target, so a setup that throws fails the test.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsNavigationTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // Settings is reached after the welcome page, which has saved a city.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedValues", Context.MODE_PRIVATE)
                .edit().putString("Location", "Thrissur").commit();
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        Settings_page settings = Robolectric.buildActivity(Settings_page.class).setup().get();
        // Each row is {view id, screen class}. The ids are boxed Integers, hence the casts in the
        // loop.
        Object[][] entries = {
                {R.id.homebutton, Home_Activity_Main.class},
                {R.id.changecity, Change_Your_city_page.class},
                {R.id.howitworks, How_it_works_page.class},
                {R.id.aboutus, About_us_page.class},
                {R.id.contactus, Contact_us_page.class},
                {R.id.newsandevets, Ui_vs_15.class},
                {R.id.addyourvenue, Add_your_venue_page.class},
                {R.id.addyourevent, Add_your_event_page.class}};
        for (Object[] entry : entries) {
            settings.findViewById((Integer) entry[0]).performClick();
            // Taking the intent after each tap clears it, so the next row reads only its own.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            Class<?> screen = (Class<?>) entry[1];
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // setup drives the new screen from create through resume, with the saved city already
            // committed.
            Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
        }
    }
}
