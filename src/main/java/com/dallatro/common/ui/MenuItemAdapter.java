/*
 * Supplies the launch grid with a fixed list of entries, each holding a label and a drawable id.
 * The constructor builds the list, and the list order decides the grid order. getView inflates
 * menu_item for each cell, fills in the text and icon, and stores the entry as the view's tag.
 * LaunchActivity's click listener reads that tag to choose the activity to open.
 */
package com.dallatro.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MenuItemAdapter extends BaseAdapter {

	// region Private Variables
	private List<MenuItemInfo> _menuItemInfos = null;
	private LayoutInflater _inflater = null;
	// endregion

	public MenuItemAdapter(Context context) {
		// Init fills the list here, so getCount and getView always see the full list.
		Init();
		_inflater = LayoutInflater.from(context);
	}

	/**
	 * The add order fixes the positions: 0 六爻排盘, 1 生肖合婚, 2 每月佳期, 3 二十四山, 4 婚期推算. Flag serves as
	 * both the icon and the click dispatch key, so each one needs a matching case in
	 * LaunchActivity's switch.
	 */
	private void Init() {
		_menuItemInfos = new ArrayList<MenuItemInfo>();
		MenuItemInfo menuItemInfo = new MenuItemInfo();
		menuItemInfo.Name = "六爻排盘";
		menuItemInfo.Flag = R.drawable.menu_item_liu_yao;
		_menuItemInfos.add(menuItemInfo);

		MenuItemInfo menuItemInfo1 = new MenuItemInfo();
		menuItemInfo1.Name = "生肖合婚";
		menuItemInfo1.Flag = R.drawable.menu_item_he_hun;
		_menuItemInfos.add(menuItemInfo1);

		MenuItemInfo menuItemInfo2 = new MenuItemInfo();
		menuItemInfo2.Name = "每月佳期";
		menuItemInfo2.Flag = R.drawable.menu_item_month_jia_qi;
		_menuItemInfos.add(menuItemInfo2);

		MenuItemInfo menuItemInfo3 = new MenuItemInfo();
		menuItemInfo3.Name = "二十四山";
		menuItemInfo3.Flag = R.drawable.menu_item_er_shi_si_shan;
		_menuItemInfos.add(menuItemInfo3);

		MenuItemInfo menuItemInfo4 = new MenuItemInfo();
		menuItemInfo4.Name = "婚期推算";
		menuItemInfo4.Flag = R.drawable.menu_item_hun_qi;
		_menuItemInfos.add(menuItemInfo4);
	}

	@Override
	public int getCount() {
		return _menuItemInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the MenuItemInfo, so the entry has to be read from the
		// view tag instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh view is inflated on every call, so recycled views are
		// never reused.
		convertView = _inflater.inflate(R.layout.menu_item, null);
		TextView tv = (TextView) convertView
				.findViewById(R.id.textViewMenuName);
		ImageView img = (ImageView) convertView
				.findViewById(R.id.imageViewMenuIcon);
		MenuItemInfo menuItemInfo = _menuItemInfos.get(position);
		tv.setText(menuItemInfo.Name);
		img.setImageResource(menuItemInfo.Flag);
		// The click listener depends on this tag, and without it the listener's cast would yield
		// null.
		convertView.setTag(menuItemInfo);
		return convertView;
	}

}
