/*
 * Shows a list of claim documents, one document name per row, and also serves as that list's
 * item-click listener. A tap opens SiDicHtmlActivity for the document at the tapped position. One
 * list supplies both the rows and the click lookup, so a click position always matches the row
 * that was shown.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao123.std.clmana.dto.ClmDocDTO;

import java.util.ArrayList;
import java.util.List;

public class ClmDocAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private LayoutInflater mInflater;
	private List<ClmDocDTO.Doc> mList = new ArrayList<ClmDocDTO.Doc>();
	private Context mContext;

	public ClmDocAdapter(Context context, List<ClmDocDTO.Doc> list) {
		this.mContext = context;
		// The given list replaces the empty default by reference and must not be null, since
		// getCount calls size on it.
		this.mList = list;
		this.mInflater = LayoutInflater.from(context);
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
		ClmDocDTO.Doc doc = mList.get(position);
		ViewHolder holder;
		// The layout is inflated and the name view looked up only when no recycled view is
		// offered; otherwise the holder kept in the view's tag is reused, so each lookup runs once
		// per row view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_statements_knowledge,
					null);
			holder = new ViewHolder();
			holder.doc_name = (TextView) convertView
					.findViewById(R.id.knowledge_doc_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.doc_name.setText(doc.getDoc_name());
		return convertView;
	}

	class ViewHolder {
		private TextView doc_name;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mContext, SiDicHtmlActivity.class);
		// The document's id and name go to the activity under the keys "docSplitId" and
		// "share_content".
		intent.putExtra("docSplitId", mList.get(position).getDoc_id());
		intent.putExtra("share_content", mList.get(position).getDoc_name());
		mContext.startActivity(intent);
	}
}
