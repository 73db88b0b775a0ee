/*
 * Drives the event details screen Ui_vs_16 from two sources, the home cards and the Settings
 * happenings grid Ui_vs_15, and checks the name, place-and-time line, paragraph, map and image
 * pager that it shows. Each test builds a source screen under Robolectric, taps a view, and passes
 * the source to details(), which takes the intent that the tap recorded and builds the target from
 * it. The city reaches each screen through the shared SharedPreferences file "SharedValues". The
 * ServerTest helpers offline() and online() switch the network between the halves of the last
 * test.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EventDetailsTest extends ServerTest {

    /** The event details screen that the last tap on from started, once its images are in. */
    static Ui_vs_16 details(Activity from) {
        // getNextStartedActivity removes the oldest recorded start, so each details() call uses up
        // exactly one tap's intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Ui_vs_16.class.getName(), intent.getComponent().getClassName());
        Ui_vs_16 page = Robolectric.buildActivity(Ui_vs_16.class, intent).setup().get();
        // This wait on a non-null pager adapter is what "once its images are in" means here. Pager
        // assertions made before the adapter is set would read null.
        Await.until(() -> page.mCustomPagerAdapter != null);
        return page;
    }

    /**
     * Checks every visible part of the Pooram screen. The address line joins place, start and end
     * with " | " and " to ", and the map HTML must contain the event's embed link.
     */
    static void assertPooram(Ui_vs_16 page) {
        assertEquals("Pooram Exhibition", text(page, R.id.nametext));
        assertEquals("Thekkinkadu Maidan | 2020-01-01   10:00 AM  to  2099-12-31   09:00 PM", text(page, R.id.addresstext));
        assertEquals("Trade fair running all year.", text(page, R.id.eventparag));
        assertTrue(shadowOf(page.mywebview).getLastLoadData().data.contains("http://maps.example/embed?q=maidan"));
        // With a single image there is one page and nowhere to move, so the next arrow must stay
        // invisible.
        assertEquals(1, page.mCustomPagerAdapter.getCount());
        assertEquals(View.INVISIBLE, page.next.getVisibility());
    }

    @Test
    public void homeCardNameButtonAndCardOpenThatEvent() {
        Home_Activity_Main home = HomeEventsTest.home("Thrissur");
        // More than one laid-out child guarantees that index 1, the Book Fair card, exists before
        // it is tapped.
        Await.until(() -> home.mRecyclerView.getChildCount() > 1);

        // the button of the Book Fair card first, so its times and images are stored ...
        home.mRecyclerView.getChildAt(1).findViewById(R.id.blur_viw).performClick();
        Ui_vs_16 bookFair = details(home);
        assertEquals("Book Fair", text(bookFair, R.id.nametext));
        assertEquals(2, bookFair.mCustomPagerAdapter.getCount());
        // With two images, next moves the pager from page 0 to 1 and previous brings it back to 0.
        bookFair.next.performClick();
        assertEquals(1, bookFair.mViewPager.getCurrentItem());
        bookFair.previous.performClick();
        assertEquals(0, bookFair.mViewPager.getCurrentItem());

        // ... then the name of another card shows that event's own times and images
        home.mRecyclerView.getChildAt(0).findViewById(R.id.nameofevent).performClick();
        // This details() call reads the intent from the name tap just made, because the Book Fair
        // intent was already taken.
        assertPooram(details(home));

        // the Book Fair card itself
        home.mRecyclerView.getChildAt(1).performClick();
        // A tap on the whole card, not just its name or button, must also open details; only the
        // address line is compared.
        assertEquals("Sahitya Akademi Hall | 2030-01-05   10:00 AM  to  2030-01-15   08:00 PM",
                text(details(home), R.id.addresstext));
    }

    @Test
    public void settingsHappeningsListsAllTheCitysEventsAndOpensThem() {
        // an event or venue opened before left ten image names behind
        SharedPreferences.Editor old = RuntimeEnvironment.getApplication()
                .getSharedPreferences("SharedValues", Context.MODE_PRIVATE).edit();
        // Keys Image1 through Image10 are filled so that the later counts of 2 and 1 pages show
        // the details screen does not pick up leftover names.
        for (int i = 1; i <= 10; i++) {
            old.putString("Image" + i, "old" + i + ".jpg");
        }
        // Location goes into the same editor, so one commit writes all eleven strings.
        old.putString("Location", "Thrissur").commit();

        Settings_page settings = Robolectric.buildActivity(Settings_page.class).setup().get();
        settings.findViewById(R.id.newsandevets).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Ui_vs_15.class.getName(), intent.getComponent().getClassName());
        Ui_vs_15 list = Robolectric.buildActivity(Ui_vs_15.class, intent).setup().get();
        // More than one grid child is needed so that index 1 exists for the tap below.
        Await.until(() -> list.gridview.getChildCount() > 1);
        // Fetch=Full: all 12 events of the city not yet over
        assertEquals(12, list.adapterViewAndroid.getCount());
        View first = list.gridview.getChildAt(0);
        assertEquals("Thekkinkadu Maidan", text(first, R.id.android_gridview_text));
        assertEquals("2020-01-01", text(first, R.id.datetext));

        // A tap on the place text of the second grid item opens Book Fair, whose two images are
        // then counted.
        list.gridview.getChildAt(1).findViewById(R.id.android_gridview_text).performClick();
        Ui_vs_16 bookFair = details(list);
        assertEquals("Sahitya Akademi Hall | 2030-01-05   10:00 AM  to  2030-01-15   08:00 PM", text(bookFair, R.id.addresstext));
        assertEquals(2, bookFair.mCustomPagerAdapter.getCount());

        // The blur button of the first grid item opens the same Pooram screen as the home card, so
        // assertPooram is reused.
        first.findViewById(R.id.blur_viw).performClick();
        assertPooram(details(list));

        // Selecting position 10 of 12 scrolls the grid. Idling the main looper runs the layout
        // pass, so getFirstVisiblePosition reflects the scroll.
        list.gridview.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.gridview.getFirstVisiblePosition() > 0);
        // The up button must bring the first visible position back to 0, which is read after the
        // looper runs again.
        list.up_button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.gridview.getFirstVisiblePosition());
    }

    @Test
    public void happeningsShowTheNoEventsPanelAndOfflineTheInternetPanelWithRetry() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
        // Kozhikode has no events, so the empty panel NoDisplay must appear with the loading
        // spinner gone.
        prefs.edit().putString("Location", "Kozhikode").commit();
        Ui_vs_15 empty = Robolectric.buildActivity(Ui_vs_15.class).setup().get();
        Await.until(() -> empty.NoDisplay.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.pLoading.getVisibility());

        // The NetworkInfo returned here is kept so that online() can restore it before Retry is
        // tapped.
        NetworkInfo network = offline();
        prefs.edit().putString("Location", "Thrissur").commit();
        Ui_vs_15 list = Robolectric.buildActivity(Ui_vs_15.class).setup().get();
        Await.until(() -> list.rInternetConnection.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.rMainLayout.getVisibility());
        assertEquals(View.GONE, list.pLoading.getVisibility());

        online(network);
        // Retry comes only after the network is back. The full list of 12 then loads and the
        // offline panel hides.
        list.btnRetry.performClick();
        Await.until(() -> list.gridview.getChildCount() > 0);
        assertEquals(View.GONE, list.rInternetConnection.getVisibility());
        assertEquals(12, list.adapterViewAndroid.getCount());
    }
}
