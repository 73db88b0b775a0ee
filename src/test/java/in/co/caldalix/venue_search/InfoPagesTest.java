/*
 * Opens the About us, How it works and Contact us screens through their Settings entries and
 * checks their content and links. openFromSettings builds Settings, taps one entry and builds the
 * requested screen from the intent that the tap recorded. Unlike the server-backed tests, this
 * class runs under RobolectricTestRunner directly and starts no StubServer.
 */
package in.co.caldalix.venue_search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /** Taps the Settings entry and starts the screen it asks for. */
    private static <T extends Activity> T openFromSettings(int entry, Class<T> screen) {
        Settings_page settings = Robolectric.buildActivity(Settings_page.class).setup().get();
        settings.findViewById(entry).performClick();
        // The screen is built from the intent the tap recorded, so its extras come along exactly
        // as Settings set them.
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aboutUsShowsItsAssetPageAndHowItWorksItsTextAndBackArrowsReturn() throws Exception {
        About_us_page about = openFromSettings(R.id.aboutus, About_us_page.class);
        // The about text is an HTML asset loaded by URL. Reading the same asset confirms that the
        // file exists and holds the heading text.
        assertEquals("file:///android_asset/about_us.html", shadowOf(about.about_us_paragraph).getLastLoadedUrl());
        try (InputStream page = about.getAssets().open("about_us.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("About Venue Search"));
        }
        assertFalse(about.isFinishing());
        // clickMenuItem with android.R.id.home acts as the action-bar back arrow, which must
        // finish the screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());

        How_it_works_page how = openFromSettings(R.id.howitworks, How_it_works_page.class);
        assertEquals("How it works", how.titleline.getText().toString());
        assertTrue(how.paragraphtext.getText().toString().startsWith("Venue Search helps you find a place"));
        assertTrue(how.stepstext.getText().toString().startsWith("1. Choose your city."));
        shadowOf(how).clickMenuItem(android.R.id.home);
        assertTrue(how.isFinishing());
    }

    @Test
    public void contactUsAddressLinksDialBrowseAndMailAndTheMapShows() {
        Contact_us_page contact = openFromSettings(R.id.contactus, Contact_us_page.class);
        // ClickableSpan taps only reach the spans when the TextView uses LinkMovementMethod.
        assertTrue(contact.addressline2.getMovementMethod() instanceof LinkMovementMethod);
        Spanned address = (Spanned) contact.addressline2.getText();
        ClickableSpan[] links = address.getSpans(0, address.length(), ClickableSpan.class);
        // getSpans does not promise text order, so the spans are sorted by start offset to line
        // them up as phone, website and mail.
        Arrays.sort(links, Comparator.comparingInt(address::getSpanStart));
        String[] parts = new String[links.length];
        for (int i = 0; i < links.length; i++) {
            // The text each link covers is trimmed before it is compared.
            parts[i] = address.subSequence(address.getSpanStart(links[i]), address.getSpanEnd(links[i])).toString().trim();
        }
        assertArrayEquals(new String[] {"+91 98765 43210", "www.vs.example.in", "info@vs.example.in"}, parts);

        // onClick is called on each span directly, as a tap would do. Each call's intent is taken
        // right after.
        links[0].onClick(contact.addressline2);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9876543210"), dial.getData());

        links[1].onClick(contact.addressline2);
        Intent view = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://eventhall-finder.example", view.getDataString());

        links[2].onClick(contact.addressline2);
        // The started intent wraps the SEND intent in its EXTRA_INTENT extra, so the action and
        // recipient are read from the inner intent.
        Intent send = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[] {"info@eventhall-finder.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // JavaScript is on for the map, which is loaded as HTML data holding an iframe embed.
        assertTrue(contact.mywebview.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(contact.mywebview).getLastLoadData().data.contains("<iframe src=https://www.google.com/maps/embed"));
    }
}
