// Local stand-in for the Facebook SDK's core (com.facebook.FacebookSdk): the served facebook-core
// sends an install ping to Facebook's servers on its first start, which no run here may reach.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    /** Marks the SDK started; no request is made. */
    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
