/*
 * Holds a month value together with a list of payment-detail records, each a flat set of string
 * fields. The class extends BaseBean and adds only getters and setters. Nothing here ties the
 * month to the records or computes any value from them.
 */
package com.valrevan.ebao.model;

import com.valrevan.ebao.base.BaseBean;

import java.util.List;

/**
 * 社保通-缴费-缴费明细
 */

public class TotalSIPaymentDetialEntity extends BaseBean {

    /**
     * Kept as plain text with no format enforced, so callers comparing or sorting months must
     * parse it themselves.
     */
    private String month;
    /**
     * Null until set, and the getter returns the very list that was stored.
     */
    private List<InsuInfoListBean> insuInfoList;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<InsuInfoListBean> getInsuInfoList() {
        return insuInfoList;
    }

    public void setInsuInfoList(List<InsuInfoListBean> insuInfoList) {
        this.insuInfoList = insuInfoList;
    }

    /**
     * Every field, including amount-like ones such as jfjs, is a String. Totals across records
     * therefore need parsing by the caller. This jfjs is unrelated to the field of the same name
     * in TotalBasicInfoBean.DartInsuInfoListBean.
     */
    public static class InsuInfoListBean {

        private String grhzh;
        private String dwhzh;
        private String jfjs;
        /**
         * Setting any one value never recomputes another. If jfhj is shown as a sum, nothing here
         * keeps it consistent with the other fields.
         */
        private String dwjf;
        private String jfhj;
        private String grbz;
        private String dwhtc;
        private String dwmc;
        private String xzmc;
        private String yhzh;
        private String jfbz;

        public String getGrhzh() {
            return grhzh;
        }

        public void setGrhzh(String grhzh) {
            this.grhzh = grhzh;
        }

        public String getDwhzh() {
            return dwhzh;
        }

        public void setDwhzh(String dwhzh) {
            this.dwhzh = dwhzh;
        }

        public String getJfjs() {
            return jfjs;
        }

        public void setJfjs(String jfjs) {
            this.jfjs = jfjs;
        }

        public String getDwjf() {
            return dwjf;
        }

        public void setDwjf(String dwjf) {
            this.dwjf = dwjf;
        }

        public String getJfhj() {
            return jfhj;
        }

        public void setJfhj(String jfhj) {
            this.jfhj = jfhj;
        }

        public String getGrbz() {
            return grbz;
        }

        public void setGrbz(String grbz) {
            this.grbz = grbz;
        }

        public String getDwhtc() {
            return dwhtc;
        }

        public void setDwhtc(String dwhtc) {
            this.dwhtc = dwhtc;
        }

        public String getDwmc() {
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getXzmc() {
            return xzmc;
        }

        public void setXzmc(String xzmc) {
            this.xzmc = xzmc;
        }

        public String getYhzh() {
            return yhzh;
        }

        public void setYhzh(String yhzh) {
            this.yhzh = yhzh;
        }

        public String getJfbz() {
            return jfbz;
        }

        public void setJfbz(String jfbz) {
            this.jfbz = jfbz;
        }
    }
}
