/*
 * Builds the placeholder shown when a list has no data: getEmptyView inflates a full-size layout
 * into the ListView's parent, and changeViewState fills in its text and icon. When isNeedNet is
 * set and no network is available, it shows a clickable no-network message that calls
 * ReLoadViewDataListener. Otherwise type picks the icon and the default text. changeViewState and
 * setText act on the views made by getEmptyView, so that method must be called first.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;

/**
 * 页面空数据以及加载失败显示的布局
 *
 */
public class EmptyView {

    public static final int TYPE_DEFAULT_NODATA = 1;//初始化页面数据为空时展示的布局
    public static final int TYPE_FILTER_NODATA = 2;//筛选条件头部筛选结果为空时展示的布局
    public static final int TYPE_SEARCH_NODATA = 3;//搜索为空时展示的布局

    /**
     * One of the TYPE_ constants; any value other than 2 or 3 falls to the default icon and text.
     */
    private int type = TYPE_DEFAULT_NODATA;
    private String emptyTxt;

    boolean isNeedNet = true;//默认需要加载网络中心内容
    Context context;
    View mEmptyView;
    TextView mTextView;

    ReLoadViewDataListener mReLoadViewDataListener;

    public EmptyView(Context context) {
        this.context = context;
        this.setType(TYPE_DEFAULT_NODATA);
    }

    public boolean isNeedNet() {
        return isNeedNet;
    }

    /**
     * @param isNeedNet false：页面加载无需网络，true:加载页面数据需要网络。
     */
    public void setNeedNet(boolean isNeedNet) {
        this.isNeedNet = isNeedNet;
    }

    public void setReLoadViewDataListener(ReLoadViewDataListener reLoadViewDataListener) {
        this.mReLoadViewDataListener = reLoadViewDataListener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A blank emtTxt keeps the earlier text; each call inflates and adds another view to the
     * parent, which must be a ViewGroup.
     */
    public View getEmptyView(ListView listview, String emtTxt) {
        if (!TextUtils.isEmpty(emtTxt)) {
            setEmptyTxt(emtTxt);
        }
        mEmptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) listview.getParent()).addView(mEmptyView, lp);
        mTextView = (TextView) mEmptyView.findViewById(android.R.id.empty);
        changeViewState();
        return mEmptyView;
    }

    /**
     * 空数据或者加载页面的布局状态---如果需要网络中心加载数据的，而且实时情况是没有网络---展示无网络失败的图标和字。
     */
    public void changeViewState() {
        if (mTextView != null) {
            // The no-network state takes precedence over every type whenever isNeedNet is true and
            // no network is available.
            if (isNeedNet && !NetworkUtils.isNetworkAvailable()) {
                mEmptyView.setClickable(true);
                mTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                        context.getResources().getDrawable(R.drawable.common_network_failure), null,
                        null);
                mTextView.setText(Html.fromHtml(context.getResources().getString(
                        R.string.no_net)));
                mTextView.setLineSpacing(20, (float) 1.2);
                // The listener field is read at click time, so a listener set after this still
                // gets the reload call; with none set, the click does nothing.
                mEmptyView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mReLoadViewDataListener != null)
                            mReLoadViewDataListener.onReLoadViewData();
                    }
                });
            } else {
                mEmptyView.setClickable(false);
                if (this.type == TYPE_FILTER_NODATA) {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                            context.getResources().getDrawable(R.drawable.common_noresult2), null,
                            null);
                    // The default is written into emptyTxt, so it persists for later calls even if
                    // type changes; for example, a filter-type call followed by a default-type
                    // call still shows the filter's text.
                    if (TextUtils.isEmpty(emptyTxt)) {
                        setEmptyTxt("未找到相关结果");
                    }
                } else if (this.type == TYPE_SEARCH_NODATA) {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                            context.getResources().getDrawable(R.drawable.common_noresult1), null,
                            null);
                    if (TextUtils.isEmpty(emptyTxt)) {
                        setEmptyTxt("未找到相关结果");
                    }
                } else {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                            context.getResources().getDrawable(R.drawable.common_blank), null, null);
                    if (TextUtils.isEmpty(emptyTxt)) {
                        setEmptyTxt("没有获取到相关数据");
                    }
                }
                mTextView.setText(emptyTxt);
            }
        }
    }

    /**
     * Throws NullPointerException before getEmptyView, since mTextView is set only there; a later
     * changeViewState overwrites this text.
     */
    public void setText(String text) {
        mTextView.setText(text);
    }

    public interface ReLoadViewDataListener {
        void onReLoadViewData();
    }

    public String getEmptyTxt() {
        return emptyTxt;
    }

    public void setEmptyTxt(String emptyTxt) {
        this.emptyTxt = emptyTxt;
    }
}
