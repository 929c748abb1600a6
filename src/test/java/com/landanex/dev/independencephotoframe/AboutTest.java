/*
 * Tests the About screen and the screen it opens. openMoreFromUs taps more_from_us, checks that
 * ViewMoreAboutApp is the started activity and builds it from that same intent. The first test
 * follows the page load and the screen's handling of links and the home button. The second checks
 * what happens when no activity can open a link.
 */
package com.landanex.dev.independencephotoframe;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The About screen and "More From Us". */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static final String PAGE = "https://moreapps.example/MoreFromUs/android.html";

    private ViewMoreAboutApp openMoreFromUs() {
        InformationClass about = Robolectric.buildActivity(InformationClass.class).setup().get();
        about.findViewById(R.id.more_from_us).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(ViewMoreAboutApp.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the screen the same extras it would get on a
        // device.
        return Robolectric.buildActivity(ViewMoreAboutApp.class, next).setup().get();
    }

    @Test
    public void moreFromUsShowsThePageAndSendsLinksOutside() {
        ViewMoreAboutApp more = openMoreFromUs();
        WebView web = more.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // pdia shows while the page loads and closes on onPageFinished, which the test calls by
        // hand because the Robolectric WebView does not load pages.
        assertTrue(more.pdia.isShowing());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, PAGE);
        assertFalse(more.pdia.isShowing());

        String link = "https://moreapps.example/apps/frames";
        // true means the WebView does not load the link itself; the screen starts a view intent
        // for it instead, and the WebView stays on the page.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent view = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        shadowOf(more).clickMenuItem(android.R.id.home);
        assertTrue(more.isFinishing());
    }

    @Test
    public void aLinkNothingCanOpenOnlyToasts() {
        ViewMoreAboutApp more = openMoreFromUs();
        // With checkActivities on, Robolectric throws for intents that no activity resolves, so
        // the store link cannot be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView web = more.findViewById(R.id.webview);
        // false here means the link could not be started; the screen shows a toast and starts
        // nothing.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));
        assertNull(shadowOf(more).getNextStartedActivity());
        assertEquals("Google Play Store is not installed, Please install and try again!", ShadowToast.getTextOfLatestToast());
    }
}
