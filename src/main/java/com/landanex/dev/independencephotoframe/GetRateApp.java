/*
 * Keeps a launch counter and a done flag in the private rate_app preferences and uses them to
 * decide whether to show a rate dialog. onStart has to be called once per launch to raise the
 * counter. showRateDialogIfNeeded reads both values and shows the dialog once the counter reaches
 * LAUNCHES_UNTIL_PROMPT. Its Rate and No thanks buttons set the flag that stops the dialog for
 * good.
 */
package com.landanex.dev.independencephotoframe;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, from the third on, asks the user to rate the app until the user
 * rates it or declines.
 */
public class GetRateApp {
    static final String PREFS = "rate_app";
    static final String LAUNCHES = "launch_count";
    static final String DONE = "dont_show_again";
    static final int LAUNCHES_UNTIL_PROMPT = 3;

    public static void onStart(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a showRateDialogIfNeeded call right after sees the new count.
        sp.edit().putInt(LAUNCHES, sp.getInt(LAUNCHES, 0) + 1).apply();
    }

    public static void showRateDialogIfNeeded(final Context context, int themeResId) {
        final SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With LAUNCHES_UNTIL_PROMPT at 3, counts 1 and 2 return here and count 3 shows the
        // dialog; every later call shows it again until DONE is set.
        if (sp.getBoolean(DONE, false) || sp.getInt(LAUNCHES, 0) < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        // Later has no listener, so it only closes the dialog; the counter keeps rising and the
        // dialog comes back on the next call.
        new AlertDialog.Builder(context, themeResId)
                .setTitle("Rate " + context.getString(R.string.app_name))
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DONE is set before the store page is opened, so the prompt stops even
                        // when no activity can handle the link and the exception below is only
                        // printed.
                        sp.edit().putBoolean(DONE, true).apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sp.edit().putBoolean(DONE, true).apply();
                    }
                })
                .show();
    }
}
