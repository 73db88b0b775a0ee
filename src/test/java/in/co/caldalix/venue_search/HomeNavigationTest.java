/*
 * Exercises home's bottom bar, its scroll-up button, its gallery pager and its double-back exit.
 * startHome() saves a city and builds home before every test. opened() taps a button and returns
 * the class name of the screen it started. The exit test installs a SecurityManager that turns
 * System.exit into an exception, so the exit can be seen without ending the test JVM.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

public class HomeNavigationTest extends ServerTest {

    /**
     * Rebuilt by startHome before each test.
     */
    Home_Activity_Main home;

    @Before
    public void startHome() throws Exception {
        // A finger, not a D-pad: only then do the event cards stay out of the focus search of the Up button.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedValues", Context.MODE_PRIVATE)
                .edit().putString("Location", "Thrissur").commit();
        home = Robolectric.buildActivity(Home_Activity_Main.class).setup().get();
        // A non-null adapter marks home's content as loaded before any test taps it.
        Await.until(() -> home.mAdapter != null);
    }

    private String opened(int button) {
        home.findViewById(button).performClick();
        // Taking the recorded intent clears it, so the next opened() call sees only its own tap.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bottomBarSharesTheAppOpensVenuesSettingsQuoteAndScrollsUp() {
        home.Share_button.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT. The shared
        // text is the share content string followed by the link string.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(home.getString(R.string.shareapp_content) + home.getString(R.string.shareapp_linktext),
                send.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(Find_the_venue_page.class.getName(), opened(R.id.button01));
        assertEquals(Settings_page.class.getName(), opened(R.id.button02));
        assertEquals(Get_a_Quote_page.class.getName(), opened(R.id.button04));

        // Scrolling to 600 is checked first, so the later 0 proves that the up button moved the
        // view.
        home.scrollView.scrollTo(0, 600);
        assertEquals(600, home.scrollView.getScrollY());
        home.up_button.performClick();
        assertEquals(0, home.scrollView.getScrollY());
    }

    @Test
    public void galleryPagesThroughItsImages() {
        // Expected drawables in pager order; their count must match the adapter.
        int[] images = {R.drawable.gallery_image_1, R.drawable.gallery_image_6, R.drawable.gallery_image_7,
                R.drawable.gallery_image_8};
        assertEquals(images.length, home.mViewPager.getAdapter().getCount());
        for (int i = 0; i < images.length; i++) {
            // Passing false for smooth scroll and idling the looper place the page at once, so
            // shownImage can find it by position.
            home.mViewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(images[i], shownImage());
        }
    }

    /** The drawable of the page that fills the pager now. */
    private int shownImage() {
        // ViewPager also keeps neighbouring pages as children. The shown page is the one whose
        // left edge equals the pager's scroll offset.
        for (int c = 0; c < home.mViewPager.getChildCount(); c++) {
            View page = home.mViewPager.getChildAt(c);
            if (page.getLeft() == home.mViewPager.getScrollX()) {
                // Robolectric records the resource id that a drawable was created from, and that
                // id is compared to the expected one.
                return shadowOf(((ImageView) page.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
            }
        }
        // Zero matches no resource id, so a page that is not found fails the assertion.
        return 0;
    }

    @Test
    public void backOnceShowsTheHintAndTwiceWithinTwoSecondsLeaves() {
        // The first back press shows the hint. Idling 2100 ms passes the two-second window, so the
        // second press only shows the hint again.
        home.onBackPressed();
        assertEquals("pLeaSe cLicK BACK again to Exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        // Two toasts and no finish confirm that the first window had expired.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // The third press comes 1500 ms after the second, inside the two-second window, so it
        // should exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        SecurityManager before = System.getSecurityManager();
        // checkPermission does nothing, so installing and restoring the manager is allowed.
        // checkExit throws, so System.exit inside onBackPressed surfaces as a SecurityException
        // that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run without the exit guard.
            System.setSecurityManager(before);
        }
        // The activity is already finishing after exit threw, so finish was called before exit.
        assertTrue(home.isFinishing());
    }
}
