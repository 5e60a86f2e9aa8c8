/*
 * Shows the song playlist for the room name stored in settings. onCreate binds an AdapterPlaylist
 * to the shared data list and then calls getPlaylist, which posts the room name to API.playlist. A
 * successful LaguRequest refills the list and shows either the list or the txt_info hint,
 * depending on whether any songs came back. A failed result toasts the server message and shows
 * the hint, while a transport error only toasts and leaves the views as they were.
 */
package com.milemex.karpro.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.milemex.karpro.R;
import com.milemex.karpro.data.API;
import com.milemex.karpro.data.Lagu;
import com.milemex.karpro.data.LaguRequest;
import com.milemex.karpro.data.SettingHelper;
import com.milemex.karpro.request.HttpRequest;
import com.milemex.karpro.request.RequesMode;
import com.milemex.karpro.request.RequestListener;
import com.milemex.karpro.ui.adapter.AdapterPlaylist;

import java.util.ArrayList;
import java.util.List;

public class ActivityPlayList extends ActionBarActivity {

	Context context;
	ListView lv_main;
	/**
	 * The same list instance is handed to the adapter, so clearing and refilling it and then
	 * calling notifyDataSetChanged updates the screen without building a new adapter.
	 */
	List<Lagu> data=new ArrayList<Lagu>();
	AdapterPlaylist adapter;
	String kode_list;
	TextView txt_info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playlist);
		context=this;
		

		lv_main=(ListView)findViewById(R.id.lv_main);
		txt_info=(TextView)findViewById(R.id.txt_info);
		
		adapter=new AdapterPlaylist(context, data);
		lv_main.setAdapter(adapter);
		
		getPlaylist();
		
	}

	private void getPlayList(String input_fix) {
		
	}

	/**
	 * Swaps the list for the txt_info hint; the work is posted with runOnUiThread so the request
	 * callbacks can call it whichever thread they run on.
	 */
	private void showHint(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				lv_main.setVisibility(View.GONE);
				txt_info.setVisibility(View.VISIBLE);
			}
		});
	}
	
	private void hideHint(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				txt_info.setVisibility(View.GONE);
				lv_main.setVisibility(View.VISIBLE);
			}
		});
	}
	
	private void getPlaylist() {
		HttpRequest<LaguRequest> request=new HttpRequest<LaguRequest>(API.playlist, RequesMode.Post, new RequestListener() {
			
			@Override
			public void onFinish(Object object) {
				
				final LaguRequest laguRequest=(LaguRequest) object;
				
				if(laguRequest.isSuccess()){
					
					// The list is replaced rather than appended to, so a second load does not
					// duplicate songs.
					data.clear();
					data.addAll(laguRequest.getContent());
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							adapter.notifyDataSetChanged();
						}
					});
					
					if(data.size() > 0){
						hideHint();
					}else{
						showHint();
					}
					
				}else{
					
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(context, laguRequest.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
					showHint();
					
				}
				
			}
			
			@Override
			public void onError(final String error) {
				
				 runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(context, error, Toast.LENGTH_LONG).show();
						}
					});
				
			}
		}, new LaguRequest());
		// The playlist is looked up by the room name from SettingHelper, attached as the "room"
		// parameter before execute starts the request.
		request.addParameter("room", SettingHelper.getNamaRoom(context));
		request.execute();
	}

}
