// Local stand-in for the Facebook SDK's app events (com.facebook.appevents.AppEventsLogger): the
// analytics service is not rebuilt, so activating logs nothing.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
