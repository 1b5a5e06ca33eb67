/*
 * Shows the static app introduction layout under the introduction title.
 */
package com.valrevan.ebao.personal.activity;

import android.os.Bundle;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;

public class IntroduceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		tvTitle.setText(R.string.app_introduce);
	}
}
