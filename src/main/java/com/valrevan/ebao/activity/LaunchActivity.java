/*
 * Shows the launch layout for one second, then opens the home screen or the guide screen depending
 * on the flag read through SpUtils, and afterwards calls popActivity() on ActivityHelper.
 */
package com.valrevan.ebao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.util.SpUtils;

public class LaunchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		intoHomeActivity();
	}

	private void intoHomeActivity() {
		// The Handler is created in onCreate on the main thread, so the Runnable runs on that
		// thread about 1000 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// A true flag goes straight to HomeActivity, and a false one opens GuideActivity.
				if(SpUtils.getFirstFlag()){
					startActivity(new Intent(LaunchActivity.this, HomeActivity.class));
				} else {
					startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
				}
				ActivityHelper.getInstance().popActivity();
			}
		}, 1000);
	}
}
