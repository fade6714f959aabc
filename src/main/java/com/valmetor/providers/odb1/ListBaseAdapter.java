/*
 * Turns favorites and history cursors into a list of name and url maps, shows each map as an
 * autocomplete line with a bookmark or history icon, and narrows that list by a case-insensitive
 * search on name or url. Each cursor is read from its last row back to its first. The adapter's
 * list and the filter's original list start as the same list. publishResults swaps the adapter's
 * list for a filtered subset, while notifyDataSet rebuilds both from the manager. The filter only
 * exists after getFilter has been called.
 */
package com.valmetor.providers.odb1;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.providers.odb.FavAndHisManager;
import com.velvinix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListBaseAdapter extends BaseAdapter implements Filterable {

	/**
	 * The rows currently shown: replaced by publishResults with the filter's result and by
	 * notifyDataSet with a freshly built list, so getCount, getItem and getView always read the
	 * latest of these.
	 */
	private List<Map<String, String>> list;
	private Context context;
	/**
	 * Created lazily by getFilter and kept for the adapter's lifetime.
	 */
	private PersonFilter filter;// 过滤器
	private class PersonFilter extends Filter {// 过虑器

		/**
		 * This is the full list, as made with the filter and renewed by notifyDataSet. Every query
		 * searches all of it, so widening a query brings back rows an earlier query hid.
		 */
		private List<Map<String, String>> original;

		public PersonFilter(List<Map<String, String>> list) {
			this.original = list;
		}

		@Override
		protected FilterResults performFiltering(CharSequence cs) {

			FilterResults results = new FilterResults();
			// A null or empty query hands back the original list itself, not a copy.
			if (cs == null || cs.length() == 0) {
				results.values = original;
				results.count = original.size();
			} else {
				List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
				for (Map<String, String> p : original) {
					String filtername = p.get("name");
					String filterurl= p.get("url");
					
					if ((filtername.toUpperCase().indexOf(
							cs.toString().toUpperCase()) != -1)||( filterurl.toUpperCase().indexOf(cs.toString().toUpperCase())!= -1)) {
						mList.add(p);
					}
		
				}
				results.values = mList;
				results.count = mList.size();
			}
			return results;
		}

		/**
		 * Replaces the adapter's list with the result, so later position lookups index into the
		 * filtered subset.
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence charSequence,
				FilterResults results) {
			// 当数据变化时，清空原来的值重新添加

			list = (List<Map<String, String>>) results.values;

			notifyDataSetChanged();

		}

		/** A picked row is shown in the field as its url. */
		@Override
		public CharSequence convertResultToString(Object resultValue) {
			// The cast assumes every result item is one of the row maps built by this adapter.
			return ((Map<String, String>) resultValue).get("url");
		}

	}

	/**
	 * The given list is kept by reference and becomes the filter's original if getFilter is called
	 * later.
	 */
	public ListBaseAdapter(List<Map<String, String>> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	
	/**
	 *	书签和历史
	 * @param mCursor
	 * @param context
	 */

	public ListBaseAdapter(Cursor mCursor, Context context) {
		super();
		// Rows from this cursor carry no "image" key, so getView gives them the history icon.
		this.list =curTolist(mCursor);
		this.context = context;
	}
	
	
	public ListBaseAdapter(Cursor mCursorFavorites,Cursor mCursorHistory, Context context) {
		super();
		// Favorites come first, then history, each tagged with an "image" value that picks its
		// icon.
		this.list =curTolist(mCursorFavorites,mCursorHistory);
		this.context = context;
	}
	
	  public ListBaseAdapter(FavAndHisManager mfavhistroymanager, Context context) {
		    super();
		    // Same result as the two-cursor constructor, with both cursors taken from the manager.
		    this.list = curTolist(mfavhistroymanager.getAllFavorites(), mfavhistroymanager.getAllHistories());
			this.context = context;
	}
	

	/**
	 * Starts at the last row and steps back until before the first, so rows A, B, C come out as C,
	 * B, A. An empty cursor yields an empty list. The cursor is left before its first row and is
	 * not closed here.
	 */
	private List<Map<String, String>> curTolist(Cursor mCursor) {
		List<Map<String, String>> listmcs = new ArrayList<Map<String, String>>();
		if (mCursor.moveToLast() && mCursor.getCount() > 0) {
			while (!mCursor.isBeforeFirst()) {
				Map<String, String> map = new HashMap<String, String>();
				int titleIndex = mCursor.getColumnIndex("name");
				String  title = mCursor.getString(titleIndex);
				
				int urlIndex = mCursor.getColumnIndex("url");
				String url = mCursor.getString(urlIndex);
				map.put("name",title);
				map.put("url", url);
				listmcs.add(map);
				mCursor.moveToPrevious();
			}
			return listmcs;
		}
		else{
			return listmcs;
		}
	}
	
	
	/**
	 * Fills favorites first and history after, each in reverse cursor order: favorites F1, F2 and
	 * history H1 give F2, F1, H1. Favorite rows are tagged "books" and history rows "history".
	 */
	private List<Map<String, String>> curTolist(Cursor mCursorFavorites,Cursor mCursorHistory) {
		List<Map<String, String>> listmcs = new ArrayList<Map<String, String>>();
		if (mCursorFavorites.moveToLast() && mCursorFavorites.getCount() > 0) {
			while (!mCursorFavorites.isBeforeFirst()) {
				Map<String, String> map = new HashMap<String, String>();
				int titleIndex = mCursorFavorites.getColumnIndex("name");
				String  title = mCursorFavorites.getString(titleIndex);
				
				int urlIndex = mCursorFavorites.getColumnIndex("url");
				String url = mCursorFavorites.getString(urlIndex);
				map.put("image", "books");
				map.put("name",title);
				map.put("url", url);
				listmcs.add(map);
				mCursorFavorites.moveToPrevious();
			}
		}
		
		// Runs whether or not the favorites cursor had rows, so history alone still fills the
		// list.
		if (mCursorHistory.moveToLast() && mCursorHistory.getCount() > 0) {
			while (!mCursorHistory.isBeforeFirst()) {
				Map<String, String> map = new HashMap<String, String>();
				int titleIndex = mCursorHistory.getColumnIndex("name");
				String  title = mCursorHistory.getString(titleIndex);
				
				int urlIndex = mCursorHistory.getColumnIndex("url");
				String url = mCursorHistory.getString(urlIndex);
				map.put("image", "history");
				map.put("name",title);
				map.put("url", url);
				listmcs.add(map);
				mCursorHistory.moveToPrevious();
			}
			return listmcs;
		}
		else{
			return listmcs;
		}
	}

	/**
	 * Rebuilds rows from the manager and points the filter at the new list, so later queries
	 * search current data. The current query is not applied again, so the list shows unfiltered
	 * until the next filter call.
	 */
	public void notifyDataSet(FavAndHisManager mfavhistroymanager){
		this.list= curTolist(mfavhistroymanager.getAllFavorites(),mfavhistroymanager.getAllHistories());
		if (filter != null) filter.original = list;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so the same row gets a different id after filtering changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused; only a fresh row is inflated, with no parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.url_autocomplete_line, null);
		}
		Map<String, String> p = list.get(position);
		TextView titleView = (TextView) convertView
				.findViewById(R.id.AutocompleteTitle);
		TextView urlView = (TextView) convertView
				.findViewById(R.id.AutocompleteUrl);
		ImageView imageIcon = (ImageView) convertView
				.findViewById(R.id.AutocompleteImageView);
		
		titleView.setText(p.get("name"));
		urlView.setText(p.get("url"));
		// entries without an "image" tag show the history icon
		imageIcon.setBackgroundResource("books".equals(p.get("image"))?R.drawable.ic_tab_bookmarks_selected:R.drawable.ic_tab_history_selected);
		return convertView;
	}

	// 提供过虑器

	@Override
	public Filter getFilter() {
		if (filter == null) {

			// Built once, from the list shown at the first call; notifyDataSet renews its list.
			filter = new PersonFilter(this.list);

		}
		return filter;

	}

}
