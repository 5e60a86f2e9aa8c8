/*
 * Drives a screen that searches a remote catalogue of Lagu records over HTTP, manages a per-room
 * playlist, and sends short UDP command strings for playback control. Typing in the search box is
 * debounced on a worker thread. laguRequest then posts the text as judul or artist, along with the
 * selected Kategori id and kode_bahasa, and the results replace the shared data list behind
 * AdapterLagu, which getTop also fills once at start. The right sliding menu holds the playlist:
 * opening it fetches the room's list into data_playlist, drag-and-drop reorders it locally and
 * posts the whole order back, and its popup menu sends per-entry UDP commands. Two UDPHelper
 * instances exist: udpHelper reports errors to this activity as toasts, while upCommand's listener
 * does nothing.
 */
package com.ralviza.milemex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.ralviza.milemex.R;
import com.ralviza.milemex.data.API;
import com.ralviza.milemex.data.HintHelper;
import com.milemex.karpro.data.Kategori;
import com.milemex.karpro.data.KategoriRequest;
import com.milemex.karpro.data.Lagu;
import com.milemex.karpro.data.LaguRequest;
import com.ralviza.milemex.data.SettingHelper;
import com.milemex.karpro.request.HttpRequest;
import com.milemex.karpro.request.RequesMode;
import com.milemex.karpro.request.RequestListener;
import com.ralviza.milemex.request.UDPHelper;
import com.ralviza.milemex.ui.adapter.AdapterLagu;
import com.ralviza.milemex.ui.adapter.AdapterPlaylist;
import com.ralviza.milemex.utils.FakeOptionMenu;
import com.ralviza.milemex.utils.FontManager;
import com.ralviza.slidingmenu.SlidingMenu;
import com.ralviza.slidingmenu.app.SlidingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements UDPListener so that results from udpHelper come back to onUDPFinish and onUDPError
 * below.
 */
public class ActivityLagu extends SlidingActivity implements UDPHelper.UDPListener {
    Button btn_tempo_add, btn_tempo_min, btn_pitch_min, btn_pitch_add;
    ImageView btn_replay, btn_mute, btn_karaoke, btn_refresh, btn_play, btn_stop, btn_next, btn_help;
    String kode_bahasa, kode_kategori = "";
    SlidingMenu slidingMenu;
    AdapterLagu adapter;
    Spinner spn_kategori;
    /**
     * kategori holds the names shown in the spinner and kategori_object the matching Kategori
     * records; both must keep the same order, because the spinner position is used to index
     * kategori_object.
     */
    List<String> kategori = new ArrayList<>();
    List<Kategori> kategori_object = new ArrayList<>();
    ArrayAdapter<String> spn_adapter;
    EditText edt_judul, edt_artist;
    Context context;
    ImageView img_cari, img_control, img_playlist;
    RelativeLayout rl_search, ll_bawah;
    ListView lv_main;
    /**
     * Backing list of AdapterLagu; both getTop and laguRequest clear and refill it, so whichever
     * response arrives last is what the main list shows.
     */
    List<Lagu> data = new ArrayList<>();
    UDPHelper udpHelper, upCommand;
    /**
     * Debounce countdown: each text change resets it to 5 and the worker thread decrements it
     * every 200 ms, so the search fires about one second after the last keystroke; it is atomic
     * because the UI thread and the worker both touch it.
     */
    AtomicInteger sleep_check = new AtomicInteger(5);
    /**
     * True while a debounce thread is alive, so keystrokes extend the running wait instead of
     * starting more threads.
     */
    boolean is_running = false;
    TextView txt_info1, txt_info_playlist, txt_kategori, txt_control, txt_info_control, txt_tempo, txt_pitch;
    DragSortListView lv_playlist;
    ProgressBar pgr_loading;
    /**
     * Local copy of the room playlist backing AdapterPlaylist; reordering and the popup actions
     * edit it in place alongside their server or UDP calls.
     */
    List<Lagu> data_playlist = new ArrayList<>();
    AdapterPlaylist adapter_playlist;
    /**
     * Selects whether the search text is posted as judul (false) or artist (true); switched
     * through the FakeOptionMenu on rl_search.
     */
    boolean mode_artis = false;
    /**
     * Icon state only: the mute and karaoke buttons flip these flags and their images but send the
     * same command either way, so the icons start mute-off and karaoke-on whatever the remote side
     * is doing.
     */
    boolean mute_enable = false, karaoke_enable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The left menu comes from slidingmenu_left here and the right one is added as the
        // secondary menu below; LEFT_RIGHT mode enables both.
        setBehindContentView(R.layout.slidingmenu_left);
        setContentView(R.layout.activity_lagu);
        context = getApplicationContext();
        if (getIntent().getExtras() != null) {
            // kode_bahasa stays null when the intent carries no extras. It is sent as "bahasa" with
            // every song request.
            kode_bahasa = getIntent().getExtras().getString("bahasa");
        }
        slidingMenu = getSlidingMenu();
        slidingMenu.setSecondaryMenu(R.layout.slidingmenu_right);
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        // Runs after a menu has opened; only the secondary (right) menu triggers a playlist
        // reload, preceded by the @8Z# command on udpHelper.
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                if (slidingMenu.isSecondaryMenuShowing()) {
                    udpHelper.execute("@8Z#");
                    getPlaylist(SettingHelper.getNamaRoom(context));
                }
            }
        });

        // Registered as the secondary menu's open listener: it hides the list behind the progress
        // bar until the callbacks in getPlaylist swap them back, on success or on error.
        slidingMenu.setSecondaryOnOpenListner(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pgr_loading.setVisibility(View.VISIBLE);
                        lv_playlist.setVisibility(View.GONE);
                    }
                });
            }
        });
        spn_kategori = (Spinner) findViewById(R.id.spn_kategori);
        edt_judul = (EditText) findViewById(R.id.edt_judul);
        edt_artist = (EditText) findViewById(R.id.edt_artist);
        lv_main = (ListView) findViewById(R.id.lv_main);
        txt_info1 = (TextView) findViewById(R.id.txt_info1);
        txt_info_playlist = (TextView) findViewById(R.id.txt_info_playlist);
        txt_kategori = (TextView) findViewById(R.id.txt_kategori);
        txt_pitch = (TextView) findViewById(R.id.txt_pitch);
        txt_tempo = (TextView) findViewById(R.id.txt_tempo);
        txt_control = (TextView) findViewById(R.id.txt_control);
        txt_info_control = (TextView) findViewById(R.id.txt_info_control);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        img_cari = (ImageView) findViewById(R.id.img_cari);
        btn_next = (ImageView) findViewById(R.id.btn_next);
        btn_play = (ImageView) findViewById(R.id.btn_play);
        btn_stop = (ImageView) findViewById(R.id.btn_stop);
        img_control = (ImageView) findViewById(R.id.img_control);
        img_playlist = (ImageView) findViewById(R.id.img_playlist);
        btn_replay = (ImageView) findViewById(R.id.btn_replay);
        btn_mute = (ImageView) findViewById(R.id.btn_mute);
        btn_karaoke = (ImageView) findViewById(R.id.btn_karaoke);
        btn_pitch_min = (Button) findViewById(R.id.btn_pitch_min);
        btn_pitch_add = (Button) findViewById(R.id.btn_pitch_add);
        btn_tempo_min = (Button) findViewById(R.id.btn_tempo_min);
        btn_tempo_add = (Button) findViewById(R.id.btn_tempo_add);
        btn_refresh = (ImageView) findViewById(R.id.btn_refresh);
        pgr_loading = (ProgressBar) findViewById(R.id.pgr_loading);
        btn_help = (ImageView) findViewById(R.id.btn_help);
        ll_bawah = (RelativeLayout) findViewById(R.id.ll_bawah);
        // The bottom control bar is shown only when API.controll is set; its buttons are wired
        // either way.
        if (API.controll) {
            ll_bawah.setVisibility(View.VISIBLE);
        } else {
            ll_bawah.setVisibility(View.GONE);
        }

        lv_playlist = (DragSortListView) findViewById(R.id.lv_playlist);
        // initButton must come after the findViewById calls above, because it sets listeners on
        // btn_stop, btn_next and btn_play and creates upCommand.
        initButton();
        udpHelper = new UDPHelper(this, this);
        // kategori is re-created before the adapter is built; from here on the adapter holds this
        // exact list object, so later code must clear and refill it rather than assign a new one.
        kategori = new ArrayList<>();
        spn_adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, kategori);

        spn_kategori.setAdapter(spn_adapter);

        txt_info1.setTypeface(FontManager.getBold(context));
        edt_judul.setTypeface(FontManager.getNormal(context));
        txt_info_playlist.setTypeface(FontManager.getBold(context));
        txt_info_control.setTypeface(FontManager.getBold(context));
        txt_kategori.setTypeface(FontManager.getNormal(context));
        txt_tempo.setTypeface(FontManager.getNormal(context));
        txt_pitch.setTypeface(FontManager.getNormal(context));
        txt_control.setTypeface(FontManager.getNormal(context));

        // Needs lv_playlist and context from above, and may open ActivityHint on top of this
        // screen.
        initPlaylist();

        // Loads the categories once. On success the response replaces kategori_object, an ("",
        // "ALL") entry is put at index 0 and the names are copied in order, so with two categories
        // A and B the spinner shows ALL, A, B at positions 0, 1, 2.
        HttpRequest<KategoriRequest> request = new HttpRequest<>(API.kategori, RequesMode.Post, new RequestListener() {
            @Override
            public void onFinish(Object object) {
                KategoriRequest kategoriRequest = (KategoriRequest) object;
                kategori_object = kategoriRequest.getContent();
                kategori.clear();
                kategori_object.add(0, new Kategori("", "ALL"));
                for (int i = 0; i < kategori_object.size(); i++) {
                    kategori.add(kategori_object.get(i).getKategori());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spn_adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(String message) {
                // Only the names are cleared and kategori_object keeps its previous contents; the
                // empty spinner then has no selected position, which laguRequest treats as no
                // kategori.
                kategori.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spn_adapter.notifyDataSetChanged();
                    }
                });
            }
        }, new KategoriRequest());
        request.execute();

        adapter = new AdapterLagu(ActivityLagu.this, data);
        lv_main.setAdapter(adapter);

        // Fills the main list before anything is typed.
        getTop();

        edt_judul.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke resets the countdown; a new worker starts only when none is
                // running, otherwise the running one simply waits longer.
                sleep_check.set(5);
                if (!is_running)
                    threadRequestCheck();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        img_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.showMenu();
            }
        });
        img_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.showSecondaryMenu();
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode clears the text, which itself fires the watcher; the debounced
                // laguRequest then sees empty text and sends nothing, so the old results stay on
                // screen.
                new FakeOptionMenu(context, new FakeOptionMenu.ModeListener() {
                    @Override
                    public void onModeArtist() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                edt_judul.setText("");
                                edt_judul.setHint("masukkan nama artis");
                                mode_artis = true;
                                img_cari.setImageResource(R.drawable.ic_action_mode_artist);
                            }
                        });
                    }

                    @Override
                    public void onModeLagu() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                edt_judul.setText("");
                                edt_judul.setHint("masukkan judul lagu");
                                mode_artis = false;
                                img_cari.setImageResource(R.drawable.ic_action_modelagu);
                            }
                        });
                    }
                }, rl_search);
            }
        });
        // Each pitch and tempo pair shares one command, with a MINUS suffix for the decrease
        // button; all four go through udpHelper, so send failures show as toasts.
        btn_pitch_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                udpHelper.execute("@8J#MINUS");
            }
        });
        btn_pitch_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                udpHelper.execute("@8J#");
            }
        });
        btn_tempo_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                udpHelper.execute("@8K#MINUS");
            }
        });
        btn_tempo_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                udpHelper.execute("@8K#");
            }
        });
        btn_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                udpHelper.execute("@8F#");
            }
        });
        btn_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The local flag and icon flip first, then the single @8G# command is sent
                // regardless of direction.
                if (mute_enable) {
                    mute_enable = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_mute.setImageResource(R.drawable.mute_off);
                        }
                    });
                } else {
                    mute_enable = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_mute.setImageResource(R.drawable.mute_on);
                        }
                    });
                }
                udpHelper.execute("@8G#");
            }
        });
        btn_karaoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same toggle pattern as mute, using @8H# and the karaoke icons; since
                // karaoke_enable starts true, the first tap shows the off icon.
                if (karaoke_enable) {
                    karaoke_enable = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_karaoke.setImageResource(R.drawable.ic_karaoke_off);
                        }
                    });
                } else {
                    karaoke_enable = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_karaoke.setImageResource(R.drawable.ic_karaoke_on);
                        }
                    });
                }
                udpHelper.execute("@8H#");

            }
        });
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual reload with the same sequence as opening the right menu, but without the
                // progress-bar swap from the open listener.
                udpHelper.execute("@8Z#");
                getPlaylist(SettingHelper.getNamaRoom(context));

            }
        });
        btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ActivityHint.class);
                startActivity(i);
            }
        });
    }

    // Waits until typing pauses before sending the search request
    private void threadRequestCheck() {
        // Set on the UI thread before the worker starts, so a keystroke that arrives before the
        // thread runs cannot start a second one.
        is_running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops while the counter is positive; a keystroke during the wait puts it back to
                // 5, so typing three letters 400 ms apart keeps the loop going until about 1 s
                // after the last letter.
                while (sleep_check.get() > 0) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts that 200 ms sleep short; the counter is still
                        // decremented.
                        e.printStackTrace();
                    }
                    sleep_check.decrementAndGet();
                }
                // Cleared before the search is posted, so a keystroke after this point starts a
                // fresh worker and a fresh request.
                is_running = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because laguRequest reads edt_judul and the
                        // spinner.
                        laguRequest();
                    }
                });

            }
        }).start();
    }

    private void initPlaylist() {
        adapter_playlist = new AdapterPlaylist(context, data_playlist);
        lv_playlist.setAdapter(adapter_playlist);
        // Reorders are handled by onDrop; removal is disabled on the controller, so dragging only
        // sorts.
        lv_playlist.setDropListener(onDrop);

        DragSortController controller = new DragSortController(lv_playlist);
        controller.setDragHandleId(R.id.btn_drag);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        // Dragging starts on touch-down on the btn_drag handle of a row; the controller acts as
        // both float-view manager and touch listener for this to work.
        controller.setDragInitMode(DragSortController.ON_DOWN);

        lv_playlist.setFloatViewManager(controller);
        lv_playlist.setOnTouchListener(controller);

        // Without API.draganddrop the list cannot be reordered, so onDrop and sendPlayList are
        // never reached.
        if (API.draganddrop) {
            lv_playlist.setDragEnabled(true);
        } else {
            lv_playlist.setDragEnabled(false);
        }

        // Tapping a row opens a popup with play and delete actions for the entry at that position.
        lv_playlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                PopupMenu popupMenu = new PopupMenu(ActivityLagu.this, view);
                popupMenu.inflate(R.menu.activity_lagu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        boolean handled = false;
                        switch (item.getItemId()) {
                            case R.id.action_play:
                                // Sends @8C# plus the entry's kode_lagu over upCommand, then
                                // removes the entry locally without waiting for any reply;
                                // upCommand ignores errors, so a failed send shows no message.
                                upCommand.execute("@8C#" + data_playlist.get(position).getKode_lagu());
                                data_playlist.remove(position);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter_playlist.notifyDataSetChanged();
                                    }
                                });
                                handled = true;
                                break;
                            case R.id.action_delete:
                                // Same as play but with @8X#.
                                upCommand.execute("@8X#" + data_playlist.get(position).getKode_lagu());
                                data_playlist.remove(position);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter_playlist.notifyDataSetChanged();
                                    }
                                });
                                handled = true;
                                break;
                            default:
                                break;
                        }
                        return handled;
                    }
                });

                popupMenu.show();
            }
        });

        // When HintHelper.isHint is true, ActivityHint is launched right after setup; the help
        // button opens the same screen on demand.
        if (HintHelper.isHint(context)) {
            Intent i = new Intent(context, ActivityHint.class);
            startActivity(i);
        }

    }

    /**
     * Moves the dragged entry from index from to index to and pushes the new order to the server.
     * For [A, B, C] with from 0 and to 2, removing A leaves [B, C] and inserting at 2 gives [B, C,
     * A]. A drop at the same index changes nothing and sends nothing.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                Lagu item = data_playlist.get(from);
                data_playlist.remove(item);
                data_playlist.add(to, item);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter_playlist.notifyDataSetChanged();
                    }
                });
                sendPlayList();
            }
        }
    };

    /**
     * Maps a spinner name back to a Kategori id by case-insensitive comparison against
     * kategori_object and returns the first match. "ALL" in any case, or a name with no match,
     * yields an empty string.
     */
    private String getCategoriFromName(String category) {
        String name = category.toLowerCase();
        if (!name.equals("all")) {
            for (Kategori k : kategori_object) {
                if (k.getKategori().toLowerCase().equals(name)) {
                    return String.valueOf(k.getId());
                }
            }
        }

        return "";
    }

    /**
     * Posts the current search text, category and kode_bahasa to API.lagu, and does nothing when
     * the text is empty.
     */
    private void laguRequest() {
        //send parameter to http
        if (edt_judul.getText() != null && edt_judul.getText().length() != 0) {
            HttpRequest<LaguRequest> httpLagu = new HttpRequest<>(API.lagu, RequesMode.Post, new RequestListener() {
                @Override
                public void onFinish(Object object) {
                    // Results replace the whole list; on error the list is emptied as well and the
                    // message is shown.
                    data.clear();
                    LaguRequest models = (LaguRequest) object;
                    data.addAll(models.getContent());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    data.clear();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }, new LaguRequest());
            // Only one of judul or artist is sent, chosen by mode_artis.
            if (!mode_artis) {
                httpLagu.addParameter("judul", edt_judul.getText().toString());
            } else {
                httpLagu.addParameter("artist", edt_judul.getText().toString());

            }
            // The spinner position indexes kategori_object directly. This holds only because
            // kategori is built from kategori_object in the same order. The name is then mapped
            // back to its id, and "ALL" maps to an empty kategori. With no selection (the categories
            // have not loaded, or failed) the kategori is empty too.
            int posisi = spn_kategori.getSelectedItemPosition();
            httpLagu.addParameter("kategori", posisi < 0 ? "" : getCategoriFromName(kategori_object.get(posisi).getKategori()));
            httpLagu.addParameter("bahasa", kode_bahasa);

            httpLagu.execute();
        }
    }

    /**
     * Loads API.top for kode_bahasa into the same data list that search uses.
     */
    private void getTop() {
        HttpRequest<LaguRequest> httpLagu = new HttpRequest<LaguRequest>(API.top, RequesMode.Post, new RequestListener() {
            @Override
            public void onFinish(Object object) {
                data.clear();
                LaguRequest models = (LaguRequest) object;
                data.addAll(models.getContent());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(String message) {
                data.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        }, new LaguRequest());

        // Only bahasa is sent, with no search text or category.
        httpLagu.addParameter("bahasa", kode_bahasa);

        httpLagu.execute();
    }

    //udphelper
    public void addToPlayList(String kodelagu) {
        // Queues a Lagu by its kode_lagu with @8# over udpHelper and confirms with a toast;
        // data_playlist is not touched, so the right menu shows the addition only after it is
        // reopened or refreshed.
        udpHelper.execute("@8#" + kodelagu);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(context, "menambahkan lagu ke playlist", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Successful sends need no feedback.
     */
    @Override
    public void onUDPFinish() {

    }

    /**
     * Receives failures from udpHelper only; upCommand has its own listener.
     */
    @Override
    public void onUDPError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            upCommand.execute("@8I#minus");
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            upCommand.execute("@8I#");
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void initButton() {
        // A separate UDPHelper whose listener ignores both outcomes, so the stop, next, play,
        // volume and playlist popup commands give no feedback.
        upCommand = new UDPHelper(this, new UDPHelper.UDPListener() {
            @Override
            public void onUDPFinish() {
            }

            @Override
            public void onUDPError(String message) {

            }
        });
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upCommand.execute("@8B#");
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upCommand.execute("@8E#");
            }
        });
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play without a kode_lagu, unlike the playlist popup, which appends one.
                upCommand.execute("@8C#");

            }
        });
    }

    /**
     * Reloads data_playlist for room_name from API.playlist. The list is emptied and redrawn at
     * once, so the old order disappears while the request runs.
     */
    final void getPlaylist(String room_name) {
        data_playlist.clear();
        adapter_playlist.notifyDataSetChanged();
        HttpRequest<LaguRequest> httpRequest = new HttpRequest<>(API.playlist, RequesMode.Post, new RequestListener() {
            @Override
            public void onFinish(Object object) {
                final LaguRequest laguRequest = (LaguRequest) object;
                // Three outcomes: entries are added, an empty result shows a notice, or the server
                // message is shown when isSuccess is false. Each ends by swapping the progress bar
                // back for the list.
                if (laguRequest.isSuccess()) {
                    if (laguRequest.getContent().size() > 0) {
                        data_playlist.addAll(laguRequest.getContent());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_playlist.notifyDataSetChanged();
                            }
                        });
                    } else {
                        Toast.makeText(context, "playlist masih kosong", Toast.LENGTH_LONG).show();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, laguRequest.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pgr_loading.setVisibility(View.GONE);
                        lv_playlist.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pgr_loading.setVisibility(View.GONE);
                        lv_playlist.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, new LaguRequest());
        httpRequest.addParameter("room", room_name);
        httpRequest.execute();
    }

    private void sendPlayList() {
        if (data_playlist.size() != 0) {
            HttpRequest<LaguRequest> httpRequest = new HttpRequest<>(API.send_playlist, RequesMode.Post, new RequestListener() {
                @Override
                public void onFinish(Object object) {
                    udpHelper.execute("@8Z#");
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "gagal merubah playlist", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }, new LaguRequest());
            String code = "";
            for (int i = 0; i < data_playlist.size(); i++) {
                // The separator goes before every code except the first.
                if (code.length() == 0) {
                    code += data_playlist.get(i).getKode_lagu();
                } else {

                    code += "|" + data_playlist.get(i).getKode_lagu();
                }
            }
            httpRequest.addParameter("room", SettingHelper.getNamaRoom(context));
            httpRequest.addParameter("playlist", code);
            httpRequest.execute();
        }
    }

}
