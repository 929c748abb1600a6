/*
 * Tests PitureCollectionActivity, the frame gallery, under Robolectric; each test opens it through
 * openGallery and checks its views, static fields and started activities. deviceHasAnId seeds
 * ANDROID_ID before every test. The rate test opens the gallery several times in one application,
 * so its state builds up across those starts.
 */
package com.landanex.dev.independencephotoframe;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.landanex.dev.independencephotoframe.PerformFrame.ImageFrameClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The frame gallery, its ads, its header, back and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * One application serves every gallery a test opens, so preferences written during one open
     * are read by the next.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceHasAnId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e12ab34cd");
    }

    private PitureCollectionActivity openGallery() {
        PitureCollectionActivity gallery = Robolectric.buildActivity(PitureCollectionActivity.class).setup().get();
        // Idling the main looper runs the work the gallery posted during setup before any
        // assertion is made.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    @Test
    public void tapOnAFrameChoosesItAndOpensTheEditor() {
        PitureCollectionActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.gallery);
        assertEquals(38, grid.getAdapter().getCount());

        // Position and id are both 7, and the assertions that follow expect the frame at that
        // position, pic7.
        grid.performItemClick(null, 7, 7);
        assertNotNull(PitureCollectionActivity.FrameBitmap);
        assertEquals(R.drawable.pic7, PitureCollectionActivity.selecteddrawable);
        // CurrentFno changes only after 10 ms of idling, while FrameBitmap and selecteddrawable
        // are already set during the click itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(7, PitureCollectionActivity.CurrentFno);
        assertEquals(ImageFrameClass.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // the status bar's area is tinted with the colour resource
        ViewGroup decor = (ViewGroup) gallery.getWindow().getDecorView();
        // The tint view is taken as the last child of the decor view.
        View tint = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.VISIBLE, tint.getVisibility());
        assertEquals(gallery.getResources().getColor(R.color.transparent), ((ColorDrawable) tint.getBackground()).getColor());
    }

    @Test
    public void adsShowUnlessRemovedAndHideWhenNoneLoads() {
        PitureCollectionActivity gallery = openGallery();
        assertNotNull(gallery.interstitial);
        // ll_add stays GONE because no ad loads under Robolectric.
        assertEquals(View.GONE, gallery.findViewById(R.id.ll_add).getVisibility());
        // test devices are named by the upper-case md5 of ANDROID_ID
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", PitureCollectionActivity.md5("").toUpperCase());

        // commit writes at once, so the next gallery, opened in the same application, finds
        // remove_ad set and creates no interstitial.
        app.getSharedPreferences("In_app_purchase", 0).edit().putString("remove_ad", "yes").commit();
        gallery = openGallery();
        assertNull(gallery.interstitial);
        assertEquals(View.GONE, gallery.findViewById(R.id.ll_add).getVisibility());
    }

    @Test
    public void backOnceWarnsAndTwiceLeaves() {
        PitureCollectionActivity gallery = openGallery();
        gallery.onBackPressed();
        // A single back only warns and leaves the gallery open.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());

        // After the warning, a click on back_button finishes the gallery.
        gallery.findViewById(R.id.back_button).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        PitureCollectionActivity gallery = openGallery();
        gallery.findViewById(R.id.about_us_button).performClick();
        assertEquals(InformationClass.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateDialogShowsWhenDueUntilDeclined() {
        openGallery();
        // No dialog exists after the first start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        openGallery();
        openGallery();
        // By the third start a dialog is showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // The negative button declines; a fourth start then makes no new dialog, so the latest
        // dialog is still this one.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the click's handlers finish before the next start.
        shadowOf(Looper.getMainLooper()).idle();
        openGallery();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
