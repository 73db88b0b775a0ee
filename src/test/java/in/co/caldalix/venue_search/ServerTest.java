/*
 * Helpers shared by the server-backed tests. offline() and online() set the active NetworkInfo on
 * Robolectric's ConnectivityManager shadow, so they affect only the test's own application. text()
 * reads a TextView's string by id, from a view or from an activity's window.
 */
package in.co.caldalix.venue_search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import in.co.caldalix.venue_search.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test under Robolectric with the app pointed at a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started anew before every test and stopped in stopServer after it.
        server = StubServer.startAndPointAppAtIt();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Takes the device off the network; returns the network for online(). */
    static NetworkInfo offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is the app's view of no connection. The previous value is returned
        // so that online() can restore it.
        shadowOf(cm).setActiveNetworkInfo(null);
        return network;
    }

    static void online(NetworkInfo network) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity page, int id) {
        // The lookup starts from the decor view, the root of the activity's window.
        return text(page.getWindow().getDecorView(), id);
    }
}
