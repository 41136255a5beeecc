/*
 * Immutable star rating with a positive maximum and either a rating in [0, max] or -1, meaning
 * unrated. It converts to and from a Bundle under base-36 keys and tags the bundle with type 2, so
 * restoring a bundle of any other rating type fails its argument check.
 */
package com.google.android.exoplayer2;

import android.os.Bundle;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Objects;

public final class y_2 extends w_2 {


  private static final int STAR = 2;

  private static final int KEY_MAX_STARS = 1;
  private static final int KEY_STAR_RATING = 2;


  @IntRange(from = 1)
  private final int c;
  private final float d;


  public y_2(@IntRange(from = 1) int maxStars) {
    Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
    this.c = maxStars;
    // The value -1 marks the unrated state; the two-argument constructor cannot produce it because
    // it rejects negative ratings.
    d = -1.0F;
  }

  public y_2(@IntRange(from = 1) int maxStars, @FloatRange(from = 0) float starRating) {
    Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
    Assertions.checkArgument(
        starRating >= 0 && starRating <= maxStars, "starRating is out of range [0, maxStars]");
    this.c = maxStars;
    this.d = starRating;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof y_2)) {
      return false;
    }
    y_2 other = (y_2) obj;
    // The ratings are compared as floats with ==, so they must match exactly.
    return c == other.c && d == other.d;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(c, d);
  }

  // Bundleable implementation

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(a(0), STAR);
    bundle.putInt(a(KEY_MAX_STARS), c);
    bundle.putFloat(a(KEY_STAR_RATING), d);
    return bundle;
  }

  /** Object that can restore a {@code y_2} from a {@link Bundle}. */
  public static final Creator<y_2> b = y_2::b;

  private static String a(int field) {
    // Keys are the field numbers written in base 36; for example, 1 becomes "1" and 10 would
    // become "a".
    return Integer.toString(field, Character.MAX_RADIX);
  }

  private static y_2 b(Bundle bundle) {
    int ratingType = bundle.getInt(a(0), -1);
    Assertions.checkArgument(ratingType == STAR);
    // A missing maximum defaults to 5 and a missing rating defaults to -1, so the second case
    // restores an unrated instance.
    int maxStars = bundle.getInt(a(KEY_MAX_STARS), 5);
     float starRating = bundle.getFloat(a(KEY_STAR_RATING), -1.0F);
    return starRating == -1.0F
        ? new y_2(maxStars)
        : new y_2(maxStars, starRating);
  }

  public static y_2 d(Bundle bundle) {
    return b(bundle);
  }
}
