package com.vivo.space.ui.manage.personal;

/**
 * The messages screen's actions asked for by its pages: 55 select all reminds, 54 delete the
 * picked reminds, 53 refresh the replies, 52 write a letter.
 */
interface MenuActionListener {
    void onMenuAction(int actionId);
}
