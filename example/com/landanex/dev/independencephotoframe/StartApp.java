/*
 * Drives the app the way a launcher would under Robolectric and prints each screen it reaches,
 * first without the storage permissions and then with them. start seeds a device ID, calls launch,
 * grants the permissions and calls launch again in the same application. Shared preferences and
 * static fields left by the first pass therefore carry into the second. launch follows the chain
 * of started activities until a screen starts none.
 */
package com.landanex.dev.independencephotoframe;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity on a Robolectric device, as a device does, and
 * prints each screen that it opens: once on a new device, and once after the user has granted
 * the storage permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device ID has to exist before any screen opens; GalleryTest seeds the same value
        // before each of its tests.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e12ab34cd");
        System.out.println("== first start");
        launch(app);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        System.out.println("== start with the storage permissions held");
        launch(app);
    }

    private void launch(Application app) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher activity that the manifest declares in this package; if none is
        // declared, resolveActivity gives null and the next line fails.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        // Each pass builds the screen named by the intent with setup(), which runs create, start
        // and resume, then follows whatever intent that screen started. The loop ends when a
        // screen starts no activity.
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            View gallery = screen.findViewById(R.id.gallery);
            System.out.println("screen: " + screen.getClass().getSimpleName()
                    + (gallery instanceof GridView ? " (" + ((GridView) gallery).getAdapter().getCount() + " frames)" : ""));
            // Advancing the clock three seconds lets delayed work the screen posted, such as a
            // timed move to another screen, run before the started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }
}
