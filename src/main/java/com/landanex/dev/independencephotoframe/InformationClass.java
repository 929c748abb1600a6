/*
 * Shows the installed version name from the package manager and starts ViewMoreAboutApp when
 * more_from_us is tapped.
 */
package com.landanex.dev.independencephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * About screen: the app's name and version, and "More From Us", which opens ViewMoreAboutApp.
 */
public class InformationClass extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_layout);
        TextView version = findViewById(R.id.version);
        // If the package lookup fails, the error is printed and the version view keeps the text it
        // has from the layout.
        try {
            version.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.more_from_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InformationClass.this, ViewMoreAboutApp.class));
                // Runs right after startActivity, so the new screen slides up while this one stays
                // in place.
                overridePendingTransition(R.anim.layout_slide_up, R.anim.layout_slide_nochange);
            }
        });
    }
}
