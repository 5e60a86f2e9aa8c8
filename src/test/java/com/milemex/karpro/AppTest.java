package com.milemex.karpro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.milemex.karpro.data.API;
import com.milemex.karpro.ui.ActivityLagu;
import com.milemex.karpro.ui.ActivityLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.KaraokeServer;
import standin.RoomPlayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its manifest launcher under Robolectric against the stand-ins, started fresh
 * from stubs/ for each test on the port that the build's proxy setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected KaraokeServer server;

    @Before
    public void startStandIns() throws Exception {
        server = KaraokeServer.start("stubs", Integer.getInteger("http.proxyPort"));
    }

    @After
    public void stopStandIns() {
        server.stop();
        API.controll = true;
        API.draganddrop = true;
    }

    /** Runs the main looper (and its clock) until the condition holds: requests and UDP commands run on their own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    protected RoomPlayer player() {
        return server.player("ROOM 1");
    }

    /** Clicks the view and waits until the room's player prints that command with the state given. */
    protected void command(View view, String command, String state) {
        view.performClick();
        waitFor(() -> player().lastLine.startsWith("ROOM 1 " + command + " -> ") && player().lastLine.contains(state));
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    protected static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected ActivityLogin launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Types the token and taps login; returns the intent of the screen that opens. */
    protected static Intent login(ActivityLogin login, String token) {
        ((EditText) login.findViewById(R.id.edt_main)).setText(token);
        login.findViewById(R.id.btn_login).performClick();
        return next(login);
    }

    /** From the launcher through login and the language grid to that language's song screen. */
    protected ActivityLagu songScreen(int language) throws Exception {
        return start(songIntent(language));
    }

    /** Logs in from the launcher and taps that language: the intent of the song screen it opens. */
    protected Intent songIntent(int language) throws Exception {
        Activity bahasa = start(login(launch(), "A1B2C3"));
        AdapterView<?> grid = bahasa.findViewById(R.id.gr_main);
        waitFor(() -> grid.getCount() == 2);
        grid.performItemClick(null, language, 0);
        return next(bahasa);
    }

    /** The text of that view in each row the list shows. */
    protected static List<String> rows(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
