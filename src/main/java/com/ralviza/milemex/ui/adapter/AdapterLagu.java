/*
 * Lists songs as title and artist rows with an add button. Rows are recycled through a ViewHolder
 * kept in each view's tag, so findViewById and font setup run once per inflated row. The add
 * button casts the context to ActivityLagu and calls addToPlayList with the song code, so this
 * adapter only works when hosted by that activity.
 */
package com.ralviza.milemex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralviza.milemex.R;
import com.milemex.karpro.data.Lagu;
import com.ralviza.milemex.ui.ActivityLagu;
import com.ralviza.milemex.utils.FontManager;

import java.util.ArrayList;
import java.util.List;

public class AdapterLagu extends BaseAdapter{
	/**
	 * The initial empty list is replaced in the constructor by the caller's list, which stays
	 * shared with the caller.
	 */
	List<Lagu> data = new ArrayList<Lagu>();
	Context context;
	LayoutInflater inflater;
	
	public AdapterLagu(Context context, List<Lagu> data) {		
		this.context = context;
		this.data = data;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// A new row is built only when no recycled view is given; fonts are set here once
			// because recycled rows keep them.
			viewHolder = new ViewHolder();
			rootView = inflater.inflate(R.layout.lagu_item, null);
			
			viewHolder.txt_judul = (TextView) rootView.findViewById(R.id.txt_judul);
			viewHolder.txt_artist = (TextView) rootView.findViewById(R.id.txt_artist);
			viewHolder.btn_add = (ImageView) rootView.findViewById(R.id.btn_add);
			
			viewHolder.txt_judul.setTypeface(FontManager.getBold(context));
			viewHolder.txt_artist.setTypeface(FontManager.getNormal(context));
			
			rootView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder in the tag set above.
			viewHolder = (ViewHolder) rootView.getTag();
		}
		
		// menjalankan fungsi binding elemen
		viewHolder.txt_judul.setText(data.get(position).getJudul());
		viewHolder.txt_artist.setText(data.get(position).getArtist());
		
		// The listener is replaced on every bind because a recycled row would otherwise still add
		// the song from its earlier position; a context that is not an ActivityLagu makes the cast
		// in onClick throw.
		viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				((ActivityLagu) context).addToPlayList(data.get(position).getKode_lagu());
			}
		});
		
		return rootView;
	}

	static class ViewHolder { 
		public TextView txt_judul; 
		public TextView txt_artist; 
		public ImageView btn_add; 
	}

}
