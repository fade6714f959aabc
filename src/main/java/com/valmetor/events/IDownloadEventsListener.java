package com.valmetor.events;

/**
 * Callback for download events named by the EventConstants values.
 */
public interface IDownloadEventsListener {

	/**
	 * 下载事件
	 * 
	 * @param eventName
	 *            事件名称
	 * @param eventData
	 *            事件数据（可以为null）
	 */
	public void onDownloadEvent(String eventName, Object eventData);

}
