/*
 * Carries one query result: an identifier, a record count and a list of per-visit records, each
 * record a flat set of string fields. The class extends BaseBean and adds only getters and
 * setters. It does no validation, parsing or conversion, so every number and date stays text for
 * the caller to interpret.
 */
package com.valrevan.ebao.model;

import com.valrevan.ebao.base.BaseBean;

import java.util.List;

/**
 * 社保通-缴费-就医-医保结算票据
 */

public class SettlementsheetEntity extends BaseBean {

    private String p_mi_id;
    /**
     * Held as a String, and nothing in this class keeps it equal to mediCleaInfoList.size(). Code
     * that uses it to bound a loop must still check against the list itself.
     */
    private String recordCount;
    /**
     * Null until set. The getter returns the same list object the setter stored, so changes made
     * through either reference show up in this entity.
     */
    private List<MediCleaInfoListBean> mediCleaInfoList;

    public String getP_mi_id() {
        return p_mi_id;
    }

    public void setP_mi_id(String p_mi_id) {
        this.p_mi_id = p_mi_id;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public List<MediCleaInfoListBean> getMediCleaInfoList() {
        return mediCleaInfoList;
    }

    public void setMediCleaInfoList(List<MediCleaInfoListBean> mediCleaInfoList) {
        this.mediCleaInfoList = mediCleaInfoList;
    }

    /**
     * Static, so instances are built without an outer SettlementsheetEntity. Every field is a
     * String and no accessor checks or parses it. Sums or comparisons of these values need parsing
     * by the caller, which must also handle null or empty text.
     */
    public static class MediCleaInfoListBean {

        private String jzbh;
        private String jbrq;
        private String jrgwyje;
        private String jrqfxje;
        private String yljg;
        private String zfqfx;
        private String gwybzzf;
        private String qfje;
        private String ggzfje;
        private String bcqfx;
        private String fyze;
        private String grzhzf;
        private String zfje;
        private String fhje;
        private String ybtczfje;

        /**
         * The grzhzf accessors come before the others out of declaration order, and that order has
         * no effect on behaviour.
         */
        public String getGrzhzf() {
            return grzhzf;
        }


        public void setGrzhzf(String grzhzf) {
            this.grzhzf = grzhzf;
        }

        public String getJzbh() {
            return jzbh;
        }

        public void setJzbh(String jzbh) {
            this.jzbh = jzbh;
        }

        public String getJbrq() {
            return jbrq;
        }

        public void setJbrq(String jbrq) {
            this.jbrq = jbrq;
        }

        public String getJrgwyje() {
            return jrgwyje;
        }

        public void setJrgwyje(String jrgwyje) {
            this.jrgwyje = jrgwyje;
        }

        public String getJrqfxje() {
            return jrqfxje;
        }

        public void setJrqfxje(String jrqfxje) {
            this.jrqfxje = jrqfxje;
        }

        public String getYljg() {
            return yljg;
        }

        public void setYljg(String yljg) {
            this.yljg = yljg;
        }

        public String getZfqfx() {
            return zfqfx;
        }

        public void setZfqfx(String zfqfx) {
            this.zfqfx = zfqfx;
        }

        public String getGwybzzf() {
            return gwybzzf;
        }

        public void setGwybzzf(String gwybzzf) {
            this.gwybzzf = gwybzzf;
        }

        public String getQfje() {
            return qfje;
        }

        public void setQfje(String qfje) {
            this.qfje = qfje;
        }

        public String getGgzfje() {
            return ggzfje;
        }

        public void setGgzfje(String ggzfje) {
            this.ggzfje = ggzfje;
        }

        public String getBcqfx() {
            return bcqfx;
        }

        public void setBcqfx(String bcqfx) {
            this.bcqfx = bcqfx;
        }

        public String getFyze() {
            return fyze;
        }

        public void setFyze(String fyze) {
            this.fyze = fyze;
        }

        public String getZfje() {
            return zfje;
        }

        public void setZfje(String zfje) {
            this.zfje = zfje;
        }

        public String getFhje() {
            return fhje;
        }

        public void setFhje(String fhje) {
            this.fhje = fhje;
        }

        public String getYbtczfje() {
            return ybtczfje;
        }

        public void setYbtczfje(String ybtczfje) {
            this.ybtczfje = ybtczfje;
        }
    }
}
