/*
 * Service-hall tab. The layout is inflated once into the inherited view field, and initData gives
 * each of four grids (social, medical, pension and other) an adapter and an item-click listener
 * built with the same HallConfig category. The listener turns a category and a tapped position
 * into an activity to open, or into an in-development toast, and launches the activity through
 * startActivityForUser. Tapping the right-hand title text only shows a dialog.
 */
package com.valrevan.ebao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.HallConfig;
import com.valrevan.ebao.hall.activity.CardProgressActivity;
import com.valrevan.ebao.hall.activity.LoseJobQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalBillQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.SettlementSheetActivity;
import com.valrevan.ebao.hall.activity.SocialCardStatusQueryActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.hall.adapter.HallShowAdapter;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.view.NoScrollGridView;

/**
 * @description 大厅
 */
public class HallFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and initData run only when no view exists yet, so a recreated fragment view
        // reuses the grids with their adapters and listeners already attached.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hall, container, false);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView rightTv = (TextView) view.findViewById(R.id.rightTv);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showCompleteDialog(mContext, "目前仅开通贵州省本级");
                }
            });
            title.setText("大厅");
            // Must follow inflation, because initData looks up the grids inside view.
            initData();
        }

        return view;
    }


    /**
     * 初始化数据
     */
    private void initData() {

        NoScrollGridView gridSocial = (NoScrollGridView) view.findViewById(R.id.fragment_hall_grid_social);
        NoScrollGridView gridMedical = (NoScrollGridView) view.findViewById(R.id.fragment_hall_grid_medical);
        NoScrollGridView gridOld = (NoScrollGridView) view.findViewById(R.id.fragment_hall_grid_old);
        NoScrollGridView gridOther = (NoScrollGridView) view.findViewById(R.id.fragment_hall_grid_other);

        // 17 社保, 18 医疗, 19 养老, 20 其他
        HallShowAdapter adapterSocial = new HallShowAdapter(mContext, HallConfig.SOCIAL);
        HallShowAdapter adapterMedical = new HallShowAdapter(mContext, HallConfig.MEDICAL);
        HallShowAdapter adapterOld = new HallShowAdapter(mContext,
                HallConfig.OLD);
        HallShowAdapter adapterOther = new HallShowAdapter(mContext, HallConfig.OTHER);

        // The listener's position cases assume that the adapter built with the same category shows
        // its items in that order; changing only one side makes taps open the wrong screen.
        gridSocial.setAdapter(adapterSocial);
        gridMedical.setAdapter(adapterMedical);
        gridOld.setAdapter(adapterOld);
        gridOther.setAdapter(adapterOther);

        gridSocial.setOnItemClickListener(new MyGridItemClickListener(mContext, HallConfig.SOCIAL));
        gridMedical.setOnItemClickListener(new MyGridItemClickListener(mContext, HallConfig.MEDICAL));
        gridOld.setOnItemClickListener(new MyGridItemClickListener(mContext, HallConfig.OLD));
        gridOther.setOnItemClickListener(new MyGridItemClickListener(mContext, HallConfig.OTHER));

    }


    /**
     * Remembers through mTag which grid it serves, so one class handles all four grids.
     */
    private class MyGridItemClickListener implements AdapterView.OnItemClickListener {
        private Context mContext;
        private int mTag;

        MyGridItemClickListener(Context context, int tag) {
            mContext = context;
            mTag = tag;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Left null where no case applies, such as social position 4 or pension position 2,
            // and then nothing is started.
            Intent intent = null;
            switch (mTag) {
                case HallConfig.SOCIAL:
                    switch (position) {
                        case 0://基本信息查询
                            // The outer constructor copies the inner intent, so the result targets
                            // the same activity.
                            intent = new Intent(new Intent(mContext, TotalBasicInfoActivity.class));
                            break;
                        case 1://参保缴费信息查询
                            intent = new Intent(new Intent(mContext, TotalSIPaymentQueryActivity.class));
                            break;
                        case 2://社保卡状态查询
                            intent = new Intent(new Intent(mContext, SocialCardStatusQueryActivity.class));
                            break;
                        case 3://社保卡进度查询
                            intent = new Intent(new Intent(mContext, CardProgressActivity.class));
                            break;
                    }
                    break;
                case HallConfig.MEDICAL:
                    switch (position) {
                        case 0://医疗费用明细
                            intent = new Intent(new Intent(mContext, MedicalBillQueryActivity.class));
                            break;
                        case 1://结算单
                            intent = new Intent(new Intent(mContext, SettlementSheetActivity.class));
                            break;
                        case 2:
                            ToastUtils.makeText(mContext, "正在开发中");
                            break;
                        // Position 2 and every position after it only show the toast; for example,
                        // position 5 opens nothing.
                        default:
                            ToastUtils.makeText(mContext, "正在开发中");
                            break;
                    }
                    break;
                case HallConfig.OLD:
                    switch (position) {
                        // In the pension grid, position 0 only shows a toast and position 1 opens
                        // OldPensionGetQueryActivity.
                        case 0:
                            ToastUtils.makeText(mContext, "正在开发中");
                            break;
                        case 1://养老金领取查询
                            intent = new Intent(new Intent(mContext, OldPensionGetQueryActivity.class));
                            break;
                    }
                    break;
                // Position is ignored here: every item in the other grid opens
                // LoseJobQueryActivity.
                case HallConfig.OTHER://失业信息查询
                    intent = new Intent(new Intent(mContext, LoseJobQueryActivity.class));
                    break;
            }

            // Reached with a non-null intent only when a case above chose an activity; the toast
            // cases leave intent null.
            if (intent != null) startActivityForUser(intent, true);
        }

    }

}
