/*
 * Feeds a list of Bahasa items into a list view, one row per item, showing a flag image and the
 * language name as lowercase bold text.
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
import com.milemex.karpro.data.Bahasa;
import com.milemex.karpro.utils.DrawableUtils;
import com.milemex.karpro.utils.FontManager;

import java.util.List;

public class AdapterBahasa extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	
	List<Bahasa> data;
	
	public AdapterBahasa(Context context, List<Bahasa> data) {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
			// A new bahasa_item row is inflated on every call and convertView is not reused, so
			// the rows need no view holder.
			View view=inflater.inflate(R.layout.bahasa_item, null);
			
			ImageView img_flag=(ImageView)view.findViewById(R.id.img_flag);
			TextView txt_bahasa=(TextView)view.findViewById(R.id.txt_bahasa);
		
			// The flag drawable is looked up by name through DrawableUtils, using the lowercased
			// language code; for example, a code of "ID" is looked up as "id".
			img_flag.setImageDrawable(DrawableUtils.getFromName(context, data.get(position).getKdbahasa().toLowerCase()));
			txt_bahasa.setTypeface(FontManager.getBold(context));
			txt_bahasa.setText(data.get(position).getBahasa().toLowerCase());
		
		return view;
	}

}
