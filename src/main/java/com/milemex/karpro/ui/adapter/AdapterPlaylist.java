/*
 * Binds Lagu songs to lagu_playlist rows that show the title and artist, with no click handling.
 * Rows are recycled through a ViewHolder kept in the view's tag. The constructor keeps the
 * caller's list by reference, so the owner's changes show up after notifyDataSetChanged.
 */
package com.milemex.karpro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milemex.karpro.R;
import com.milemex.karpro.data.Lagu;
import com.milemex.karpro.utils.FontManager;

import java.util.ArrayList;
import java.util.List;

public class AdapterPlaylist extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<Lagu> data=new ArrayList<Lagu>();
	
	public AdapterPlaylist(Context context, List<Lagu> data) {
		this.context=context;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data=data;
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
	 * txt_title and txt_des hold the layout's txt_judul and txt_artist views respectively.
	 */
	static class ViewHolder
	{
	  public TextView txt_title;
	  public TextView txt_des;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		  ViewHolder holder;
		  View rowView = convertView;
		  if(rowView == null)
		  {
		    holder = new ViewHolder();
		    rowView = inflater.inflate(R.layout.lagu_playlist, null);
		    holder.txt_title = (TextView) rowView.findViewById(R.id.txt_judul);
		    holder.txt_des = (TextView) rowView.findViewById(R.id.txt_artist);
		    
		    
		    // Fonts are applied once at inflation and stay on the views when the row is recycled.
		    holder.txt_title.setTypeface(FontManager.getBold(context));
		    holder.txt_des.setTypeface(FontManager.getNormal(context));
		    
		    rowView.setTag(holder);
		  }
		  else
		  {
		    holder = (ViewHolder) rowView.getTag();
		  }
		  
		  holder.txt_title.setText(data.get(position).getJudul());
		  holder.txt_des.setText(data.get(position).getArtist());
		
		 
		  return rowView;
	}

}
