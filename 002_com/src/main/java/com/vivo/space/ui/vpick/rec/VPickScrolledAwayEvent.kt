package com.vivo.space.ui.vpick.rec

/**
 * Posted when the V-pick feed has scrolled away from its first card; live cards pause and mute
 * their players on it.
 */
class VPickScrolledAwayEvent
