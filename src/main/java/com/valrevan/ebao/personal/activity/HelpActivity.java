/*
 * Reuses the browser screen unchanged, except that after the base view setup it applies the
 * "title" extra as the title.
 */
package com.valrevan.ebao.personal.activity;

import com.valrevan.ebao.base.BrowserActivity;

/**
 * 帮助中心、服务条款、隐私政策（关于页面的三项）：浏览器页面，标题取 extra "title"，
 * 地址取 BrowserActivity.BROWSER_URL。页面加载完后，BrowserActivity 照常换成页面自己的标题。
 */
public class HelpActivity extends BrowserActivity {

	@Override
	protected void initView() {
		super.initView();
		setTitle(getIntent().getStringExtra("title"));
	}
}
