package com.vivo.space.ui.manage.personal;

/**
 * The conversation screen behind its {@link SendController}: told how many messages are picked in
 * edit mode (changed by a tap, updated after a deletion) and when a load of the conversation has
 * been shown.
 */
interface ReplyCountListener extends KeyboardListener {
    void onReplyCountChanged(int count);

    void onReplyCountUpdated(int count);

    void onDataLoaded(boolean getDataFromNetwork);
}
