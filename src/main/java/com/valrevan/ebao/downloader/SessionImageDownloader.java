/*
 * Image downloader for Universal Image Loader that adds the app's stored session cookie to each
 * HTTP request it creates.
 */
package com.valrevan.ebao.downloader;

import android.content.Context;

import com.valrevan.ebao.application.AndroidApplication;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class SessionImageDownloader extends BaseImageDownloader {

	public SessionImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected HttpURLConnection createConnection(String url, Object extra)
			throws IOException {
		HttpURLConnection conn = super.createConnection(url, extra);
		// The cookie is read for each connection, so a cookie updated after login applies to later
		// downloads; it has to be set before the connection is used.
		conn.setRequestProperty("Cookie", AndroidApplication.getCookie());
		return conn;
	}

}
