/*
 * Shows a remote web page in a WebView behind a modal "Please Wait..." dialog and sends each link
 * the user follows to an outside app through a VIEW intent. The dialog is shown before loading
 * starts, and only onPageFinished dismisses it. Back and the action bar's up button both leave
 * with a slide-down animation.
 */
package com.landanex.dev.independencephotoframe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class ViewMoreAboutApp extends AppCompatActivity {
    ProgressDialog pdia;
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.get_more_app);
        pdia = new ProgressDialog(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("More From Us");
        webview = this.findViewById(R.id.webview);
        // Both cache settings are off, so the page is fetched fresh on each visit rather than
        // served from a stored copy.
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The dialog can't be cancelled by touch or back, so it stays up until onPageFinished
        // runs.
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.setMessage("Please Wait...");
        pdia.show();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://moreapps.example/MoreFromUs/android.html");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Clearing the component and selector leaves the intent implicit with the
                // browsable category, so the system picks the app that handles it. If no app
                // accepts it, startActivity throws, a toast is shown and returning false lets the
                // WebView load the URL itself. Returning true after a launch keeps the WebView on
                // the current page.
                boolean handled = false;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    ViewMoreAboutApp.this.startActivity(intent);
                    handled = true;
                } catch (Exception e) {
                    Toast.makeText(ViewMoreAboutApp.this.getApplicationContext(), "Google Play Store is not installed, Please install and try again!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewMoreAboutApp.this.pdia.dismiss();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Sends up-navigation through onBackPressed so both ways out use the same transition.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so this exit animation replaces the default one for the
        // closing activity.
        overridePendingTransition(R.anim.layout_slide_nochange,
                R.anim.layout_slide_down);
        finish();
    }
}
