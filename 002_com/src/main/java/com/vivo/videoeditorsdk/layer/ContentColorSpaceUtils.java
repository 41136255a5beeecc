/*
 * Static wrappers: one runs a ContentResolver query with a query-argument Bundle and no
 * cancellation signal; the other calls isSrgb on the given ColorSpace.
 */
package com.vivo.videoeditorsdk.layer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Bundle;

/**
 * @apiNote ContentResolver查询与ColorSpace工具
 */
public final class ContentColorSpaceUtils {

	public static Cursor queryCursor (ContentResolver resolver, Uri uri,
									  String[] projection,
									  Bundle queryArgs) {
		return resolver.query(uri, projection, queryArgs, null);
	}

	public static void checkSrgb (ColorSpace cs) {
		cs.isSrgb();
	}
}
