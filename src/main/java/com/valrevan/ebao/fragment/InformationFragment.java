/*
 * Shows a plain news screen: the base layout is inflated once, kept in the inherited view field
 * and given the title; clicks do nothing.
 */
package com.valrevan.ebao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.guizhou.R;

/**
 * 资讯
 */
public class InformationFragment extends BaseFragment implements View.OnClickListener {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view, so the title is set only once.
        if(view==null){
		view = inflater.inflate(R.layout.fragment_base, null);
        TextView top_title = (TextView) view.findViewById(R.id.tv_title);
        top_title.setText("资讯");
        }
		return view;
	}
	@Override
	public void onClick(View v) {
		
	}
}
