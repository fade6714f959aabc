/*
 * Sorts browsing-history rows from a cursor into four sections by age in days and shows them as an
 * expandable list. The constructor fixes today's date, init walks the cursor into four child
 * lists, and initData builds four matching labels from string resources, so both lists share one
 * index order. The static helpers parse yyyyMMdd strings, falling back to a full timestamp
 * pattern, and count whole days. Group and child views tag themselves with their positions so a
 * click handler can tell which row was touched.
 */
package com.valmetor.model.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvinix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("NewApi")
public class Historyadapter extends BaseExpandableListAdapter {

	Context context;
	Cursor cursor;
	/**
	 * One single-entry map per section, keyed by GROUP_TEXT and holding the localized label;
	 * always four entries once the constructor returns.
	 */
	List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
	/**
	 * Row lists per section in the order today, yesterday, two to six days, older; stays empty
	 * when the cursor has no rows.
	 */
	List<List<CursorIndata>> childData = new ArrayList<List<CursorIndata>>();

	public static final int TIME_DAY_MILLISECOND = 24 * 60 * 60 * 1000;
	private static final String GROUP_TEXT = "group_text";
	private static final String CHILD_TEXT1 = "name";
	private static final String CHILD_TEXT2 = "url";

	private static final String DATE_FORMAT = "yyyyMMdd";
	private static final String DATE_FORMAT_CN = "yyyy年MM月dd日";
	private static final String MONTH_FORMAT = "yyyy-MM";
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String TIME_FORMAT_CN = "yyyy年MM月dd日 HH:mm:ss";
	private static final String DAY_FORMAT = "yyyyMMdd";

	/**
	 * Today's date as yyyyMMdd, taken once in the constructor, so sections are relative to when
	 * the adapter was built, not when rows are drawn.
	 */
	String nowData;

	public Historyadapter(Context con, Cursor cu) {
		context = con;
		cursor = cu;

		SimpleDateFormat formatter = new SimpleDateFormat(DAY_FORMAT,
				Locale.CHINA);
		Date curDate = new Date();
		nowData = formatter.format(curDate);

		// init must run before any view is requested, and initData supplies the labels that
		// getGroup reads by the same index.
		init(cursor);
		initData();

	}

	public void init(Cursor cursor) {
		// moveToLast lands on the last row and returns false on an empty cursor, which leaves
		// childData empty and the list with no groups.
		if (cursor.moveToLast() && cursor.getCount() > 0) {
			List<CursorIndata> today = new ArrayList<CursorIndata>();
			List<CursorIndata> yesterday = new ArrayList<CursorIndata>();
			List<CursorIndata> twodaysage = new ArrayList<CursorIndata>();
			List<CursorIndata> old = new ArrayList<CursorIndata>();

			// Walk the cursor from the newest entry backwards and sort each row into its age group
			while (!cursor.isBeforeFirst()) {

				int columnIndex = cursor.getColumnIndex("date");
				String date = cursor.getString(columnIndex);

				CursorIndata curChildMap = new CursorIndata();

				int now_columnName_idIndex = cursor
						.getColumnIndex("_id");
				String now_id_01 = cursor.getString(now_columnName_idIndex);
				int now_columnName_index = cursor
						.getColumnIndex("name");
				String now_name_01 = cursor.getString(now_columnName_index);
				int now_columnName_urlindex = cursor
						.getColumnIndex("url");
				String now_url_01 = cursor.getString(now_columnName_urlindex);

				curChildMap.id = now_id_01;
				curChildMap.name = now_name_01;
				curChildMap.url = now_url_01;
				curChildMap.date = date;

				// A date after today gives a negative difference, matches no branch and is not
				// shown. Example: a row dated three days back gives 3 and lands in the
				// two-to-six-days list.
				if (getDaysBetweenDates(date, nowData) == 0) {
					today.add(curChildMap);
				} else if (getDaysBetweenDates(date, nowData) == 1) {
					yesterday.add(curChildMap);
				} else if (getDaysBetweenDates(date, nowData) > 1
						&& getDaysBetweenDates(date, nowData) <= 6) {
					twodaysage.add(curChildMap);
				} else if (getDaysBetweenDates(date, nowData) > 6) {
					old.add(curChildMap);
				}
				cursor.moveToPrevious();
			}

			// Added in this order so indexes 0 to 3 line up with the labels built in initData.
			childData.add(today);
			childData.add(yesterday);
			childData.add(twodaysage);
			childData.add(old);
		}

	}

	public void initData() {

		String[] array = { context.getResources().getString(R.string.HistoryListActivity_Today),
				context.getResources().getString(R.string.HistoryListActivity_Yesterday),
				context.getResources().getString(R.string.HistoryListActivity_LasttwoDays),
				context.getResources().getString(R.string.HistoryListActivity_Older) };
		for (int i = 0; i < array.length; i++) {

			Map<String, String> curGroupMap = new HashMap<String, String>();
			curGroupMap.put(GROUP_TEXT, array[i]);
			groupData.add(curGroupMap);

		}
	}

	/**
	 * When both strings parse as yyyyMMdd they mean midnight of their day, and integer division
	 * truncates the gap to whole days: two days apart gives 172,800,000 / 86,400,000 = 2, while an
	 * end before the start gives a negative count.
	 */
	public static int getDaysBetweenDates(String startDate, String endDate) {
		Date start = getFormatDateTime(startDate, DATE_FORMAT);
		Date end = getFormatDateTime(endDate, DATE_FORMAT);
		Long lstartDate = start.getTime();
		Long lendDate = end.getTime();
		Long diff = (lendDate - lstartDate) / TIME_DAY_MILLISECOND;
		return diff.intValue();

	}

	/**
	 * Tries the given pattern first and only when that throws tries the full timestamp pattern;
	 * null comes back for null input or when neither pattern parses.
	 */
	public static Date getFormatDateTime(String strDate, String strFmt) {
		Date date = null;
		try {
			if (strDate != null) {
				SimpleDateFormat dtFormatdB = new SimpleDateFormat(strFmt);
				date = dtFormatdB.parse(strDate);
			}

		} catch (Exception e) {
			// Fall back to the full timestamp format
			SimpleDateFormat dtFormatdB = new SimpleDateFormat(TIME_FORMAT);
			try {
				date = dtFormatdB.parse(strDate);
			} catch (Exception e1) {
			}
		}
		return date;
	}

	/**
	 * Returns an empty string for a null date; if the given pattern throws, the full timestamp
	 * pattern is used, and an empty string is returned when that fails too.
	 */
	public static String getFormatDateTime(Date date, String format) {
		String s = "";

		try {
			if (date == null) {
				return "";
			}
			SimpleDateFormat fmt = new SimpleDateFormat(format);
			s = fmt.format(date);

		} catch (Exception e) {
			SimpleDateFormat fmt = new SimpleDateFormat(TIME_FORMAT);
			try {
				s = fmt.format(date);
			} catch (Exception ex) {
			}
		}
		return s;
	}

	@Override
	public int getGroupCount() {
		// Zero when the cursor was empty, otherwise four, even if some sections hold no rows.
		return childData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childData.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupData.get(groupPosition).get(GROUP_TEXT);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return childData.get(groupPosition).get(childPosition).name;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater flater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates only when no recycled view is offered; a passed-in view is simply refilled.
			convertView = flater.inflate(R.layout.history_listview, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.content_001);
		text.setText(getGroup(groupPosition).toString());

		ImageView image = (ImageView) convertView.findViewById(R.id.tubiao);

		if (isExpanded) {
			image.setBackgroundResource(R.drawable.btn_browser2);
		} else {
			image.setBackgroundResource(R.drawable.btn_browser);
		}
		// A child position of -1 marks a group row
		convertView.setTag(R.layout.history_listview, groupPosition);
		convertView.setTag(R.layout.list_item, -1);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item, null);
		}
		TextView now_text_01 = (TextView) convertView
				.findViewById(R.id.item_id);
		TextView now_text_02 = (TextView) convertView
				.findViewById(R.id.item_name);
		TextView now_text_03 = (TextView) convertView
				.findViewById(R.id.item_url);
		TextView now_text_04 = (TextView) convertView
				.findViewById(R.id.item_date);
		now_text_01.setText(childData.get(groupPosition).get(childPosition).id);
		now_text_02
				.setText(childData.get(groupPosition).get(childPosition).name);
		now_text_03
				.setText(childData.get(groupPosition).get(childPosition).url);
		now_text_04
				.setText(childData.get(groupPosition).get(childPosition).date);

		ImageView image1 = (ImageView) convertView
				.findViewById(R.id.item_imageicon1);

		image1.setBackgroundResource(R.drawable.ic_tab_history_selected);

		// Here the child tag carries the real child position, so a handler can look up the row in
		// childData.
		convertView.setTag(R.layout.history_listview, groupPosition);
		convertView.setTag(R.layout.list_item, childPosition);

		return convertView;
	}

	/**
	 * One history row copied out of the cursor as strings, so views can be filled after the cursor
	 * has moved on.
	 */
	class CursorIndata {
		String id;
		String name;
		String url;
		String date;

	}

}
