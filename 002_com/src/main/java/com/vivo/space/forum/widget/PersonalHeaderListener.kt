package com.vivo.space.forum.widget

/**
 * The profile page behind a profile header: whether it shows the signed-in user, and the edit
 * entry.
 */
interface PersonalHeaderListener {
    fun isSelf(): Boolean

    fun onEditClick()
}
