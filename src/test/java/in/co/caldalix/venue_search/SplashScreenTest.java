/*
 * Checks that the splash screen finishes after its delay, sending the first launch to
 * Welcome_page_First and a second launch to Welcome_page_Second.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Intent startSplash() {
        // A launcher intent, as the system sends when the app icon is tapped.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("in.co.caldalix.venue_search", Splash_screen.class.getName());
        ActivityController<Splash_screen> c = Robolectric.buildActivity(Splash_screen.class, launch).setup();
        // Idling 3500 ms of looper time runs the splash's delayed work without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(c.get().isFinishing());
        return shadowOf(c.get()).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensFirstWelcomeThenLaterStartsOpenSecond() {
        assertEquals(Welcome_page_First.class.getName(), startSplash().getComponent().getClassName());
        // The second run differs only by the state the first run left behind.
        assertEquals(Welcome_page_Second.class.getName(), startSplash().getComponent().getClassName());
    }
}
