/*
 * Keeps a card query result in seven private String fields, and getKzt is the only accessor.
 */
package com.valrevan.ebao.bean;

import com.valrevan.ebao.base.BaseBean;

public class SocialCardStatueQueryBean extends BaseBean {

    private String p_mi_id;//身份证号
    private String kzt;//卡状态
    private String yh;
    private String rn;//人员编号
    private String kh;//卡号
    private String xm;//姓名
    private String jbjg;//经办机构

    public String getKzt() {
        return kzt;
    }
}
