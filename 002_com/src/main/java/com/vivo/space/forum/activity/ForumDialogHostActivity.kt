package com.vivo.space.forum.activity

/**
 * A screen that hosts the forum's bottom menu dialog and is told when one of its rows is chosen.
 */
interface ForumDialogHostActivity {
    fun onDialogItemSelected()
}
