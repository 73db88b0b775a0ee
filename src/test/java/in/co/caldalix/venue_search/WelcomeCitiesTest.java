/*
 * Checks that the city drop-down on Welcome_page_First, once its button is enabled, holds the
 * server's three cities in order.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class WelcomeCitiesTest extends ServerTest {

    @Test
    public void cityListShowsTheServersCities() {
        Welcome_page_First page = Robolectric.buildActivity(Welcome_page_First.class).setup().get();
        Await.until(() -> page.buttonShowDropDown.isEnabled());
        assertEquals(Arrays.asList("Thrissur", "Kochi", "Kozhikode"), Arrays.asList(page.popUpContents));
    }
}
