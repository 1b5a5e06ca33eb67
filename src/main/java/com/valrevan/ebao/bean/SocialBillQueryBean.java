/*
 * Holds an account bill query result as six String fields, each null until set. Balance, base and
 * yearly total are all text, so the caller must parse them for any arithmetic.
 */
package com.valrevan.ebao.bean;

import com.valrevan.ebao.base.BaseBean;

public class SocialBillQueryBean extends BaseBean {
    private  String p_mi_id;
    private  String zhye;//账户余额
    private  String nd;//年度
    private  String jfjs;//缴费基数
    /**
     * Has no label; its getter and setter only store and return the value.
     */
    private  String ybgzye;
    /**
     * Set directly, not computed from any other field here.
     */
    private  String bnljje;//本年累计缴费金额

    public String getP_mi_id() {
        return p_mi_id;
    }

    public void setP_mi_id(String p_mi_id) {
        this.p_mi_id = p_mi_id;
    }

    public String getZhye() {
        return zhye;
    }

    public void setZhye(String zhye) {
        this.zhye = zhye;
    }

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public String getJfjs() {
        return jfjs;
    }

    public void setJfjs(String jfjs) {
        this.jfjs = jfjs;
    }

    public String getYbgzye() {
        return ybgzye;
    }

    public void setYbgzye(String ybgzye) {
        this.ybgzye = ybgzye;
    }

    public String getBnljje() {
        return bnljje;
    }

    public void setBnljje(String bnljje) {
        this.bnljje = bnljje;
    }

}
