/*
 * Shows one treatment record and its evaluation, and lets the user rate it and submit the result.
 * onCreate finds the views, attaches listeners and then requests the detail, so every view exists
 * before the listeners or the callback touch it. finishCallBack handles both server replies. The
 * detail reply fills the labels, the per-item score rows and the tag views. The submit reply
 * finishes the activity on success. Two lists are shared: scoreList is filled by the reply,
 * changed by the row rating bars and copied on submit, and label_list holds the ids of the checked
 * tags.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.DensityUtil;
import com.valrevan.ebao.util.DigitalUtil;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.view.FlowLayout;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao123.std.evaluate.dto.EvalDetailDTO;
import com.valrevan.ebao123.std.evaluate.dto.SaveEvalRequestDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价页面
 */
public class EstimateDetailActivity extends BaseActivity {

    /**
     * Singleton request manager. loadData registers this activity as its callback, and the submit
     * button reuses it, so both replies arrive in finishCallBack.
     */
    private RequestManager commonSiAbout;
    private EditText estimate_edittext;
    private TextView estimate_edittext_num, detail_hosptal, detail_in_treatment_date_tex, detail_in_treatment_date, detail_in_treatment_type,
            detail_in_treatment_cost, detail_in_treatment_diagnose, detail_diagnose_result, detail_ratingBar_value;
    private NoScrollListView other_estimate_list;
    private int tatol_num = 200, text_num;
    private Button estimate_submit;
    private RatingBar detail_ratingBar;
    private View detail_rating_rel;
    private RatingBar hospital_environment_ratingBar, hospitalize_cost_ratingBar, medical_level_ratingBar, service_attitude_ratingBar,
            wait_diagnose_time_ratingBar;
    private TextView hospital_environment_value, hospitalize_cost_value, medical_level_value, service_attitude_value,
            wait_diagnose_time_value;
    /**
     * 评价内容输入区域
     */
    private View estimate_edittext_lay;
    /**
     * 竖线
     */
    private View estimate_edittext_line1, estimate_edittext_line2;
    /**
     * 看病类型
     */
    private String treatment_type;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 个人编号
     */
    private String pMiId;
    /**
     * 评价ID
     */
    private String eval_id;
    /**
     * 就医凭条ID
     */
    private String treatment_id;
    /**
     * LayoutInflater
     */
    private LayoutInflater mInflater;
    /**
     * 其他评分适配器
     */
    private OtherEstimateAdapter estimateAdapter;
    /**
     * 其他评分集合
     */
    private ArrayList<EvalDetailDTO.ScoreDef> scoreList = new ArrayList<EvalDetailDTO.ScoreDef>();
    /**
     * 标签
     */
    private TextView tagView;
    /**
     * Found in initView only for this field. Nothing else in this class reads it.
     */
    private RelativeLayout detail_other_estimate_rel;
    /**
     * 标签
     */
    private List<String> label_list = new ArrayList<String>();

    /**
     * 其他评分保存集合
     */
    private ArrayList<SaveEvalRequestDTO.Score> scorelist = new ArrayList<SaveEvalRequestDTO.Score>();
    private LinearLayout detail_other_estimate, rel_line_tag;
    private RelativeLayout rel_estimate_tag;
    private RatingBar detail_other_ratingBar;
    private String str = "";
    private String strId = "";

    /**
     * The order matters: initView must run before initListener and loadData, because both
     * dereference the view fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_detail);
        setTitle(R.string.title_comment);
        initView();
        initListener();
        loadData();
    }


    /**
     * User ids come from the cached UserDTO. The treatment and evaluation ids come from intent
     * extras and are null when an extra is absent. An empty eval_id is later read as a new
     * evaluation rather than an edit.
     */
    private void loadData() {
        final UserHelper uh = UserHelper.getInstance();
        userId = uh.getUserDTO().getId();
        pMiId = uh.getUserDTO().getMiId();
        treatment_id = getIntent().getStringExtra("treatment_id");
        eval_id = getIntent().getStringExtra("eval_id");
        commonSiAbout = RequestManager.getInstance();
        commonSiAbout.setCallback(this);
        commonSiAbout.getMyEvaDetail(RequestFactory.buildEvaDetailParams(treatment_id, eval_id, userId, pMiId));
    }


    /**
     * Dispatches on the request method name. Only a status of "0" counts as success, and any
     * unlisted status code changes nothing on screen.
     */
    @Override
    public void finishCallBack(String method, String statusCode, Object data, String... requestId) {
        if ("getMyEvaDetail".equals(method)) {
            if ("0".equals(statusCode)) {
                EvalDetailDTO dto = (EvalDetailDTO) data;
                detail_hosptal.setText(dto.getHosp());
                detail_in_treatment_date.setText(StringUtils.replaceDefaultString(dto.getTreat_date()));
                treatment_type = dto.getTreat_type();
                // The diagnosis row and the visit-date label are used only when a type is present,
                // it is not "药店购药", and a diagnosis exists. For example, type "药店购药" with a
                // diagnosis, or any type with an empty diagnosis, takes the else branch: the
                // diagnosis rows are hidden and the settlement-date label and drugstore hint are
                // shown.
                if (!TextUtils.isEmpty(treatment_type)) {
                    detail_in_treatment_type.setText(StringUtils.replaceDefaultString(treatment_type));
                    if (!treatment_type.equals("药店购药") && !TextUtils.isEmpty(dto.getDiagnosis())) {
                        detail_in_treatment_date_tex.setText("就诊日期：");
                        estimate_edittext.setHint(R.string.esimate_intreat_hint_text);
                        detail_diagnose_result.setText(StringUtils.replaceDefaultString(dto.getDiagnosis()));
                    } else {
                        detail_in_treatment_diagnose.setVisibility(View.GONE);
                        detail_diagnose_result.setVisibility(View.GONE);
                        estimate_edittext.setHint(R.string.esimate_drugstore_hint_text);
                        detail_in_treatment_date_tex.setText("结算日期：");
                    }
                } else {
                    // With no treatment type, only the diagnosis rows are decided here. The date
                    // label and the input hint keep whatever the layout defines.
                    if (TextUtils.isEmpty(dto.getDiagnosis())) {
                        detail_in_treatment_diagnose.setVisibility(View.GONE);
                        detail_diagnose_result.setVisibility(View.GONE);
                    } else
                        detail_diagnose_result.setText(StringUtils.replaceDefaultString(dto.getDiagnosis()));
                }
                detail_in_treatment_cost.setText(DigitalUtil.keepTwoDecimal(dto.getTreat_cost()));
                // The overall bar always starts at 3, whatever the reply holds. If that changes
                // the bar's value, the listener from initListener runs and shows the level3 text.
                detail_ratingBar.setRating(3.0f);
                // The check flag must be non-null, because equals is called on it. A flag of "0"
                // hides the text area, and the submit handler then sends empty content because it
                // tests that area's visibility.
                if (dto.getCheck_flag().equals("0")) {
                    estimate_edittext_lay.setVisibility(View.GONE);
                    estimate_edittext_line1.setVisibility(View.GONE);
                    estimate_edittext_line2.setVisibility(View.GONE);
                } else {
                    estimate_edittext.setText(dto.getContent());
                }
                // The list is cleared and refilled in place rather than replaced, because
                // OtherEstimateAdapter holds this same list object. The reply's score list must be
                // non-null, or addAll throws.
                scoreList.clear();
                scoreList.addAll((ArrayList<EvalDetailDTO.ScoreDef>) dto.getScoreList());
                if (scoreList == null || scoreList.size() <= 0) {
                    other_estimate_list.setVisibility(View.GONE);
                } else {
                    estimateAdapter.notifyDataSetChanged();
                }
                // Builds one tag TextView per label. The checked state is kept in the view tag
                // tag_isclick and the id in tag_labelid, for TvClickListener. Labels with
                // ChooseFlg "1" start checked, and their ids go into label_list, so they are
                // submitted unless the user unchecks them.
                if (dto.getLabellist() != null && dto.getLabellist().size() > 0) {
                    List<EvalDetailDTO.Label> labellist;
                    labellist = dto.getLabellist();
                    FlowLayout fl = (FlowLayout) findViewById(R.id.estimate_flow);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margins are 14dp on the left and top and zero on the right and bottom,
                    // converted to pixels for this screen.
                    params.setMargins(DensityUtil.dip2px(EstimateDetailActivity.this, 14), DensityUtil.dip2px(EstimateDetailActivity.this, 14), 0, 0);
                    for (EvalDetailDTO.Label label : labellist) {
                        tagView = new TextView(this);
                        tagView.setHeight(DensityUtil.dip2px(this, 32));
                        tagView.setText(label.getDesc());
                        if (label.getChooseFlg().equals("1")) {
                            tagView.setBackgroundResource(R.drawable.estimate_tag_checked);
                            tagView.setTextColor(getResources().getColor(R.color.color_blue_009df3));
                            tagView.setTag(R.id.tag_isclick, true);
                            label_list.add(label.getLabelId());
                        } else {
                            tagView.setTag(R.id.tag_isclick, false);
                            tagView.setBackgroundResource(R.drawable.estimate_tag_nomal);
                            tagView.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
                        }
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setTextSize(14);
                        tagView.setTag(R.id.tag_labelid, label.getLabelId());
                        tagView.setOnClickListener(new TvClickListener(tagView));
                        fl.addView(tagView, params);
                    }
                } else {
                    rel_line_tag.setVisibility(View.GONE);
                    rel_estimate_tag.setVisibility(View.GONE);
                }
            } else if ("45002".equals(statusCode)) {
                UIUtils.showToast(this, "获取评价详情失败 ");
            }
        } else if ("submitEvaInfo".equals(method)) {
            // On success, an empty eval_id means a new evaluation, and the cached evaluation count
            // is decremented, e.g. "3" becomes "2". A non-numeric or null count makes parseInt
            // throw, which is caught, so the count stays unchanged. The activity finishes either
            // way.
            if ("0".equals(statusCode)) {
                UIUtils.showImageToast(this, "评价成功");
                if (TextUtils.isEmpty(eval_id)) {
                    final MyInfoDTO myInfoDTO = UserHelper.getInstance().getMyInfoDTO();
                    if (myInfoDTO != null) {
                        try {
                            myInfoDTO.setEval_count(String.valueOf(Integer.parseInt(myInfoDTO.getEval_count()) - 1));
                            UserHelper.getInstance().setMyInfoDTO(myInfoDTO);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                finish();
            } else if ("45003".equals(statusCode)) {
                UIUtils.showToast(this, "评价失败 ");
            } else if ("45005".equals(statusCode)) {
                UIUtils.showToast(this, "超出评价修改次数 ");
            } else if ("45006".equals(statusCode)) {
                UIUtils.showToast(this, "超出评价修改时限 ");
            }
        }
    }

    private void initView() {
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        estimate_edittext_lay = (View) findViewById(R.id.estimate_edittext_lay);
        estimate_edittext_line1 = (View) findViewById(R.id.estimate_edittext_line1);
        estimate_edittext_line2 = (View) findViewById(R.id.estimate_edittext_line2);
        estimate_edittext = (EditText) findViewById(R.id.estimate_edittext);
        detail_hosptal = (TextView) findViewById(R.id.detail_hosptal);
        detail_in_treatment_date_tex = (TextView) findViewById(R.id.detail_in_treatment_date_tex);
        detail_in_treatment_date = (TextView) findViewById(R.id.detail_in_treatment_date);
        detail_in_treatment_type = (TextView) findViewById(R.id.detail_in_treatment_type);
        detail_in_treatment_cost = (TextView) findViewById(R.id.detail_in_treatment_cost);
        detail_in_treatment_diagnose = (TextView) findViewById(R.id.detail_in_treatment_diagnose);
        detail_diagnose_result = (TextView) findViewById(R.id.detail_diagnose_result);
        detail_ratingBar_value = (TextView) findViewById(R.id.detail_ratingBar_value);
        other_estimate_list = (NoScrollListView) findViewById(R.id.other_estimate_list);
        estimate_edittext_num = (TextView) findViewById(R.id.estimate_edittext_num);
        detail_other_estimate = (LinearLayout) findViewById(R.id.detail_other_estimate);
        detail_ratingBar = (RatingBar) findViewById(R.id.detail_ratingBar);
        estimate_submit = (Button) findViewById(R.id.estimate_submit);
        rel_estimate_tag = (RelativeLayout) findViewById(R.id.rel_estimate_tag);
        rel_line_tag = (LinearLayout) findViewById(R.id.rel_line_tag);
        // The adapter wraps scoreList itself, not a copy, so rating changes in the rows land in
        // the list that the submit handler reads.
        estimateAdapter = new OtherEstimateAdapter(scoreList);
        other_estimate_list.setAdapter(estimateAdapter);
    }

    private void initListener() {
        //输入感言事件
        estimate_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the character counter view tracks the current text.
                Utils.textNumCommon(EstimateDetailActivity.this, s, estimate_edittext_num);
            }
        });
        detail_ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings below 1 are pushed back to 1, e.g. a drag to 0 or 0.5 becomes 1. That
                // setRating call re-enters this listener with 1, and the text is set for the
                // clamped value.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    rating = 1;
                }
                detail_ratingBar_value.setText(getRankText(rating));
            }
        });
        // While a finger is down on the input box, the parent is told not to intercept touches, so
        // the box can scroll its own text inside a scrolling parent. The request is released on
        // ACTION_UP. Returning false lets the EditText still handle the event for focus and cursor
        // placement.
        estimate_edittext.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        estimate_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the checked tag ids into the array form that buildSubmitEvaParams takes.
                // It is empty when no tag is checked.
                String[] labelIds = new String[label_list.size()];
                for (int i = 0; i < label_list.size(); i++) {
                    labelIds[i] = label_list.get(i);
                }
                // rebuild the score list on every submit so retries do not send duplicates
                scorelist.clear();
                for (int i = 0; i < scoreList.size(); i++) {
                    SaveEvalRequestDTO.Score score = new SaveEvalRequestDTO.Score();
                    score.setScore(scoreList.get(i).getScore());
                    score.setScoreId(scoreList.get(i).getScoreId());
                    scorelist.add(score);
                }
                // A visible text area means the content is sent. Its length is checked against 200
                // characters before trimming, so surrounding spaces count toward the limit. A
                // hidden area sends an empty string instead.
                if (estimate_edittext_lay.getVisibility() == View.VISIBLE) {
                    if (estimate_edittext.getText().toString().length() <= 200) {
                        // The overall rating is sent as its integer part, e.g. 3.5 is sent as "3".
                        // Because of the clamp in the rating listener, 0 can only remain if
                        // neither the loaded detail nor the user ever changed the bar.
                        if (detail_ratingBar.getRating() == 0) {
                            UIUtils.showToast(EstimateDetailActivity.this, "综合评价未评分");
                        } else {
                            commonSiAbout.submitEvaInfo(RequestFactory.buildSubmitEvaParams(eval_id, userId, pMiId, treatment_id, "" + (int) detail_ratingBar.getRating(), scorelist, labelIds, estimate_edittext.getText().toString().trim(), null));
                        }
                    } else {
                        UIUtils.showToast(EstimateDetailActivity.this, "内容已超过最大限制");
                    }
                } else {
                    if (detail_ratingBar.getRating() == 0) {
                        UIUtils.showToast(EstimateDetailActivity.this, "综合评价未评分");
                    } else {
                        commonSiAbout.submitEvaInfo(RequestFactory.buildSubmitEvaParams(eval_id, userId, pMiId, treatment_id, "" + (int) detail_ratingBar.getRating(), scorelist, labelIds, "", null));
                    }
                }
            }
        });
    }

    /**
     * 评价等级标识
     */
    private String getRankText(float num) {
        // Maps the integer part of the rating to a level string, e.g. 4.5 gives level4. Values
        // whose integer part is outside 1 to 5 give an empty string.
        return (int) num == 1 ? getResources().getString(R.string.level1) : (int) num == 2 ? getResources().getString(R.string.level2) : (int) num == 3 ? getResources().getString(
                R.string.level3) : (int) num == 4 ? getResources().getString(R.string.level4) : (int) num == 5 ? getResources().getString(R.string.level5) : "";
    }

    /**
     * One row per scoring item, each with its name, a rating bar and a level label. Rating changes
     * are written back into the ScoreDef objects in scoreDefs, which is the activity's scoreList.
     */
    class OtherEstimateAdapter extends BaseAdapter {

        ArrayList<EvalDetailDTO.ScoreDef> scoreDefs;
        /**
         * Shared by all rows. Each listener call reloads them from its own row before getRankText
         * reads them, so they always hold the labels of the row that changed last.
         */
        private String star1, star2, star3, star4, star5;

        public OtherEstimateAdapter(ArrayList<EvalDetailDTO.ScoreDef> scoreDefsList) {
            scoreDefs = scoreDefsList;
        }

        @Override
        public int getCount() {
            return scoreDefs.size();
        }

        @Override
        public EvalDetailDTO.ScoreDef getItem(int position) {
            return scoreDefs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View conver, ViewGroup parent) {
            ViewHolder viewHolder;
            if (null == conver) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so the row layout's root layout parameters are not
                // applied from the list.
                conver = mInflater.inflate(R.layout.detail_rating_rel, null);
                viewHolder.detail_other_tex = (TextView) conver.findViewById(R.id.detail_other_tex);
                viewHolder.detail_other_ratingBar = (RatingBar) conver.findViewById(R.id.detail_other_ratingBar);
                viewHolder.detail_other_value = (TextView) conver.findViewById(R.id.detail_other_value);
                conver.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) conver.getTag();
                // A recycled row is reset to a new row's state, without the previous row's
                // listener, so the rating set below changes it as it would a new one.
                viewHolder.detail_other_ratingBar.setOnRatingBarChangeListener(null);
                viewHolder.detail_other_ratingBar.setRating(0);
                viewHolder.detail_other_value.setText("");
            }
            viewHolder.detail_other_ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Reloaded on every change because the star fields are shared by all rows.
                    // Without this, a row would show another row's labels.
                    star1 = scoreDefs.get(position).getStar1();
                    star2 = scoreDefs.get(position).getStar2();
                    star3 = scoreDefs.get(position).getStar3();
                    star4 = scoreDefs.get(position).getStar4();
                    star5 = scoreDefs.get(position).getStar5();
                    // Same clamp as the overall bar: anything below 1 becomes 1. The nested
                    // setRating re-enters this listener with 1 before continuing.
                    if (rating < 1) {
                        ratingBar.setRating(1);
                        rating = 1;
                    }
                    // Stored as the integer part in string form, e.g. 4.0 is stored as "4", which
                    // is the value the submit handler copies.
                    scoreDefs.get(position).setScore("" + (int) rating);
                    // DispFlg must be non-null. Only "1" shows a level label for the row, and any
                    // other value leaves it blank.
                    if (scoreDefs.get(position).getDispFlg().equals("1")) {
                        viewHolder.detail_other_value.setText(getRankText(rating));
                    } else {
                        viewHolder.detail_other_value.setText("");
                    }
                }
            });
            // The rating listener is attached above before this call, so setting a rating other
            // than 0 runs the listener for this row, new or recycled. That writes the score back
            // and fills the label text. The score must be a numeric string, because Float.valueOf
            // throws on null or non-numeric text.
            viewHolder.detail_other_ratingBar.setRating(Float.valueOf(scoreDefs.get(position).getScore()));
            viewHolder.detail_other_tex.setText(scoreDefs.get(position).getName());
            return conver;
        }

        /**
         * The five custom star labels are used only when every one of them is non-empty. Otherwise
         * the generic level strings are used, e.g. an empty star3 makes rating 4 show level4 and
         * not star4. Ratings with an integer part outside 1 to 5 give an empty string.
         */
        private String getRankText(float num) {
            if (TextUtils.isEmpty(star1) || TextUtils.isEmpty(star2) || TextUtils.isEmpty(star3) || TextUtils.isEmpty(star4) || TextUtils.isEmpty(star5)) {
                return (int) num == 1 ? getResources().getString(R.string.level1) : (int) num == 2 ? getResources().getString(R.string.level2) : (int) num == 3 ? getResources()
                        .getString(R.string.level3) : (int) num == 4 ? getResources().getString(R.string.level4) : (int) num == 5 ? getResources().getString(R.string.level5) : "";
            } else {
                return (int) num == 1 ? star1 : (int) num == 2 ? star2 : (int) num == 3 ? star3 : (int) num == 4 ? star4 : (int) num == 5 ? star5 : "";
            }
        }


        /**
         * Caches the three row views on the recycled convertView, so getView looks them up only
         * once per inflated row.
         */
        class ViewHolder {
            RatingBar detail_other_ratingBar;
            TextView detail_other_tex, detail_other_value;
        }
    }

    /**
     * TextView点击事件
     */
    private final class TvClickListener implements View.OnClickListener {

        private TextView tagView;

        public TvClickListener(TextView tv) {
            tagView = tv;
        }

        @Override
        public void onClick(View v) {
            // The boolean tag set when the view was built decides the direction of the toggle.
            // Checking adds the label id. Unchecking removes one matching id, and the String cast
            // selects List.remove(Object) rather than removal by index.
            boolean isClick = (Boolean) tagView.getTag(R.id.tag_isclick);
            if (!isClick) {
                tagView.setBackgroundResource(R.drawable.estimate_tag_checked);
                tagView.setTextColor(getResources().getColor(R.color.color_blue_009df3));
                tagView.setTag(R.id.tag_isclick, true);
                label_list.add((String) tagView.getTag(R.id.tag_labelid));
            } else {
                tagView.setBackgroundResource(R.drawable.estimate_tag_nomal);
                tagView.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
                tagView.setTag(R.id.tag_isclick, false);
                label_list.remove((String) tagView.getTag(R.id.tag_labelid));
            }
        }
    }
}
