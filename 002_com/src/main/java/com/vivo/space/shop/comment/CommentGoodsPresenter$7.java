/*
 * Gson type token for the saved text-draft map by title.
 */
package com.vivo.space.shop.comment;

import com.google.gson.reflect.TypeToken;

import app.model2.CommentContent;

import java.util.HashMap;

class CommentGoodsPresenter$7 extends TypeToken<HashMap<String, CommentContent>> {
}
