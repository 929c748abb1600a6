/*
 * Shows a full-screen splash for 3000 ms, then finishes and opens the next screen. It opens
 * PitureCollectionActivity when both storage permissions are held, and RequstActivity otherwise.
 * It also starts the in-app billing library with the key from the base64 string resource. When
 * billing reports "remove_ad" as owned, it writes "remove_ad" = "yes" into the "In_app_purchase"
 * preferences, which PitureCollectionActivity reads to turn off its ads.
 */
package com.landanex.dev.independencephotoframe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class StartSplash extends Activity implements BillingProcessor.IBillingHandler {

    SharedPreferences sp_inapp;
    SharedPreferences.Editor editor_inapp;
    BillingProcessor billingProcessor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The activity is its own billing callback, so onBillingInitialized and onProductPurchased
        // below receive the billing events.
        billingProcessor = new BillingProcessor(this, getResources().getString(R.string.base64), this);
        sp_inapp = getSharedPreferences("Inapp_Purchase", MODE_PRIVATE);
        editor_inapp = sp_inapp.edit();


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Only the two storage permissions are checked here. Camera is not part of this
                // test.
                if(weHavePermissionTowriteExternalStorage() && weHavePermissionToReadExternalStorage() ) {
                    Intent intent = new Intent(getApplicationContext(), PitureCollectionActivity.class);
                    startActivityForResult(intent, 1);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), RequstActivity.class);
                    startActivityForResult(intent, 1);
                    finish();
                }

            }
        }, 3000);

    }
    /**
     * Returns true only when the camera permission is granted. The two methods below do the same
     * for write and read storage.
     */
    private boolean weHavePermissionToReadCamera() {
        int result;
        result = ContextCompat.checkSelfPermission(StartSplash.this, Manifest.permission.CAMERA);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    private boolean weHavePermissionTowriteExternalStorage() {
        int result;
        result = ContextCompat.checkSelfPermission(StartSplash.this, WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    private boolean weHavePermissionToReadExternalStorage() {
        int result;
        result = ContextCompat.checkSelfPermission(StartSplash.this, READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }

    }



    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Only the "remove_ad" product is recorded. commit writes synchronously, so the value is
        // stored before this method returns.
        if (productId.equals("remove_ad")) {
            SharedPreferences In_app_purchase = getSharedPreferences("In_app_purchase", MODE_PRIVATE);
            SharedPreferences.Editor ed = In_app_purchase.edit();
            ed.putString("remove_ad", "yes");
            ed.commit();
        }



    }


    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {
        // This check reflects purchases the billing library already knows about at start-up, as
        // well as new ones.
        if (billingProcessor.isPurchased("remove_ad")) {
            SharedPreferences In_app_purchase = getSharedPreferences("In_app_purchase", MODE_PRIVATE);
            SharedPreferences.Editor ed = In_app_purchase.edit();
            ed.putString("remove_ad", "yes");
            ed.commit();
        }

    }

}
