// Stand-in for the store's update check: there is no store here, so it never finds an update.
package com.landanex.developers;

import android.app.Activity;

public class UpdateChecker {
    public UpdateChecker(Activity activity) {
    }
}
