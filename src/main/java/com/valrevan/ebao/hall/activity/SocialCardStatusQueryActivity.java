/*
 * Looks up the status of the current user's social security card and shows a matching sentence and
 * icon; a button opens the phone dialer with a service number. onCreate sends the request through
 * RequestManager under CardConstants.STATUS. finishCallBack then matches the returned status text
 * kzt against five exact strings. Any other status, and any nonzero errcode, leaves the screen
 * unchanged.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.card.CardConstants;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.card.CardRequests;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.bean.SocialCardStatueQueryBean;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;

public class SocialCardStatusQueryActivity extends BaseActivity {
    /**
     * Bound here by id tv_title.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_social_card_status)
    TextView tvSocialCardStatus;    //卡状态
    @BindView(R.id.iv_status_img)
    ImageView ivStatusImg;  //状态图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_card_status_query);
        ButterKnife.bind(this);
        requestSocialCardStatus(UserHelper.getInstance().getUserDTO().getMiId());
        tvTitle.setText("社保卡状态查询");
    }

    /**
     * 查询社保卡状态
     *
     * @param miId
     */
    private void requestSocialCardStatus(String miId) {
        RequestParams params = CardRequests.buildCardStatusRequest(miId);
        RequestManager.getInstance().sendRequest(params, CardConstants.STATUS);
    }

    @Override
    public void finishCallBack(String entry, String errcode, Object response, String... params) {
        // A nonzero errcode is ignored, so the text and image keep their layout defaults.
        if ("0".equals(errcode)) {
            SocialCardStatueQueryBean bean = (SocialCardStatueQueryBean) response;
            // A switch on a null String throws NullPointerException, so a response without kzt
            // ends here.
            String kzt = bean.getKzt();
            // Only the normal status gets the right icon; the two loss-report cases,
            // issued-but-not-activated and cancelled all use the fault icon.
            switch (kzt) {
                case "正常":
                    tvSocialCardStatus.setText("您的社会保障卡状态正常。");
                    // Context.getDrawable(int) exists only from API 21; older devices set the same
                    // resource through setImageResource.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivStatusImg.setImageDrawable(getDrawable(R.mipmap.card_statue_right));
                    } else {
                        ivStatusImg.setImageResource(R.mipmap.card_statue_right);
                    }
                    break;
                case "临时挂失":
                    tvSocialCardStatus.setText("您的社会保障卡临时挂失。");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivStatusImg.setImageDrawable(getDrawable(R.mipmap.card_statue_fault));
                    } else {
                        ivStatusImg.setImageResource(R.mipmap.card_statue_fault);
                    }
                    break;
                case "正式挂失":
                    tvSocialCardStatus.setText("您的社会保障卡正式挂失。");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivStatusImg.setImageDrawable(getDrawable(R.mipmap.card_statue_fault));
                    } else {
                        ivStatusImg.setImageResource(R.mipmap.card_statue_fault);
                    }
                    break;
                case "已发卡未启用":
                    tvSocialCardStatus.setText("您的社会保障卡已发卡未启用。");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivStatusImg.setImageDrawable(getDrawable(R.mipmap.card_statue_fault));
                    } else {
                        ivStatusImg.setImageResource(R.mipmap.card_statue_fault);
                    }
                    break;
                case "注销":
                    tvSocialCardStatus.setText("您的社会保障卡已注销。");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivStatusImg.setImageDrawable(getDrawable(R.mipmap.card_statue_fault));
                    } else {
                        ivStatusImg.setImageResource(R.mipmap.card_statue_fault);
                    }
                    break;
                // An unmatched status string changes neither the text nor the image.
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.btn_social_card_call)
    public void onViewClicked() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call
        // itself.
        Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:085112333"));
        startActivity(mIntent);
    }
}
