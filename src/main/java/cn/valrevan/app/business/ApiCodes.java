/*
 * Request keys for the complaint-list and card-info replies, each mapped to its DTO.
 */
package cn.valrevan.app.business;

public class ApiCodes {
    public static final String ACTION_COMPLAIN_LIST = "get_complaint_list";
    public static final String ACTION_SI_CARD_INFO = "get_si_card_info";
}
