/*
 * A custom-styled confirm/cancel dialog whose title, message and button labels come from the
 * constructor. Labels left null or empty keep the text the layout already has. When the dialog is
 * created it inflates its layout, fills in the texts, routes both buttons to one listener and sets
 * the window to 80% of the screen width. Taps are forwarded to the callback given to
 * setClicklistener, which has to be set before the user can tap, because the click handler calls
 * it directly.
 */
package com.valrevan.ebao.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;

public class ClearCacheDialog extends Dialog {
    private Context context;
    /**
     * Caller-supplied callback; it has no default value, and nothing here dismisses the dialog, so
     * the callback decides whether it closes.
     */
    private ClickListenerInterface clickListenerInterface;

    /**
     * The strings are only read in init; the three-argument constructor leaves confirm and cancel
     * null, and the one-argument one leaves all four null.
     */
    private String title;
    private String content;
    private String confirm;
    private String cancel;

    private TextView clear_title;
    private TextView clear_cache_content;

    /**
     * doConfirm is invoked for the ok button and doCancel for the cancel button.
     */
    public interface ClickListenerInterface {
        public void doConfirm();

        public void doCancel();
    }

    public ClearCacheDialog(Context context, String title, String content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public ClearCacheDialog(Context context, String title, String confirm, String cancel, String content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    public ClearCacheDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * onCreate runs when the dialog is first shown, so texts passed to the constructor take effect
     * only at that point.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_clean_cache, null);
        setContentView(view);

        clear_title = (TextView)view.findViewById(R.id.clear_title);
        clear_cache_content = (TextView)view.findViewById(R.id.clear_cache_content);
        TextView clear_cache_ok = (TextView)view.findViewById(R.id.clear_cache_ok);
        TextView clear_cache_cancel = (TextView)view.findViewById(R.id.clear_cache_cancel);

        // TextUtils.isEmpty treats null and "" alike, so either keeps the layout's text.
        if(!TextUtils.isEmpty(title)){clear_title.setText(title);}
        if(!TextUtils.isEmpty(content)){clear_cache_content.setText(content);}
        if(!TextUtils.isEmpty(cancel)){clear_cache_cancel.setText(cancel);}
        if(!TextUtils.isEmpty(confirm)){clear_cache_ok.setText(confirm);}

        // Both buttons share the same handler class, which dispatches on the tapped view's id.
        clear_cache_ok.setOnClickListener(new clickListener());
        clear_cache_cancel.setOnClickListener(new clickListener());

        Window dialogWindow = this.getWindow();

        DisplayMetrics d = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值

        // For example, a 1080-pixel-wide screen gives a width of 864; the height is left
        // unchanged. setAttributes must follow for the change to apply.
        p.width = (int) (d.widthPixels * 0.8); //宽度

        dialogWindow.setAttributes(p);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        public void onClick(View v) {
            // Ids other than the two buttons fall through the switch and are ignored.
            switch (v.getId()) {
                case R.id.clear_cache_cancel:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.clear_cache_ok:
                    clickListenerInterface.doConfirm();
                    break;
            }
        }
    };

}
