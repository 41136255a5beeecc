/*
 * Wraps an existing Intent so that reading its action, data, categories, selector and extras
 * cannot crash the caller. Each overridden getter calls the Intent implementation inside a try
 * block. On any Throwable it logs through LogUtils.errorWithThrowable with tag "SafeIntent" and
 * returns null, or the default the caller passed for primitive extras. The getters are final, so a
 * subclass cannot bring back the unguarded path. A failed read and a missing key look the same to
 * callers.
 */
package com.vivo.space.lib.activitystack;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * 安全的Intent，读取出错时记录日志并返回默认值
 */
public class SafeIntent extends Intent {
    /**
     * Builds this Intent from the given one with the Intent copy constructor, so later reads of
     * those fields go through the guarded overrides below.
     */
    public SafeIntent(Intent o) {
        super(o);
    }

    /**
     * Returns null on failure, the same result as an Intent that has no action set.
     */
    @Override
    @Nullable
    public final String getAction() {
        try {
            return super.getAction();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * Array extras return null on failure, the same result as an absent key, so one null check
     * covers both cases.
     */
    @Override
    public final boolean[] getBooleanArrayExtra(String s) {
        try {
            return super.getBooleanArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * On failure this returns the caller's default b. For example, getBooleanExtra("k", true)
     * yields true both when "k" is missing and when the extras fail to unparcel.
     */
    @Override
    public final boolean getBooleanExtra(String s, boolean b) {
        try {
            return super.getBooleanExtra(s, b);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return b;
        }
    }

    /**
     * Only the lookup of the Bundle itself is guarded; reads the caller later makes on the
     * returned Bundle are not covered here.
     */
    @Override
    public final Bundle getBundleExtra(String s) {
        try {
            return super.getBundleExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final byte[] getByteArrayExtra(String s) {
        try {
            return super.getByteArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final byte getByteExtra(String s, byte b) {
        try {
            return super.getByteExtra(s, b);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return b;
        }
    }

    /**
     * Returns null on failure, the same result as an Intent with no categories added.
     */
    @Override
    public final Set<String> getCategories() {
        try {
            return super.getCategories();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final char[] getCharArrayExtra(String s) {
        try {
            return super.getCharArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * Returns the caller's default c on failure, so the caller must pick a default it can tell
     * apart from real data.
     */
    @Override
    public final char getCharExtra(String s, char c) {
        try {
            return super.getCharExtra(s, c);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return c;
        }
    }

    @Override
    public final CharSequence[] getCharSequenceArrayExtra(String s) {
        try {
            return super.getCharSequenceArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final ArrayList<CharSequence> getCharSequenceArrayListExtra(String s) {
        try {
            return super.getCharSequenceArrayListExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final CharSequence getCharSequenceExtra(String s) {
        try {
            return super.getCharSequenceExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Nullable
    @Override
    public final ClipData getClipData() {
        try {
            return super.getClipData();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * Returns null on failure. getDataString and getScheme read the same data Uri but are guarded
     * separately, so each one can fail or succeed on its own.
     */
    @Nullable
    @Override
    public final Uri getData() {
        try {
            return super.getData();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    @Nullable
    public final String getDataString() {
        try {
            return super.getDataString();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final double[] getDoubleArrayExtra(String s) {
        try {
            return super.getDoubleArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * For example, getDoubleExtra("price", 0.0) returns 0.0 when reading the extras fails.
     */
    @Override
    public final double getDoubleExtra(String s, double v) {
        try {
            return super.getDoubleExtra(s, v);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return v;
        }
    }

    /**
     * Returns null on failure, the same result as an Intent with no extras. Reads made on the
     * returned Bundle run outside this guard.
     */
    @Override
    @Nullable
    public final Bundle getExtras() {
        try {
            return super.getExtras();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final float[] getFloatArrayExtra(String s) {
        try {
            return super.getFloatArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final float getFloatExtra(String s, float v) {
        try {
            return super.getFloatExtra(s, v);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return v;
        }
    }

    @Override
    public final int[] getIntArrayExtra(String s) {
        try {
            return super.getIntArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * For example, getIntExtra("id", -1) returns -1 on failure, so -1 stands for both "absent" and
     * "unreadable".
     */
    @Override
    public final int getIntExtra(String s, int i) {
        try {
            return super.getIntExtra(s, i);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return i;
        }
    }

    @Override
    public final ArrayList<Integer> getIntegerArrayListExtra(String s) {
        try {
            return super.getIntegerArrayListExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final long[] getLongArrayExtra(String s) {
        try {
            return super.getLongArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final long getLongExtra(String s, long l) {
        try {
            return super.getLongExtra(s, l);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return l;
        }
    }

    /**
     * Reading Parcelable extras unmarshals the stored objects, and this can fail when their class
     * cannot be loaded; such errors end in this catch and give null.
     */
    @Override
    public final Parcelable[] getParcelableArrayExtra(String s) {
        try {
            return super.getParcelableArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String s) {
        try {
            return super.getParcelableArrayListExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * T is inferred at the call site. Because of erasure, the cast to T happens in the caller,
     * outside this try, so a mismatched type still throws ClassCastException there.
     */
    @Override
    public final <T extends Parcelable> T getParcelableExtra(String s) {
        try {
            return super.getParcelableExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    @Nullable
    public final String getScheme() {
        try {
            return super.getScheme();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * As with getClipData, the annotation adds no runtime check. Returns null on failure, the same
     * result as an Intent with no selector.
     */
    @Nullable
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public final Intent getSelector() {
        try {
            return super.getSelector();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * A Serializable extra that cannot be deserialized also yields null instead of an exception.
     */
    @Override
    public final Serializable getSerializableExtra(String s) {
        try {
            return super.getSerializableExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final short[] getShortArrayExtra(String s) {
        try {
            return super.getShortArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * Returns the caller's default i on failure.
     */
    @Override
    public final short getShortExtra(String s, short i) {
        try {
            return super.getShortExtra(s, i);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return i;
        }
    }

    @Override
    public final String[] getStringArrayExtra(String s) {
        try {
            return super.getStringArrayExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final ArrayList<String> getStringArrayListExtra(String s) {
        try {
            return super.getStringArrayListExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final String getStringExtra(String s) {
        try {
            return super.getStringExtra(s);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * Returns null on failure, the same result as an Intent with no explicit MIME type.
     */
    @Override
    @Nullable
    public final String getType() {
        try {
            return super.getType();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("SafeIntent", "ex", e);
            return null;
        }
    }
}
