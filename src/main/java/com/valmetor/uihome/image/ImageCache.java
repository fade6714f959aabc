package com.valmetor.uihome.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows list and navigation icons: the default image at once, then the one at the URL when Glide
 * has loaded it (Glide keeps the memory and disk caches).
 */
public class ImageCache {
	private static ImageCache instance;
	private Context mContext;

	private ImageCache(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}

	public void displayImage(ImageView imageView, String url, int defaultResId) {
		Glide.with(mContext).load(url).placeholder(defaultResId).into(imageView);
	}
}
