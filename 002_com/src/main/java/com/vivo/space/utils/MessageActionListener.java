package com.vivo.space.utils;

import java.util.ArrayList;

/** The messages screen: told the reminds just loaded, and whether any new ones are left. */
public interface MessageActionListener {
    void onLoadComplete(ArrayList datas);

    void setNoNewMessages(boolean noNewMessages);
}
