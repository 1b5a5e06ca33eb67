/*
 * Shows the complaint notice. Tapping the bottom bar opens the complaint editor and closes this
 * screen, so pressing back in the editor does not return here.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;

/**
 * 投诉须知页面
 */
public class ComplainReportNoticeActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_hall_total_complain_notice);
		((RelativeLayout) findViewById(R.id.layout_bottom))
				.setOnClickListener(this);
		tvTitle.setText("投诉须知");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, ComplainReportEditActivity.class));
		// Finishing removes the notice from the back stack once the editor has been started.
		finish();
	}
}
