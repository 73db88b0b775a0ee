package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;

import in.co.caldalix.venue_search.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WelcomeCitiesTest {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startAndPointAppAtIt();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void cityListShowsTheServersCities() {
        Welcome_page_First page = Robolectric.buildActivity(Welcome_page_First.class).setup().get();
        Await.until(() -> page.buttonShowDropDown.isEnabled());
        assertEquals(Arrays.asList("Thrissur", "Kochi", "Kozhikode"), Arrays.asList(page.popUpContents));
    }
}
