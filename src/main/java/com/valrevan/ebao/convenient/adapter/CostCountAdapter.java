/*
 * Lists the items of a yearly cost statistic, one per row, with an icon, a name, a fee, a
 * percentage, and an arrow shown only when the fee is non-zero. setData replaces the list and
 * triggers a redraw through notifyDataSetChanged. getView reads the item at its position from
 * whichever list is current, so that list must never be null. Each row's icon comes from a fixed
 * array of five, chosen by the row's position.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao123.std.statistics.dto.YearStatDTO;

import java.util.ArrayList;
import java.util.List;

public class CostCountAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private List<YearStatDTO.StatItem> mList = new ArrayList<YearStatDTO.StatItem>();
	private Context mContext;
	/**
	 * The icon is picked by row position, starting over from the first after the fifth row, as
	 * the chart's colours do.
	 */
	private Integer[] icons = { R.drawable.convinent_pic_orange, //橙黄
			R.drawable.convinent_pic_blue,
			R.drawable.convinent_pic_red,
			R.drawable.convinent_pic_green,
			R.drawable.convinent_pic_yellow
	};
	public CostCountAdapter(Context context, List<YearStatDTO.StatItem> list) {
		this.mContext = context;
		this.mList = list;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps in the new list by reference and asks the attached list view to rebind every row.
	 */
	public void setData(List<YearStatDTO.StatItem> list){
		this.mList = list;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position; 
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		YearStatDTO.StatItem costCount = mList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_cost_count,null);
			holder = new ViewHolder();
			holder.cost_item_name = (TextView) convertView.findViewById(R.id.cost_item_name);
			holder.cost_item_fee = (TextView) convertView.findViewById(R.id.cost_item_fee);
			holder.cost_item_percent = (TextView) convertView.findViewById(R.id.cost_item_percent);
			holder.cost_arrow = (ImageView) convertView.findViewById(R.id.cost_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For example, position 7 gives 7 % 5 = 2, the third drawable. The drawable is placed to
		// the left of the name text.
		holder.cost_item_name.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(icons[position % icons.length]), null, null, null);
		holder.cost_item_name.setText(costCount.getItem_name());
		// A failure in the fee line also skips the percent line, which is then left empty rather
		// than keep a recycled row's text.
		try{
			holder.cost_item_fee.setText(NumberUtils.doubleFormat2(costCount.getFee()));
			// The percent string is read as a fraction. For example, "0.25" becomes 25.0, which
			// cost_doubleFormat2 formats before "%" is appended.
			holder.cost_item_percent.setText(NumberUtils.cost_doubleFormat2(Float.parseFloat(costCount.getPercent())*100)+"%");
		}catch(Exception e){
			holder.cost_item_percent.setText("");
		}
		
		// Any non-zero fee, including a negative one, shows the arrow. INVISIBLE rather than GONE
		// keeps the arrow's space in the row, so rows line up either way.
		if( Float.valueOf(costCount.getFee()).floatValue() != 0.0f)
			holder.cost_arrow.setVisibility(View.VISIBLE);
		else
			holder.cost_arrow.setVisibility(View.INVISIBLE);

		return convertView;
	}

	class ViewHolder{
		private TextView cost_item_name;
		private TextView cost_item_fee;
		private TextView cost_item_percent;
		private ImageView cost_arrow;
	}
}
