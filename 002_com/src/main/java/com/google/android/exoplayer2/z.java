/*
 * Immutable thumbs rating that is either unrated or rated up or down, stored as two flags. It
 * converts to and from a Bundle under base-36 keys tagged with type 3. Restoring checks that tag
 * and throws IllegalArgumentException for any other type.
 */
package com.google.android.exoplayer2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Objects;

public final class z extends w_2 {


  private static final int THUMB = 3;

  private static final int KEY_IS_RATED = 1;
  private static final int KEY_IS_THUMBS_UP = 2;

  private final boolean c;
  private final boolean d;


  public z() {
    // The unrated state always has the thumbs flag false, so two unrated instances compare equal.
    c = false;
    d = false;
  }

  public z(boolean isThumbsUp) {
    c = true;
    this.d = isThumbsUp;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof z)) {
      return false;
    }
    z other = (z) obj;
    return d == other.d && c == other.c;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(c, d);
  }

  // Bundleable implementation

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(a(0), THUMB);
    bundle.putBoolean(a(KEY_IS_RATED), c);
    bundle.putBoolean(a(KEY_IS_THUMBS_UP), d);
    return bundle;
  }

  /** Object that can restore a {@link z} from a {@link Bundle}. */
  public static final Creator<z> b = z::b;

  private static String a(int field) {
    return Integer.toString(field, Character.MAX_RADIX);
  }

  private static z b(Bundle bundle) {
    int ratingType = bundle.getInt(a(0), -1);
    Assertions.checkArgument(ratingType == THUMB);
    boolean isRated = bundle.getBoolean(a(KEY_IS_RATED), false);
    // The thumbs flag is read only when the rated flag is set, and a bundle missing the rated key
    // restores as unrated.
    return isRated
        ? new z(bundle.getBoolean(a(KEY_IS_THUMBS_UP), false))
        : new z();
  }

  public static z d(Bundle bundle) {
    return b(bundle);
  }
}
