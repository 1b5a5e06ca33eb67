/*
 * Builds list rows from DocSsListDTO.Doc items, reusing recycled row views. Each row shows the
 * title and, when present, all labels joined in one small text view.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.List;

/**
 * 热点问题解答的行（ProblemActivity）：标题，有标签时列出标签。列表按引用持有，调用方改完后
 * notifyDataSetChanged。每行带 tag R.id.comment_view_tag = docSsId，点击时由页面读取。
 */
public class ProblemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<DocSsListDTO.Doc> mList;

	public ProblemAdapter(Context context, List<DocSsListDTO.Doc> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent, so the inflater does not apply the root's
			// layout parameters.
			convertView = mInflater.inflate(R.layout.item_policy_law_adapter, null);
		}
		DocSsListDTO.Doc doc = mList.get(position);
		((TextView) convertView.findViewById(R.id.item_policy_lay_title)).setText(doc.getTitle());
		LinearLayout labels = (LinearLayout) convertView.findViewById(R.id.item_policy_lay_labels);
		// Clearing first is needed because a recycled row still holds the label view of its
		// previous item; without it, labels would pile up.
		labels.removeAllViews();
		if (doc.getLabels() != null && !doc.getLabels().isEmpty()) {
			TextView tv = new TextView(convertView.getContext());
			tv.setTextSize(11);
			// Labels are joined with two spaces, so ["A", "B"] shows as "A  B" at 11sp.
			tv.setText(TextUtils.join("  ", doc.getLabels()));
			labels.addView(tv);
			labels.setVisibility(View.VISIBLE);
		} else {
			labels.setVisibility(View.GONE);
		}
		// The tag is reset on every bind, so a recycled row never carries the previous item's id.
		convertView.setTag(R.id.comment_view_tag, doc.getDocSsId());
		return convertView;
	}
}
