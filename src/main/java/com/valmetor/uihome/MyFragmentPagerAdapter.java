/*
 * Serves a fixed list of fragments to a pager by position, and the list's size is the page count.
 */
package com.valmetor.uihome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The home pager's pages: the fragments MyMainFragment made, in its order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Held as passed in. getItem throws for a position outside the list.
	 */
	private ArrayList<Fragment> fragmentsList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		fragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}
}
