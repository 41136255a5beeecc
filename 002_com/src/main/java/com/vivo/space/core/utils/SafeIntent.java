/*
 * Wraps a copy of an Intent so that its overridden getters never throw. Each of them calls the
 * Intent implementation inside a try block that catches any Throwable and logs it at debug level
 * under the tag SafeIntent. It then returns null for objects and arrays, or the caller's
 * defaultValue for primitives. The getters are final, so subclasses cannot bypass the guard.
 * Getters not overridden here, and all setters, keep plain Intent behavior.
 */
package com.vivo.space.core.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import com.vivo.space.lib.utils.LogUtils;

public class SafeIntent extends Intent {
    @Override
    @Nullable
    public final String getAction() {
        // A failure reads the same as an intent with no action: both give null.
        try {
            return super.getAction();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final boolean[] getBooleanArrayExtra(String name) {
        // Extra lookups may unparcel the whole extras Bundle; a failure there is caught here
        // instead of reaching the caller.
        try {
            return super.getBooleanArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final boolean getBooleanExtra(String name, boolean defaultValue) {
        // Example: with extras that fail to unparcel, getBooleanExtra("x", true) logs and returns
        // true, the same result as a missing key.
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return defaultValue;
        }
    }

    @Override
    public final Bundle getBundleExtra(String name) {
        // A null result can mean a missing key, a value of another type, or a caught failure.
        try {
            return super.getBundleExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final byte[] getByteArrayExtra(String name) {
        try {
            return super.getByteArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final byte getByteExtra(String name, byte defaultValue) {
        // defaultValue comes back both for a missing key and for any caught Throwable, so callers
        // cannot tell them apart.
        try {
            return super.getByteExtra(name, defaultValue);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return defaultValue;
        }
    }

    @Override
    public final Set<String> getCategories() {
        // Returns null on failure, matching the no-categories result, so existing null checks
        // cover both.
        try {
            return super.getCategories();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final char[] getCharArrayExtra(String name) {
        try {
            return super.getCharArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final char getCharExtra(String name, char defaultValue) {
        // Example: getCharExtra("c", 'a') gives 'a' if reading the extras throws.
        try {
            return super.getCharExtra(name, defaultValue);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return defaultValue;
        }
    }

    @Override
    public final CharSequence[] getCharSequenceArrayExtra(String name) {
        try {
            return super.getCharSequenceArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final ArrayList<CharSequence> getCharSequenceArrayListExtra(String name) {
        // The generic list getters share the same catch: any failure becomes null.
        try {
            return super.getCharSequenceArrayListExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final CharSequence getCharSequenceExtra(String name) {
        try {
            return super.getCharSequenceExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    @TargetApi(16)
    @Nullable
    public final ClipData getClipData() {
        // TargetApi only silences lint's API-level check and adds no runtime version test. On a
        // platform without getClipData, the resulting error is also a Throwable, so it is caught
        // here and null is returned.
        try {
            return super.getClipData();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    @Nullable
    public final Uri getData() {
        try {
            // The data, scheme and type getters follow the same rule: null on failure, which
            // callers already see for an intent without data.
            return super.getData();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    @Nullable
    public final String getDataString() {
        try {
            return super.getDataString();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final double[] getDoubleArrayExtra(String name) {
        try {
            return super.getDoubleArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final double getDoubleExtra(String name, double defaultValue) {
        try {
            // Example: getDoubleExtra("d", 0.5) returns 0.5 when the lookup throws.
            return super.getDoubleExtra(name, defaultValue);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return defaultValue;
        }
    }

    @Override
    @Nullable
    public final Bundle getExtras() {
        // A caught failure yields null, the same as an intent that carries no extras.
        try {
            return super.getExtras();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final float[] getFloatArrayExtra(String name) {
        try {
            return super.getFloatArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final float getFloatExtra(String name, float defaultValue) {
        try {
            return super.getFloatExtra(name, defaultValue);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return defaultValue;
        }
    }

    @Override
    public final int[] getIntArrayExtra(String name) {
        try {
            return super.getIntArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final int getIntExtra(String name, int defaultValue) {
        try {
            // Example: getIntExtra("count", 5) logs and returns 5 when unparcelling fails, exactly
            // as if count had never been put.
            return super.getIntExtra(name, defaultValue);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return defaultValue;
        }
    }

    @Override
    public final ArrayList<Integer> getIntegerArrayListExtra(String name) {
        try {
            return super.getIntegerArrayListExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final long[] getLongArrayExtra(String name) {
        try {
            return super.getLongArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final long getLongExtra(String name, long defaultValue) {
        try {
            // Catching Throwable means Errors raised during the read are swallowed and logged just
            // like exceptions.
            return super.getLongExtra(name, defaultValue);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return defaultValue;
        }
    }

    @Override
    public final Parcelable[] getParcelableArrayExtra(String name) {
        try {
            // A Parcelable whose class cannot be loaded makes unparcelling throw; here that
            // becomes null.
            return super.getParcelableArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name) {
        try {
            return super.getParcelableArrayListExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            // T is inferred from the call site with no type check, so a wrong T can still fail at
            // the caller's cast, outside this try.
            return super.getParcelableExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    @Nullable
    public final String getScheme() {
        try {
            return super.getScheme();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    @TargetApi(15)
    @Nullable
    public final Intent getSelector() {
        try {
            // As with getClipData, the annotation adds no version check; null comes back on any
            // failure.
            return super.getSelector();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final Serializable getSerializableExtra(String name) {
        try {
            // Deserializing a Serializable extra can fail inside the Bundle read; here that
            // failure ends as null.
            return super.getSerializableExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final short[] getShortArrayExtra(String name) {
        try {
            return super.getShortArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final short getShortExtra(String name, short defaultValue) {
        try {
            // Example: getShortExtra("s", (short) 3) yields 3 on failure.
            return super.getShortExtra(name, defaultValue);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return defaultValue;
        }
    }

    @Override
    public final String[] getStringArrayExtra(String name) {
        try {
            return super.getStringArrayExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final ArrayList<String> getStringArrayListExtra(String name) {
        try {
            return super.getStringArrayListExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    public final String getStringExtra(String name) {
        try {
            // null covers a missing key, a value of another type and any caught failure alike.
            return super.getStringExtra(name);
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    @Override
    @Nullable
    public final String getType() {
        try {
            // getType returns only the explicitly set MIME type; null means it is unset or the
            // read failed.
            return super.getType();
        } catch (Throwable e) {
            LogUtils.d("SafeIntent", "ex", e);
            return null;
        }
    }

    /**
     * Copies o through Intent's copy constructor; the guard applies only when code reads through
     * this wrapper, not through o.
     */
    public SafeIntent(Intent o) {
        super(o);
    }
}
