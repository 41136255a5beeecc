package com.vivo.space.ui.manage.personal;

import com.vivo.space.jsonparser.data.RemindInfo;

/** Told how many messages of a type (4 replies, 5 letters, 6 reminds) are new. */
public interface RedDotListener {
    void onRedDotChanged(int type, RemindInfo data);
}
