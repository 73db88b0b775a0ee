/*
 * Checks the venue details screen Ui_vs_05 as it opens from venue and mall cells of the Ui_vs_04
 * grid, and the offline panel of Ui_vs_05 and Ui_vs_05_Notification. grid() writes a city and a
 * category to the SharedValues preferences and builds the grid without an intent, so it relies on
 * the grid reading its query from there. tap() clicks one view inside a cell and builds the
 * activity that click started. The tests then read the page's texts, its image pager, the hall
 * list in mRecyclerView and the intents started by the call, website and email buttons.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class VenueDetailsTest extends ServerTest {

    /** The grid of category in Thrissur, as Home's category button opens it. */
    static Ui_vs_04 grid(String category) {
        // commit() stores both values before it returns, so they are present when the grid is
        // built on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedValues", Context.MODE_PRIVATE).edit()
                .putString("Location", "Thrissur").putString("Category", category).commit();
        Ui_vs_04 page = Robolectric.buildActivity(Ui_vs_04.class).setup().get();
        // Each caller needs at least two cells: the tests tap cell 1 or scroll the grid.
        Await.until(() -> page.gridview.getChildCount() > 1);
        return page;
    }

    /** Taps view id of grid cell i and returns the details screen it opened, once its images are in. */
    static Ui_vs_05 tap(Ui_vs_04 grid, int i, int id) {
        // The id names a view inside the cell, such as its name text or the blur_viw view over it,
        // not the cell itself. The cell's own click is tested separately with performItemClick.
        grid.gridview.getChildAt(i).findViewById(id).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(Ui_vs_05.class.getName(), intent.getComponent().getClassName());
        Ui_vs_05 page = Robolectric.buildActivity(Ui_vs_05.class, intent).setup().get();
        // The details page counts as ready once its image pager adapter is set.
        Await.until(() -> page.mCustomPagerAdapter != null);
        return page;
    }

    @Test
    public void venueNameOpensItsDetailsHallsAndContacts() {
        Ui_vs_05 page = tap(grid("Party Hall"), 0, R.id.android_gridview_text);
        // The decor view is the window root, so text() can find any of the ids below anywhere on
        // the screen.
        View screen = page.getWindow().getDecorView();
        assertEquals("Lotus Party Hall", text(screen, R.id.nametext));
        assertEquals("Poothole Road, Thrissur", text(screen, R.id.addresstext));
        assertEquals("Thrissur CITY", text(screen, R.id.placename));
        assertEquals("Park Capacity : 40 Cars", text(screen, R.id.parking));
        assertEquals("Kitchen Facility : Yes", text(screen, R.id.kitchenfacility));
        assertEquals("No Of Rooms : 2", text(screen, R.id.noofrooms1));
        // getLastLoadData returns the HTML last given to the WebView through loadData; only the
        // embed address inside it is checked, not the rest of the markup.
        assertTrue(shadowOf(page.mywebview).getLastLoadData().data.contains("http://maps.example/embed?q=lotus"));

        // Lotus has two images, so next moves the pager from 0 to 1 and previous brings it back to
        // 0.
        assertEquals(2, page.mCustomPagerAdapter.getCount());
        page.next.performClick();
        assertEquals(1, page.mViewPager.getCurrentItem());
        page.previous.performClick();
        assertEquals(0, page.mViewPager.getCurrentItem());

        // The hall rows are laid out later than the pager, so they get their own wait before being
        // read.
        Await.until(() -> page.mRecyclerView.getChildCount() == 2);
        // Each assertion reads a different field of a different row: capacity from row 0 and rent
        // from row 1.
        assertEquals("Capacity : 40", text(page.mRecyclerView.getChildAt(0), R.id.capacitytext));
        assertEquals("Rent : 25000", text(page.mRecyclerView.getChildAt(1), R.id.renttext));

        page.Call_button.performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9400000001", dial.getData().toString());
        page.Website_button.performClick();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.lotushall.example", view.getData().toString());
        page.Email_button.performClick();
        // The email button starts a chooser; the ACTION_SEND intent it wraps is taken from its
        // EXTRA_INTENT extra.
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"lotus@hall.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void buttonOverAVenueOpensThatVenue() {
        // Tapping blur_viw over cell 1 opens that venue just as its name does; Green Garden has
        // one image and one hall.
        Ui_vs_05 page = tap(grid("Party Hall"), 1, R.id.blur_viw);
        assertEquals("Green Garden Hall", page.Place_title.getText().toString());
        assertEquals(1, page.mCustomPagerAdapter.getCount());
        Await.until(() -> page.mRecyclerView.getChildCount() == 1);
        assertEquals("Capacity : 600", text(page.mRecyclerView.getChildAt(0), R.id.capacitytext));
    }

    @Test
    public void mallNameAndButtonOpenTheMallWithoutHalls() {
        Ui_vs_04 grid = grid("Mall");
        Ui_vs_05 sobha = tap(grid, 0, R.id.android_gridview_text);
        assertEquals("Sobha City Mall", sobha.Place_title.getText().toString());
        assertEquals("Puzhakkal, Thrissur", sobha.place_address.getText().toString());
        assertEquals("Timing : 10:00-22:00", sobha.parking_facility.getText().toString());
        assertEquals("Number of Store : 120", sobha.kitchen_facility.getText().toString());
        assertEquals("Anchor Store : Hypermarket", sobha.table_and_chair.getText().toString());
        assertEquals("Multiplex Screen : 6", sobha.extra_room_facility.getText().toString());
        assertEquals("Parking : 1500 Cars", sobha.no_of_rooms1.getText().toString());
        assertEquals(2, sobha.mCustomPagerAdapter.getCount());
        // The mall page sets no adapter on the hall list.
        assertNull(sobha.mRecyclerView.getAdapter());

        // The same grid is reused; tap() has consumed the first started intent, so this call reads
        // Kalyan's.
        Ui_vs_05 kalyan = tap(grid, 1, R.id.blur_viw);
        assertEquals("Kalyan Mall", kalyan.Place_title.getText().toString());
        assertEquals("Timing : 09:30-21:30", kalyan.parking_facility.getText().toString());
        assertEquals(1, kalyan.mCustomPagerAdapter.getCount());

        // the mall's cell itself
        grid.gridview.performItemClick(grid.gridview.getChildAt(0), 0, 0);
        // performItemClick calls the grid's item click listener directly, with no touch on the
        // cell.
        Intent cell = shadowOf(grid).getNextStartedActivity();
        assertEquals("Sobha City Mall", Robolectric.buildActivity(Ui_vs_05.class, cell).setup().get().Place_title.getText().toString());
    }

    @Test
    public void upButtonScrollsTheGridBackToTheTop() {
        // All Categories gives enough cells for the grid to scroll past position 0.
        Ui_vs_04 grid = grid("All Categories");
        grid.gridview.setSelection(6);
        // Idling the main looper runs the pending layout, so getFirstVisiblePosition reflects the
        // new selection.
        shadowOf(Looper.getMainLooper()).idle();
        // This first shows that the grid really moved, so the check after the up button is not
        // trivially true.
        assertTrue(grid.gridview.getFirstVisiblePosition() > 0);
        grid.up_button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid.gridview.getFirstVisiblePosition());
    }

    @Test
    public void offlineDetailsShowTheInternetPanelAndRetryLoadsTheHalls() {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo network = offline();
        // No Location is stored and Ui_vs_05 below is built without an intent, so the test relies
        // on the page taking its venue from Category and Venue_Id here.
        app.getSharedPreferences("SharedValues", Context.MODE_PRIVATE).edit()
                .putString("Category", "Party Hall").putInt("Venue_Id", 1).commit();
        Ui_vs_05 page = Robolectric.buildActivity(Ui_vs_05.class).setup().get();
        // The notification screen instead gets its venue through the VenueID extra, here 5.
        Ui_vs_05_Notification notice = Robolectric.buildActivity(Ui_vs_05_Notification.class,
                new Intent(app, Ui_vs_05_Notification.class).putExtra("VenueID", 5)).setup().get();
        // The condition waits until both screens show the internet panel before their main layouts
        // are checked.
        Await.until(() -> page.rInternetConnection.getVisibility() == View.VISIBLE
                && notice.rInternetConnection.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.rMainLayout.getVisibility());
        assertEquals(View.GONE, notice.rMainLayout.getVisibility());

        // The NetworkInfo returned by offline() is passed back to online() to bring the network
        // back.
        online(network);
        page.btnRetry.performClick();
        notice.btnRetry.performClick();
        // The retries count as done once venue 1's two hall rows and venue 5's single hall row are
        // laid out.
        Await.until(() -> page.mRecyclerView.getChildCount() == 2 && notice.mRecyclerView.getChildCount() == 1);
        assertEquals(View.GONE, page.rInternetConnection.getVisibility());
        assertEquals(View.VISIBLE, notice.rMainLayout.getVisibility());
    }
}
