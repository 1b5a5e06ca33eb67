/*
 * Carries one pension payment query result: a year, a p_mi_id, a total amount, a record count and
 * a list of per-payment detail records. Every value is a String set through its own setter, so
 * totalAmount and recordCount are not computed from the detail list, and nothing keeps them in
 * step with it. Amounts stay text, so any sum or comparison means parsing them first.
 */
package com.valrevan.ebao.bean;

import com.valrevan.ebao.base.BaseBean;

import java.util.List;

/**
 * 返回结果实体类
 */
public class OldPensionQueryBean extends BaseBean {
    /**
     * Null until setYear runs; it is stored as given, with no check on the value or its format.
     */
    private String year;

    private String p_mi_id;
    /**
     * Stored as given; it is not derived from the zfze or dyje values in the detail list.
     */
    private String totalAmount;

    /**
     * Kept by reference: the getter returns the same list that was set, which may be null or
     * empty.
     */
    private List<PensPayInfoDetailListBean> pensPayInfoDetailList;
    /**
     * A String set on its own; it can differ from the detail list size, and reading it as a count
     * means parsing it first.
     */
    private String recordCount;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getP_mi_id() {
        return p_mi_id;
    }

    public void setP_mi_id(String p_mi_id) {
        this.p_mi_id = p_mi_id;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<PensPayInfoDetailListBean> getPensPayInfoDetailList() {
        return pensPayInfoDetailList;
    }

    public void setPensPayInfoDetailList(List<PensPayInfoDetailListBean> pensPayInfoDetailList) {
        this.pensPayInfoDetailList = pensPayInfoDetailList;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Static nested record for one payment line; each of its 13 String fields is null until set,
     * and the accessors do no conversion.
     */
    public static class PensPayInfoDetailListBean {
        private String ffzx;//发放中心
        private String fffs;//发放方式
        private String dyje;//待遇金额
        private String dz;//月份
        private String yhzh;//银行账号
        private String jbjg;//机构
        private String ffbz;//发放标志
        private String dylb;//待遇类别
        /**
         * Has no label in this class; its accessors only store and return the value.
         */
        private String yhhh;
        private String zfze;//支付总额
        private String zfqh;//支付区划
        /**
         * Has no label either; like every other field here it is only stored and returned
         * unchanged.
         */
        private String txlb;
        private String zzqh;//增资区划

        public String getFfzx() {
            return ffzx;
        }

        public void setFfzx(String ffzx) {
            this.ffzx = ffzx;
        }

        public String getFffs() {
            return fffs;
        }

        public void setFffs(String fffs) {
            this.fffs = fffs;
        }

        public String getZzqh() {
            return zzqh;
        }

        public void setZzqh(String zzqh) {
            this.zzqh = zzqh;
        }

        public String getYhzh() {
            return yhzh;
        }

        public void setYhzh(String yhzh) {
            this.yhzh = yhzh;
        }

        public String getJbjg() {
            return jbjg;
        }

        public void setJbjg(String jbjg) {
            this.jbjg = jbjg;
        }

        /**
         * Returned as text, so formatting or adding amounts up is left to the caller.
         */
        public String getDyje() {
            return dyje;
        }

        public void setDyje(String dyje) {
            this.dyje = dyje;
        }

        public String getDz() {
            return dz;
        }

        public void setDz(String dz) {
            this.dz = dz;
        }

        public String getYhhh() {
            return yhhh;
        }

        public void setYhhh(String yhhh) {
            this.yhhh = yhhh;
        }

        public String getZfze() {
            return zfze;
        }

        public void setZfze(String zfze) {
            this.zfze = zfze;
        }

        public String getDylb() {
            return dylb;
        }

        public void setDylb(String dylb) {
            this.dylb = dylb;
        }

        public String getTxlb() {
            return txlb;
        }

        public void setTxlb(String txlb) {
            this.txlb = txlb;
        }

        public String getFfbz() {
            return ffbz;
        }

        public void setFfbz(String ffbz) {
            this.ffbz = ffbz;
        }

        public String getZfqh() {
            return zfqh;
        }

        public void setZfqh(String zfqh) {
            this.zfqh = zfqh;
        }
    }
}
