/*
 * Key of the card status request, parsed as SocialCardStatueQueryBean.
 */
package cn.valrevan.app.card;

public class CardConstants {
    public static final String STATUS = "get_card_status";
}
