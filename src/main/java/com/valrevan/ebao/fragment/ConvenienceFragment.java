/*
 * Convenience-services tab. The layout is inflated once into the inherited view field and reused,
 * while Butter Knife is bound again on every onCreateView and released in onDestroyView.
 * onViewClicked maps nine buttons to screens: a policy query screen opened with one of two siDic
 * values, a hot-questions screen, a browser on pages under the server_url string resource, and
 * finders for hospitals, pharmacies and agencies.
 */
package com.valrevan.ebao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.PolicyLawQueryActivity;
import com.valrevan.ebao.convenient.activity.ProblemActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DialogUtils;

/**
 * @description 便民服务
 */
public class ConvenienceFragment extends BaseFragment {
    /**
     * Filled by the Butter Knife binding and set back to null by unbind; the first inflate also
     * sets the same title through findViewById.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;


    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view tree is built only when the field is null, so the title text and the
        // right-button listener are set once and kept when the fragment's view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_facpeople, container, false);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            title.setText("便民");
            TextView rightTv = (TextView) view.findViewById(R.id.rightTv);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showCompleteDialog(mContext, "目前仅开通贵州省本级");
                }
            });


            // The Unbinder returned by this call is not kept; the binding made on the next
            // statement is the one onDestroyView releases.
            ButterKnife.bind(this, view);
        }
        // Runs even when the cached view is reused, because unbind in onDestroyView removed the
        // click listeners and cleared tvTitle; binding again restores them.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding the same binding twice throws, so this relies on each onCreateView having made
        // a fresh binding.
        unbinder.unbind();
    }

    @OnClick({R.id.convenient_bszn, R.id.convenient_zcfg, R.id.convenient_rdwtjd,
            R.id.convenience_ypzs, R.id.convenience_jczs, R.id.convenience_jbzs,
            R.id.convenience_zyy, R.id.convenience_zyd, R.id.convenience_zjbjg})
    public void onViewClicked(View view) {
        // Stays null for an id without a case; each of the nine ids in the annotation has one.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.convenient_bszn://办事指南
                intent = new Intent(mContext, PolicyLawQueryActivity.class);
                // This case and the next open the same activity and differ only in the siDic
                // extra.
                intent.putExtra("siDic", "workGuide");
                break;
            case R.id.convenient_zcfg://政策法规
                intent = new Intent(mContext, PolicyLawQueryActivity.class);
                intent.putExtra("siDic", "policyLaw");
                break;
            case R.id.convenient_rdwtjd://热点问题解答
                intent = new Intent(mContext, ProblemActivity.class);
                break;
            case R.id.convenience_ypzs://用药知识
                intent = new Intent(mContext, BrowserActivity.class);
                // The page address is server_url joined to the path by plain concatenation, with
                // the path's leading slash as the only separator.
                intent.putExtra(BrowserActivity.BROWSER_URL, getString(R.string.server_url) + "/ebao123/knowledge/drug.htm");
                break;
            case R.id.convenience_jczs://检测指标
                intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra(BrowserActivity.BROWSER_URL, getString(R.string.server_url) + "/ebao123/knowledge/checklevel.htm");
                break;
            case R.id.convenience_jbzs://疾病知识
                intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra(BrowserActivity.BROWSER_URL, getString(R.string.server_url) + "/ebao123/knowledge/illnessknowledge.htm");
                break;
            case R.id.convenience_zyy://找医院
                intent = new Intent(mContext, FindHospitalActivity.class);
                break;
            case R.id.convenience_zyd://找药店
                intent = new Intent(mContext, FindPharmacyActivity.class);
                break;
            case R.id.convenience_zjbjg:
                intent = new Intent(mContext, FindAgenciesActivity.class);
                break;
        }

        if (intent != null)
            startActivity(intent);
    }
}
