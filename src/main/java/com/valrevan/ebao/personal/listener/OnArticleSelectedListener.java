/*
 * Callback fired when an article is selected; it carries no data.
 */
package com.valrevan.ebao.personal.listener;

public interface OnArticleSelectedListener {
    public void onArticleSelected();
}
