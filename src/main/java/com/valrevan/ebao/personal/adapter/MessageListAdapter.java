/*
 * Binds locally stored DbMessage records to item_message rows, with a ViewHolder cached on each
 * row's tag. Each row shows a title, content and a send time whose format depends on how recent it
 * is. The title color follows read state, and a checkbox's visibility follows edit mode while its
 * checked state comes from the shared selection map. Callers switch edit mode with setIsEdit,
 * which redraws the rows. The selection map is held by reference, so the caller's changes to it
 * appear on the next redraw.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The initial empty list is always replaced by the constructor's argument.
     */
    private List<DbMessage> messages = new ArrayList<DbMessage>();
    /**
     * Keyed by DbMessage, so lookups depend on DbMessage's equals and hashCode.
     */
    private HashMap<DbMessage, Boolean> selectMap;
    private boolean isEdit;
    private boolean allSelect;
    /**
     * Today's date and the current year are captured once at construction. Rows bound after
     * midnight still compare against the construction day until a new adapter is made.
     */
    private String currentTime;
    private String currentYear;
    private AndroidApplication application = AndroidApplication.getInstance();

    public MessageListAdapter(Context context, List<DbMessage> messages,
                              HashMap<DbMessage, Boolean> selectMap, boolean allSelect) {
        super();
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.messages = messages;
        this.allSelect = allSelect;
        this.selectMap = selectMap;
        currentTime = DateUtils.getCurrentDate();
        currentYear = DateUtils.getCurrentYear();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched first because both the text binding and the selection lookup use it.
        final DbMessage message = messages.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message, null);
            holder = new ViewHolder();
            holder.tv_message_title = (TextView) convertView
                    .findViewById(R.id.tv_message_title);
            holder.tv_message_content = (TextView) convertView
                    .findViewById(R.id.tv_message_content);
            holder.tv_message_time = (TextView) convertView
                    .findViewById(R.id.tv_message_time);
            holder.img_message_photo = (ImageView) convertView
                    .findViewById(R.id.img_message_photo);
            holder.message_checkbox = (CheckBox) convertView
                    .findViewById(R.id.message_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_message_title.setText(message.getTitle());
        holder.tv_message_content.setText(message.getContent());
        // 今年的消息：当天显示时间，否则显示月日；往年显示完整日期
        if (currentYear.equals(DateUtils.formatToYear(message.getSend_time()))) {
            // Both checks are string equality on DateUtils output, so currentTime must match the
            // format of formatToString, and currentYear must match that of formatToYear.
            if (currentTime.equals(DateUtils.formatToString(message
                    .getSend_time()))) {
                holder.tv_message_time.setText(DateUtils.formatToTime(message
                        .getSend_time()));
            } else {
                holder.tv_message_time.setText(DateUtils.formatToMD(message
                        .getSend_time()));
            }
        } else {
            holder.tv_message_time.setText(DateUtils.formatToChYMD(message
                    .getSend_time()));
        }
        // read_flag must be non-null. "1" grays the title, and any other value keeps it dark.
        if (message.getRead_flag().equals("1")) {
            holder.tv_message_title.setTextColor(mContext.getResources()
                    .getColor(R.color.color_gray_9c9c9c));
        } else {
            holder.tv_message_title.setTextColor(mContext.getResources()
                    .getColor(R.color.color_black_484747));
        }

        // Visibility is reset on every bind because rows are recycled across edit and normal mode.
        if (isEdit) {
            holder.message_checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.message_checkbox.setVisibility(View.GONE);
        }
        // Checked when the map holds any non-null value for this message, whatever that Boolean
        // is. A missing entry unchecks it, which also clears state left on a recycled row.
        if (selectMap.get(message) != null) {
            holder.message_checkbox.setChecked(true);
        } else {
            holder.message_checkbox.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_message_title;
        private TextView tv_message_content;
        private TextView tv_message_time;
        private ImageView img_message_photo;
        private CheckBox message_checkbox;

    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Makes the list rebind its rows so each checkbox picks up the new visibility.
        notifyDataSetInvalidated();
    }

    public boolean isEdit() {
        return isEdit;
    }
}
