/*
 * Renders DbSsInfo news rows from one layout, item_information_common, that holds three row styles
 * and shows one of them according to dispType. Rows are recycled through a ViewHolder tag, and
 * pictures are loaded from URLs built from image ids, through the application's ImageLoader with
 * shared display options. The list is held by reference, so the owner's edits appear after
 * notifyDataSetChanged.
 */
package com.valrevan.ebao.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.ImageDisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InformationListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The caller's list itself; getCount, getItem and getView read it live.
	 */
	private List<DbSsInfo> listDate;
	private ImageLoader imageLoader;
	private AndroidApplication application = AndroidApplication.getInstance();

	public InformationListAdapter(Context mContext, List<DbSsInfo> listDate) {
		this.mContext = mContext;
		imageLoader = application.initImageLoader(mContext);
		mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listDate = listDate;
	}

	/**
	 * Holds the view lookups for one inflated row, stored as that row's tag.
	 */
	class ViewHolder {
		TextView tv_information_title;
		LinearLayout lay_information_photo;
		LinearLayout information_normal_lay;
		RelativeLayout information_oneimg_lay;
		TextView tv_oneimg_title;
		ImageView tv_information_icon;
		ImageView tv_information_one_icon;
		ImageView tv_information_two_icon;
		ImageView tv_information_three_icon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获得数据

		DbSsInfo item = listDate.get(position);

		// 初始化ViewHolder
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with no parent, so the layout_ attributes on the item's root are not
			// applied.
			convertView = mInflater.inflate(R.layout.item_information_common, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_information_title = (TextView) convertView.findViewById(R.id.tv_information_title);
			viewHolder.lay_information_photo = (LinearLayout) convertView.findViewById(R.id.lay_information_photo);
			viewHolder.information_normal_lay = (LinearLayout) convertView.findViewById(R.id.information_normal_lay);
			viewHolder.information_oneimg_lay = (RelativeLayout) convertView.findViewById(R.id.information_oneimg_lay);
			viewHolder.tv_oneimg_title = (TextView) convertView.findViewById(R.id.tv_oneimg_title);
			viewHolder.tv_information_icon = (ImageView) convertView.findViewById(R.id.tv_information_icon);
			viewHolder.tv_information_one_icon = (ImageView) convertView.findViewById(R.id.tv_information_one_icon);
			viewHolder.tv_information_two_icon = (ImageView) convertView.findViewById(R.id.tv_information_two_icon);
			viewHolder.tv_information_three_icon = (ImageView) convertView.findViewById(R.id.tv_information_three_icon);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every branch sets all three layouts' visibility because a recycled row may still show
		// another style; dispType "1" is text only.
		if (item.getDispType().equals("1")) {
			viewHolder.lay_information_photo.setVisibility(View.GONE);
			viewHolder.information_normal_lay.setVisibility(View.VISIBLE);
			viewHolder.information_oneimg_lay.setVisibility(View.GONE);
		} else if (item.getDispType().equals("2")) {
			viewHolder.lay_information_photo.setVisibility(View.GONE);
			viewHolder.information_normal_lay.setVisibility(View.GONE);
			viewHolder.information_oneimg_lay.setVisibility(View.VISIBLE);
			imageLoader.displayImage(ImageDisplayOptions.getImageUrl(item.getImgId1()), viewHolder.tv_information_icon,ImageDisplayOptions.getInstance().informationPhotoOptions);
		} else {
			viewHolder.lay_information_photo.setVisibility(View.VISIBLE);
			viewHolder.information_oneimg_lay.setVisibility(View.GONE);
			viewHolder.information_normal_lay.setVisibility(View.VISIBLE);
			// Images are requested on every bind, so a reused row's ImageViews are pointed at this
			// item's URLs.
			imageLoader.displayImage(ImageDisplayOptions.getImageUrl(item.getImgId1()), viewHolder.tv_information_one_icon,ImageDisplayOptions.getInstance().informationPhotoOptions);
			imageLoader.displayImage(ImageDisplayOptions.getImageUrl(item.getImgId2()), viewHolder.tv_information_two_icon,ImageDisplayOptions.getInstance().informationPhotoOptions);
			imageLoader.displayImage(ImageDisplayOptions.getImageUrl(item.getImgId3()), viewHolder.tv_information_three_icon,ImageDisplayOptions.getInstance().informationPhotoOptions);
		}

		// Both titles are set whatever the style, so a hidden layout never keeps an older title.
		viewHolder.tv_information_title.setText(item.getInfoTitle());
		viewHolder.tv_oneimg_title.setText(item.getInfoTitle());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public int getCount() {
		return listDate.size();
	}
}
