/*
 * Holds one p_mi_id value and a list of UnemInfoListBean records, all kept as plain String fields
 * with matching getters and setters. Every field is null until its setter runs, and nothing here
 * checks, trims or converts a value, so callers must handle null and parse any number or date
 * themselves. The list is stored and returned by reference, so one instance is shared between
 * whoever sets it and whoever reads it.
 */
package com.valrevan.ebao.bean;

import com.valrevan.ebao.base.BaseBean;

import java.util.List;

public class LoseJobBean extends BaseBean {

    /**
     * Null until setP_mi_id runs; the underscored getter and setter names match the field name
     * exactly.
     */
    private String p_mi_id;

    /**
     * The very list passed to setUnemInfoList, not a copy, so later changes to that list show
     * through getUnemInfoList; it may be null or empty, and callers iterating it must check for
     * that.
     */
    private List<UnemInfoListBean> unemInfoList;

    public String getP_mi_id() {
        return p_mi_id;
    }

    public void setP_mi_id(String p_mi_id) {
        this.p_mi_id = p_mi_id;
    }

    /**
     * Returns the stored reference, which is null if the setter was never called.
     */
    public List<UnemInfoListBean> getUnemInfoList() {
        return unemInfoList;
    }

    public void setUnemInfoList(List<UnemInfoListBean> unemInfoList) {
        this.unemInfoList = unemInfoList;
    }

    /**
     * Static nested record with no link to an enclosing LoseJobBean, so it can be built on its
     * own. Each of its 22 fields is a String that starts as null and has a plain getter and setter
     * that store and return the value unchanged. The accessors are not in field order, so look
     * each one up by name.
     */
    public static class UnemInfoListBean {
        private String aab001;
        private String aab004;
        private String aab027;
        private String aab029;
        private String aac001;
        private String aac002;
        private String aac003;
        private String aac004;
        private String aac006;
        private String aac007;
        private String aac021;
        private String aae002;
        private String aae003;
        private String aja015;
        private String aja021;
        private String ajc071;
        private String ajc097;
        private String ajc098;
        private String ajc099;
        private String ajc100;
        private String ajc101;
        private String ajc106;

        /**
         * Every accessor below reads or writes exactly the field it is named after and has no side
         * effect.
         */
        public String getAac004() {
            return aac004;
        }

        public void setAac004(String aac004) {
            this.aac004 = aac004;
        }

        public String getAac003() {
            return aac003;
        }

        public void setAac003(String aac003) {
            this.aac003 = aac003;
        }

        public String getAab001() {
            return aab001;
        }

        public void setAab001(String aab001) {
            this.aab001 = aab001;
        }

        public String getAjc106() {
            return ajc106;
        }

        public void setAjc106(String ajc106) {
            this.ajc106 = ajc106;
        }

        public String getAac006() {
            return aac006;
        }

        public void setAac006(String aac006) {
            this.aac006 = aac006;
        }

        public String getAac007() {
            return aac007;
        }

        public void setAac007(String aac007) {
            this.aac007 = aac007;
        }

        public String getAjc101() {
            return ajc101;
        }

        public void setAjc101(String ajc101) {
            this.ajc101 = ajc101;
        }

        public String getAja021() {
            return aja021;
        }

        public void setAja021(String aja021) {
            this.aja021 = aja021;
        }

        public String getAjc100() {
            return ajc100;
        }

        public void setAjc100(String ajc100) {
            this.ajc100 = ajc100;
        }

        public String getAae003() {
            return aae003;
        }

        public void setAae003(String aae003) {
            this.aae003 = aae003;
        }

        public String getAae002() {
            return aae002;
        }

        public void setAae002(String aae002) {
            this.aae002 = aae002;
        }

        public String getAja015() {
            return aja015;
        }

        public void setAja015(String aja015) {
            this.aja015 = aja015;
        }

        public String getAjc071() {
            return ajc071;
        }

        public void setAjc071(String ajc071) {
            this.ajc071 = ajc071;
        }

        public String getAac021() {
            return aac021;
        }

        public void setAac021(String aac021) {
            this.aac021 = aac021;
        }

        public String getAab027() {
            return aab027;
        }

        public void setAab027(String aab027) {
            this.aab027 = aab027;
        }

        public String getAjc099() {
            return ajc099;
        }

        public void setAjc099(String ajc099) {
            this.ajc099 = ajc099;
        }

        public String getAab004() {
            return aab004;
        }

        public void setAab004(String aab004) {
            this.aab004 = aab004;
        }

        public String getAac001() {
            return aac001;
        }

        public void setAac001(String aac001) {
            this.aac001 = aac001;
        }

        public String getAjc097() {
            return ajc097;
        }

        public void setAjc097(String ajc097) {
            this.ajc097 = ajc097;
        }

        public String getAab029() {
            return aab029;
        }

        public void setAab029(String aab029) {
            this.aab029 = aab029;
        }

        /**
         * No format or length check is made here, so any string, including an empty one, is
         * accepted.
         */
        public String getAac002() {
            return aac002;
        }

        public void setAac002(String aac002) {
            this.aac002 = aac002;
        }

        public String getAjc098() {
            return ajc098;
        }

        public void setAjc098(String ajc098) {
            this.ajc098 = ajc098;
        }
    }
}
