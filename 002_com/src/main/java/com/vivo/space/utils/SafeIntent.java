/*
 * Intent copy whose getters never let a Throwable escape. Each override calls the Intent getter
 * inside try/catch, prints the stack trace of anything thrown, and falls back to null or to the
 * caller's default. Callers build it with wrap or the constructor from an intent they received,
 * then read the action, data, type, categories, selector, clip data and extras through it. A
 * failure looks the same as an absent value, so callers must still handle null and defaults.
 */
package com.vivo.space.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * 对Intent的安全防护包装类型
 */
public class SafeIntent extends Intent {
    /**
     * Same as the constructor. The wrapper is a copy made by Intent's copy constructor, so setters
     * called on it do not change the original intent.
     */
    public static SafeIntent wrap(final Intent intent) {
        return new SafeIntent(intent);
    }

    /**
     * The try/catch blocks below guard only reads; this copy runs unguarded.
     */
    public SafeIntent(Intent o) {
        super(o);
    }

    /**
     * Returns null on failure, the same value Intent returns when no action is set, so one null
     * check covers both cases.
     */
    @Override
    public String getAction() {
        try {
            return super.getAction();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null on failure; getDataString and getScheme below follow the same pattern for the
     * same Uri.
     */
    @Override
    public Uri getData() {
        try {
            return super.getData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getDataString() {
        try {
            return super.getDataString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getScheme() {
        try {
            return super.getScheme();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getType() {
        try {
            return super.getType();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Raw Set, as Intent declares it. It is null both when no category was added and when the read
     * throws.
     */
    @Override
    public Set getCategories() {
        try {
            return super.getCategories();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The selector exists from API 15, as the annotation records. It is null on failure, the same
     * as when no selector is set.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public Intent getSelector() {
        try {
            return super.getSelector();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * API 16 getter; it returns null on failure, the same as an intent without clip data.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public ClipData getClipData() {
        try {
            return super.getClipData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Primitive getters return the caller's default on failure. For example, getBooleanExtra("k",
     * false) yields false both when "k" is absent and when reading the extras throws.
     */
    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public byte getByteExtra(String name, byte defaultValue) {
        try {
            return super.getByteExtra(name, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public short getShortExtra(String name, short defaultValue) {
        try {
            return super.getShortExtra(name, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public char getCharExtra(String name, char defaultValue) {
        try {
            return super.getCharExtra(name, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Catching Throwable also swallows Errors such as OutOfMemoryError raised during the read,
     * returning defaultValue instead.
     */
    @Override
    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public long getLongExtra(String name, long defaultValue) {
        try {
            return super.getLongExtra(name, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public float getFloatExtra(String name, float defaultValue) {
        try {
            return super.getFloatExtra(name, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public double getDoubleExtra(String name, double defaultValue) {
        try {
            return super.getDoubleExtra(name, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Object getters return null on failure, which looks the same as a missing key or a key stored
     * with a null value.
     */
    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public CharSequence getCharSequenceExtra(String name) {
        try {
            return super.getCharSequenceExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reading a Parcelable extra unparcels the extras, which can throw when the stored class
     * cannot be loaded; in that case the getter returns null.
     */
    @Override
    public Parcelable getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Parcelable[] getParcelableArrayExtra(String name) {
        try {
            return super.getParcelableArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a raw ArrayList, so the caller casts the elements; a wrong cast fails in the caller,
     * outside this try.
     */
    @Override
    public ArrayList getParcelableArrayListExtra(String name) {
        try {
            return super.getParcelableArrayListExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Errors while deserializing the value, including a class this process cannot load, are caught
     * here and give null.
     */
    @Override
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList getIntegerArrayListExtra(String name) {
        try {
            return super.getIntegerArrayListExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList getStringArrayListExtra(String name) {
        try {
            return super.getStringArrayListExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList getCharSequenceArrayListExtra(String name) {
        try {
            return super.getCharSequenceArrayListExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Array getters return null on failure, not an empty array, so callers that loop over the
     * result must check for null.
     */
    @Override
    public boolean[] getBooleanArrayExtra(String name) {
        try {
            return super.getBooleanArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] getByteArrayExtra(String name) {
        try {
            return super.getByteArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public short[] getShortArrayExtra(String name) {
        try {
            return super.getShortArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public char[] getCharArrayExtra(String name) {
        try {
            return super.getCharArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int[] getIntArrayExtra(String name) {
        try {
            return super.getIntArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long[] getLongArrayExtra(String name) {
        try {
            return super.getLongArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public float[] getFloatArrayExtra(String name) {
        try {
            return super.getFloatArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public double[] getDoubleArrayExtra(String name) {
        try {
            return super.getDoubleArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String[] getStringArrayExtra(String name) {
        try {
            return super.getStringArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public CharSequence[] getCharSequenceArrayExtra(String name) {
        try {
            return super.getCharSequenceArrayExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the read of the Bundle itself is guarded; reading values from the returned Bundle later
     * is outside this wrapper and can still throw.
     */
    @Override
    public Bundle getBundleExtra(String name) {
        try {
            return super.getBundleExtra(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null on failure, the same as an intent with no extras, so a caller cannot tell the
     * two cases apart.
     */
    @Override
    public Bundle getExtras() {
        try {
            return super.getExtras();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
