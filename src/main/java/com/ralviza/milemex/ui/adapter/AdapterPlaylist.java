/*
 * Read-only adapter for the playlist screen that shows each song's title and artist. It recycles
 * rows with a ViewHolder kept in the view tag, like the song list, but its rows have no add
 * button.
 */
package com.ralviza.milemex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralviza.milemex.R;
import com.milemex.karpro.data.Lagu;
import com.ralviza.milemex.utils.FontManager;

import java.util.ArrayList;
import java.util.List;

public class AdapterPlaylist extends BaseAdapter{
	List<Lagu> data = new ArrayList<Lagu>();
	Context context;
	LayoutInflater inflater;
	
	public AdapterPlaylist(Context context, List<Lagu> data) {		
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is kept, so changes to it appear after notifyDataSetChanged.
		this.data = data;
	}
	
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(final int position, View rootView, ViewGroup parent) {
		ViewHolder viewHolder;
		 
		// menjalankan proses pengambilan elemen
		if (rootView == null) {
			viewHolder = new ViewHolder();
			rootView = inflater.inflate(R.layout.lagu_playlist, null);
			
			// Holder names differ from the view ids: txt_title holds txt_judul and txt_des holds
			// txt_artist.
			viewHolder.txt_title = (TextView) rootView.findViewById(R.id.txt_judul);
			viewHolder.txt_des = (TextView) rootView.findViewById(R.id.txt_artist);
			
			viewHolder.txt_title.setTypeface(FontManager.getBold(context));
			viewHolder.txt_des.setTypeface(FontManager.getNormal(context));
			
			rootView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rootView.getTag();
		}
		
		// menjalankan fungsi binding elemen
		viewHolder.txt_title.setText(data.get(position).getJudul());
		viewHolder.txt_des.setText(data.get(position).getArtist());
		
		return rootView;
	}

	static class ViewHolder { 
		public TextView txt_title; 
		public TextView txt_des; 
	}

}
