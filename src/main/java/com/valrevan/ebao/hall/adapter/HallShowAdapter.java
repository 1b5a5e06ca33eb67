/*
 * Holds a grid's list of icon-and-title entries, filled by the constructor from a HallConfig type
 * code or replaced through setData. After either fill, blank entries pad the list to a multiple of
 * three. getView draws those blank entries as invisible cells, so the last grid row keeps its full
 * width.
 */
package com.valrevan.ebao.hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.HallConfig;

import java.util.ArrayList;

public class HallShowAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	/**
	 * Holds the real entries followed by any padding entries, and getCount reports both.
	 */
	private ArrayList<HallShowBean> mDefaultShow = new ArrayList<HallShowBean>();
	private Context context;
	
	public HallShowAdapter(Context context,int type)
	{
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadDefaultShow(type);
	}
	
	/**
	 * An unknown type matches no case and leaves the list empty; addRemainItem(0) then adds
	 * nothing, so the grid shows zero cells.
	 */
	private void loadDefaultShow(int type){
		switch (type)
		{
			//社保
			case HallConfig.SOCIAL:
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_basic_info, context.getString(R.string.hall_basic_info)));
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_social_cost_query, context.getString(R.string.hall_social_cost)));
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_social_card_status, context.getString(R.string.hall_social_card)));
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_progress_query, context.getString(R.string.hall_social_progress)));
				break;
			//医保
			case HallConfig.MEDICAL:
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_medical_person_query, context.getString(R.string.hall_medical_personal)));
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_jie_suan_read, context.getString(R.string.hall_medical_read)));
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_person_total_bill, context.getString(R.string.hall_medical_total)));
				break;
			case HallConfig.OLD:
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_old_dai_yu, context.getString(R.string.hall_old_personal)));
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_old_person_query, context.getString(R.string.hall_old_query)));
				break;
				//其他
			case HallConfig.OTHER:
				mDefaultShow.add(new HallShowBean(R.mipmap.hall_lose_job_query, context.getString(R.string.hall_other_lose)));
				break;
			default:
				break;
		}
		// Padding is added after the entries so it always sits at the end of the list.
		addRemainItem(mDefaultShow.size());
	}
	
	/**
	 * Clears the old padding along with the old entries before the padding is rebuilt for the new
	 * size; passing null makes addAll throw.
	 */
	public void setData(ArrayList<HallShowBean> beans)
	{
		mDefaultShow.clear();
		mDefaultShow.addAll(beans);
		addRemainItem(mDefaultShow.size());
	}
	
	/**
	 * Adds (3 - size % 3) blank entries whenever size is not a multiple of 3. For example, size 4
	 * gives yu 1 and adds 2 blanks for 6 cells, size 3 adds none, and size 0 adds none.
	 */
	private void addRemainItem(int size){
		int yu = size % 3;
		if(yu!=0){
			int num = 3 - yu;
			for(int i=0;i<num;i++){
				mDefaultShow.add(new HallShowBean(0, ""));
			}
		}
	}
	
	@Override
	public int getCount()
	{
		return mDefaultShow.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mDefaultShow.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The list position serves as the id, so ids change when setData replaces the list.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh = null;
		if(convertView == null){
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_hall_gridview, null);
			vh.mImg = (ImageView) convertView.findViewById(R.id.item_hall_img);
			vh.mText = (TextView) convertView.findViewById(R.id.item_hall_text);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		// An image id of 0 marks a padding entry. Both branches set visibility because a recycled
		// view may come from a cell of the other kind.
		if(mDefaultShow.get(position).getImgPath()==0){
			vh.mImg.setVisibility(View.INVISIBLE);
			vh.mText.setVisibility(View.INVISIBLE);
		}else{
			vh.mImg.setVisibility(View.VISIBLE);
			vh.mText.setVisibility(View.VISIBLE);
			vh.mImg.setImageResource(mDefaultShow.get(position).getImgPath());
			vh.mText.setText(mDefaultShow.get(position).getTitle());
		}
		return convertView;
	}

	class ViewHolder
	{
		ImageView mImg;
		TextView  mText;
	}
}
