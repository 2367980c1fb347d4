package com.Zendaren.minimilitia.freeguideline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.ModelVideo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.Utility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the tests: the stub server, waiting on the main looper, the next screen. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startStubServer() {
        StubServer.start(8765);
    }

    /** Runs the main looper, letting background work go on, until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The next activity the screen started, after the main looper has run what is due. */
    public static Intent nextStarted(Activity activity) {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String nextStartedName(Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A downloaded video: its file at Utility.createFile of that video, of the given size. */
    public static File downloaded(ModelVideo video, int bytes) throws IOException {
        File file = Utility.createFile(video);
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    /**
     * FileProvider keeps the roots it read in a static cache, but each test has its own external
     * storage folder: forget them so the provider reads this test's.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The screen built, started, resumed and shown. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The preferences PrefMethods keeps the user's values in. */
    public static SharedPreferences userData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    public static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
