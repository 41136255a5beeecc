/*
 * Reads and writes theme templates in "templatetable" through the transaction and cursor handling
 * of BaseDbOption. Both queries sort by installed_time descending, so the newest install comes
 * first. queryResult maps each row into a ThemeAsset plus the three path and URI columns, giving
 * one ThemeInfo per row.
 */
package com.vivo.videoeditorsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.vivo.videoeditorsdk.theme.ThemeAsset;
import com.vivo.videoeditorsdk.theme.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateDBOption extends BaseDbOption<ThemeInfo> {
    /**
     * Selection used to match rows by asset index, with a single bound argument.
     */
    public static final String mDeleteWhereCaulseSeq = "( asset_idx == ? )";
    public static final String mWhereCaulseSeq = "( asset_idx == ? )";

    public TemplateDBOption(Context context) {
        super(context);
    }

    public long insert(ContentValues contentValues) {
        // No nullColumnHack, so the values must hold at least one column.
        return insert("templatetable", null, contentValues);
    }

    public List<ThemeInfo> query() {
        // No selection and no limit, so every template is returned.
        return query("templatetable", null, null, null, null, null, "installed_time desc", null);
    }

    public List<ThemeInfo> query(String assetIdx) {
        // The asset index is bound as the argument, not concatenated into the SQL text.
        return query("templatetable", null, "( asset_idx == ? )", new String[]{assetIdx}, null, null, "installed_time desc", null);
    }

    @Override // com.vivo.videoeditorsdk.database.BaseDbOption
    public List<ThemeInfo> queryResult(Cursor cursor) {
        // A null cursor gives null rather than an empty list, and BaseDbOption.query passes that
        // null on to its caller.
        if (cursor != null) {
            ArrayList<ThemeInfo> arrayList = new ArrayList<>();
            // moveToNext starts before the first row, so every row is read, and an empty result
            // gives an empty list.
            while (cursor.moveToNext()) {
                ThemeAsset themeAsset = new ThemeAsset();
                themeAsset.setAssetDesc(cursor.getString(cursor.getColumnIndex("asset_desc")));
                themeAsset.setAssetId(cursor.getString(cursor.getColumnIndex("asset_id")));
                themeAsset.setAssetIdx(cursor.getInt(cursor.getColumnIndex("asset_idx")));
                themeAsset.setAssetNameMapStirng(cursor.getString(cursor.getColumnIndex("asset_name")));
                themeAsset.setAssetUrl(cursor.getString(cursor.getColumnIndex("asset_url")));
                themeAsset.setPriceType(cursor.getString(cursor.getColumnIndex("price_type")));
                // Each ThemeInfo pairs the asset with the local_path, package_uri and thumb_path
                // columns, in that order.
                arrayList.add(new ThemeInfo(themeAsset, cursor.getString(cursor.getColumnIndex("local_path")), cursor.getString(cursor.getColumnIndex("package_uri")), cursor.getString(cursor.getColumnIndex("thumb_path"))));
            }
            return arrayList;
        }
        return null;
    }
}
