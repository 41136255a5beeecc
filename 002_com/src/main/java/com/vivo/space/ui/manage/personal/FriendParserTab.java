/*
 * Supplies what the shared tab base asks of this tab: the address its list is loaded from, the
 * red-dot type it belongs to, and what opening an entry does.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Intent;

import com.vivo.space.jsonparser.data.PersonalMessageItem;
import com.vivo.space.utils.UrlConstants;

/**
 * The letters tab (red-dot type 5): the user's conversations, newest first; a tap opens the
 * conversation with that user.
 */
final class FriendParserTab extends TabContentFactory {

    FriendParserTab(PersonalMessagesActivity activity) {
        super(activity, true);
    }

    @Override
    protected String getUrl() {
        return UrlConstants.PRIVATE_MESSAGE_LIST;
    }

    @Override
    protected int getDotType() {
        return 5;
    }

    @Override
    protected void onItemOpened(PersonalMessageItem item) {
        // The conversation screen is started with the other user's id, their name and the
        // conversation id under these extra keys.
        Intent intent = new Intent(activity, PrivateLetterSendActivity.class);
        intent.putExtra("com.vivo.space.ikey.USER_ID", item.getmToUid());
        intent.putExtra("com.vivo.space.ikey.USER_NAME", item.getToUserName());
        intent.putExtra("com.vivo.space.ikey.PMID", item.getPmid());
        activity.startActivity(intent);
    }
}
