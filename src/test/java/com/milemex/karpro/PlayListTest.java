/*
 * Robolectric tests for the playlist screen. Each test saves a room name, starts the screen and
 * checks what it shows from getplaylist.php for that room. The server keeps one queue per room
 * from its rooms data, so codes added through server.queue() are what the list displays, in the
 * same order.
 */
package com.milemex.karpro;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.milemex.karpro.data.SettingHelper;
import com.milemex.karpro.ui.ActivityPlayList;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 13: the playlist screen shows the room's queue, or its info text when empty or refused. */
public class PlayListTest extends AppTest {

    private ActivityPlayList open(String room) throws Exception {
        SettingHelper.setNamaRoom(app, room);
        return start(new Intent(app, ActivityPlayList.class));
    }

    @Test
    public void showsTheRoomQueueAndItsRowsDoNotThrow() throws Exception {
        // getplaylist.php maps each code to its song row in queue order, so 1003 is shown first.
        server.queue("ROOM 1").addAll(Arrays.asList("1003", "1001"));
        ActivityPlayList screen = open("ROOM 1");
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        // Waits for both the adapter count and the laid-out children, because the row views are
        // clicked below.
        waitFor(() -> list.getCount() == 2 && list.getChildCount() == 2);
        assertEquals(Arrays.asList("Mimpi Sempurna", "Kisah Kasih di Sekolah"), rows(list, R.id.txt_judul));
        assertEquals(View.GONE, screen.findViewById(R.id.txt_info).getVisibility());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).performClick();
        }
        list.performItemClick(row, 0, 0);
    }

    @Test
    public void emptyOrUnknownRoomShowsTheInfoText() throws Exception {
        View empty = open("ROOM 2").findViewById(R.id.txt_info);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // ROOM 9 is expected to have no queue on the server, so getplaylist.php answers success
        // false with "room tidak dikenal", and the info text stays visible.
        View refused = open("ROOM 9").findViewById(R.id.txt_info);
        waitFor(() -> "room tidak dikenal".equals(toast()));
        assertEquals(View.VISIBLE, refused.getVisibility());
    }
}
