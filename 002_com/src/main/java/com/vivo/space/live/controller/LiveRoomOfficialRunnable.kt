package com.vivo.space.live.controller

/**
 * A task that an official-entrance controller posts to its view; it runs against that controller.
 */
abstract class LiveRoomOfficialRunnable<T>(protected val controller: T) : Runnable
