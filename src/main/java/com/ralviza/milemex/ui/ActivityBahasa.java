/*
 * Screen that fetches Bahasa items from the server, shows them in a grid and opens ActivityLagu
 * for the tapped item. The request runs in the background and fills the same list object the
 * adapter was built with. The adapter is therefore only notified, never replaced, and a grid click
 * reads from that list by position.
 */
package com.ralviza.milemex.ui;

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

import com.ralviza.milemex.R;
import com.ralviza.milemex.data.API;
import com.milemex.karpro.data.Bahasa;
import com.milemex.karpro.data.BahasaRequest;
import com.milemex.karpro.request.HttpRequest;
import com.milemex.karpro.request.RequesMode;
import com.milemex.karpro.request.RequestListener;
import com.ralviza.milemex.ui.adapter.AdapterBahasa;

import java.util.ArrayList;
import java.util.List;

public class ActivityBahasa extends ActionBarActivity {

    Context context;
    GridView gr_main;
    List<Bahasa> data;
    AdapterBahasa adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bahasa);
        // The application context, not the activity, is passed to the toasts, the adapter and the
        // click intent.
        context                     = getApplicationContext();
        getActionBar().setIcon(android.R.color.transparent);
        getActionBar().setTitle("PILIH BAHASA");

        data=new ArrayList<Bahasa>();
        HttpRequest<BahasaRequest> httpRequest = new HttpRequest<BahasaRequest>(
                API.bahasa,
                RequesMode.Post,
                new RequestListener() {
                    @Override
                    public void onFinish(Object object) {
                        BahasaRequest bahasaRequest = (BahasaRequest) object ;
                        // Clearing first replaces any earlier content instead of appending to it,
                        // so grid positions follow the order of the response.
                        data.clear();
                        data.addAll(bahasaRequest.getContent());
                        // The adapter must be notified on the UI thread, so runOnUiThread posts
                        // the call there from the callback's thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(final String error_message) {
                       // On failure the grid is emptied and the error text is shown.
                       data.clear();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, error_message, Toast.LENGTH_LONG).show();
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                },
                new BahasaRequest()
        );
        httpRequest.execute();

        gr_main         = (GridView) findViewById(R.id.gr_main);
        // The adapter wraps data itself, so the clear and addAll calls in the callbacks change
        // what the grid shows.
        adapter         = new AdapterBahasa(context,data);
        gr_main.setAdapter(adapter);

        gr_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(context,ActivityLagu.class);
                // Position i indexes data directly. The extra carries that item's code to
                // ActivityLagu under the key "bahasa".
                intent.putExtra("bahasa",data.get(i).getKdbahasa());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_bahasa, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the help item is handled here: it shows a toast and returns true. Every other item
        // goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_help:
                Toast.makeText(context, "Silahkah pilih bahasa dari lagu yang akan di cari.", Toast.LENGTH_LONG).show();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
