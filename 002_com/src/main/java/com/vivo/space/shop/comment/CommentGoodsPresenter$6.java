/*
 * Gson type token for the saved image-draft map: title to option list.
 */
package com.vivo.space.shop.comment;

import com.google.gson.reflect.TypeToken;

import app.model2.ReviewBase;

import java.util.HashMap;
import java.util.List;

class CommentGoodsPresenter$6 extends TypeToken<HashMap<String, List<ReviewBase.ReviewOption>>> {
}
