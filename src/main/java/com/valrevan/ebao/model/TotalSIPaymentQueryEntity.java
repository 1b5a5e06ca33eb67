/*
 * Holds a year value together with a list of monthly entries, each carrying one state string for
 * each of five insurance kinds. The class extends BaseBean and adds only getters and setters, with
 * no lookup, validation or grouping.
 */
package com.valrevan.ebao.model;

import com.valrevan.ebao.base.BaseBean;

import java.util.List;

/**
 * 社保通-缴费-缴费状态
 */

public class TotalSIPaymentQueryEntity extends BaseBean {

    /**
     * Plain text. Nothing checks that each entry's yearMonth falls within this year.
     */
    private String year;
    /**
     * Null until set. The list is stored and returned as the same object, in whatever order it was
     * given, since nothing sorts it.
     */
    private List<SocialInsuStateInfoListBean> socialInsuStateInfoList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<SocialInsuStateInfoListBean> getSocialInsuStateInfoList() {
        return socialInsuStateInfoList;
    }

    public void setSocialInsuStateInfoList(List<SocialInsuStateInfoListBean> socialInsuStateInfoList) {
        this.socialInsuStateInfoList = socialInsuStateInfoList;
    }

    /**
     * One element per month, with all state fields independent and nullable.
     */
    public static class SocialInsuStateInfoListBean {

        /**
         * No format is enforced, so ordering or matching months by this value depends on how the
         * caller parses it.
         */
        private String yearMonth;
        /**
         * Each state field is stored as raw text with no mapping to display values. A missing
         * state stays null rather than taking a default.
         */
        private String retirInsuInfoDetailState;
        private String mediInsuInfoDetailState;
        private String workRelatedInsuInfoDetailState;
        private String unemInsuInfoDetailState;
        private String childInsuInfoDetailState;

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public String getRetirInsuInfoDetailState() {
            return retirInsuInfoDetailState;
        }

        public void setRetirInsuInfoDetailState(String retirInsuInfoDetailState) {
            this.retirInsuInfoDetailState = retirInsuInfoDetailState;
        }

        public String getMediInsuInfoDetailState() {
            return mediInsuInfoDetailState;
        }

        public void setMediInsuInfoDetailState(String mediInsuInfoDetailState) {
            this.mediInsuInfoDetailState = mediInsuInfoDetailState;
        }

        public String getWorkRelatedInsuInfoDetailState() {
            return workRelatedInsuInfoDetailState;
        }

        public void setWorkRelatedInsuInfoDetailState(String workRelatedInsuInfoDetailState) {
            this.workRelatedInsuInfoDetailState = workRelatedInsuInfoDetailState;
        }

        public String getUnemInsuInfoDetailState() {
            return unemInsuInfoDetailState;
        }

        public void setUnemInsuInfoDetailState(String unemInsuInfoDetailState) {
            this.unemInsuInfoDetailState = unemInsuInfoDetailState;
        }

        public String getChildInsuInfoDetailState() {
            return childInsuInfoDetailState;
        }

        public void setChildInsuInfoDetailState(String childInsuInfoDetailState) {
            this.childInsuInfoDetailState = childInsuInfoDetailState;
        }
    }
}
