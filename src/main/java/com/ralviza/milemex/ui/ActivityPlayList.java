/*
 * Shows the current room's playlist. onCreate binds an adapter to the shared data list, then
 * getPlaylist posts the room name and, on a successful reply, refills that list and refreshes the
 * adapter. The list and the hint text swap visibility depending on whether any songs came back,
 * and failures are reported in a toast. Every view change is wrapped in runOnUiThread, so the
 * request callbacks can touch views from whatever thread they run on.
 */
package com.ralviza.milemex.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralviza.milemex.R;
import com.ralviza.milemex.data.API;
import com.milemex.karpro.data.Lagu;
import com.milemex.karpro.data.LaguRequest;
import com.ralviza.milemex.data.SettingHelper;
import com.milemex.karpro.request.HttpRequest;
import com.milemex.karpro.request.RequesMode;
import com.milemex.karpro.request.RequestListener;
import com.ralviza.milemex.ui.adapter.AdapterPlaylist;

import java.util.ArrayList;
import java.util.List;

public class ActivityPlayList extends ActionBarActivity {	
	/**
	 * The same list instance is handed to the adapter, so results are copied into it with clear
	 * and addAll rather than by assigning a new list, which the adapter would never see.
	 */
	List<Lagu> data = new ArrayList<Lagu>();
	AdapterPlaylist adapter;
	
	Context context;
	
	ListView lv_main;
	TextView txt_info;
	
	String kode_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playlist);
		
		context = this;
		
		lv_main = (ListView) findViewById(R.id.lv_main);
		txt_info = (TextView) findViewById(R.id.txt_info);
		
		// The adapter must be attached before getPlaylist runs, so that a reply always has an
		// adapter to notify.
		adapter = new AdapterPlaylist(context, data);
		lv_main.setAdapter(adapter);
		
		getPlaylist();
	}
	
	private void showHint() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				lv_main.setVisibility(View.GONE);
				txt_info.setVisibility(View.VISIBLE);
			}
		});
	}
	
	private void hideHint() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				txt_info.setVisibility(View.GONE);
				lv_main.setVisibility(View.VISIBLE);
			}
		});
	}
	
	private void getPlaylist() {
		HttpRequest<LaguRequest> http = new HttpRequest<LaguRequest>(API.playlist, RequesMode.Post, new RequestListener() {
			@Override
			public void onFinish(Object object) {
				final LaguRequest model = (LaguRequest) object;
				if (model.isSuccess()) {
					data.clear();
					data.addAll(model.getContent());
					
					runOnUiThread(new Runnable() {						
						@Override
						public void run() {
							adapter.notifyDataSetChanged();
						}
					});
					
					// An empty successful reply shows txt_info in place of the list; for example,
					// zero songs hides lv_main.
					if (data.size() > 0) {
						hideHint();
					} else {
						showHint();
					}
					
				} else {
					runOnUiThread(new Runnable() {						
						@Override
						public void run() {
							Toast.makeText(context, model.getMessage(), Toast.LENGTH_LONG).show();	
						}
					});
					// A failed reply hides the list as well, but onError below only shows a toast
					// and leaves visibility as it was.
					showHint();
				}
			}
			
			@Override
			public void onError(final String message) {
				runOnUiThread(new Runnable() {						
					@Override
					public void run() {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();	
					}
				});	
			}
		}, new LaguRequest());
		// The room name from settings is the only parameter sent with the request.
		http.addParameter("room", SettingHelper.getNamaRoom(context));
		http.execute();
	}
	
	private void getPlayList(String input_fix) {
		
	}
	
}
