/*
 * Binds a list of Lagu songs to lagu_item rows that show the title, the artist and an add button.
 * Rows are recycled through a ViewHolder kept in each row's tag. Tapping add passes that song's
 * kode_lagu to addToPlayList on the hosting ActivityLagu.
 */
package com.milemex.karpro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milemex.karpro.R;
import com.milemex.karpro.data.Lagu;
import com.milemex.karpro.ui.ActivityLagu;
import com.milemex.karpro.utils.FontManager;

import java.util.ArrayList;
import java.util.List;

public class AdapterLagu extends BaseAdapter {

	List<Lagu> data=new ArrayList<Lagu>();
	Context context;
	
	LayoutInflater inflater;
	public AdapterLagu(Context context, List<Lagu> data) {
		this.context=context;
		this.data=data;
	
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	/**
	 * Caches a row's child views so a recycled row is filled without calling findViewById again.
	 */
	static class ViewHolder
	{
	  public TextView txt_judul;
	  public ImageView btn_add;
	  public TextView txt_artist;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		  ViewHolder holder;
		  View rowView = convertView;
		  if(rowView == null)
		  {
		    holder = new ViewHolder();
		    rowView = inflater.inflate(R.layout.lagu_item, null);
		    holder.txt_judul = (TextView) rowView.findViewById(R.id.txt_judul);
		    holder.txt_artist = (TextView) rowView.findViewById(R.id.txt_artist);
		    holder.btn_add = (ImageView) rowView.findViewById(R.id.btn_add);
		    
		    // Typefaces are set only when the row is first inflated; a recycled row keeps them.
		    holder.txt_judul.setTypeface(FontManager.getBold(context));
		    holder.txt_artist.setTypeface(FontManager.getNormal(context));
		    
		    rowView.setTag(holder);
		  }
		  else
		  {
		    holder = (ViewHolder) rowView.getTag();
		  }
		  
		  holder.txt_judul.setText(data.get(position).getJudul());
		  holder.txt_artist.setText(data.get(position).getArtist());
		  // The listener is replaced on every bind, so a recycled row adds the song now at this
		  // position rather than the one it first showed. The cast needs the adapter's context to
		  // be an ActivityLagu; any other context throws ClassCastException on tap.
		  holder.btn_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((ActivityLagu)context).addToPlayList(data.get(position).getKode_lagu());
			}
		});
		 
		  return rowView;
	}

}
