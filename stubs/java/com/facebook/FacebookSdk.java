// Stand-in for the Facebook SDK's entry point (the sign-in service is not served): there is
// nothing to set up, so initialising only logs.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "initialized for " + context.getPackageName());
    }
}
