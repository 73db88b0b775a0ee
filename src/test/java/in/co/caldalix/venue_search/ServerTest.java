package in.co.caldalix.venue_search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import in.co.caldalix.venue_search.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test under Robolectric with the app pointed at a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startAndPointAppAtIt();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }
}
