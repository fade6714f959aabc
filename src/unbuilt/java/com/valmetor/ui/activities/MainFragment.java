/*
 * Loads a list of shortcut entries, each holding a name, a url and an icon number, for a draggable
 * grid, and keeps that list in step with a database. The constructor first checks a flag table
 * through DBfirst. On a first run it writes the flag and seeds four default entries into both the
 * list and DBStatistical; on later runs it reads every stored row back. The list goes to
 * DragAdapter, which draws each entry plus a trailing add cell in NORMAL mode, while the grid's
 * change listener moves an entry between positions. Removals and additions made in the adapter
 * rewrite the stored rows through Storage.
 */
package com.valmetor.ui.activities;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvinix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class MainFragment {
	/**
	 * The array is empty, so the range check in getView always falls back to R.drawable.icon.
	 */
	int[] icons = new int[] { };
	@SuppressWarnings({ "deprecation", "static-access" })
	public MainFragment(DragGridView mDragGridView, Context context) {
		/**
		 *初始化数据源
		 */
		isstrat(context);

		// Both fields, and later the adapter's list, refer to the same list object, so reorders
		// and removals also show up in firstSto. Field initializers run before this body, so the
		// list already exists when isstrat fills it.
		dataSourceList = firstSto;
		/**
		 * 初始化控件，配置适配器
		 */

		final DragAdapter mDragAdapter = new DragAdapter(context, dataSourceList);
		mDragGridView.setAdapter(mDragAdapter);

		mDragGridView.setOnChangeListener(new DragGridView.OnChanageListener() {

			@Override
			public void onChange(int from, int to) {
				// Drops onto the trailing add cell, whose index equals the list size, are ignored.
				if (from < dataSourceList.size() && to < dataSourceList.size()) {
					ClumnString temp = dataSourceList.get(from);
					// Adjacent swaps walk the entry to its target. For from 1 to 3 on [A,B,C,D],
					// the swaps give [A,C,B,D] and then [A,C,D,B], and B is then set at index 3.
					if (from < to) {
						for (int i = from; i < to; i++) {
							Collections.swap(dataSourceList, i, i + 1);
						}
					} else if (from > to) {
						for (int i = from; i > to; i--) {
							Collections.swap(dataSourceList, i, i - 1);
						}
					}
					dataSourceList.set(to, temp);
					// Hides the cell now at the target index and redraws the grid.
					mDragAdapter.setItemHide(to);
				}
			}

		});

	}

	private List<ClumnString> dataSourceList = new ArrayList<ClumnString>();
	private List<ClumnString> firstSto = new ArrayList<ClumnString>();

    /**
	 * 判断DB是否有数据
	 * @param context
	 */
	public void isstrat(Context context) {
		DBfirst dBfirst = new DBfirst(context);
		Cursor c = dBfirst.doQuery(context, "true");
		if (c != null) {
			// A non-empty cursor means the flag row exists, so entries are loaded from the
			// database. Otherwise the flag is written and the defaults are seeded.
			if (c.getCount() > 0) {			
				isNoStorage(context);															
			} else {
				ContentValues v = new ContentValues();
				v.put("name", "true");
				dBfirst.insert(v);
                isStorage(context);						 																	
			}
			// The cursor is closed only when the query returned one.
			c.close();
		}
	}

    /**
	 * 判断DB是否有数据（无）
	 * @param context
	 */
	public void isStorage(Context context) {
		// The three arrays are parallel and of equal length, giving icon numbers 1 to 4.
		DBStatistical sqlite = new DBStatistical(context);
		String name[] = {"百度","hao123","京东","PPTV",};
		String url[]  = {"http://www.baidu.com/s?from=jsmyw",
                        "http://www.hao123.com/",
                        "http://m.jd.com/",
                        "http://www.pptv.com/",};
		int iconnum[] = {1,2,3,4,};		
		for (int i = 0; i < name.length; i++) {	
			ClumnString clumnStr = new ClumnString();
			clumnStr.name = name[i];
			clumnStr.url = url[i];
			clumnStr.icon = iconnum[i];		
			firstSto.add(clumnStr);
			ContentValues v = new ContentValues();
			v.put("name", name[i]);
			v.put("url", url[i]);
			v.put("icon", iconnum[i]);
			sqlite.insert(v);
		}		
	}

    /**
	 *写入SQL
	 * @param context
	 * @param first
	 */
	public void Storage(Context context,List<ClumnString> first) {

	    DBStatistical sqlite = new DBStatistical(context);
		// After deletes(-1), each entry is inserted in list order, so the stored rows follow the
		// current order of first.
		sqlite.deletes(-1);
		for (int i = 0; i < first.size(); i++) {
			ClumnString clumnStr = first.get(i);
			ContentValues v = new ContentValues();
			v.put("name", clumnStr.name);
			v.put("url", clumnStr.url);
			v.put("icon", clumnStr.icon);
			sqlite.insert(v);
		}
	}

    /**
	 *判断DB是否有数据（有）
	 * @param context
	 */
	public void isNoStorage(Context context) {

		DBStatistical sqlite = new DBStatistical(context);
		Cursor c = sqlite.query();
		// On an empty cursor isAfterLast is already true, so no entries are added.
		c.moveToFirst();
		int nameColumn;
		int urlColumn;
		int iconColumn;
		while (c.isAfterLast() == false) {
			ClumnString clumnStr = new ClumnString();
			nameColumn = c.getColumnIndex("name");
			urlColumn = c.getColumnIndex("url");
			iconColumn = c.getColumnIndex("icon");
			clumnStr.name = c.getString(nameColumn);
			clumnStr.url = c.getString(urlColumn);
			clumnStr.icon = c.getInt(iconColumn);
			firstSto.add(clumnStr);

            c.moveToNext();
		}
		c.close();

	}

	// 模式，分换位模式和删除模式
	protected enum Mode {
		/**
		 * DEL shows delete badges and makes tapping an icon remove its entry, while NORMAL makes
		 * the tap open the entry's url.
		 */
		DEL, NORMAL
	}

	class ClumnString {
		String name;
		String url;
		int icon;
	}

	public class DragAdapter extends BaseAdapter {
		// 当前模式
		protected Mode mMode = Mode.NORMAL;
		private Context context;
		// 数据源
		private List<ClumnString> list;
		// 负责渲染的类
		private LayoutInflater mInflater;
		// 正在拖拽的position
		private int mHidePosition = -1;

		@SuppressWarnings("static-access")
		public DragAdapter(Context context, List<ClumnString> list) {
			this.list = list;
			this.context = context;
			mInflater = mInflater.from(context);
		}

		@Override
		public int getCount() {
			// NORMAL mode reports one extra cell, at index list.size(), for the add button.
			return (mMode == Mode.DEL) ? list.size() : list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// A position past the end, such as the add cell, maps to the last entry.
			if (position >= list.size()) {
				position = list.size() - 1;
			}
			return list.get(position);

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			final ViewHolder holder;
			holder = new ViewHolder();
			// A fresh view is inflated on every call and convertView is not reused.
			convertView = mInflater.inflate(R.layout.homegrid_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
			holder.del = (ImageView) convertView.findViewById(R.id.item_del);
			holder.text = (TextView) convertView.findViewById(R.id.item_text);
			convertView.setTag(holder);
			// The hidden position stays invisible until setItemHide is called with another value.
			if (position == mHidePosition) {
				convertView.setVisibility(View.INVISIBLE);
			}

			if (position == list.size()) {
				// 最下边的ITEM
				holder.icon
						.setImageResource(R.drawable.smiley_add_btn_pressed);
				holder.del.setImageBitmap(null);
				holder.text.setText(" ");

				if (mMode == Mode.DEL) {
					holder.icon.setVisibility(View.INVISIBLE);
				} else {
					holder.icon.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							list.size();

						}
					});
				}
				holder.del.setVisibility(View.GONE);

			} else {

                int iconnum =Integer.valueOf(list.get(position).icon);
                // Only icon numbers inside the icons array pick an image; -1 and any other value
                // show the default drawable.
                if(iconnum>-1 && iconnum < icons.length){

                    holder.icon.setImageResource(icons[Integer
                        .valueOf(list.get(position).icon)]);
                }else{
                    holder.icon.setImageResource(R.drawable.icon);
                }


				holder.text.setText(list.get(position).name);
				// The position is copied so the click listeners remove or open the entry that was
				// drawn here.
				final int num = position;
				holder.icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mMode == Mode.DEL) {
							// The entry is removed and the grid redrawn, and refreshUI also writes
							// the shortened list back to the database.
							list.remove(num);
							refreshUI();
						} else if (mMode == Mode.NORMAL) {
							((MainActivity) context).goToUrl(list.get(num).url);
						}
					}
				});
				holder.del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mMode == Mode.DEL) {
							list.remove(num);
							refreshUI();
						}
					}
				});
			}

			// The delete badge is shown only in DEL mode.
			if (mMode == Mode.NORMAL) {
				holder.del.setVisibility(View.GONE);
			} else {
				holder.del.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		public void setItemHide(int position) {
			mHidePosition = position;
			notifyDataSetChanged();
		}
		/**
		 * Redraws the grid, then rewrites the stored rows to match the list.
		 */
		public void refreshUI() {
			notifyDataSetChanged();
			Storage(context,list);

		}

		protected void addmarks(String name, String url) {
			ClumnString itemHashMap = new ClumnString();
			itemHashMap.name = name;
			itemHashMap.url = url;
			// An icon number of -1 falls outside the icons array, so the new entry shows the
			// default drawable.
			itemHashMap.icon = -1;
			list.add(itemHashMap);			
			refreshUI();

		}

		/* 存放控件 */
		private class ViewHolder {
			ImageView icon;
			ImageView del;
			TextView text;
		}
	}
}
