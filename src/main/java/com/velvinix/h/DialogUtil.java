package com.velvinix.h;

import android.app.Activity;
import android.app.Dialog;

public class DialogUtil {

    /** Shows the dialog unless the activity is already finishing. */
    public static void show(Activity activity, Dialog dialog) {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
