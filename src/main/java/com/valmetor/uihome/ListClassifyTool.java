/*
 * Fetches JSON over HTTP with Apache HttpClient, or reads it from bundled raw resources or cache
 * files, and turns it into flat lists of DataBase or GameIndex items or into arrays of URL
 * strings. getWebContent and getGameContent save the whole reply under the app cache directory
 * through writeJSONObjectToCache before parsing it. getFileJsonhome and getFileJson later parse
 * those saved files by the same key layout. Errors are caught and printed or dropped, so callers
 * get an empty or partly filled list, or a null array, instead of an exception. The listdata field
 * collects one DataGame per section across every call to getWebContent and getFileJsonhome.
 */
package com.valmetor.uihome;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.velvinix.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListClassifyTool {
	/**
	 * Grows by one DataGame per section parsed in getWebContent and getFileJsonhome; nothing shown
	 * clears it, so repeated calls keep adding to it.
	 */
	List<DataGame> listdata = new ArrayList<DataGame>();

	/**
	 * Suffix of every cache file name; for example title "home" with position 0 gives
	 * cacheDir/json/homejson.txt.
	 */
	private final String JSONTXT = "json.txt";
	/**
	 * Item keys, read by index 0 to 9 in this order by the three GameIndex parsers; index 0 is
	 * read as an int and index 9 as a long, the rest as strings, so reordering changes which field
	 * receives which value.
	 */
	String[] strss = { "id", "name", "category", "size", "icon", "version",
			"download", "hot", "body", "dateline" };
	private Context mContext;

	public ListClassifyTool(Context c) {
		this.mContext = c;

	}

	/**
	 * Downloads url, caches the reply as homejson.txt, then flattens every item of every section
	 * under "list" into one list in section order. A non-200 status returns an empty list, and a
	 * JSONException stops parsing and returns the items gathered so far.
	 */
	public List<DataBase> getWebContent(String url) {
		HttpGet httpGet = new HttpGet(url);
		HttpParams httpParams = new BasicHttpParams();
		// Milliseconds: 30 s to connect, 50 s of silence allowed between reads.
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 50000);

		List<DataBase> list = new ArrayList<DataBase>();

		String[] strss1 = new String[] { "home", "homeone", "news", "gameone",
				"gametwo", "gamethree", "gamefour", "gamefive", "gamesix" };

		HttpClient httpClient = new DefaultHttpClient(httpParams);
		Log.v("------------", "--------------为什么进不来");
		try {
			HttpResponse res = httpClient.execute(httpGet);
			int rescode = res.getStatusLine().getStatusCode();
			if (rescode == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(res.getEntity()
								.getContent()));
				// readLine strips line breaks, so the lines are joined without them; for JSON
				// these were only whitespace.
				String s = bReader.readLine();
				while (s != null) {
					builder.append(s);
					s = bReader.readLine();
				}
				JSONObject jsonObject = new JSONObject(builder.toString());
				// The cache is written before any section is read, so it holds the full reply even
				// when a later lookup throws.
				writeJSONObjectToCache(jsonObject, strss1[0], 0);
				JSONObject jsonObject1 = new JSONObject(builder.toString());
				// The reply must have an object under "list"; without it getJSONObject throws and
				// the empty list is returned.
				JSONObject list1 = jsonObject1.getJSONObject("list");
				// Sections are read in the order of strss1; a name the reply lacks is skipped and
				// keys not in strss1 are not read.
				for (int z = 0; z < strss1.length; z++) {
					JSONObject cab = list1.optJSONObject(strss1[z]);
					if (cab == null) continue;
					DataGame dgm = new DataGame();
					dgm.hide = cab.getString("hide");
					dgm.title = cab.getString("title");
					JSONArray homeone2 = cab.getJSONArray("data");
					// Items of a section are appended consecutively, so length tells how many of
					// the following list entries belong to this DataGame.
					dgm.length = homeone2.length();
					// The DataGame is recorded before its items; if an item lacks a key, the
					// section stays in listdata while list holds only the items before the
					// failure.
					listdata.add(dgm);
					for (int i = 0; i < homeone2.length(); i++) {
						JSONObject dohomeone2 = homeone2.getJSONObject(i);
						// Each item needs name, icon and download; any missing key throws
						// JSONException and ends the whole parse.
						String name = dohomeone2.getString("name");
						String image = dohomeone2.getString("icon");
						String link = dohomeone2.getString("download");
						DataBase map = new DataBase();
						map.Link = link;
						map.Name = name;
						map.Image = image;
						list.add(map);
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads a file written by writeJSONObjectToCache and walks the sections under pageIndex in
	 * the same way getWebContent walks "list". If the file cannot be read, the parse fails and an
	 * empty list is returned.
	 */
	public List<DataBase> getFileJsonhome(String pageIndex, File f) {
		List<DataBase> list = new ArrayList<DataBase>();

		String[] strss1 = new String[] { "home", "homeone", "news", "gameone",
				"gametwo", "gamethree", "gamefour", "gamefive", "gamesix" };
		try {
			// initFile returns an empty string when the file cannot be read, and parsing that
			// throws JSONException, which is caught below.
			JSONObject jsonObject = new JSONObject(initFile(f));
			// With pageIndex "list" and the file written by getWebContent, this yields the same
			// items as the live parse did.
			JSONObject jsonObject1 = jsonObject.getJSONObject(pageIndex);
			// The log call needs a "home" entry in the page object; if it is missing, getString
			// throws before any section is read and the empty list is returned.
			Log.v("------------", "--------------进入list" + jsonObject1.getString("home"));
			for (int z = 0; z < strss1.length; z++) {
				JSONObject cab = jsonObject1.optJSONObject(strss1[z]);
				if (cab == null) continue;
				DataGame dgm = new DataGame();
				dgm.hide = cab.getString("hide");
				dgm.title = cab.getString("title");
				JSONArray homeone2 = cab.getJSONArray("data");
				dgm.length = homeone2.length();
				listdata.add(dgm);
				for (int i = 0; i < homeone2.length(); i++) {
					JSONObject dohomeone2 = homeone2.getJSONObject(i);
					String name = dohomeone2.getString("name");
					String image = dohomeone2.getString("icon");
					String link = dohomeone2.getString("download");
					DataBase map = new DataBase();
					map.Link = link;
					map.Name = name;
					map.Image = image;
					list.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Downloads url and returns the five strings under its "url" object in a fixed order, indexes
	 * 0 to 4. Returns null on a non-200 status, on a network error or when any of the five keys is
	 * missing.
	 */
	public String[] getUrlContent(String url) {
		HttpGet httpGet = new HttpGet(url);
		HttpParams httpParams = new BasicHttpParams();
		// Shorter limits than the list downloads: 3 s to connect, 5 s between reads.
		HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
		HttpConnectionParams.setSoTimeout(httpParams, 5000);
		String[] urlstr = null;
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		try {
			HttpResponse res = httpClient.execute(httpGet);
			int rescode = res.getStatusLine().getStatusCode();
			if (rescode == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(res.getEntity()
								.getContent()));
				String s = bReader.readLine();
				while (s != null) {
					builder.append(s);
					s = bReader.readLine();
				}
				String[] urlstr1 = new String[5];
				JSONObject jsonObject1 = new JSONObject(builder.toString());
				JSONObject url1 = jsonObject1.getJSONObject("url");
				urlstr1[0] = url1.getString("360");
				urlstr1[1] = url1.getString("taobao");
				urlstr1[2] = url1.getString("youku");
				urlstr1[3] = url1.getString("baidu");
				urlstr1[4] = url1.getString("google");
				// Assigned only after all five reads succeed, so a caller gets either a full array
				// or null, never a partial one.
				urlstr = urlstr1;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return urlstr;
	}

	/**
	 * The cache file name comes from pageIndex and position, as in writeJSONObjectToCache. Items
	 * are read from the array stored under the pageIndex key.
	 */
	public List<GameIndex> getGameContent(String url, String pageIndex,
			int position) {
		HttpGet httpGet = new HttpGet(url);
		HttpParams httpParams = new BasicHttpParams();
		// 300000 ms is five minutes, used for both the connect and the read limit.
		HttpConnectionParams.setConnectionTimeout(httpParams, 300000);
		HttpConnectionParams.setSoTimeout(httpParams, 300000);
		List<GameIndex> list = new ArrayList<GameIndex>();
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		Log.v("------------", "--------------为什么进不来");
		try {
			HttpResponse res = httpClient.execute(httpGet);
			int rescode = res.getStatusLine().getStatusCode();
			if (rescode == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(res.getEntity()
								.getContent()));
				String s = bReader.readLine();
				while (s != null) {
					builder.append(s);
					s = bReader.readLine();
				}
				JSONObject jsonObject = new JSONObject(builder.toString());
				// For example pageIndex "game" with position 2 writes game2json.txt; position 0
				// writes gamejson.txt.
				writeJSONObjectToCache(jsonObject, pageIndex, position);
				JSONObject jsonObject1 = new JSONObject(builder.toString());
				// The top level must hold an array under pageIndex; any other value throws and
				// returns the empty list.
				JSONArray jsonarray = jsonObject1.getJSONArray(pageIndex);
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject contents = jsonarray.getJSONObject(i);
					// Every item needs all ten keys of strss; a missing or unconvertible one
					// throws, keeping the items already added.
					int id = contents.getInt(strss[0]);
					String name = contents.getString(strss[1]);
					String category = contents.getString(strss[2]);
					String size = contents.getString(strss[3]);
					String icon = contents.getString(strss[4]);
					String version = contents.getString(strss[5]);
					String download = contents.getString(strss[6]);
					String hot = contents.getString(strss[7]);
					String body = contents.getString(strss[8]);
					long dateline = contents.getLong(strss[9]);
					GameIndex map = new GameIndex();
					map.id = id;
					map.name = name;
					map.category = category;
					map.size = size;
					map.icon = icon;
					map.version = version;
					map.download = download;
					map.hot = hot;
					map.body = body;
					map.dateline = dateline;
					list.add(map);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Reads the app or game raw resource as UTF-8 text, putting '\n' back after each line. On an
	 * I/O error the text read so far is returned, possibly an empty string.
	 */
	private String init(boolean app) {
		StringBuffer sb = new StringBuffer();
		Resources r = mContext.getResources();
		InputStream is = null;
		int load = app ? R.raw.app : R.raw.game;
		try {
			is = r.openRawResource(load);
			InputStreamReader isr = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append('\n');
			}
			br.close();
			isr.close();
			is.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Same reading as init(boolean) for any raw resource id.
	 */
	private String init(int reID) {
		StringBuffer sb = new StringBuffer();
		Resources r = mContext.getResources();
		InputStream is = null;
		try {
			is = r.openRawResource(reID);
			InputStreamReader isr = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append('\n');
			}
			br.close();
			isr.close();
			is.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Reads four strings under "url" from a raw resource, in the same order as the first four of
	 * getUrlContent. Any JSONException is dropped without logging and null is returned.
	 */
	public String[] getJson(int reID, String pageIndex) {
		String[] urlstr = null;
		try {
			String[] urlstr1 = new String[4];
			JSONObject jsonObject1 = new JSONObject(init(reID));
			JSONObject url1 = jsonObject1.getJSONObject("url");
			urlstr1[0] = url1.getString("360");
			urlstr1[1] = url1.getString("taobao");
			urlstr1[2] = url1.getString("youku");
			urlstr1[3] = url1.getString("baidu");
			urlstr = urlstr1;
		} catch (JSONException e) {
		}
		return urlstr;
	}

	/**
	 * Parses the bundled app or game resource with the same item layout as getGameContent; a parse
	 * error is dropped silently and the items read up to that point are returned.
	 */
	public List<GameIndex> getJson(boolean app, String pageIndex) {
		List<GameIndex> list = new ArrayList<GameIndex>();
		try {
			JSONObject jsonObject = new JSONObject(init(app));
			JSONArray jsonarray = jsonObject.getJSONArray(pageIndex);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject contents = jsonarray.getJSONObject(i);
				int id = contents.getInt(strss[0]);
				String name = contents.getString(strss[1]);
				String category = contents.getString(strss[2]);
				String size = contents.getString(strss[3]);
				String icon = contents.getString(strss[4]);
				String version = contents.getString(strss[5]);
				String download = contents.getString(strss[6]);
				String hot = contents.getString(strss[7]);
				String body = contents.getString(strss[8]);
				long dateline = contents.getLong(strss[9]);
				GameIndex map = new GameIndex();
				map.id = id;
				map.name = name;
				map.category = category;
				map.size = size;
				map.icon = icon;
				map.version = version;
				map.download = download;
				map.hot = hot;
				map.body = body;
				map.dateline = dateline;
				list.add(map);

			}
		} catch (JSONException e) {
		}
		return list;
	}

	/**
	 * Same reading as init, but from a file; a missing file prints its exception and yields an
	 * empty string.
	 */
	private String initFile(File f) {
		StringBuffer sb = new StringBuffer();
		InputStream is = null;
		try {
			is = new FileInputStream(f);
			InputStreamReader isr = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append('\n');
			}
			br.close();
			isr.close();
			is.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Parses a file such as one written by getGameContent, using the array under pageIndex; errors
	 * are dropped and the items read so far are returned.
	 */
	public List<GameIndex> getFileJson(boolean app, String pageIndex, File f) {
		List<GameIndex> list = new ArrayList<GameIndex>();
		try {
			JSONObject jsonObject = new JSONObject(initFile(f));
			JSONArray jsonarray = jsonObject.getJSONArray(pageIndex);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject contents = jsonarray.getJSONObject(i);
				int id = contents.getInt(strss[0]);
				String name = contents.getString(strss[1]);
				String category = contents.getString(strss[2]);
				String size = contents.getString(strss[3]);
				String icon = contents.getString(strss[4]);
				String version = contents.getString(strss[5]);
				String download = contents.getString(strss[6]);
				String hot = contents.getString(strss[7]);
				String body = contents.getString(strss[8]);
				long dateline = contents.getLong(strss[9]);
				GameIndex map = new GameIndex();
				map.id = id;
				map.name = name;
				map.category = category;
				map.size = size;
				map.icon = icon;
				map.version = version;
				map.download = download;
				map.hot = hot;
				map.body = body;
				map.dateline = dateline;
				list.add(map);
			}
		} catch (JSONException e) {
		}
		return list;
	}

	/**
	 * Writes json.toString() to cacheDir/json/, naming the file title, then position when it is
	 * nonzero, then json.txt. An existing file of that name is overwritten.
	 */
	private void writeJSONObjectToCache(JSONObject json, String title,
			int position) {
		File file = null;
		if (position != 0) {
			file = new File(mContext.getCacheDir().getAbsolutePath()
					+ File.separator + "json" + File.separator + title
					+ position + JSONTXT);
		} else {
			file = new File(mContext.getCacheDir().getAbsolutePath()
					+ File.separator + "json" + File.separator + title
					+ JSONTXT);
		}
		// Creates the json directory on first use; if it still does not exist, the
		// FileOutputStream below throws FileNotFoundException, which is printed, and nothing is
		// cached.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		PrintStream ps = null;
		try {
			ps = new PrintStream(new FileOutputStream(file));
			ps.print(json.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally flushes the text and releases the file even if print fails.
			if (ps != null) {
				ps.close();
			}
		}
	}
}
