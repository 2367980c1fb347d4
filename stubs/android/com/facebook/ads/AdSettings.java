// Local stand-in for Facebook Audience Network (com.facebook.ads): an ad service that never fills.
package com.facebook.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings {
    private static final Set<String> TEST_DEVICES = Collections.synchronizedSet(new LinkedHashSet<>());

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        TEST_DEVICES.add(deviceIdHash);
    }
}
