/*
 * Supplies the rows of a popup tab menu from two parallel lists of names and bitmaps at the same
 * positions. Tapping a row closes the menu and shows that tab. The delete icon removes the tab and
 * then closes the menu. Both handlers cast the context to MainActivity, so the adapter only works
 * when built with that activity.
 */
package com.valmetor.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvinix.R;

import java.util.List;

public class BodyAdapterList extends BaseAdapter {

	private Context context;
	/**
	 * Matched by index with item_images; the count comes from names, so images must be at least as
	 * long.
	 */
	protected List<String> item_names;
	protected List<Bitmap> item_images;
	public BodyAdapterList(Context context, List<String> item_names,
			List<Bitmap> item_images) {
		super();
		this.context = context;
		this.item_names = item_names;
		this.item_images = item_images;
	}

	public int getCount() {
		return item_names.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than any row data.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.popmenulist_item, null);
		}

			RelativeLayout popmenu_itemyout = (RelativeLayout) convertView.findViewById(R.id.popmenu_itemyout);
			ImageView img_item = (ImageView) convertView.findViewById(R.id.img_item);
			TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			ImageView img_del = (ImageView) convertView.findViewById(R.id.img_del);
			img_item.setImageBitmap(item_images.get(position));
			tv_item.setText(item_names.get(position));
			tv_item.setTextColor(Color.BLUE);
			// Listeners are set again on each bind, so a recycled row always acts on its current
			// position.
			popmenu_itemyout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((MainActivity) context).dismissMenu();
					((MainActivity) context).showAppointTab(position,true);
				}
			});
			
			// With one entry the delete icon is hidden, and the click handler checks the count
			// again, so the last tab cannot be removed here.
			img_del.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
			img_del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(getCount() > 1){
						((MainActivity) context).removeAppointTab(position);
						((MainActivity) context).dismissMenu();
					}
				}
			});
		
		return convertView;
	}
}
