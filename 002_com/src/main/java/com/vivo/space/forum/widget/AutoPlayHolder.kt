package com.vivo.space.forum.widget

/** A list row whose content plays by itself (a banner), started again when its page shows. */
interface AutoPlayHolder {
    fun startPlay()
}
