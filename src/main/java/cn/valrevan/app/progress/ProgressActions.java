/*
 * Key of the card progress request, parsed as ProgressQueryBean.
 */
package cn.valrevan.app.progress;

public class ProgressActions {
    public static final String GET_PROGRESS_LIST = "get_card_progress";
}
