/*
 * Collects ContentResolver query arguments (group-by, limit, offset, sort order, selection and
 * selection arguments) into one Bundle under the android:query-arg keys, for a Bundle-based query.
 * Each setter writes only its own key, and empty values are skipped, so an earlier value stays.
 */
package app.media4;

import android.os.Bundle;
import android.text.TextUtils;

public final class QueryArgsBuilder {
    private Bundle args = new Bundle();

    public final void groupByBucketId() {
        if (!TextUtils.isEmpty("bucket_id")) {
            args.putString("android:query-arg-sql-group-by","bucket_id");
        }
    }

    /**
     * A limit of zero or less is ignored, whereas setOffset below stores any value, including zero
     * and negatives.
     */
    public final void setLimit(int limit) {
        if (limit > 0) {
            args.putInt("android:query-arg-limit", limit);
        }
    }

    public final void setOffset(int offset) {
        args.putInt("android:query-arg-offset", offset);
    }

    public final void setSortOrder(String sortOrder) {
        if (!TextUtils.isEmpty(sortOrder)) {
            args.putString("android:query-arg-sql-sort-order", sortOrder);
        }
    }

    public final void setSelection(String selection) {
        if (!TextUtils.isEmpty(selection)) {
            args.putString("android:query-arg-sql-selection", selection);
        }
    }

    public final void setSelectionArgs(String[] selectionArgs) {
        if (selectionArgs != null && selectionArgs.length != 0) {
            args.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
        }

    }

    /**
     * Returns the builder's own Bundle, so later setter calls still show up in it.
     */
    public final Bundle getArgs() {
        return args;
    }
}
