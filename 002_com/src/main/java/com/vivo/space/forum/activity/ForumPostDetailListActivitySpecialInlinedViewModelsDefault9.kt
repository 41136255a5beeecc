package com.vivo.space.forum.activity
