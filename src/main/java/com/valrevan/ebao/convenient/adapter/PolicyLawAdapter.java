/*
 * Backs a list of policy documents, where each row shows the document's title and up to three of
 * its labels as small green TextViews. setData copies the documents into the adapter's own list
 * and refreshes the list. getView reuses recycled rows through a ViewHolder and rebuilds the label
 * views on every bind.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.List;

public class PolicyLawAdapter extends BaseAdapter {

	/**
	 * Three pairs of background drawable and text color, filled in the constructor from resources.
	 */
	private ArrayList<TextViewColor> mColors = new ArrayList<TextViewColor>();
	private ArrayList<DocSsListDTO.Doc> mDocs = new ArrayList<DocSsListDTO.Doc>();
	private LayoutInflater mInflater;
	private Context mContext;
	private float labelTexSize;

	public PolicyLawAdapter(Context context){
		mInflater = LayoutInflater.from(context);
		mContext = context;
		Resources res = context.getResources();
		labelTexSize = res.getDimension(R.dimen.pocliy_law_label_textsize);
		mColors.add(new TextViewColor(R.drawable.textview_bg_circle_conner1, res.getColor(R.color.textview_bg_circle_color1)));
		mColors.add(new TextViewColor(R.drawable.textview_bg_circle_conner2, res.getColor(R.color.textview_bg_circle_color2)));
		mColors.add(new TextViewColor(R.drawable.textview_bg_circle_conner3, res.getColor(R.color.textview_bg_circle_color3)));
	}

	/**
	 * Entries are copied into the adapter's own list. Clear-then-addAll replaces the contents
	 * rather than appending, and later changes to docs are not shown until setData runs again. A
	 * null list throws from addAll.
	 */
	public void setData(List<DocSsListDTO.Doc> docs) {
		this.mDocs.clear();
		this.mDocs.addAll(docs);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDocs.size();
	}

	@Override
	public Object getItem(int position) {
		return mDocs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;  
		if (convertView == null){
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_policy_law_adapter, null);
			viewHolder.mTitle = (TextView)convertView.findViewById(R.id.item_policy_lay_title);
			viewHolder.mLables = (LinearLayout)convertView.findViewById(R.id.item_policy_lay_labels);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Set on every bind because a recycled row still shows the title of the document it held
		// before.
		viewHolder.mTitle.setText(mDocs.get(position).getTitle());
		List<String> labels = mDocs.get(position).getLabels();
		if(null != labels && labels.size() > 0){
			viewHolder.mLables.setVisibility(View.VISIBLE);
			// Clears the labels left from the row's previous use; without it, a row reused from a
			// 2-label document for a 3-label document would show 5 labels.
			viewHolder.mLables.removeAllViews();
			int size = labels.size();
			for(int i = 0 ; i < size ; i++){
				// Only indices 0 to 2 get a view, so a document with 5 labels shows the first 3.
				if(i < 3){
					TextView tv = new TextView(mContext);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					tv.setText(labels.get(i));
					
					// setTextSize with a single float argument is in sp, while setPadding and the
					// leftMargin below are in pixels.
					tv.setTextSize(11);
					tv.setPadding(3, 3, 3, 3);
					tv.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
					// The first label sits flush left, and each later label gets an 8-pixel gap
					// from the one before it.
					if(i!=0){
						lp.leftMargin = 8;
					}
					tv.setBackgroundResource(R.drawable.would_green_item);
					viewHolder.mLables.addView(tv,lp);
				}
			}
		}else{
			// Hidden when labels is null or empty. The old label views stay inside while hidden
			// and are removed the next time the row is bound to a document that has labels.
			viewHolder.mLables.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		TextView mTitle;
		LinearLayout mLables;
	}
	
	class TextViewColor{
		int textColor;
		int bgDraw;
		/**
		 * Takes the background first and the color second, the reverse of the field order.
		 */
		TextViewColor(int bg,int color){
			textColor = color;
			bgDraw = bg;
		}
	}

}
