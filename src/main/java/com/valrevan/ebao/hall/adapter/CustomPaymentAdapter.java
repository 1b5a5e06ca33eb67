/*
 * Lists social-insurance payment status per period, one PayStat per row, with a period label and
 * five status icons. setData copies the rows into the adapter's own list. getView formats the
 * label as yyyy when si_type is "1" and as yyyy-MM otherwise, maps each insurance status through
 * getPayImage, and stores the row's coll_mon and si_type as keyed tags so they can be read back
 * from the row view.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao123.std.pay.dto.SocInsStatDTO;

import java.util.ArrayList;
import java.util.List;

public class CustomPaymentAdapter extends BaseAdapter {

	public static final String HAVE_PAY = "1" ;
    public static final String WOULD_PAY = "2" ;
    public static final String NO_JOIN = "3" ;
    private ArrayList<SocInsStatDTO.PayStat> mData = new ArrayList<SocInsStatDTO.PayStat>();
    private LayoutInflater mInflater;

    public CustomPaymentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<SocInsStatDTO.PayStat> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SocInsStatDTO.PayStat getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_activity_search_payment, null);
			// Views are reached by child position rather than by id: the root's first child must
			// be a ViewGroup holding the year text at index 0 and the icons mOld, mMedical, mBorn,
			// mJobHurt and mMisJob at indexes 1 to 5, so reordering the layout changes what each
			// field points to.
			vh.mYear = (TextView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(0);
			vh.mOld = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(1);
            vh.mMedical = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(2);
            vh.mBorn = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(3);
            vh.mJobHurt = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(4);
			vh.mMisJob = (ImageView) ((ViewGroup) ((ViewGroup) convertView).getChildAt(0)).getChildAt(5);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
		// getSi_type must not be null; only "1" switches the label to the year alone.
		if (getItem(position).getSi_type().equals("1")) {
			vh.mYear.setText(DateUtils.formatDate(getItem(position).getColl_mon(), "yyyy"));
		}else {
			vh.mYear.setText(DateUtils.formatDate(getItem(position).getColl_mon(), "yyyy-MM"));
		}
		convertView.setTag(R.id.pension_month, getItem(position).getColl_mon());
		convertView.setTag(R.id.comment_view_tag, getItem(position).getSi_type());
		// Each icon takes a different status field: yl for mOld, yil for mMedical, sye for
		// mMisJob, gs for mJobHurt and sy for mBorn.
		vh.mOld.setImageResource(getPayImage(mData.get(position).getYl_coll_stat()));
		vh.mMedical.setImageResource(
				getPayImage(mData.get(position).getYil_coll_stat()));
		vh.mMisJob.setImageResource(getPayImage(mData.get(position).getSye_coll_stat()));
		vh.mJobHurt.setImageResource(
				getPayImage(mData.get(position).getGs_coll_stat()));
		vh.mBorn.setImageResource(getPayImage(mData.get(position).getSy_coll_stat()));
		return convertView;
    }
    /**
     * Maps a status string to a drawable: "1" gives social_icon_pay and "2" gives
     * social_icon_unpaid, while "3", null and any unknown value all give social_icon_nothing, so
     * "4" yields the same icon as "3".
     */
    int getPayImage(String str) {
		int result = R.drawable.social_icon_nothing;
		if(HAVE_PAY.equals(str)) {
			result = R.drawable.social_icon_pay;
		}else if(WOULD_PAY.equals(str)) {
			result = R.drawable.social_icon_unpaid;
		}else if(NO_JOIN.equals(str)) {
			result = R.drawable.social_icon_nothing;
		}
		return result;
	}
    class ViewHolder {
        TextView mYear;
        ImageView mOld;
        ImageView mMedical;
        ImageView mBorn;
        ImageView mJobHurt;
		ImageView mMisJob;
    }
}
