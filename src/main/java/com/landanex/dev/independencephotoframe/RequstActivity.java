/*
 * Asks for the camera, read-storage and write-storage permissions one at a time, and opens
 * PitureCollectionActivity once all three are held. Each tap on tv_allow_permission re-checks all
 * three. When all are held it continues; otherwise it starts the next request in the chain. The
 * permission-result callback marks each icon with a tick or an alert and requests the next
 * permission. Request codes 111, 112 and 113 are used for camera, read storage and write storage.
 * FLAG_SECURE keeps the window out of screenshots and non-secure displays.
 */
package com.landanex.dev.independencephotoframe;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class RequstActivity extends AppCompatActivity {
    /**
     * These icons show permission state. Read_Storage_permission is bound to the view id
     * read_contacts_permission.
     */
    ImageView Camera_Permission, Read_Storage_permission, iv_write_externalstorage_permission;
    TextView tv_allow_permission;
    SharedPreferences sp_inapp;
    SharedPreferences.Editor editor_inapp;
    public static SharedPreferences color;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requst_permision);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        Camera_Permission = findViewById(R.id.camera_permission);
        Read_Storage_permission = findViewById(R.id.read_contacts_permission);
        iv_write_externalstorage_permission = findViewById(R.id.write_externalstorage_permission);
        tv_allow_permission = findViewById(R.id.tv_allow_permission);
        String android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        md5(android_id).toUpperCase();
        // These preferences use the file name "Inapp_Purchase".
        sp_inapp = getSharedPreferences("Inapp_Purchase", MODE_PRIVATE);
        editor_inapp = sp_inapp.edit();


        tv_allow_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three permissions held: open the frame grid and finish this activity, so
                // that Back does not return to the permission screen.
                if (weHavePermissionToReadCamera() && weHavePermissionTowriteExternalStorage() && weHavePermissionToReadExternalStorage()) {
                    tv_allow_permission.setText("Continue");
                    Intent intent = new Intent(getApplicationContext(), PitureCollectionActivity.class);
                    startActivityForResult(intent, 1);
                    finish();
                } else {
                    // Camera is requested first. Once camera is held and write storage is not, the
                    // request for read storage starts the storage part of the chain.
                    if (weHavePermissionToReadCamera()) {
                        Camera_Permission.setImageResource(R.drawable.permission_right_tick);
                        if (!weHavePermissionTowriteExternalStorage()) {
                            requestREAD_EXTERNALPermissionFirst();
                            Read_Storage_permission.setImageResource(R.mipmap.alert_icon);
                        }
                    } else {
                        requestCameraPermissionFirst();

                    }
                }

            }
        });
    }


    /**
     * Returns true only when the camera permission is currently granted. The two methods below do
     * the same for write and read storage.
     */
    private boolean weHavePermissionToReadCamera() {
        int result;
        result = ContextCompat.checkSelfPermission(RequstActivity.this, Manifest.permission.CAMERA);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    private boolean weHavePermissionTowriteExternalStorage() {
        int result;
        result = ContextCompat.checkSelfPermission(RequstActivity.this, WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    private boolean weHavePermissionToReadExternalStorage() {
        int result;
        result = ContextCompat.checkSelfPermission(RequstActivity.this, READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }

    }



    private void requestCameraPermissionFirst() {
        // shouldShowRequestPermissionRationale is true when the user has refused before without
        // choosing not to be asked again. In that case a toast is added, and the request is made
        // in both branches.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "We need permission for camera.", Toast.LENGTH_LONG).show();
            requestForResultCameraPermission();
        } else {
            requestForResultCameraPermission();
        }
    }

    private void requestForResultCameraPermission() {
        // The result arrives in onRequestPermissionsResult with code 111.
        ActivityCompat.requestPermissions(RequstActivity.this, new String[]{Manifest.permission.CAMERA},
                111);
    }

    private void requestREAD_EXTERNALPermissionFirst() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "We need permission so you can read .", Toast.LENGTH_LONG).show();
            requestForResultExternalStoragePermission();
        } else {
            requestForResultExternalStoragePermission();
        }
    }

    private void requestForResultExternalStoragePermission() {
        // The result arrives in onRequestPermissionsResult with code 112.
        ActivityCompat.requestPermissions(RequstActivity.this, new String[]{READ_EXTERNAL_STORAGE},
                112);
    }

    private void requestWRITE_EXTERNAL_STORAGEPermissionFirst() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "We need permission.", Toast.LENGTH_LONG).show();
            requestForWRITE_EXTERNAL_STORAGEPermission();
        } else {
            requestForWRITE_EXTERNAL_STORAGEPermission();
        }
    }

    private void requestForWRITE_EXTERNAL_STORAGEPermission() {
        // The result arrives in onRequestPermissionsResult with code 113.
        ActivityCompat.requestPermissions(RequstActivity.this, new String[]{WRITE_EXTERNAL_STORAGE},
                113);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every case first checks that the request granted its permission. It then either marks
        // all three icons and shows "Continue", or marks the next icon and makes the next request.
        // When the request was refused, these cases make no new request.
        switch (requestCode) {

            case 111:
                // grantResults is empty when the request was interrupted, so the length check must
                // come before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                    if (weHavePermissionToReadCamera() && weHavePermissionTowriteExternalStorage() && weHavePermissionToReadExternalStorage()) {
                        Camera_Permission.setImageResource(R.drawable.permission_right_tick);
                        Read_Storage_permission.setImageResource(R.drawable.permission_right_tick);
                        iv_write_externalstorage_permission.setImageResource(R.drawable.permission_right_tick);
                        tv_allow_permission.setText("Continue");

                    } else {
                        // Camera has just been granted, so the chain continues with the
                        // read-storage request, whether or not write storage is held.
                        if (weHavePermissionTowriteExternalStorage()) {
                            Read_Storage_permission.setImageResource(R.drawable.permission_right_tick);
                            requestREAD_EXTERNALPermissionFirst();
                        } else {
                            Read_Storage_permission.setImageResource(R.mipmap.alert_icon);
                            requestREAD_EXTERNALPermissionFirst();
                        }
                    }
                } else {
                    weHavePermissionToReadCamera();
                }
                break;
            case 112:
                if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                    if (weHavePermissionToReadCamera() && weHavePermissionTowriteExternalStorage() && weHavePermissionToReadExternalStorage()) {
                        Camera_Permission.setImageResource(R.drawable.permission_right_tick);
                        Read_Storage_permission.setImageResource(R.drawable.permission_right_tick);
                        iv_write_externalstorage_permission.setImageResource(R.drawable.permission_right_tick);
                        tv_allow_permission.setText("Continue");

                    } else {
                        // After read storage is granted, the chain moves on to write storage.
                        if (weHavePermissionTowriteExternalStorage()) {
                            iv_write_externalstorage_permission.setImageResource(R.drawable.permission_right_tick);
                            requestWRITE_EXTERNAL_STORAGEPermissionFirst();
                        } else {
                            iv_write_externalstorage_permission.setImageResource(R.mipmap.alert_icon);
                            requestWRITE_EXTERNAL_STORAGEPermissionFirst();
                        }
                    }
                } else {
                    weHavePermissionToReadCamera();
                }
                break;

            case 113:
                if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                    if (weHavePermissionToReadCamera() && weHavePermissionTowriteExternalStorage() && weHavePermissionToReadExternalStorage()) {
                        Camera_Permission.setImageResource(R.drawable.permission_right_tick);
                        Read_Storage_permission.setImageResource(R.drawable.permission_right_tick);
                        iv_write_externalstorage_permission.setImageResource(R.drawable.permission_right_tick);
                        tv_allow_permission.setText("Continue");

                    } else {
                        // When write storage is now held but the set is still incomplete, only the
                        // icon changes and no request is made.
                        if (weHavePermissionTowriteExternalStorage()) {
                            iv_write_externalstorage_permission.setImageResource(R.drawable.permission_right_tick);

                        } else {
                            iv_write_externalstorage_permission.setImageResource(R.mipmap.alert_icon);
                            requestWRITE_EXTERNAL_STORAGEPermissionFirst();
                        }
                    }
                } else {
                    weHavePermissionToReadCamera();
                }
                break;
            // Any other request code only re-checks the camera permission.
            default:
                weHavePermissionToReadCamera();
                break;
        }
    }


    /**
     * Hashes the string with MD5 and returns lowercase hex. Each byte is masked to 0..255 and
     * padded to two digits, so a 16-byte digest gives 32 characters. It returns "" only if MD5 is
     * unavailable.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }


}
