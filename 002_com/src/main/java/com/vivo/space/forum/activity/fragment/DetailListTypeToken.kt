/*
 * Holds the generic list type for Gson to parse long-text image beans.
 */
package com.vivo.space.forum.activity.fragment

import com.google.gson.reflect.TypeToken
import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean

class DetailListTypeToken: TypeToken<List<ForumLongTextImageOriginJsonBean>>()
