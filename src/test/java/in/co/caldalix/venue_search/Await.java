/*
 * Polls a condition in a loop, draining the main looper before each check and sleeping 20 ms
 * between checks, and fails the test once 20 seconds pass without it turning true.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper run while the app's AsyncTasks talk to the stand-in server. */
final class Await {

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs results posted to the main thread, so done can see them.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
