package com.vivo.space.component.forumauth

import app.realname.ForumRetrofitHolder
import retrofit2.Retrofit

/**
 * The forum server's Retrofit (https://forum.example/), built once by ForumRetrofitHolder and
 * shared by all threads.
 */
val forumAuthRetrofit: Retrofit
    get() = ForumRetrofitHolder.getRetrofit()
