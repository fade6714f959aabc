/*
 * Plain holder whose package-private fields are set and read directly, with no accessors.
 */
package com.valmetor.uihome;

/*
 * 这里定义了导航界面导航菜单的数据
 * */
public class DataBase {
	String Name;
	int icon;
	String Link;
	String Image;
}
