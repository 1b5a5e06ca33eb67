/*
 * Combines one person's base record with a list of per-insurance entries. Both parts are nested
 * static classes of plain string fields with getters and setters. The outer class extends BaseBean
 * and only stores the two parts. It copies nothing, checks nothing, and never links the base
 * record to the list entries.
 */
package com.valrevan.ebao.model;

import com.valrevan.ebao.base.BaseBean;

import java.util.List;

/**
 * 基础信息
 */
public class TotalBasicInfoBean extends BaseBean {

    /**
     * A single nested object, null until set. Reading its fields needs a null check first.
     */
    private PmiBaseInfoBean pmiBaseInfo;
    /**
     * Null until set. The stored list object is returned as is, so an empty list and a missing
     * list are different cases for callers.
     */
    private List<DartInsuInfoListBean> dartInsuInfoList;

    public PmiBaseInfoBean getPmiBaseInfo() {
        return pmiBaseInfo;
    }

    public void setPmiBaseInfo(PmiBaseInfoBean pmiBaseInfo) {
        this.pmiBaseInfo = pmiBaseInfo;
    }

    public List<DartInsuInfoListBean> getDartInsuInfoList() {
        return dartInsuInfoList;
    }

    public void setDartInsuInfoList(List<DartInsuInfoListBean> dartInsuInfoList) {
        this.dartInsuInfoList = dartInsuInfoList;
    }

    /**
     * A flat holder whose fields stay null until set. Values are kept exactly as given, with no
     * trimming or format checks.
     */
    public static class PmiBaseInfoBean {

        private String dwmc;
        private String cgsj;
        private String hkxz;
        private String xm;
        private String ryzt;
        /**
         * sfzh, xm, grbh and dwmc also appear in DartInsuInfoListBean. The copies are independent
         * fields, so nothing here guarantees they match between the base record and each list
         * entry.
         */
        private String sfzh;
        private String xb;
        private String csrq;
        private String grbh;

        public String getDwmc() {
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getCgsj() {
            return cgsj;
        }

        public void setCgsj(String cgsj) {
            this.cgsj = cgsj;
        }

        public String getHkxz() {
            return hkxz;
        }

        public void setHkxz(String hkxz) {
            this.hkxz = hkxz;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getRyzt() {
            return ryzt;
        }

        public void setRyzt(String ryzt) {
            this.ryzt = ryzt;
        }

        public String getSfzh() {
            return sfzh;
        }

        public void setSfzh(String sfzh) {
            this.sfzh = sfzh;
        }

        public String getXb() {
            return xb;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public String getCsrq() {
            return csrq;
        }

        public void setCsrq(String csrq) {
            this.csrq = csrq;
        }

        public String getGrbh() {
            return grbh;
        }

        public void setGrbh(String grbh) {
            this.grbh = grbh;
        }
    }

    /**
     * One instance per list element. Its accessors are ordered differently from its fields, which
     * has no effect. Any field may be null on an entry even when others are filled.
     */
    public static class DartInsuInfoListBean {

        private String jfqzsj;
        private String cbzt;
        private String sfzh;
        private String xm;
        private String dwlx;
        private String zhycjfsj;
        private String grcccbrq;
        /**
         * Stored as text. Any numeric use needs parsing by the caller, which must also cover null
         * and empty values.
         */
        private String jfjs;
        private String grbh;
        private String jfzt;
        private String dwmc;
        private String xzlx;
        private String jbjg;
        private String grcbrq;
        private String jfys;

        public String getXzlx() {
            return xzlx;
        }

        public void setXzlx(String xzlx) {
            this.xzlx = xzlx;
        }

        public String getGrcbrq() {
            return grcbrq;
        }

        public void setGrcbrq(String grcbrq) {
            this.grcbrq = grcbrq;
        }

        public String getCbzt() {
            return cbzt;
        }

        public void setCbzt(String cbzt) {
            this.cbzt = cbzt;
        }

        public String getDwmc() {
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getDwlx() {
            return dwlx;
        }

        public void setDwlx(String dwlx) {
            this.dwlx = dwlx;
        }

        public String getJbjg() {
            return jbjg;
        }

        public void setJbjg(String jbjg) {
            this.jbjg = jbjg;
        }

        public String getGrcccbrq() {
            return grcccbrq;
        }

        public void setGrcccbrq(String grcccbrq) {
            this.grcccbrq = grcccbrq;
        }

        public String getZhycjfsj() {
            return zhycjfsj;
        }

        public void setZhycjfsj(String zhycjfsj) {
            this.zhycjfsj = zhycjfsj;
        }

        public String getJfqzsj() {
            return jfqzsj;
        }

        public void setJfqzsj(String jfqzsj) {
            this.jfqzsj = jfqzsj;
        }

        public String getSfzh() {
            return sfzh;
        }

        public void setSfzh(String sfzh) {
            this.sfzh = sfzh;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getJfjs() {
            return jfjs;
        }

        public void setJfjs(String jfjs) {
            this.jfjs = jfjs;
        }

        public String getGrbh() {
            return grbh;
        }

        public void setGrbh(String grbh) {
            this.grbh = grbh;
        }

        public String getJfys() {
            return jfys;
        }

        public void setJfys(String jfys) {
            this.jfys = jfys;
        }

        public String getJfzt() {
            return jfzt;
        }

        public void setJfzt(String jfzt) {
            this.jfzt = jfzt;
        }
    }
}
