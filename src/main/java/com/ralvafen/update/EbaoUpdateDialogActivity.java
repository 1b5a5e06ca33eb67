/*
 * Shows a dialog-styled screen with the version name, size and description of the UpdateInfo
 * passed in the launching Intent. When the user confirms, it starts the download through
 * UpdateLauncher. The "force" extra decides whether the user can leave. When it is set, touching
 * outside, the back key and the cancel button are all disabled, and after confirming the screen
 * stays open with its OK button disabled. Otherwise either button closes it.
 */
package com.ralvafen.update;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvafen.update.api.UpdateInfo;
import com.ralvafen.update.download.UpdateLauncher;
import com.valrevan.ebao.guizhou.R;

/**
 * 版本更新对话框：extra "response"（UpdateInfo）、"force"（强制更新时不能关闭）
 */
public class EbaoUpdateDialogActivity extends Activity implements View.OnClickListener {

    private UpdateInfo info;
    private boolean force;
    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the window is
        // created with the dialog style.
        setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        info = (UpdateInfo) getIntent().getSerializableExtra("response");
        force = getIntent().getBooleanExtra("force", false);
        // Without an UpdateInfo there is nothing to show or download, so the screen closes at once
        // and the views below are never set up.
        if (info == null) {
            finish();
            return;
        }
        setFinishOnTouchOutside(!force);

        ((TextView) findViewById(R.id.update_version_name)).setText("最新版本：" + text(info.versionName));
        ((TextView) findViewById(R.id.update_size)).setText("大小：" + text(info.size));
        ((TextView) findViewById(R.id.update_info)).setText(text(info.appInfo));
        btnOk = (Button) findViewById(R.id.update_ok);
        btnOk.setOnClickListener(this);
        Button btnCancel = (Button) findViewById(R.id.update_cancel);
        btnCancel.setOnClickListener(this);
        if (force) {
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Maps null or empty strings to "", so the labels never show the literal text "null" after the
     * prefix.
     */
    private static String text(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update_ok) {
            UpdateLauncher.downloadUpdate(this, info);
            if (force) {
                // 强制更新：留在对话框，等下载完成后安装
                btnOk.setEnabled(false);
                btnOk.setText("正在下载…");
            } else {
                finish();
            }
        } else if (id == R.id.update_cancel) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In forced mode the back key does nothing.
        if (!force) {
            super.onBackPressed();
        }
    }
}
