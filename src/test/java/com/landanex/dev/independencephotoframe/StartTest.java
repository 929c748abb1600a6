/*
 * Covers the launch. StartSplash finishes after a delay and opens either the permission screen or
 * the gallery, depending on whether both storage permissions are granted. StartSplash also answers
 * a billing query and stores a purchase in the In_app_purchase preferences. RequstActivity asks
 * for each permission in turn and opens the gallery once all are granted.
 */
package com.landanex.dev.independencephotoframe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch: splash routing, billing, and the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs before every test, so each activity built below finds a stored ANDROID_ID.
     */
    @Before
    public void deviceHasAnId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c0e12ab34cd");
    }

    /**
     * Moves the main looper 3 seconds ahead so that the splash's delayed routing runs, then
     * returns the intent the splash started.
     */
    private Intent splashOpens() {
        StartSplash splash = Robolectric.buildActivity(StartSplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensPermissionScreenWithoutStoragePermissions() {
        // With READ granted alone, the splash still routes to the permission screen; both storage
        // permissions are needed to reach the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        assertEquals(RequstActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void splashOpensGalleryWithStoragePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        assertEquals(PitureCollectionActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void billingAnswersUnpaidAndAPurchaseRemovesAds() {
        StartSplash splash = Robolectric.buildActivity(StartSplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh install has bought nothing, so the preference falls back to its empty default.
        assertFalse(splash.billingProcessor.isPurchased("remove_ad"));
        assertEquals("", splash.getSharedPreferences("In_app_purchase", 0).getString("remove_ad", ""));

        // The purchase callback is called directly, with null details, and it has to write "yes"
        // under the product id.
        splash.onProductPurchased("remove_ad", null);
        assertEquals("yes", splash.getSharedPreferences("In_app_purchase", 0).getString("remove_ad", ""));
    }

    @Test
    public void permissionButtonAsksInTurnAndThenOpensGallery() {
        RequstActivity screen = Robolectric.buildActivity(RequstActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        TextView button = screen.findViewById(R.id.tv_allow_permission);
        button.performClick();
        String[][] asked = {{CAMERA}, {READ_EXTERNAL_STORAGE}, {WRITE_EXTERNAL_STORAGE}};
        // The three permissions are asked one at a time, with request codes 111, 112 and 113 in
        // that order, and each result triggers the next request.
        for (int i = 0; i < asked.length; i++) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            assertArrayEquals(asked[i], request.requestedPermissions);
            assertEquals(111 + i, request.requestCode);
            assertFalse(screen.isFinishing());
            // Emptying the queue of started intents here makes the later read return the gallery's
            // intent and not a leftover.
            while (shadow.getNextStartedActivity() != null) {
                // the system's permission dialogs
            }
            // The permission is granted before the result is delivered, so any check the screen
            // makes on that result sees it as held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[i]);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // After the last grant, the button's label changes to Continue, and the next click leaves
        // the screen.
        assertEquals("Continue", button.getText().toString());

        button.performClick();
        assertEquals(PitureCollectionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
