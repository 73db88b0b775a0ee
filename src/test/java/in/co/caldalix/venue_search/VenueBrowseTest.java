/*
 * Drives the venue grid screen Ui_vs_04 under Robolectric from two ways in: the category buttons
 * on Home_Activity_Main and the three-spinner search on Find_the_venue_page. Each test clicks
 * something, then grid() takes the intent the click started, builds the grid activity from it and
 * returns it once cells or the no-results panel are present. names() and items() turn grid cells
 * and spinner adapters into plain string lists, so a whole list is checked with one assertEquals,
 * order included. search() selects spinner positions and checks that the page's own fields hold
 * the chosen items before it clicks Search.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VenueBrowseTest extends ServerTest {

    /** The venue grid that from started, once its fetch is done. */
    static Ui_vs_04 grid(Activity from) {
        // getNextStartedActivity removes the intent it returns from Robolectric's record, so each
        // call sees the next screen started. Calling grid twice for one click would therefore not
        // find the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Ui_vs_04.class.getName(), intent.getComponent().getClassName());
        // The grid is built from the started intent itself, so any extras the caller put in it
        // reach the new activity; setup() carries it through create, start and resume.
        Ui_vs_04 page = Robolectric.buildActivity(Ui_vs_04.class, intent).setup().get();
        // The condition holds for either a filled grid or a visible NoDisplay panel, so both a
        // search with hits and one without one return from here.
        Await.until(() -> page.gridview.getChildCount() > 0 || page.NoDisplay.getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * getChildCount counts only the cells laid out on screen, not the adapter's items, so on a
     * long grid this lists the visible cells only.
     */
    static List<String> names(Ui_vs_04 page) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < page.gridview.getChildCount(); i++) {
            names.add(((TextView) page.gridview.getChildAt(i).findViewById(R.id.android_gridview_text)).getText().toString());
        }
        return names;
    }

    /**
     * Each adapter item is cast to String, so this works only for spinners whose adapters hold
     * strings; any other item throws ClassCastException.
     */
    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void eachCategoryButtonOnHomeOpensThatCategoryOfTheCity() {
        Home_Activity_Main home = HomeEventsTest.home("Thrissur");
        // Each row is {button id, expected grid title, expected venue names in grid order}.
        Object[][] buttons = {
                {R.id.btnHotel, "Hotels @ Thrissur", Arrays.asList("Hotel Elite Residency")},
                {R.id.btncc, "Convention Centres @ Thrissur", Arrays.asList("Lulu Convention Centre")},
                {R.id.btnauditorium, "Auditoriums @ Thrissur", Arrays.asList("Town Hall Auditorium")},
                {R.id.btnpartyhall, "Party Halls @ Thrissur", Arrays.asList("Lotus Party Hall", "Green Garden Hall")},
                {R.id.btnpublicvenue, "Cultural and Public Venues @ Thrissur", Arrays.asList("Sahitya Akademi Hall")},
                {R.id.btnsportsvenue, "Sports Venues @ Thrissur", Arrays.asList("Municipal Stadium")},
                {R.id.btnmall, "Malls @ Thrissur", Arrays.asList("Sobha City Mall", "Kalyan Mall")},
        };
        // Declared outside the loop so that, after it, page still holds the last grid opened, the
        // one from the mall button.
        Ui_vs_04 page = null;
        for (Object[] button : buttons) {
            // All clicks go to the same Home activity; grid(home) consumes each started intent
            // before the next click, so the grids never mix.
            home.findViewById((Integer) button[0]).performClick();
            page = grid(home);
            assertEquals(button[1], page.Venuehallstext.getText().toString());
            assertEquals(button[2], names(page));
        }
        // Only the last row's grid is checked here: the malls grid uses
        // Ui_vs_04_GridViewActivityForMall as its adapter.
        assertTrue(page.gridview.getAdapter() instanceof Ui_vs_04_GridViewActivityForMall);
    }

    /**
     * city, category and guests are spinner positions, not labels. For example, (0, 1, 5) picks
     * Thrissur, Party Hall and 500-750 from the lists asserted in the test below.
     */
    static Ui_vs_04 search(Find_the_venue_page page, int city, int category, int guests) {
        page.Locations.setSelection(city);
        page.All_categaries.setSelection(category);
        page.No_of_guests.setSelection(guests);
        // The condition matches the page's LocationName, CategoryName and NoOFGuests fields
        // against the items at the chosen positions, so Search is clicked only after the
        // selections have reached those fields.
        Await.until(() -> page.LocationList.get(city).getLoc_name().equals(page.LocationName)
                && page.catlist.get(category).equals(page.CategoryName)
                && page.noofguestlist.get(guests).equals(page.NoOFGuests));
        page.Search_button.performClick();
        return grid(page);
    }

    @Test
    public void searchShowsVenuesOfCategoryAndCityWithAHallForTheGuests() {
        Find_the_venue_page page = Robolectric.buildActivity(Find_the_venue_page.class).setup().get();
        // Only the category adapter is used as the ready mark; the assertions below also read the
        // location and guest spinners.
        Await.until(() -> page.All_categaries.getAdapter() != null);
        assertEquals(Arrays.asList("Thrissur", "Kochi", "Kozhikode"), items(page.Locations));
        assertEquals(Arrays.asList("All Categories", "Party Hall", "Hotel", "Auditorium", "Mall", "Sports Venue",
                "Convention Centre", "Cultural and Public Venue"), items(page.All_categaries));
        assertEquals(Arrays.asList("Any No of Guests", "0-50", "50-100", "100-250", "250-500", "500-750", "750-1000",
                "1000-1500", "1500+", "2000+", "2500+"), items(page.No_of_guests));

        // Party Hall in Thrissur for 500-750 guests: only Green Garden has such a hall (600)
        Ui_vs_04 found = search(page, 0, 1, 5);
        // GuestCount carries the label of the guest range, not its spinner position.
        assertEquals("500-750", found.GuestCount);
        assertEquals(Arrays.asList("Green Garden Hall"), names(found));
    }

    @Test
    public void searchAllCategoriesAndNoMatch() {
        Find_the_venue_page page = Robolectric.buildActivity(Find_the_venue_page.class).setup().get();
        Await.until(() -> page.All_categaries.getAdapter() != null);
        // "All Categories" in Kochi, any number of guests
        assertEquals(Arrays.asList("Marine Party Hall"), names(search(page, 1, 0, 0)));
        // no hotel in Thrissur has a hall for 2500+: the no-results panel
        Ui_vs_04 none = search(page, 0, 2, 10);
        // The empty result shows the NoDisplay panel while the internet panel stays gone, which
        // tells no matches apart from a failed fetch.
        assertEquals(View.VISIBLE, none.NoDisplay.getVisibility());
        assertEquals(View.GONE, none.rInternetConnection.getVisibility());
    }
}
