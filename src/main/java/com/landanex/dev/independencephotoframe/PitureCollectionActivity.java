/*
 * Shows the grid of frames and sends the user to the frame editor (ImageFrameClass) or the
 * information screen, sometimes through a full-screen ad. A frame pick reaches the static
 * StartSetImageActivity, which posts the static runnable on the static handler. Both are created
 * in onCreate, so that method must not run before this activity exists. The runnable either opens
 * the editor at once or sets flag to 2 and calls showInterstitial. The ad's close callback then
 * reads flag to pick the screen. A "remove_ad" value of "yes" in the "In_app_purchase" preferences
 * turns off both the banner and the interstitial.
 */
package com.landanex.dev.independencephotoframe;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.landanex.dev.independencephotoframe.PerformFrame.ImageFrameClass;
import com.landanex.developers.UpdateChecker;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

public class PitureCollectionActivity extends Activity {

    public static GridView gallery;
    AUGIndepenPitureGallery AUGIndepenPitureGallery;
    RelativeLayout About_Us_Button, Back_Button;
    /**
     * These bitmaps are static, so other screens can read and write them without a reference to
     * this activity. LargBitmap is set to null before every start of ImageFrameClass from here.
     */
    public static Bitmap FrameBitmap = null, LargBitmap = null, secondFinal;
    /**
     * Holds the screen to open after an ad. 1 means InformationClass and 2 means ImageFrameClass.
     * While it is still 0, the navigation branches open nothing.
     */
    int flag = 0;
    public static int selecteddrawable, myActivityno;
    /**
     * Set by StartSetImageActivity just before the runnable is posted, so it holds the number of
     * the frame the user chose.
     */
    public static int CurrentFno;
    LinearLayout ll_add;
    UpdateChecker updateChecker;
    AdRequest adRequest;
    /**
     * Counts back presses inside the two-second window that StartTimer opens. The second press
     * finishes the activity.
     */
    int backpressedcount = 0;
    InterstitialAd interstitial;
    /**
     * The handler is created on the main thread in onCreate, so runnables posted through it run on
     * the main thread.
     */
    public static Handler handler;
    public static Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_contener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);
        updateChecker = new UpdateChecker(this);


        if (MainApplication.isopen) {
            GetRateApp.onStart(this);
            GetRateApp.showRateDialogIfNeeded(this, R.style.MyAlertDialogStyle2);
        }

        handler = new Handler();
        gallery = findViewById(R.id.gallery);
        AUGIndepenPitureGallery = new AUGIndepenPitureGallery(this.getBaseContext(), gallery);

        ll_add = findViewById(R.id.ll_add);
        // ll_add must be assigned first, because loadAdd hides or shows that container.
        loadAdd();

        About_Us_Button = findViewById(R.id.about_us_button);
        Back_Button = findViewById(R.id.back_button);

        Back_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        About_Us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag has to be set before showInterstitial, because that method and
                    // onAdClosed both read it to choose InformationClass.
                    flag = 1;
                    showInterstitial();

                } catch (Exception e) {
                }
            }
        });


        runnable = new Runnable() {
            @Override
            public void run() {

                // Roughly one time in three, show an interstitial before opening the frame
                int x = (int) (1 + Math.random() * 3);
                // Math.random() is in [0,1), so x is 1, 2 or 3. For example, 0.2 gives 1.6, which
                // truncates to 1 and shows the ad; 0.5 gives 2.5, which truncates to 2 and opens
                // the editor directly.
                System.out.println("random =" + x);
                if (x == 1) {

                    flag = 2;
                    showInterstitial();
                } else {
                    LargBitmap = null;
                    Intent intent = new Intent(PitureCollectionActivity.this.getBaseContext(), ImageFrameClass.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.layout_slide_up, R.anim.layout_slide_nochange);
                }
            }
        };


        // The interstitial is created only when "remove_ad" is not "yes". Otherwise it
        // stays null, and showInterstitial then opens the target screen directly.
        SharedPreferences sp_inapp = getSharedPreferences("In_app_purchase", MODE_PRIVATE);
        SharedPreferences.Editor editor_inapp = sp_inapp.edit();
        // Any value other than "yes", including a missing key (which defaults to "no"), counts as
        // not purchased.
        String remove_ad_pur = sp_inapp.getString("remove_ad", "no");
        if (!remove_ad_pur.equals("yes")) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad));
            // When this ad was shown, navigation happens here rather than in showInterstitial.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The next ad starts loading before navigation, so a later showInterstitial
                    // can find it ready.
                    interstitial.loadAd(new AdRequest.Builder().build());
                    if (flag == 1) {
                        Intent i = new Intent(PitureCollectionActivity.this, InformationClass.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.layout_slide_up, R.anim.layout_slide_nochange);
                    } else if (flag == 2) {
                        LargBitmap = null;
                        Intent intent = new Intent(PitureCollectionActivity.this.getBaseContext(), ImageFrameClass.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.layout_slide_up, R.anim.layout_slide_nochange);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Each failed load immediately starts another load request.
                    interstitial.loadAd(new AdRequest.Builder().build());

                }
            });
        }
    }


    /**
     * Stores the frame number, then posts the runnable with a 1 ms delay. The runnable therefore
     * runs on the next pass of the main thread's message loop, not inside the caller.
     */
    public static void StartSetImageActivity(int frameNo) {
        CurrentFno = frameNo;
        handler.postDelayed(runnable, 1);

    }

    private void loadAdd() {
        SharedPreferences sp = getSharedPreferences("In_app_purchase", MODE_PRIVATE);
        // The default here is "" rather than "no"; either way, only "yes" hides the banner.
        String remove_ad_pur = sp.getString("remove_ad", "");
        if (remove_ad_pur.equals("yes")) {
            ll_add.setVisibility(View.GONE);
        } else {
            AdView adView = findViewById(R.id.adView);
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The device's ANDROID_ID is hashed with md5 and upper-cased to form a test device id.
            String deviceId = md5(android_id).toUpperCase();
            String testAd = getResources().getString(R.string.test_ad);
            // When the test_ad string resource is "1", the request registers test devices,
            // including this device's hashed id.
            if (testAd.equals("1")) {
                adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(deviceId).build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }
            adView.loadAd(adRequest);
            // The banner container is shown only after an ad loads and hidden when a load fails.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ll_add.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    ll_add.setVisibility(View.GONE);
                }
            });
        }

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Setting or clearing the translucent-status bit only changes the copied attributes.
            // setAttributes below applies them to the window.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1
                // becomes 255 and then "ff", and byte 5 becomes "5", which the loop pads to "05".
                // A 16-byte digest gives 32 hex characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    /**
     * Runs once: at 2000 ms it resets the back-press count and cancels its timer, so the fixed-rate
     * repeat never fires and the timer's thread ends.
     */
    private void StartTimer() {
        final Timer timer = new Timer();
        TimerTask TT = new TimerTask() {
            public void run() {
                try {
                    backpressedcount = 0;
                    timer.cancel();
                } catch (Exception e) {
                }
            }

        };
        timer.scheduleAtFixedRate(TT, 2000, 2000);
    }


    @Override
    public void onBackPressed() {


        // First press: the count becomes 1 and the reset timer starts. A second press within 2000
        // ms makes it 2 and finishes the activity. The toast below shows on every press.
        backpressedcount++;
        if (backpressedcount == 1) {
            StartTimer();
        }
        if (backpressedcount == 2) {
            finish();
            super.onBackPressed();
        }

        Toast.makeText(PitureCollectionActivity.this.getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT).show();
    }

    /**
     * Chooses between three paths. With "remove_ad" set to "yes", it navigates immediately. With a
     * loaded ad, it shows the ad and leaves navigation to onAdClosed. Otherwise it starts a load
     * if none is running and navigates without an ad.
     */
    private void showInterstitial() {
        SharedPreferences sp = getSharedPreferences("In_app_purchase", MODE_PRIVATE);
        String remove_ad_pur = sp.getString("remove_ad", "");
        if (remove_ad_pur.equals("yes")) {
            ll_add.setVisibility(View.GONE);
            if (flag == 1) {
                Intent i = new Intent(PitureCollectionActivity.this, InformationClass.class);
                startActivity(i);
                overridePendingTransition(R.anim.layout_slide_up, R.anim.layout_slide_nochange);
            } else if (flag == 2) {
                LargBitmap = null;
                Intent intent = new Intent(PitureCollectionActivity.this.getBaseContext(), ImageFrameClass.class);
                startActivity(intent);
                overridePendingTransition(R.anim.layout_slide_up, R.anim.layout_slide_nochange);
            }
        } else {

            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                // The isLoading check avoids starting a second request while one is already in
                // flight.
                if (interstitial != null && !interstitial.isLoading()) {
                    interstitial.loadAd(new AdRequest.Builder().build());
                }
                if (flag == 1) {
                    Intent i = new Intent(PitureCollectionActivity.this, InformationClass.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.layout_slide_up, R.anim.layout_slide_nochange);
                } else if (flag == 2) {
                    LargBitmap = null;
                    Intent intent = new Intent(PitureCollectionActivity.this.getBaseContext(), ImageFrameClass.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.layout_slide_up, R.anim.layout_slide_nochange);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
