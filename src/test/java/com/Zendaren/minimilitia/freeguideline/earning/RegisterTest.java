/*
 * Drives the registration screen with Robolectric. Each test seeds the user preferences, opens
 * VideoLoginHome, fills its fields through register and taps the button. It then checks what was
 * saved and which screen was started. Reopening VideoLoginHome at the end of two tests shows
 * whether registration persists: after success it forwards to the dashboard, and after a rejected
 * form it starts nothing.
 */
package com.Zendaren.minimilitia.freeguideline.earning;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStartedName;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.open;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.userData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.SadiActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.VideoLoginHome;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.VideoBoardNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** In the graphics mode the app is started in (LaunchApp), where a picked image Uri decodes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    /**
     * The user preferences the screens read and write; tests seed values before opening a screen
     * and read the results afterwards.
     */
    private final SharedPreferences user = userData();

    /**
     * Fills every registration field, with the email fixed to one valid address, and taps
     * register. It can be called again on the same screen to retry after a rejected field.
     */
    private static void register(VideoLoginHome screen, String name, String phone, String password, String referral) {
        ((EditText) screen.findViewById(R.id.user_name)).setText(name);
        ((EditText) screen.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) screen.findViewById(R.id.pass_word)).setText(password);
        ((EditText) screen.findViewById(R.id.email)).setText("ravi@example.com");
        ((EditText) screen.findViewById(R.id.referal_code)).setText(referral);
        screen.findViewById(R.id.register).performClick();
    }

    /**
     * getError is null when no error was set, so toString throws and fails the test if the
     * expected rejection did not happen.
     */
    private static String error(VideoLoginHome screen, int id) {
        return ((EditText) screen.findViewById(id)).getError().toString();
    }

    /** Taps the photo and answers the gallery picker (request code 1) with a 7x5 red PNG the test writes. */
    private static void pickPhoto(VideoLoginHome screen) throws IOException {
        // The bitmap is 7x5 rather than square, so a swapped width and height in the saved photo
        // would fail the size checks. Filling it all red lets any pixel be checked.
        Bitmap image = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        File file = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.imgpick).performClick();
        // The click must have started an activity for result; this takes it off the queue so it
        // can be answered.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // Delivers RESULT_OK with the file Uri back to the screen under the same request, as the
        // gallery would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void registeringWithAPickedPhotoSavesTheProfileAddsTheReferralBonusAndOpensTheDashboard() throws IOException {
        // Starting from 20 points, the six-character referral code must raise the balance to 520,
        // a bonus of 500.
        user.edit().putString("point", "20").commit();
        VideoLoginHome screen = open(VideoLoginHome.class);
        pickPhoto(screen);
        register(screen, "Ravi", "9876543210", "secret12", "AB12CD");
        assertEquals("Ravi", user.getString("name", null));
        assertEquals("9876543210", user.getString("mobile", null));
        assertEquals("ravi@example.com", user.getString("email", null));
        Bitmap photo = SadiActivity.decodeBase64(user.getString("photo", ""));
        assertEquals(7, photo.getWidth());
        assertEquals(5, photo.getHeight());
        // Pixel (3,2) lies inside the 7x5 image; red there shows the decoded photo is the picked
        // image.
        assertEquals(Color.RED, photo.getPixel(3, 2));
        // With no refcode stored beforehand, registration generates one of six uppercase letters
        // or digits.
        assertTrue(user.getString("refcode", "").matches("[0-9A-Z]{6}"));
        assertEquals("520", user.getString("point", null));
        assertEquals(VideoBoardNewActivity.class.getName(), nextStartedName(screen));
        assertTrue(screen.isFinishing());
        // A fresh VideoLoginHome opened after registration forwards to the dashboard at once.
        assertEquals(VideoBoardNewActivity.class.getName(), nextStartedName(open(VideoLoginHome.class)));
    }

    @Test
    public void onlyASixCharacterReferralCodeGivesTheBonusAndAStoredOwnCodeStays() {
        // An own code already stored must survive registration untouched.
        user.edit().putString("refcode", "XY34ZW").commit();
        VideoLoginHome screen = open(VideoLoginHome.class);
        // Five characters, one short of six, so no bonus is added and point stays at its default.
        register(screen, "Ravi", "9876543210", "secret12", "AB12C");
        assertEquals("0", user.getString("point", "0"));
        assertEquals("XY34ZW", user.getString("refcode", null));
        assertEquals(VideoBoardNewActivity.class.getName(), nextStartedName(screen));
    }

    @Test
    public void aShortFieldShowsItsErrorAndStays() {
        VideoLoginHome screen = open(VideoLoginHome.class);
        // Each call fixes the previous field and shortens the next one: a 3-letter name, a 9-digit
        // phone, then a 7-character password. The 4-letter name and 10-digit phone used in the
        // other tests pass.
        register(screen, "Rav", "9876543210", "secret12", "");
        assertEquals("Enter Valid Username", error(screen, R.id.user_name));
        register(screen, "Ravi", "987654321", "secret12", "");
        assertEquals("Enter Valid Phone Number", error(screen, R.id.phone_number));
        register(screen, "Ravi", "9876543210", "secret1", "");
        assertEquals("Enter Atlist 8 Character ", error(screen, R.id.pass_word));
        // None of the three attempts may leave the screen, save the name or mark the user as
        // registered for the next launch.
        assertNull(nextStartedName(screen));
        assertFalse(screen.isFinishing());
        assertNull(user.getString("name", null));
        assertNull(nextStartedName(open(VideoLoginHome.class)));
    }
}
