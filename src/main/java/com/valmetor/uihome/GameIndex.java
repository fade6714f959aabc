/*
 * One app record, filled by lctool and shown by AppListContent's adapter; Serializable supports
 * standard Java object serialization.
 */
package com.valmetor.uihome;

import java.io.Serializable;

public class GameIndex implements Serializable{
	public String appid;
	public String category;
	public String name;
	public String icon;
	public String version;
	public String size;
	public String download;
	public String body;
	public long dateline;
	public String hot;
	public int id;
}
