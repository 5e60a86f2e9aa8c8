/*
 * Language picker screen. onCreate posts to the language endpoint, copies the returned entries
 * into the list the grid adapter was built with, and refreshes the grid on the UI thread. An error
 * empties the list and shows the message as a toast. Tapping a cell opens ActivityLagu with that
 * entry's code.
 */
package com.milemex.karpro.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.milemex.karpro.R;
import com.milemex.karpro.data.API;
import com.milemex.karpro.data.Bahasa;
import com.milemex.karpro.data.BahasaRequest;
import com.milemex.karpro.request.HttpRequest;
import com.milemex.karpro.request.RequesMode;
import com.milemex.karpro.request.RequestListener;
import com.milemex.karpro.ui.adapter.AdapterBahasa;

import java.util.ArrayList;
import java.util.List;

public class ActivityBahasa extends ActionBarActivity {
    GridView gr_main;
    /**
     * The same list object is handed to AdapterBahasa and indexed by the click handler, so the
     * callbacks change it in place with clear and addAll instead of assigning a new list.
     */
    List<Bahasa> data;
    AdapterBahasa adapter;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bahasa);
        context = getApplicationContext();
        getActionBar().setIcon(android.R.color.transparent);
        getActionBar().setTitle("PILIH BAHASA");

        data = new ArrayList<Bahasa>();

        HttpRequest<BahasaRequest> httpRequest = new HttpRequest<BahasaRequest>(
                API.bahasa, RequesMode.Post,
                new RequestListener() {

                    @Override
                    public void onFinish(Object o) {
                        final BahasaRequest bahasaRequest = (BahasaRequest) o;

                        data.clear();
                        // Clearing first means a repeated result replaces the grid's content
                        // instead of being appended to it.
                        data.addAll(bahasaRequest.getContent());

                        // The request starts before adapter is assigned below. When this callback
                        // arrives off the UI thread, the posted Runnable cannot run until
                        // onCreate, which holds the UI thread, has finished and set adapter.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg) {
                        data.clear();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(context, msg, Toast.LENGTH_LONG)
                                        .show();
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }, new BahasaRequest());
        httpRequest.execute();

        gr_main = (GridView) findViewById(R.id.gr_main);
        adapter = new AdapterBahasa(context, data);
        gr_main.setAdapter(adapter);

        gr_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent intent = new Intent(context, ActivityLagu.class);
                // position indexes the shared list. The extra carries the language code from
                // getKdbahasa, not the bahasa text, under the key "bahasa".
                intent.putExtra("bahasa", data.get(position).getKdbahasa());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_bahasa, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_help:
                // The help item shows an instruction toast and the handler returns true; every
                // other item falls through to the superclass.
                Toast.makeText(
                        context,
                        "Silahkah pilih bahasa dari lagu yang akan di cari.",
                        Toast.LENGTH_LONG).show();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

}
