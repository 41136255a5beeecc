package com.vivo.space.live.view

/**
 * Told which official account the viewer picked in the input bar's strip, with its position.
 */
interface LiveInputCallback : (LiveInputOfficialView.OfficialItem, Int) -> Unit
