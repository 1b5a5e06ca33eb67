/*
 * Shows five insurance rows, each with three radio options and a chooser label, all kept in Bean
 * objects that getView reads on every bind. Radio clicks set one row's flags and reset or fix its
 * str_select. A chooser click records the row in index, loads a string array into the shared
 * InsurancePopupWindowUtils popup and shows it on the UniversalInsurance screen. A popup pick goes
 * through onClickListener into data.get(index). getCode and checkSelected later read the same
 * Beans, so they reflect every click made before them.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.UniversalInsurance;
import com.valrevan.ebao.model.InsuranceMap;
import com.valrevan.ebao.util.InsurancePopupWindowUtils;
import com.valrevan.ebao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Five fixed rows, one per insurance type. The click handlers branch on position, and getCode maps
 * each row to its insurance's map in InsuranceMap, so the order added in the constructor must not change.
 */
public class InsuranceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Views hold no selection state of their own: every radio check and label is rebuilt from
     * these Beans on each bind.
     */
    List<Bean> data;
    /**
     * Row whose chooser last opened the popup; only the chooser click sets it, and onClickListener
     * writes the picked text into that row.
     */
    private int index = 0;

    public InsuranceAdapter(Context context)
    {
        this.context = context;
        data = new ArrayList<>();

        // Besides being radio labels, the three option strings of each Bean are the keys getCode
        // looks up in InsuranceMap, so editing them changes the codes produced.
        data.add(new Bean("养老保险", "本地参保", "异地参保", "未参保原因"));
        data.add(new Bean("医疗保险", "本地参保", "异地参保", "未参保原因"));
        data.add(new Bean("失业保险", "本地已参加失业保险", "异地参保", "未参保原因"));
        data.add(new Bean("工伤保险", "本地已参加工伤保险", "异地参保", "未参保原因"));
        data.add(new Bean("生育保险", "本地已参加生育保险", "异地参保", "未参保原因"));
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; row state leaves the adapter only through getCode and
        // checkSelected.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance, null);
            holder = new ViewHolder();
            holder.insurance = (TextView) convertView.findViewById(R.id.tv_insurance);
            holder.choose = (TextView) convertView.findViewById(R.id.tv_choose);
            holder.local = (RadioButton) convertView.findViewById(R.id.radio_local);
            holder.yidi = (RadioButton) convertView.findViewById(R.id.radio_other);
            holder.other = (RadioButton) convertView.findViewById(R.id.radio_unadd);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.insurance.setText(data.get(position).title);
        holder.local.setText(data.get(position).str_bendi);
        holder.yidi.setText(data.get(position).str_yidi);
        holder.other.setText(data.get(position).str_other);
        holder.choose.setText(data.get(position).str_select);

        // All three checks are set on every bind so a recycled row never keeps another row's radio
        // state.
        holder.local.setChecked(data.get(position).bendi);
        holder.yidi.setChecked(data.get(position).yidi);
        holder.other.setChecked(data.get(position).other);
        // Rows 2 to 4 hide the chooser for local enrolment; every other state shows it. Set on
        // every bind, because a recycled row may still have another row's visibility.
        holder.choose.setVisibility(data.get(position).bendi && position >= 2 ? View.GONE : View.VISIBLE);
        final ViewHolder finalHolder = holder;

        // The listeners are recreated on every bind so that each one captures this row's position.
        holder.local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each radio handler sets exactly one of the three flags, which keeps them
                // mutually exclusive for getCode.
                data.get(position).bendi = true;
                data.get(position).yidi = false;
                data.get(position).other = false;
                // Rows 0 and 1 reset the choice to the placeholder and preload their local option
                // list into the popup without showing it. Rows 2 to 4 store the fixed local label
                // instead, so checkSelected already treats them as complete.
                if (position == 0) {
                    data.get(position).str_select = "请选择";
                    String[] res = context.getResources().getStringArray(R.array.local_add_old);
                    InsurancePopupWindowUtils.getInstance().initPopwinData(context, res, onClickListener);
                } else if (position == 1) {
                    data.get(position).str_select = "请选择";
                    String[] res = context.getResources().getStringArray(R.array.local_add_medical);
                    InsurancePopupWindowUtils.getInstance().initPopwinData(context, res, onClickListener);
                } else if (position == 2) {
                    data.get(position).str_select = "本地已参加失业保险";
                    finalHolder.choose.setVisibility(View.GONE);
                } else if (position == 3) {
                    data.get(position).str_select = "本地已参加工伤保险";
                    finalHolder.choose.setVisibility(View.GONE);
                } else if (position == 4) {
                    data.get(position).str_select = "本地已参加生育保险";
                    finalHolder.choose.setVisibility(View.GONE);
                }

                // Re-binding makes the row's checks and chooser text follow the Bean just changed.
                notifyDataSetChanged();
            }
        });
        holder.yidi.setOnClickListener(new View.OnClickListener() {
            String[]  strings;
            @Override
            public void onClick(View v) {

                // The other-place option clears any previous choice on every row, and rows 2 to 4
                // show their chooser again because picking local had hidden it.
                data.get(position).bendi = false;
                data.get(position).yidi = true;
                data.get(position).other = false;
                if (position == 0 || position == 1) {
                    data.get(position).str_select = "请选择";
                } else if (position == 2 || position == 3 || position == 4) {
                    data.get(position).str_select = "请选择";
                    finalHolder.choose.setVisibility(View.VISIBLE);
                }
                strings = context.getResources().getStringArray(R.array.other_add);
                InsurancePopupWindowUtils.getInstance().initPopwinData(context, strings, onClickListener);
                notifyDataSetChanged();


            }
        });
        holder.other.setOnClickListener(new View.OnClickListener() {
            String[]  strings;
            @Override
            public void onClick(View v) {
                // The not-enrolled option uses un_add_reason for rows 0 and 1 and un_add_reason2
                // for rows 2 to 4.
                data.get(position).bendi = false;
                data.get(position).yidi = false;
                data.get(position).other = true;
                if (position == 0 || position == 1) {
                    data.get(position).str_select = "请选择";
                    finalHolder.choose.setVisibility(View.VISIBLE);
                    strings = context.getResources().getStringArray(R.array.un_add_reason);
                    InsurancePopupWindowUtils.getInstance().initPopwinData(context, strings, onClickListener);
                } else if (position == 2 || position == 3 || position == 4) {
                    data.get(position).str_select = "请选择";
                    finalHolder.choose.setVisibility(View.VISIBLE);
                    strings = context.getResources().getStringArray(R.array.un_add_reason2);
                    InsurancePopupWindowUtils.getInstance().initPopwinData(context, strings, onClickListener);
                }

                notifyDataSetChanged();
            }
        });
        holder.choose.setOnClickListener(new View.OnClickListener() {
            String[] strings;

            @Override
            public void onClick(View v) {
                // Set before the popup opens, so a later pick lands on this row and not on the
                // previously opened one.
                index = position;
                // The branch follows whichever flag is set. With none set, as on a fresh row,
                // strings is never assigned and the toast below asks for a category first.
                if (data.get(index).bendi) {
                    if (position == 0) {
                        strings = context.getResources().getStringArray(R.array.local_add_old);
                    } else if (position == 1) {
                        strings = context.getResources().getStringArray(R.array.local_add_medical);
                    } else if (position == 2) {
                        data.get(position).str_select = "本地已参加失业保险";
                        finalHolder.choose.setVisibility(View.GONE);
                        strings = new String[]{data.get(position).str_select};
                    } else if (position == 3) {
                        data.get(position).str_select = "本地已参加工伤保险";
                        finalHolder.choose.setVisibility(View.GONE);
                        strings = new String[]{data.get(position).str_select};
                    } else if (position == 4) {
                        data.get(position).str_select = "本地已参加生育保险";
                        finalHolder.choose.setVisibility(View.GONE);
                        strings = new String[]{data.get(position).str_select};
                    }

                    InsurancePopupWindowUtils.getInstance().initPopwinData(context, strings ,onClickListener);
                } else if (data.get(index).yidi) {
                    if (position == 2 || position == 3 || position == 4) {
                        data.get(position).str_select = "请选择";
                        finalHolder.choose.setVisibility(View.VISIBLE);
                    }
                    strings = context.getResources().getStringArray(R.array.other_add);
                    InsurancePopupWindowUtils.getInstance().initPopwinData(context, strings ,onClickListener);
                } else if (data.get(index).other) {
                    if (position == 0 || position == 1) {
                        data.get(position).str_select = "请选择";
                        finalHolder.choose.setVisibility(View.VISIBLE);
                        strings = context.getResources().getStringArray(R.array.un_add_reason);
                        InsurancePopupWindowUtils.getInstance().initPopwinData(context, strings ,onClickListener);
                    }
                    if (position == 2 || position == 3 || position == 4) {
                        data.get(position).str_select = "请选择";
                        finalHolder.choose.setVisibility(View.VISIBLE);
                        strings = context.getResources().getStringArray(R.array.un_add_reason2);
                        InsurancePopupWindowUtils.getInstance().initPopwinData(context, strings ,onClickListener);
                    }
                }
                // strings is a field of this listener instance; the listener is replaced on each
                // bind, so it is null whenever no branch above filled it since that bind.
                if (strings == null) {
                    ToastUtils.makeText(context, "请选择参保类别");
                } else {
                    // Any popup that is still open is closed before it is reloaded, so show()
                    // always opens the current row's list. The popup is anchored on the
                    // UniversalInsurance screen's mPopwinParent.
                    if (InsurancePopupWindowUtils.getInstance().isShowing()) {
                        InsurancePopupWindowUtils.getInstance().dismiss();
                    }

                    InsurancePopupWindowUtils.getInstance().initPopwinData(context, strings ,onClickListener);
                    InsurancePopupWindowUtils.getInstance().show(((UniversalInsurance) context).mPopwinParent);

                    notifyDataSetChanged();
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView insurance;
        TextView choose;
        RadioButton local;
        RadioButton yidi;
        RadioButton other;
    }

    /**
     * A new Bean has all flags false and the placeholder as str_select, so checkSelected fails and
     * getCode leaves its category entry empty until a radio is clicked.
     */
    class Bean {
        public String title;
        public String str_bendi;
        public String str_yidi;
        public String str_other;
        public String str_select = "请选择";
        public boolean bendi;
        public boolean yidi;
        public boolean other;

        public Bean(String title, String str_bendi, String str_yidi, String str_other) {
            this.title = title;
            this.str_bendi = str_bendi;
            this.str_yidi = str_yidi;
            this.str_other = str_other;
        }
    }

    /**
     * 生成5种保险的参保编码（每种2项，共10项），返回String数组
     */
    public String[] getCode() {
        // The result holds two entries per row. Entry 2i is the category code taken from the
        // checked radio's label, and entry 2i+1 is the detail code from str_select. For example,
        // if row 1 has yidi checked, code2 = medicalMap.get("异地参保"). A row with no flag set keeps ""
        // as its category entry.
        String code0 = "";
        String code1 = "";
        String code2 = "";
        String code3 = "";
        String code4 = "";
        String code5 = "";
        String code6 = "";
        String code7 = "";
        String code8 = "";
        String code9 = "";

        // A fresh InsuranceMap is built on every call.
        InsuranceMap map = new InsuranceMap();
        // The checks are separate ifs, not else-ifs, so if several flags were true the last one
        // checked would win. The radio handlers keep only one flag true, so only one lookup
        // applies.
        for (int i = 0; i < data.size(); i++) {
            switch (i) {
                case 0:
                    if (data.get(i).bendi) {
                        code0 = map.pensionMap.get(data.get(i).str_bendi);
                    }
                    if (data.get(i).yidi) {
                        code0 = map.pensionMap.get(data.get(i).str_yidi);
                    }
                    if (data.get(i).other) {
                        code0 = map.pensionMap.get(data.get(i).str_other);
                    }
                    // The detail code is looked up by str_select whatever its value, including the
                    // placeholder when nothing was picked.
                    code1 = map.pensionMap.get(data.get(i).str_select);
                    break;
                case 1:
                    if (data.get(i).bendi) {
                        code2 = map.medicalMap.get(data.get(i).str_bendi);
                    }
                    if (data.get(i).yidi) {
                        code2 = map.medicalMap.get(data.get(i).str_yidi);
                    }
                    if (data.get(i).other) {
                        code2 = map.medicalMap.get(data.get(i).str_other);
                    }
                    code3 = map.medicalMap.get(data.get(i).str_select);
                    break;
                case 2:
                    if (data.get(i).bendi) {
                        code4 = map.unemploymentMap.get(data.get(i).str_bendi);
                    }
                    if (data.get(i).yidi) {
                        code4 = map.unemploymentMap.get(data.get(i).str_yidi);
                    }
                    if (data.get(i).other) {
                        code4 = map.unemploymentMap.get(data.get(i).str_other);
                    }
                    code5 = map.unemploymentMap.get(data.get(i).str_select);
                    break;
                case 3:
                    if (data.get(i).bendi) {
                        code6 = map.workInjuryMap.get(data.get(i).str_bendi);
                    }
                    if (data.get(i).yidi) {
                        code6 = map.workInjuryMap.get(data.get(i).str_yidi);
                    }
                    if (data.get(i).other) {
                        code6 = map.workInjuryMap.get(data.get(i).str_other);
                    }
                    code7 = map.workInjuryMap.get(data.get(i).str_select);
                    break;
                case 4:
                    if (data.get(i).bendi) {
                        code8 = map.maternityMap.get(data.get(i).str_bendi);
                    }
                    if (data.get(i).yidi) {
                        code8 = map.maternityMap.get(data.get(i).str_yidi);
                    }
                    if (data.get(i).other) {
                        code8 = map.maternityMap.get(data.get(i).str_other);
                    }
                    code9 = map.maternityMap.get(data.get(i).str_select);
                    break;

                default:break;
            }
        }

        // The order is fixed: pension, medical, unemployment, work injury, then maternity, each as
        // category code followed by detail code.
        return new String[]{code0, code1, code2, code3, code4, code5, code6, code7, code8, code9};

    }

    /**
     * 遍历5种保险选择结果，如选择了请选择,说明参保险类别未选完，返回false。如果都选择了，返回true。
     */
    public Boolean checkSelected() {
        // On a fresh adapter this returns false at row 0. Clicking local on rows 2 to 4 fills
        // their labels, but rows 0 and 1 still need a popup pick before it can return true.
        for (Bean bean : data) {
            if (bean.str_select.equals("请选择")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by every popup list. Only a TextView with non-empty text updates the row at index;
     * any other click just closes the popup.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                String str = ((TextView)v).getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    data.get(index).str_select = str;
                    notifyDataSetChanged();
                }
            }
            // Dismissed in every case, so a tap on an ignored view still closes the popup.
            InsurancePopupWindowUtils.getInstance().dismiss();
        }
    };
}
