/*
 * Holds two shared string constants naming the card update and loss-report actions.
 */
package cn.valrevan.app.sicard;

public class RequestActions {
    public static final String UPDATE_SI_CARD = "update_si_card";
    public static final String LOST_SI_CARD = "report_lost_si_card";
}
