/*
 * Runs SyncService's sync adapter as the sync framework would. It checks the notifications posted
 * for new events, venues and malls, what is reported to StubServer, and the screen each notice
 * opens. sync() binds the service, starts a sync as the system uid and waits on a latch for
 * onFinished. notices() maps each posted notification's text to the intent its tap sends. Both
 * tests sync more than once to see which notices come back.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SyncNotificationsTest extends ServerTest {

    /**
     * Expected notification texts, each of the form "New <kind> : <name> Added Under Location :
     * <city>".
     */
    static final String EVENT_6 = "New Event : Startup Meetup Added Under Location : Thrissur";
    static final String EVENT_8 = "New Event : Wedding Expo Added Under Location : Thrissur";
    static final String EVENT_16 = "New Event : Theyyam Festival Added Under Location : Kannur";
    static final String VENUE_5 = "New Venue : Lulu Convention Centre Added Under Location : Thrissur";
    static final String MALL_2 = "New Mall : Kalyan Mall Added Under Location : Thrissur";

    /**
     * Robolectric's application for the current test.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // SyncService keeps one adapter per process; each test has a new application to give it.
        Field adapter = SyncService.class.getDeclaredField("sSyncAdapter");
        adapter.setAccessible(true);
        // Clearing the static field means the next onBind makes an adapter for this test's
        // application.
        adapter.set(null, null);
    }

    /** Does the sync framework's part: binds SyncService and, as the system, starts a sync through its binder. */
    private void sync() throws Exception {
        // Makes the startSync call below come from the system uid, as the framework's call would.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        Account account = new Account(Home_Activity_Main.ACCOUNT, Home_Activity_Main.ACCOUNT_TYPE);
        CountDownLatch finished = new CountDownLatch(1);
        // Stub.asInterface on a binder from the same process returns the adapter object itself.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(
                Robolectric.buildService(SyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter")));
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                // onFinished is the only callback used. The latch lets the test wait for a sync
                // that may run on another thread.
                finished.countDown();
            }
        }, Home_Activity_Main.AUTHORITY, account, new Bundle());
        // A sync that never reports back fails after 60 seconds instead of hanging.
        assertTrue(finished.await(60, TimeUnit.SECONDS));
    }

    /** The posted notices, each text once: text to the intent their tap sends. */
    private Map<String, Intent> notices() {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Map<String, Intent> notices = new LinkedHashMap<>();
        for (Notification n : posted) {
            notices.put(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), shadowOf(n.contentIntent).getSavedIntent());
        }
        // Duplicate texts would collapse into one map entry, so equal sizes prove that no text was
        // posted twice.
        assertEquals(posted.size(), notices.size());
        return notices;
    }

    @Test
    public void syncNotifiesNewItemsReportsBackAndEachNoticeOpensItsDetails() throws Exception {
        // The ANDROID_ID "c7" becomes the client id that the server records, as the notified
        // checks below show.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "c7");
        Robolectric.buildActivity(Splash_screen.class).setup();
        // The sync account must exist before the sync runs.
        assertTrue(Home_Activity_Main.CreateSyncAccount(app) != null);

        sync();
        Map<String, Intent> notices = notices();
        assertEquals(Set.of(EVENT_6, EVENT_8, EVENT_16, VENUE_5, MALL_2), notices.keySet());
        // server.notified(kind, id) gives the comma-joined ids of the clients told about an item.
        // Event 8 already listed 111 and 222, so c7 is appended to give "111,222,c7".
        assertEquals("c7", server.notified("event", 6));
        assertEquals("111,222,c7", server.notified("event", 8));
        assertEquals("333,c7", server.notified("venue", 5));
        assertEquals("c7", server.notified("mall", 2));
        // The sync also stores a parking string in SharedValues.
        assertEquals("Parking : 400 Cars", app.getSharedPreferences("SharedValues", Context.MODE_PRIVATE).getString("Parking", null));
        sync();
        // A second sync brings the same five texts and, by the size check in notices(), no
        // duplicate.
        assertEquals(notices.keySet(), notices().keySet());

        // The notice's saved intent is used as it is, so its extras alone must let the screen load
        // the venue.
        Ui_vs_05_Notification venue = Robolectric.buildActivity(Ui_vs_05_Notification.class, notices.get(VENUE_5)).setup().get();
        Await.until(() -> venue.mAdapter != null);
        assertEquals("Lulu Convention Centre", venue.Place_title.getText().toString());
        assertEquals("Park Capacity : 1000 Cars", venue.parking_facility.getText().toString());
        assertEquals(1, venue.mAdapter.getItemCount());
        // Venue 5 has one hall, and its category is "Convention Hall".
        assertEquals("Convention Hall", venue.venuehalldetails.get(0).getH_cat());

        Ui_vs_05_Mall_Notification mall = Robolectric.buildActivity(Ui_vs_05_Mall_Notification.class, notices.get(MALL_2)).setup().get();
        assertEquals("Kalyan Mall", mall.Place_title.getText().toString());
        assertEquals("Thrissur CITY", mall.Place_spot.getText().toString());
        assertEquals("Timing : 09:30-21:30", mall.parking_facility.getText().toString());
        mall.Call_button.performClick();
        // Call starts an intent whose data is the mall's tel: URI.
        assertEquals("tel:9400000012", shadowOf(mall).getNextStartedActivity().getData().toString());
    }

    @Test
    public void oneNewItemOpensItsDetailsWhileSeveralOpenHome() throws Exception {
        // ClientUniqueID is set directly here instead of through Splash_screen and the secure
        // setting. The later install date leaves event 16 as the only new item.
        app.getSharedPreferences("SharedValues", Context.MODE_PRIVATE).edit()
                .putString("AppInstalledDate", "2031-01-01").putString("ClientUniqueID", "c7").commit();
        sync();
        Map<String, Intent> notices = notices();
        // With one new item, its notice opens Ui_vs_16_Notification for that event rather than
        // Home.
        assertEquals(Set.of(EVENT_16), notices.keySet());
        assertEquals("c7", server.notified("event", 16));

        Ui_vs_16_Notification event = Robolectric.buildActivity(Ui_vs_16_Notification.class, notices.get(EVENT_16)).setup().get();
        Await.until(() -> event.mCustomPagerAdapter != null);
        assertEquals("Theyyam Festival", event.Event_title.getText().toString());
        // Same "place | start to end" layout as the Ui_vs_16 address line.
        assertEquals("Town Square | 2031-02-01   06:00 PM  to  2031-02-03   11:00 PM", event.Event_Details.getText().toString());
        assertEquals("Ritual dance through the night.", event.Event_Paragraph.getText().toString());
        assertEquals(2, event.mCustomPagerAdapter.getCount());

        // Three events fetched, the one already told to this client is skipped and the other two open Home.
        app.getSharedPreferences("SharedValues", Context.MODE_PRIVATE).edit().putString("AppInstalledDate", "2030-01-01").commit();
        sync();
        notices = notices();
        // Event 16's earlier notice is still posted, so the set holds five texts. The loop below
        // then opens each of them exactly once.
        assertEquals(Set.of(EVENT_16, EVENT_6, EVENT_8, VENUE_5, MALL_2), notices.keySet());
        assertEquals(Home_Activity_Main.class.getName(), notices.get(EVENT_6).getComponent().getClassName());
        assertEquals(Home_Activity_Main.class.getName(), notices.get(EVENT_8).getComponent().getClassName());

        // every notice, of this sync or the one before, opens its own screen once
        List<String> opened = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Under Robolectric, PendingIntent.send records the start on the application, and the
            // start is read right after.
            n.contentIntent.send();
            opened.add(shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
        }
        // Sorted, so the comparison ignores posting order.
        Collections.sort(opened);
        assertEquals(Arrays.asList(".Home_Activity_Main", ".Home_Activity_Main", ".Ui_vs_05_Mall_Notification",
                ".Ui_vs_05_Notification", ".Ui_vs_16_Notification"), opened);
    }
}
