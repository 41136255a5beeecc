package com.vivo.space.forum.entity
