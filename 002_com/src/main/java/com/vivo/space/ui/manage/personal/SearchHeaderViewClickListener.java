package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;

import com.vivo.space.jsonparser.data.PersonalMessageItem;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.UrlConstants;

import java.util.HashMap;

/**
 * The replies tab (red-dot type 4): the forum's notices of replies to the user's posts; a tap
 * opens the topic replied in.
 */
final class SearchHeaderViewClickListener extends TabContentFactory {

    SearchHeaderViewClickListener(PersonalMessagesActivity activity) {
        super(activity, false);
    }

    @Override
    protected String getUrl() {
        return UrlConstants.REMIND_LIST_URL;
    }

    @Override
    protected void addParams(HashMap<String, String> params) {
        params.put("type", "post");
    }

    @Override
    protected int getDotType() {
        return 4;
    }

    @Override
    protected void onItemOpened(PersonalMessageItem item) {
        if (!TextUtils.isEmpty(item.getTid())) {
            JumpHelper.openTopic(activity, item.getTid(), null, false);
        }
    }

    /** Loads the replies again from the first page. */
    void refreshReplies() {
        refresh();
    }
}
