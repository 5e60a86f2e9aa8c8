/*
 * Renders each Bahasa as a flag image plus its name in lowercase and in the bold font. The flag
 * drawable is looked up by the lowercased language code through DrawableUtils. Every getView call
 * inflates a new row and never reuses the recycled view.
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
import com.milemex.karpro.data.Bahasa;
import com.milemex.karpro.utils.DrawableUtils;
import com.ralviza.milemex.utils.FontManager;

import java.util.List;

public class AdapterBahasa extends BaseAdapter{
	Context context;
	LayoutInflater inflater;
	List<Bahasa> data;
	
	public AdapterBahasa(Context context, List<Bahasa> data) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View rootView, ViewGroup parent) {
		// The recycled rootView is ignored, so a new row is inflated on each bind.
		View view = inflater.inflate(R.layout.bahasa_item, null);
		
		ImageView img_flag = (ImageView) view.findViewById(R.id.img_flag);
		TextView txt_bahasa = (TextView) view.findViewById(R.id.txt_bahasa);
		
		// The code is lowercased before the lookup, so "EN" looks up "en"; a null code would throw
		// here.
		img_flag.setImageDrawable(DrawableUtils.getFromName(context, data.get(position).getKdbahasa().toLowerCase()));
		txt_bahasa.setTypeface(FontManager.getBold(context));
		txt_bahasa.setText(data.get(position).getBahasa().toLowerCase());
		
		return view;
	}

}
