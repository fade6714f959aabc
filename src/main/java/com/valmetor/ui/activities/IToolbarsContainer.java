package com.valmetor.ui.activities;

/**
 * 工具栏的接口
 */
public interface IToolbarsContainer {
	/**
	 * 隐藏所有的工具栏
	 */
	void hideToolbars();
}
