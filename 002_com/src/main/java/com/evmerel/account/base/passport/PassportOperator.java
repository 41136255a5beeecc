/*
 * Keeps the signed-in account's openid and token, plus per-account key/value pairs, in a content
 * provider reached through ProviderConfig URIs. getAccounts reads the account row and clears both
 * tables when the row is incomplete. getTokenFor chains getAccounts into queryValue, and
 * saveAccount inserts or updates the token depending on whether getAccounts found a row. Each
 * provider call catches and logs its own exceptions, so callers see null or no effect instead of a
 * throw. One shared instance is created lazily.
 */
package com.evmerel.account.base.passport;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.common.AccountBaseLib;

/**
 * 通过内容提供者进行数据的存储和获取
 */
public final class PassportOperator {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile PassportOperator instance;

    /**
     * Set before the constructor body runs, from the library-wide context.
     */
    public final ContentResolver resolver = AccountBaseLib.getContext().getContentResolver();

    public PassportOperator() {
        Uri uri = ProviderConfig.getInstance().accountsUri;
        PassportLog.info("AccountPassportOperator", "new AccountPassportOperator uri is:" + uri);
        // Initialises the provider config once when its accounts URI is still unset, so later
        // calls can read the URIs.
        if (uri == null) {
            ProviderConfig.getInstance().init(AccountBaseLib.getContext());
            PassportLog.info("AccountPassportOperator", "getAccounts context is:" + AccountBaseLib.getContext());
        }
    }

    public static PassportOperator getInstance() {
        if (instance == null) {
            synchronized (PassportOperator.class) {
                if (instance == null) {
                    instance = new PassportOperator();
                }
            }
        }
        return instance;
    }

    /**
     * 从ContentProvider中通过openid获取authTokenKey对应的值
     */
    public final String getTokenFor(String authTokenKey) {
        // With no usable account row, both tables are wiped and null is returned. Otherwise the
        // value for authTokenKey is looked up under the stored openid.
        final Bundle accounts = getAccounts();
        if (accounts == null) {
            removeAccounts();
            return null;
        }
        final String openID = accounts.getString("openid");
        return queryValue(openID, authTokenKey);
    }

    /**
     * 从ContentProvider中获取账号信息，openid或token为空时会删除已存数据
     */
    public final Bundle getAccounts() {
        Cursor cursor = null;
        Bundle result = null;
        try {
            String[] projection = {"openid", "vivotoken"};
            Uri uri = ProviderConfig.getInstance().accountsUri;
            PassportLog.info("AccountPassportOperator", "getAccounts uri is:" + uri);
            // Only the first row is read, and any further rows are ignored.
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                final String openID = cursor.getString(0);
                final String token = cursor.getString(1);
                // A row with an empty openid or token counts as incomplete: both tables are
                // cleared and the method returns null.
                if (!TextUtils.isEmpty(openID) && !TextUtils.isEmpty(token)) {
                    result = new Bundle();
                    result.putString("openid", openID);
                    result.putString("vivotoken", token);
                } else {
                    removeAccounts();
                }
            }
        } catch (Exception e) {
            final String TAG = "AccountPassportOperator";
            PassportLog.errorWithThrowable(TAG, "", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Null when the query gives no cursor, no row, an incomplete row or an exception.
        return result;
    }

    /**
     * 根据openid和key从ContentProvider中获取对应value
     */
    public final String queryValue(String openid, String key) {
        String value = null;
        // An empty openid or key skips the query and returns null.
        if (TextUtils.isEmpty(openid) || TextUtils.isEmpty(key)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Values live under the value URI with the openid as the last path segment, for
            // example valueUri + "/abc" for openid abc, filtered by account_key.
            final String uri = ProviderConfig.getInstance().valueUri + "/" + openid;
            final Uri contentUri = Uri.parse(uri);
            String[] valueProjection = {"account_value"};
            cursor = resolver.query(contentUri, valueProjection, "account_key=?", new String[]{key}, null);
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(0);
            }
        } catch (Exception e) {
            final String TAG = "AccountPassportOperator";
            PassportLog.errorWithThrowable(TAG, "", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return value;
    }

    public final void removeAccounts() {
        try {
            PassportLog.info("AccountPassportOperator", "removeAccount start");
            // Both deletes pass no selection, so every row of each table is cleared. An exception
            // in the first delete skips the second.
            resolver.delete(ProviderConfig.getInstance().accountsUri, null, null);
            resolver.delete(ProviderConfig.getInstance().valueUri, null, null);
            PassportLog.info("AccountPassportOperator", "removeAccount end");
        } catch (Exception e) {
            final String TAG = "AccountPassportOperator";
            PassportLog.errorWithThrowable(TAG, "", e);
        }
    }

    public final void saveAccount(String openId, String token) {
        // An empty token saves nothing. openId is not checked.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Called outside the try because getAccounts handles its own errors. It may first clear an
        // incomplete row, which then makes this save take the insert branch.
        Bundle bundle = getAccounts();
        try {
            if (bundle == null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("openid", openId);
                contentValues.put("vivotoken", token);
                resolver.insert(ProviderConfig.getInstance().accountsUri, contentValues);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("vivotoken", token);
                // openId is passed both as an extra path segment and as the argument of the
                // openid=? selection.
                Uri uri = ProviderConfig.getInstance().accountsUri.buildUpon().appendPath(openId).build();
                resolver.update(uri, contentValues, "openid=?", new String[]{openId});
            }

        } catch (Exception e) {
            final String TAG = "AccountPassportOperator";
            PassportLog.errorWithThrowable(TAG, "", e);
        }
    }
}
