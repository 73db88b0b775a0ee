/*
 * Covers the first screens: choosing a city on Welcome_page_First and Change_Your_city_page,
 * entering the app through the events and venue buttons, and the account and periodic sync that
 * entering sets up. The fields open the same SharedValues preferences the screens write, so the
 * tests read the saved Location directly. choose() serves both city screens: it waits for the
 * drop-down button to be enabled, opens the popup and clicks the row whose item equals the city.
 * Entry buttons are checked through the next intent each page started; Home_Activity_Main is built
 * from that intent to read its first event.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Supplier;

public class WelcomeAndCityTest extends ServerTest {

    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("SharedValues", Context.MODE_PRIVATE);
    /**
     * Account equality compares name and type, so this new object matches the account the app
     * adds.
     */
    Account account = new Account("venu_search", "in.co.caldalix");

    /** Opens the city drop-down once the server's cities are in and taps the given one. */
    private static void choose(Button showDropDown, Supplier<PopupWindow> popup, String city) {
        Await.until(showDropDown::isEnabled);
        showDropDown.performClick();
        assertTrue(popup.get().isShowing());
        ListView list = (ListView) popup.get().getContentView();
        // The loop does not stop at a match, so every row whose item equals city is clicked.
        // getView builds a new row view to pass as the clicked view, and the position doubles as
        // the id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(city)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Picking a row must close the popup.
        assertFalse(popup.get().isShowing());
    }

    private Welcome_page_First pickedOnWelcome(String city) {
        Welcome_page_First page = Robolectric.buildActivity(Welcome_page_First.class).setup().get();
        choose(page.buttonShowDropDown, () -> page.popupWindowplaces, city);
        return page;
    }

    @Test
    public void pickingACityShowsItAndSavesItAsLocation() {
        Welcome_page_First page = pickedOnWelcome("Kochi");
        assertEquals("Kochi", page.buttonShowDropDown.getText().toString());
        assertEquals("Selected Kochi", ShadowToast.getTextOfLatestToast());
        assertEquals("Kochi", prefs.getString("Location", null));
    }

    @Test
    public void enteringWithNoCitySavesTheDefaultSetsUpSyncAndOpensEventsOrVenues() {
        Welcome_page_First page = Robolectric.buildActivity(Welcome_page_First.class).setup().get();
        // No city has been picked, so Location is expected to fall back to Thrissur.
        page.Event_button.performClick();
        assertEquals("Thrissur", prefs.getString("Location", null));
        assertArrayEquals(new Account[] {account}, AccountManager.get(context).getAccountsByType("in.co.caldalix"));
        assertTrue(ContentResolver.getSyncAutomatically(account, Home_Activity_Main.AUTHORITY));
        // PeriodicSync.period is in seconds, so the sync repeats every 90 s.
        assertEquals(90, ContentResolver.getPeriodicSyncs(account, Home_Activity_Main.AUTHORITY).get(0).period);

        Intent events = shadowOf(page).getNextStartedActivity();
        // The equality means the intent carries exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, events.getFlags());
        Home_Activity_Main home = Robolectric.buildActivity(Home_Activity_Main.class, events).setup().get();
        Await.until(() -> home.mAdapter != null);
        assertEquals("Pooram Exhibition", firstEventShown(home));

        page.Venue_Button.performClick();
        assertEquals(Find_the_venue_page.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineEnteringSkipsTheSyncButStillOpens() {
        Welcome_page_First page = Robolectric.buildActivity(Welcome_page_First.class).setup().get();
        // The page is built first and the network goes off only afterwards, so only the click
        // meets the offline state.
        offline();
        page.Venue_Button.performClick();
        assertEquals("Sync Failed,no internet connection ", ShadowToast.getTextOfLatestToast());
        // With no network no account is added, yet Location is still saved and the venue screen
        // still opens.
        assertEquals(0, AccountManager.get(context).getAccountsByType("in.co.caldalix").length);
        assertEquals("Thrissur", prefs.getString("Location", null));
        assertEquals(Find_the_venue_page.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserGetsTheSameWaysInAndKeepsTheSavedCity() {
        // The city is picked on a first page; the second page is new and shares only the saved
        // preferences, whose Location must survive both of its buttons.
        pickedOnWelcome("Kozhikode");
        Welcome_page_Second second = Robolectric.buildActivity(Welcome_page_Second.class).setup().get();
        second.Event_button.performClick();
        assertEquals(Home_Activity_Main.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        second.Venue_Button.performClick();
        assertEquals(Find_the_venue_page.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Kozhikode", prefs.getString("Location", null));
    }

    @Test
    public void changingTheCityOpensHomeWithThatCitysEvents() {
        Change_Your_city_page page = Robolectric.buildActivity(Change_Your_city_page.class).setup().get();
        choose((Button) page.buttonShowDropDown, () -> page.popupWindowplaces, "Kochi");
        // popUpContents holds the cities in the order the server lists them.
        assertEquals(Arrays.asList("Thrissur", "Kochi", "Kozhikode"), Arrays.asList(page.popUpContents));
        assertEquals("Kochi", page.buttonShowDropDown.getText().toString());

        page.Enter_Button.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        Home_Activity_Main home = Robolectric.buildActivity(Home_Activity_Main.class, intent).setup().get();
        Await.until(() -> home.mAdapter != null);
        // Kochi has exactly one event.
        assertEquals(1, home.mAdapter.getItemCount());
        assertEquals("Marine Drive Fest", firstEventShown(home));
    }

    @Test
    public void citiesThatCannotBeFetchedAreReported() throws Exception {
        // The server is stopped before the page is built, so its city fetch fails. The button
        // still ends up enabled, with an empty list and a toast.
        server.stop();
        Change_Your_city_page page = Robolectric.buildActivity(Change_Your_city_page.class).setup().get();
        Await.until(page.buttonShowDropDown::isEnabled);
        assertEquals(0, page.popUpContents.length);
        assertEquals("Check Your Internet Connection.", ShadowToast.getTextOfLatestToast());
    }

    private static String firstEventShown(Home_Activity_Main home) {
        // Reads the name of the first laid-out row of the events list.
        return ((TextView) home.mRecyclerView.getChildAt(0).findViewById(R.id.nameofevent)).getText().toString();
    }
}
