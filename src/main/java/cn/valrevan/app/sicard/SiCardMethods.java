/*
 * Holds one shared string constant naming the card-state query.
 */
package cn.valrevan.app.sicard;

public class SiCardMethods {
    public static final String GET_SICARD_STATE = "get_si_card_state";
}
