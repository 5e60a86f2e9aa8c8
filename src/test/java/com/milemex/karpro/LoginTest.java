/*
 * Robolectric tests for the login screen, the settings the app reads at start and the language
 * grid, each run against the KaraokeServer held in the inherited server field. Activities are
 * launched through AppTest helpers, and results are read back through SettingHelper, the static
 * API flags and the Intent each screen starts. Two tests change the shared server: one stops it
 * and starts a new one on the same proxy port before it returns, and the other swaps in a server
 * that reads a temporary data folder.
 */
package com.milemex.karpro;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.milemex.karpro.data.API;
import com.milemex.karpro.data.SettingHelper;
import com.milemex.karpro.ui.ActivityBahasa;
import com.milemex.karpro.ui.ActivityLagu;
import com.milemex.karpro.ui.ActivityLogin;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDrawable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import standin.KaraokeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: login, the app settings at start and the language grid. */
public class LoginTest extends AppTest {

    @Test
    public void loginSavesTheRoomAndOpensTheLanguages() throws Exception {
        ActivityLogin login = launch();
        assertEquals("LOGIN", ((Button) login.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("SELAMAT DATANG", login.getActionBar().getTitle().toString());
        shadowOf(login).clickMenuItem(R.id.action_about);
        assertEquals("About selected", toast());

        // The token must match a row in the server's rooms data; token.php then answers with that
        // room's ip and name, which the app saves through SettingHelper before it opens the
        // language screen.
        Intent next = login(login, "A1B2C3");
        assertEquals(ActivityBahasa.class.getName(), next.getComponent().getClassName());
        assertEquals("127.0.0.2", SettingHelper.getIpRoom(login));
        assertEquals("ROOM 1", SettingHelper.getNamaRoom(login));
    }

    @Test
    public void emptyWrongOrRefusedTokenShowsWhy() throws Exception {
        ActivityLogin login = launch();
        // There is no waitFor here: the empty-token message is expected straight after the click,
        // while the later cases wait for the server's reply.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("masukkan token anda", toast());

        ((TextView) login.findViewById(R.id.edt_main)).setText("SALAH");
        login.findViewById(R.id.btn_login).performClick();
        // token.php answers success false with this message when no room's token matches, and the
        // app shows that message as a toast.
        waitFor(() -> "token tidak dikenal".equals(toast()));

        // With the server stopped the connection fails. The test waits until the toast is no
        // longer the previous message, then expects the connection error text, which contains
        // "refused".
        server.stop();
        ((TextView) login.findViewById(R.id.edt_main)).setText("A1B2C3");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> !"token tidak dikenal".equals(toast()));
        assertTrue(toast(), toast().contains("refused"));
        assertEquals("192.168.1.1", SettingHelper.getIpRoom(login));
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
        // Starts a new server from the default stubs folder on the port named by the
        // http.proxyPort property.
        server = KaraokeServer.start("stubs", Integer.getInteger("http.proxyPort"));
    }

    @Test
    public void settingsOffHideTheControlBarAndStopDragging() throws Exception {
        // Copies the four other data files into a temp folder and writes a settings.tsv with both
        // appcontroll and draganddrop at 0. setting.php answers each mode with its val column.
        Path data = Files.createTempDirectory("stubs");
        for (String file : Arrays.asList("songs.tsv", "languages.tsv", "categories.tsv", "rooms.tsv")) {
            Files.copy(Paths.get("stubs", file), data.resolve(file));
        }
        Files.write(data.resolve("settings.tsv"), Arrays.asList("mode\tval", "appcontroll\t0", "draganddrop\t0"));
        // The running server's room players hold UDP port 26001 at each room address, and its HTTP
        // server holds the proxy port, so it must be stopped before a second server can bind the
        // same ports.
        server.stop();
        server = KaraokeServer.start(data.toString(), Integer.getInteger("http.proxyPort"));

        // With both settings at 0, the static API flags end up false, the bottom control bar
        // ll_bawah is gone and the playlist rows cannot be dragged.
        ActivityLagu lagu = songScreen(0);
        assertFalse(API.controll);
        assertFalse(API.draganddrop);
        assertEquals(View.GONE, lagu.findViewById(R.id.ll_bawah).getVisibility());
        assertFalse(((DragSortListView) lagu.findViewById(R.id.lv_playlist)).isDragEnabled());
    }

    @Test
    public void languageGridShowsFlagsAndOpensTheSongs() throws Exception {
        // bahasa.php returns the languages data as it is, so the grid is expected to fill with its
        // two rows once the reply arrives.
        ActivityBahasa bahasa = start(login(launch(), "A1B2C3"));
        android.widget.GridView grid = (android.widget.GridView) bahasa.findViewById(R.id.gr_main);
        waitFor(() -> grid.getCount() == 2);
        assertEquals(List.of("indonesia", "english"), rows(grid, R.id.txt_bahasa));
        // Builds the second row's view from the adapter to check which drawable its flag was
        // created from: R.drawable.eng for the english row.
        View row = grid.getAdapter().getView(1, null, grid);
        ShadowDrawable flag = shadowOf(((ImageView) row.findViewById(R.id.img_flag)).getDrawable());
        assertEquals(R.drawable.eng, flag.getCreatedFromResId());

        shadowOf(bahasa).clickMenuItem(R.id.action_help);
        assertEquals("Silahkah pilih bahasa dari lagu yang akan di cari.", toast());

        // Clicking position 1 must start the song screen with the extra "bahasa" set to "ENG".
        grid.performItemClick(row, 1, 0);
        Intent next = next(bahasa);
        assertEquals(ActivityLagu.class.getName(), next.getComponent().getClassName());
        assertEquals("ENG", next.getStringExtra("bahasa"));
    }
}
