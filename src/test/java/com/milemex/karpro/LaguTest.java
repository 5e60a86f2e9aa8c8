package com.milemex.karpro;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.milemex.karpro.data.HintHelper;
import com.milemex.karpro.data.SettingHelper;
import com.milemex.karpro.ui.ActivityHint;
import com.milemex.karpro.ui.ActivityLagu;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 12: the song screen, its sliding menus, the room's player and playlist, and the hint. */
public class LaguTest extends AppTest {

    /**
     * Set by open or by a test; list and the other helpers read views from it, so they need it set
     * first.
     */
    private ActivityLagu lagu;

    private ActivityLagu open() throws Exception {
        // Without this the song screen starts the hint screen, as hintShowsUntilDismissedOnce
        // shows.
        HintHelper.disableHint(app);
        lagu = songScreen(1);
        // Four songs and four categories (ALL plus three) mean both loads have finished.
        waitFor(() -> list(R.id.lv_main).getCount() == 4 && list(R.id.spn_kategori).getCount() == 4);
        return lagu;
    }

    private AdapterView<?> list(int id) {
        return (AdapterView<?>) lagu.findViewById(id);
    }

    private void type(String text, List<String> expected) {
        ((EditText) lagu.findViewById(R.id.edt_judul)).setText(text);
        // Polls the rendered titles until they match; a list that never matches fails on the
        // timeout.
        waitFor(() -> rows(list(R.id.lv_main), R.id.txt_judul).equals(expected));
    }

    /** Taps the add button of that row of the song list. */
    private void addSong(int row, String code) {
        // A fresh row built by the adapter, so its button can be clicked without any layout.
        View view = list(R.id.lv_main).getAdapter().getView(row, null, list(R.id.lv_main));
        // For addSong(0, "2002") this waits for "ROOM 1 @8#2002 -> " with a state containing
        // "2002]", the code closing the queue list.
        command(view.findViewById(R.id.btn_add), "@8#" + code, code + "]");
    }

    private static List<Object> items(AdapterView<?> list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i));
        }
        return items;
    }

    private int resourceOf(int imageId) {
        // The resource id Robolectric recorded for the image's drawable, used to tell which icon
        // shows.
        return shadowOf(((ImageView) lagu.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the right menu with its button and waits until the room's playlist has loaded. */
    private DragSortListView openPlaylist(int rows) {
        DragSortListView playlist = (DragSortListView) lagu.findViewById(R.id.lv_playlist);
        lagu.findViewById(R.id.img_playlist).performClick();
        // The spinner shows right after the tap, before any reply.
        assertEquals(View.VISIBLE, lagu.findViewById(R.id.pgr_loading).getVisibility());
        // Waits until the player has received @8Z# and the list is shown.
        waitFor(() -> player().lastLine.contains("@8Z#") && playlist.getVisibility() == View.VISIBLE);
        // getChildCount also waits for the rows to be laid out, which the popup helper's
        // getChildAt needs.
        waitFor(() -> playlist.getCount() == rows && playlist.getChildCount() == rows);
        assertEquals(View.GONE, lagu.findViewById(R.id.pgr_loading).getVisibility());
        return playlist;
    }

    /** Queues three songs with their add buttons and opens the playlist menu on them. */
    private DragSortListView threeInThePlaylist() throws Exception {
        open();
        addSong(0, "2002");
        addSong(1, "2001");
        // Rows 0 to 2 are Hotel Rainbow, Yesterday Once More and Rainbow Road, so the queue holds
        // them as 2002, 2001, 2004.
        addSong(2, "2004");
        return openPlaylist(3);
    }

    @Test
    public void topSongsAndCategoriesFillTheScreen() throws Exception {
        open();
        assertEquals(Arrays.asList("Hotel Rainbow", "Yesterday Once More", "Rainbow Road", "Twinkle Little Star"),
                rows(list(R.id.lv_main), R.id.txt_judul));
        assertEquals("the carpenters", rows(list(R.id.lv_main), R.id.txt_artist).get(1));
        assertEquals(Arrays.asList("ALL", "Pop", "Ballad", "Anak"), items(list(R.id.spn_kategori)));
    }

    @Test
    public void searchFindsTitlesOrArtistsInTheChosenCategory() throws Exception {
        open();
        // Matching ignores case; then category 2 (Ballad) leaves only Rainbow Road.
        type("RAIN", Arrays.asList("Hotel Rainbow", "Rainbow Road"));
        ((Spinner) list(R.id.spn_kategori)).setSelection(2);
        type("rain", Arrays.asList("Rainbow Road"));

        // The search area opens a popup for the search mode; choosing artist closes it and changes
        // both the hint and the icon.
        lagu.findViewById(R.id.rl_search).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_mode_artist).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals("masukkan nama artis", ((EditText) lagu.findViewById(R.id.edt_judul)).getHint().toString());
        assertEquals(R.drawable.ic_action_mode_artist, resourceOf(R.id.img_cari));
        type("carpenters", Arrays.asList("Yesterday Once More"));
        ((Spinner) list(R.id.spn_kategori)).setSelection(0);
        // In artist mode with ALL restored, both songs match on artist, and the list must show
        // them in exactly this order.
        type("the", Arrays.asList("Yesterday Once More", "Hotel Rainbow"));
    }

    @Test
    public void searchBeforeTheCategoriesLoadCoversAllOfThem() throws Exception {
        HintHelper.disableHint(app);
        Intent songs = songIntent(1);
        // The intent was taken while the server was up; stopping it now makes the song screen's
        // loads fail with a toast.
        server.stop();
        // Cleared so the toast wait sees only toasts from the new screen.
        ShadowToast.reset();
        lagu = start(songs);
        waitFor(() -> toast() != null);
        // Restarted after the failure, so the search that follows runs against a live server while
        // the spinner stays empty.
        startStandIns();
        assertEquals(0, list(R.id.spn_kategori).getCount());
        type("rain", Arrays.asList("Hotel Rainbow", "Rainbow Road"));
    }

    @Test
    public void addButtonQueuesTheSong() throws Exception {
        open();
        addSong(2, "2004");
        assertEquals("menambahkan lagu ke playlist", toast());
        // The server's queue for the room holds just the added code.
        assertEquals(Arrays.asList("2004"), server.queue("ROOM 1"));
    }

    @Test
    public void controlsDriveTheRoomPlayer() throws Exception {
        open();
        addSong(0, "2002");
        addSong(1, "2001");
        lagu.findViewById(R.id.img_control).performClick();
        // The control button opens the left menu, not the secondary one.
        waitFor(() -> lagu.getSlidingMenu().isMenuShowing() && !lagu.getSlidingMenu().isSecondaryMenuShowing());

        // Each step builds on the last: play takes 2002 from the queue, next moves on to 2001 and
        // empties it, and stop keeps 2001 stopped.
        command(lagu.findViewById(R.id.btn_play), "@8C#", "now playing 2002, queue [2001]");
        command(lagu.findViewById(R.id.btn_next), "@8E#", "now playing 2001, queue []");
        command(lagu.findViewById(R.id.btn_stop), "@8B#", "now playing 2001 (stopped)");
        command(lagu.findViewById(R.id.btn_replay), "@8F#", "now playing 2001,");
        command(lagu.findViewById(R.id.btn_mute), "@8G#", "mute on");
        // The mute icon follows the player's state on each echo.
        assertEquals(R.drawable.mute_on, resourceOf(R.id.btn_mute));
        command(lagu.findViewById(R.id.btn_mute), "@8G#", "mute off");
        assertEquals(R.drawable.mute_off, resourceOf(R.id.btn_mute));
        command(lagu.findViewById(R.id.btn_karaoke), "@8H#", "vocal off");
        assertEquals(R.drawable.ic_karaoke_off, resourceOf(R.id.btn_karaoke));
        // Pitch and tempo start at 0; the trailing comma keeps "pitch 1" from matching "pitch 10".
        command(lagu.findViewById(R.id.btn_pitch_add), "@8J#", "pitch 1,");
        command(lagu.findViewById(R.id.btn_pitch_min), "@8J#MINUS", "pitch 0,");
        command(lagu.findViewById(R.id.btn_tempo_min), "@8K#MINUS", "tempo -1,");
        command(lagu.findViewById(R.id.btn_tempo_add), "@8K#", "tempo 0,");

        // onKeyDown returns true, consuming the key; volume goes from 10 to 11 and back to 10.
        assertTrue(lagu.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        waitFor(() -> player().lastLine.contains("@8I# -> ") && player().lastLine.endsWith("volume 11"));
        lagu.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        waitFor(() -> player().lastLine.contains("@8I#minus -> ") && player().lastLine.endsWith("volume 10"));
    }

    @Test
    public void playlistMenuLoadsTheRoomQueue() throws Exception {
        open();
        // An empty room queue still opens the menu, with a toast saying the playlist is empty.
        openPlaylist(0);
        assertTrue(lagu.getSlidingMenu().isSecondaryMenuShowing());
        assertEquals("playlist masih kosong", toast());

        // Closed first, so the next openPlaylist starts from a closed menu and loads again.
        lagu.showContent();
        waitFor(() -> !lagu.getSlidingMenu().isMenuShowing());
        addSong(0, "2002");
        // Row 3 is Twinkle Little Star, code 2003.
        addSong(3, "2003");
        DragSortListView playlist = openPlaylist(2);
        assertEquals(Arrays.asList("Hotel Rainbow", "Twinkle Little Star"), rows(playlist, R.id.txt_judul));

        // Changes the server's queue directly, so only a reload can show the change.
        server.queue("ROOM 1").remove("2002");
        lagu.findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> rows(playlist, R.id.txt_judul).equals(Arrays.asList("Twinkle Little Star")));

        // An unknown room name makes the reload fail with a toast and leaves the list empty.
        SettingHelper.setNamaRoom(app, "ROOM 9");
        lagu.findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> "room tidak dikenal".equals(toast()));
        assertEquals(0, playlist.getCount());
    }

    @Test
    public void swipesOpenAndCloseTheMenus() throws Exception {
        open();
        View menu = lagu.getSlidingMenu();
        // A leftward swipe (300 to 20) opens the right menu and starts its load; the first
        // rightward swipe closes it, and the second opens the left menu.
        swipe(menu, 300, 20);
        assertEquals(View.VISIBLE, lagu.findViewById(R.id.pgr_loading).getVisibility());
        waitFor(() -> lagu.getSlidingMenu().isSecondaryMenuShowing() && player().lastLine.contains("@8Z#"));
        swipe(menu, 20, 300);
        waitFor(() -> !lagu.getSlidingMenu().isMenuShowing());
        swipe(menu, 20, 300);
        waitFor(() -> lagu.getSlidingMenu().isMenuShowing() && !lagu.getSlidingMenu().isSecondaryMenuShowing());
    }

    private static void swipe(View view, float fromX, float toX) {
        // Down at y 200 and up 100 ms later at y 210: the 10 px vertical drift keeps the swipe
        // horizontal.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 210, 0));
    }

    /** Taps the playlist row and chooses that item of its popup. */
    private void popup(DragSortListView playlist, int row, int item) {
        playlist.performItemClick(playlist.getChildAt(row), row, 0);
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content is either the item ListView itself or a container whose first child
        // holds it.
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((android.view.ViewGroup) content).getChildAt(0);
        items.performItemClick(null, item, 0);
    }

    @Test
    public void playlistRowPopupPlaysOrDeletes() throws Exception {
        DragSortListView playlist = threeInThePlaylist();

        // Item 0 on row 1 (2001) plays that song; 2002 and 2004 stay queued, and the played row
        // leaves the list.
        popup(playlist, 1, 0);
        waitFor(() -> player().lastLine.contains("@8C#2001 -> now playing 2001, queue [2002, 2004]"));
        assertEquals(Arrays.asList("Hotel Rainbow", "Rainbow Road"), rows(playlist, R.id.txt_judul));
        // Waits for the relayout to two children before getChildAt is used again.
        waitFor(() -> playlist.getChildCount() == 2);
        // Item 1 on row 0 (2002) deletes it with @8X#.
        popup(playlist, 0, 1);
        waitFor(() -> player().lastLine.contains("@8X#2002 -> now playing 2001, queue [2004]"));
        assertEquals(Arrays.asList("Rainbow Road"), rows(playlist, R.id.txt_judul));
    }

    @Test
    public void draggingARowReordersTheRoomQueue() throws Exception {
        DragSortListView playlist = threeInThePlaylist();
        assertTrue(playlist.isDragEnabled());

        // Moves Hotel Rainbow (2002) from top to bottom; the app then syncs the order with @8Z#,
        // leaving 2001, 2004, 2002 on the server.
        playlist.moveItem(0, 2);
        assertEquals(Arrays.asList("Yesterday Once More", "Rainbow Road", "Hotel Rainbow"), rows(playlist, R.id.txt_judul));
        waitFor(() -> player().lastLine.contains("@8Z# -> synced") && server.queue("ROOM 1").equals(Arrays.asList("2001", "2004", "2002")));
    }

    @Test
    public void hintShowsUntilDismissedOnce() throws Exception {
        // No disableHint here, so the first song screen opens the hint.
        lagu = songScreen(0);
        ActivityHint hint = start(next(lagu));
        hint.findViewById(R.id.rl_main).performClick();
        assertTrue(hint.isFinishing());
        // Dismissing the hint clears the flag, so the next song screen starts nothing, and help
        // then opens the hint on request.
        assertFalse(HintHelper.isHint(app));

        ActivityLagu again = start(lagu.getIntent());
        assertTrue(shadowOf(again).peekNextStartedActivity() == null);
        again.findViewById(R.id.btn_help).performClick();
        assertEquals(ActivityHint.class.getName(), next(again).getComponent().getClassName());
    }
}
