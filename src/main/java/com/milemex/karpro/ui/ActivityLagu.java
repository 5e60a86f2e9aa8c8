/*
 * Screen for browsing Lagu entries, searching them by title or artist within a category and
 * language, and managing a room's playlist and playback. Categories, top entries, search results
 * and the playlist come from HTTP POST requests. Their callbacks refill shared lists in place and
 * then notify the matching adapter on the UI thread. Playback and playlist commands go out as
 * strings through two UDPHelper instances. The secondary sliding menu fetches the room's playlist
 * each time it opens, and a drag reorder sends the whole order back. Typing in the search field
 * starts a background countdown that fires one search once the input pauses.
 */
package com.milemex.karpro.ui;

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
import com.ralviza.slidingmenu.SlidingMenu;
import com.ralviza.slidingmenu.app.SlidingActivity;
import com.milemex.karpro.R;
import com.milemex.karpro.data.API;
import com.milemex.karpro.data.HintHelper;
import com.milemex.karpro.data.Kategori;
import com.milemex.karpro.data.KategoriRequest;
import com.milemex.karpro.data.Lagu;
import com.milemex.karpro.data.LaguRequest;
import com.milemex.karpro.data.SettingHelper;
import com.milemex.karpro.request.HttpRequest;
import com.milemex.karpro.request.RequesMode;
import com.milemex.karpro.request.RequestListener;
import com.milemex.karpro.request.UDPHelper;
import com.milemex.karpro.ui.adapter.AdapterLagu;
import com.milemex.karpro.ui.adapter.AdapterPlaylist;
import com.milemex.karpro.utils.FakeOptionMenu;
import com.milemex.karpro.utils.FontManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements UDPListener so that errors from udpHelper, which is built with this activity as its
 * listener, appear as toasts. upCommand uses its own empty listener, so its failures show nothing.
 */
public class ActivityLagu extends SlidingActivity implements UDPHelper.UDPListener {

    Context context;
    SlidingMenu slidingMenu;

    Spinner spn_kategori;
    EditText edt_judul, edt_artist;
    ListView lv_main;

    TextView txt_info1, txt_info_playlist, txt_kategori, txt_tempo, txt_pitch, txt_control, txt_info_control;

    Button btn_pitch_min, btn_pitch_add, btn_tempo_min, btn_tempo_add;
    ImageView img_playlist, img_control, img_cari;

    //kontrol
    ImageView btn_next, btn_play, btn_stop, btn_pause, btn_replay, btn_mute, btn_karaoke, btn_refresh, btn_help;
    RelativeLayout rl_search, ll_bawah;

    ArrayAdapter<String> spn_adapter;
    AdapterLagu adapter;
    AdapterPlaylist adapter_playlist;

    UDPHelper udpHelper;
    /**
     * Second sender used by play, stop, next, the volume keys and the playlist popup actions.
     * Unlike udpHelper, its errors are silently dropped.
     */
    UDPHelper upCommand;
    ProgressBar pgr_loading;
    //object
    String kode_bahasa, kode_kategori = "";
    List<String> kategori = new ArrayList<String>();
    /**
     * Category objects in spinner order. Index 0 is the ALL entry inserted by the category
     * callback, so a spinner position maps directly to an element here.
     */
    List<Kategori> kategori_object = new ArrayList<Kategori>();
    /**
     * Backs AdapterLagu. getTop and laguRequest clear and refill this list rather than replacing
     * it, so the adapter keeps seeing the same instance.
     */
    List<Lagu> data = new ArrayList<Lagu>();

    /**
     * Countdown of 200 ms ticks used by the search debounce. Every keystroke resets it to 5, so
     * about one second of quiet is needed before a search fires.
     */
    AtomicInteger sleep_check = new AtomicInteger(5);
    /**
     * True while a debounce thread is alive, so further keystrokes only reset the counter instead
     * of starting another thread.
     */
    boolean is_running = false;

    //playlist
    List<Lagu> data_playlist = new ArrayList<Lagu>();
    /**
     * Playlist view backed by data_playlist. Item clicks open a play/delete popup, and drops
     * reorder the list and post it back to the server.
     */
    DragSortListView lv_playlist;

    /**
     * When true, the text of edt_judul is sent as the "artist" parameter instead of "judul". The
     * rl_search mode menu sets it.
     */
    boolean mode_artis = false;

    /**
     * Local toggle states that only choose the button icons. They start with mute off and karaoke
     * on and are never read back from the device, so they can drift from its real state.
     */
    boolean mute_enable = false;
    boolean karaoke_enable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must be set before any findViewById below, because the views are looked up
        // across the main content and the menu layouts.
        setBehindContentView(R.layout.slidingmenu_left);
        setContentView(R.layout.activity_lagu);

        this.context = getApplicationContext();

        // The "bahasa" extra is stored as kode_bahasa and sent as the "bahasa" parameter by both the
        // top list and the search. Without extras it stays null.
        if (getIntent().getExtras() != null) {
            this.kode_bahasa = getIntent().getExtras().getString("bahasa");
        }

        slidingMenu = getSlidingMenu();
        slidingMenu.setSecondaryMenu(R.layout.slidingmenu_right);
        // LEFT_RIGHT enables both the behind view and the secondary menu, which img_control and
        // img_playlist open respectively.
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        // Fires once a menu has finished opening. Only the secondary menu sends the command and
        // reloads the playlist for the room stored in SettingHelper.
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                if (slidingMenu.isSecondaryMenuShowing()) {
                    udpHelper.execute("@8Z#");
                    getPlaylist(SettingHelper.getNamaRoom(context));
                }
            }
        });
        // Runs as the secondary menu starts opening. It shows the spinner and hides the list until
        // a getPlaylist callback reverses both.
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


        //List data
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

        // The bottom bar's visibility follows the API.controll flag, which is read once here.
        if (API.controll) {
            ll_bawah.setVisibility(View.VISIBLE);
        } else {
            ll_bawah.setVisibility(View.GONE);
        }

        lv_playlist = (DragSortListView) findViewById(R.id.lv_playlist);

        // initButton creates upCommand and wires play, stop and next. It must run after those
        // views are found. Their listeners use upCommand only when clicked.
        initButton();

        // udpHelper is created here, after initButton. That is fine because every listener that
        // uses it reads the field only when fired.
        udpHelper = new UDPHelper(this, this);

        // This list is passed to spn_adapter. The category callback must clear and refill this
        // same instance, or the spinner would keep showing the old labels.
        kategori = new ArrayList<String>();
        spn_adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, kategori);

        spn_kategori.setAdapter(spn_adapter);

        //setting font
        txt_info1.setTypeface(FontManager.getBold(context));
        edt_judul.setTypeface(FontManager.getNormal(context));

        txt_info_playlist.setTypeface(FontManager.getBold(context));

        txt_info_control.setTypeface(FontManager.getBold(context));

        txt_kategori.setTypeface(FontManager.getNormal(context));
        txt_tempo.setTypeface(FontManager.getNormal(context));
        txt_pitch.setTypeface(FontManager.getNormal(context));
        txt_control.setTypeface(FontManager.getNormal(context));

        initPlaylist();

        // Loads the categories. On success the spinner shows ALL followed by the server
        // categories; on error it becomes empty, so getSelectedItemPosition returns a negative
        // value and searches send an empty category.
        HttpRequest<KategoriRequest> httpRequest = new HttpRequest<KategoriRequest>(API.kategori, RequesMode.Post, new RequestListener() {
            @Override
            public void onFinish(Object object) {

                KategoriRequest kategoriRequest = (KategoriRequest) object;

                // Replaces kategori_object with the returned list, and the next line inserts into
                // that list. The spinner labels are then rebuilt from it so both lists share the
                // same order.
                kategori_object = kategoriRequest.getContent();

                kategori.clear();

                // The ALL sentinel at index 0 maps to an empty category id in getCategoriFromName,
                // because its lowercased name is "all".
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
                kategori.clear();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spn_adapter.notifyDataSetChanged();
                    }
                });
            }
        }, new KategoriRequest());
        httpRequest.execute();

        // The adapter has to exist before getTop runs, because getTop's callbacks call
        // adapter.notifyDataSetChanged.
        adapter = new AdapterLagu(this, data);
        lv_main.setAdapter(adapter);

        // Fills the main list with the top entries for kode_bahasa until the user searches.
        getTop();


        edt_judul.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change restarts the one-second countdown. A thread is started only when
                // none is running, so a burst of typing ends in a single laguRequest.
                sleep_check.set(5);
                if (!is_running) {
                    threadRequestCheck();
                }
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


                // Switching mode clears the field. That text change goes through the TextWatcher,
                // but laguRequest returns early on empty text, so no search is sent.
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

        // Pitch and tempo each have one command for up and the same command with a MINUS suffix
        // for down, sent through udpHelper so failures are shown.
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

                // Flips the local flag and icon before sending, whether or not the send succeeds.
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

        // Same sequence as opening the secondary menu, but without showing the loading spinner
        // first.
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                udpHelper.execute("@8Z#");
                getPlaylist(SettingHelper.getNamaRoom(context));
            }
        });

        btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(context, ActivityHint.class);
                startActivity(intent);
            }
        });

    }

    // Debounces the search input: waits until no text change for about one second, then searches
    private void threadRequestCheck() {
        // Set before the thread starts, so a keystroke arriving before the thread runs does not
        // start a second one.
        is_running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // Trace from 5: sleep and decrement to 4, 3, 2, 1, 0, then the check sees 0
                    // and breaks, which is five sleeps or about 1000 ms. A reset to 5 midway adds
                    // another full second from that moment.
                    if (sleep_check.get() <= 0) {
                        break;
                    } else {

                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Also runs after an interrupted sleep, so an interruption shortens the wait
                    // by one tick but does not end the loop.
                    sleep_check.decrementAndGet();

                }

                // Cleared before posting the search, so typing that arrives afterwards starts a
                // fresh countdown.
                is_running = false;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because laguRequest reads the EditText and the
                        // Spinner.
                        laguRequest();

                    }
                });
            }
        }).start();
    }


    private void initPlaylist() {

        adapter_playlist = new AdapterPlaylist(context, data_playlist);

        lv_playlist.setAdapter(adapter_playlist);

        // Drag is restricted to the btn_drag handle and starts on touch down. Removal by swipe is
        // off, so entries leave the list only through the popup menu.
        lv_playlist.setDropListener(onDrop);
        DragSortController controller = new DragSortController(lv_playlist);
        controller.setDragHandleId(R.id.btn_drag);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(DragSortController.ON_DOWN);
        lv_playlist.setFloatViewManager(controller);
        lv_playlist.setOnTouchListener(controller);

        // API.draganddrop decides whether reordering is possible at all. With it off, onDrop never
        // fires and sendPlayList is never triggered.
        if (API.draganddrop) {
            lv_playlist.setDragEnabled(true);
        } else {
            lv_playlist.setDragEnabled(false);
        }

        lv_playlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                PopupMenu popupMenu = new PopupMenu(ActivityLagu.this,
                        view);
                popupMenu.inflate(R.menu.activity_lagu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        boolean retval = false;

                        switch (menuItem.getItemId()) {
                            case R.id.action_play:

                                // position is captured when the row is clicked, and the local list
                                // is trimmed right after sending. A later getPlaylist reloads the
                                // server's version.
                                upCommand.execute("@8C#" + data_playlist.get(position).getKode_lagu());

                                data_playlist.remove(position);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter_playlist.notifyDataSetChanged();
                                    }
                                });

                                retval = true;
                                break;
                            case R.id.action_delete:
                                // Delete sends the selected entry's code with its own prefix, then
                                // removes the row locally without waiting for any reply.
                                upCommand.execute("@8X#" + data_playlist.get(position).getKode_lagu());

                                data_playlist.remove(position);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter_playlist.notifyDataSetChanged();
                                    }
                                });
                                retval = true;
                                break;
                        }
                        return retval;
                    }
                });

                popupMenu.show();


            }
        });

        // Shows the hint screen on start whenever HintHelper reports it is enabled. The same
        // screen is also reachable from btn_help.
        if (HintHelper.isHint(context)) {
            final Intent intent = new Intent(context, ActivityHint.class);
            startActivity(intent);
        }


    }

    /**
     * Maps a category label to its id string by case-insensitive comparison, keeping the first
     * match. "ALL", or any name with no match, gives "". Example: "Pop" becomes "pop", matches a
     * category named "POP", and returns that category's id.
     */
    private String getCategoriFromName(String name) {

        String kategori = name.toLowerCase();

        String _id = "";

        if (!kategori.equals("all")) {
            for (Kategori _kat : kategori_object) {
                if (_kat.getKategori().toLowerCase().equals(kategori)) {
                    _id = String.valueOf(_kat.getId());
                    break;
                }
            }
        }

        return _id;
    }

    private void laguRequest() {

        // Empty input does nothing, so clearing the field keeps the previous results on screen.
        if (edt_judul.getText() == null || edt_judul.getText().length() == 0) {
            return;
        }


        HttpRequest<LaguRequest> httpLagu = new HttpRequest<LaguRequest>(API.lagu, RequesMode.Post, new RequestListener() {
            @Override
            public void onFinish(Object object) {


                // Search results replace whatever the list held, including the top entries. An
                // error also empties the list before showing the message.
                data.clear();
                LaguRequest laguRequest = (LaguRequest) object;
                data.addAll(laguRequest.getContent());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onError(final String message) {
                data.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message,
                                Toast.LENGTH_LONG).show();
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        }, new LaguRequest());
        if (!mode_artis) {
            httpLagu.addParameter("judul", edt_judul.getText().toString());
        } else {
            httpLagu.addParameter("artist", edt_judul.getText().toString());
        }


        // The spinner position indexes kategori_object directly, which holds only while both lists
        // are filled in the same order as in the category callback. Before the categories load, or
        // after they fail, the spinner has no selection and the search covers them all.
        int posisi = spn_kategori.getSelectedItemPosition();
        // The label is taken from kategori_object and turned back into an id through
        // getCategoriFromName, so index 0 yields "".
        httpLagu.addParameter("kategori", posisi < 0 ? "" : getCategoriFromName(kategori_object.get(posisi).getKategori()));
        httpLagu.addParameter("bahasa", this.kode_bahasa);
        httpLagu.execute();


    }

    private void getTop() {

        // Same callback shape as laguRequest, but it posts only the language and uses API.top.
        HttpRequest<LaguRequest> httpLagu = new HttpRequest<LaguRequest>(API.top, RequesMode.Post, new RequestListener() {
            @Override
            public void onFinish(Object object) {


                data.clear();
                LaguRequest laguRequest = (LaguRequest) object;
                data.addAll(laguRequest.getContent());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onError(final String message) {
                data.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message,
                                Toast.LENGTH_LONG).show();
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        }, new LaguRequest());

        httpLagu.addParameter("bahasa", this.kode_bahasa);
        httpLagu.execute();


    }

    /**
     * Public entry point that sends the given code through udpHelper, so failures are toasted. The
     * confirmation toast is posted with runOnUiThread, so this method can be called from other
     * threads.
     */
    public void addToPlayList(String kodelagu) {
        udpHelper.execute("@8#" + kodelagu);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "menambahkan lagu ke playlist", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onUDPFinish() {

    }

    @Override
    public void onUDPError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message,
                        Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Volume keys are consumed and return true, so the phone's own volume does not change. All
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            upCommand.execute("@8I#minus");
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                upCommand.execute("@8I#");
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return true;
    }

    private void initButton() {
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

                upCommand.execute("@8C#");


            }
        });

    }

    /**
     * Moves the dragged entry and then posts the whole new order. Example: [A, B, C] with from 0
     * and to 2 removes A to give [B, C], then inserts it at 2 to give [B, C, A].
     */
    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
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

    private void getPlaylist(String room_name) {

        // The list is emptied before the request, so the view stays blank until the callback adds
        // the server's entries.
        data_playlist.clear();
        adapter_playlist.notifyDataSetChanged();

        HttpRequest<LaguRequest> httpRequest = new HttpRequest<LaguRequest>(API.playlist, RequesMode.Post, new RequestListener() {
            @Override
            public void onFinish(Object object) {
                final LaguRequest laguRequest = (LaguRequest) object;

                // An unsuccessful response shows the server's message. An empty successful one
                // shows a fixed notice. In every case the spinner is then hidden and the list
                // shown.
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

                        Toast.makeText(context,
                                "playlist masih kosong",
                                Toast.LENGTH_LONG).show();
                    }

                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context,
                                    laguRequest.getMessage(),
                                    Toast.LENGTH_LONG).show();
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
            public void onError(final String message) {
                Toast.makeText(context, message,
                        Toast.LENGTH_LONG).show();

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

        // An empty playlist is never sent, so the server keeps its previous list.
        if (data_playlist.size() == 0) {
            return;
        }


        HttpRequest<LaguRequest> httpRequest = new HttpRequest<LaguRequest>(API.send_playlist, RequesMode.Post, new RequestListener() {
            @Override
            public void onFinish(Object object) {
                // After the server accepts the new order, the same command used before every
                // playlist reload is sent over UDP.
                udpHelper.execute("@8Z#");
            }

            @Override
            public void onError(String message) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,
                                "gagal merubah playlist",
                                Toast.LENGTH_LONG).show();
                    }
                });

            }
        }, new LaguRequest());

        String playlist = "";

        // Song codes joined with "|"
        for (int i = 0; i < data_playlist.size(); i++) {
            // Example: codes A1, B2 and C3 build "A1", then "A1|B2", then "A1|B2|C3".
            if (playlist.length() == 0) {
                playlist += data_playlist.get(i).getKode_lagu();
            } else {
                playlist += "|" + data_playlist.get(i).getKode_lagu();
            }
        }

        httpRequest.addParameter("room", SettingHelper.getNamaRoom(context));
        httpRequest.addParameter("playlist", playlist);
        httpRequest.execute();


    }
}
