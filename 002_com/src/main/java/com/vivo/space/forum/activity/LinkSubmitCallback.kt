package com.vivo.space.forum.activity

/**
 * Receives the text and the address entered in the composer's link dialog.
 */
interface LinkSubmitCallback : (String, String) -> Unit
