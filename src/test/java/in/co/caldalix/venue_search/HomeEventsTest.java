/*
 * Checks the home screen's event cards for a saved city, its empty and offline panels, and that
 * destroying home cancels its auto-scroll timer. home() commits the city to SharedValues before
 * building the activity, so the value is in place when setup runs. Other test classes reuse this
 * helper.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Timer;
import java.util.TimerTask;

public class HomeEventsTest extends ServerTest {

    /** Home as the app opens it once the city is saved. */
    static Home_Activity_Main home(String city) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedValues", Context.MODE_PRIVATE)
                .edit().putString("Location", city).commit();
        return Robolectric.buildActivity(Home_Activity_Main.class).setup().get();
    }

    @Test
    public void homeShowsTheCitysComingEventsAsCards() {
        Home_Activity_Main home = home("Thrissur");
        // The test waits for a laid-out child rather than just the adapter, so that card views can
        // be read.
        Await.until(() -> home.mRecyclerView.getChildCount() > 0);
        // Fetch=Half: the first 10 of the city's 12 events not yet over, by start date
        assertEquals(10, home.mAdapter.getItemCount());
        View card = home.mRecyclerView.getChildAt(0);
        assertEquals("Pooram Exhibition", text(card, R.id.nameofevent));
        assertEquals("Thekkinkadu Maidan", text(card, R.id.placeofevent));
        assertEquals(View.GONE, home.NoDisplay.getVisibility());
    }

    @Test
    public void noEventsPanelThenOfflinePanelAndRetry() {
        // Kozhikode has no events, so only NoDisplay shows, with neither the offline panel nor the
        // card list.
        Home_Activity_Main empty = home("Kozhikode");
        Await.until(() -> empty.NoDisplay.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.rInternetConnection.getVisibility());
        assertEquals(View.GONE, empty.rRecyclerLayout.getVisibility());

        // A second home is built while offline, so its load ends on the internet panel. The kept
        // NetworkInfo is put back before Retry.
        NetworkInfo network = offline();
        Home_Activity_Main home = home("Thrissur");
        Await.until(() -> home.rInternetConnection.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.rMainLayout.getVisibility());

        online(network);
        home.btnRetry.performClick();
        Await.until(() -> home.mRecyclerView.getChildCount() > 0);
        assertEquals(View.GONE, home.rInternetConnection.getVisibility());
        assertEquals(View.VISIBLE, home.rMainLayout.getVisibility());
        assertEquals(10, home.mAdapter.getItemCount());
    }

    @Test
    public void leavingHomeStopsTheAutoScrollTimer() {
        // No city is saved here, because the test only needs the timer field after setup.
        ActivityController<Home_Activity_Main> controller = Robolectric.buildActivity(Home_Activity_Main.class).setup();
        Timer timer = controller.get().timer;
        // Timer.schedule throws IllegalStateException on a cancelled timer, so scheduling a
        // one-millisecond empty task proves that destroy stopped it.
        controller.destroy();
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }
}
