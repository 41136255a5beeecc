/*
 * Immutable Room row for the app_open_record table, holding one auto-numbered id and one openTime
 * per record, with value equality over both fields so records read back can be compared or kept in
 * hash sets.
 */
package app.push.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "app_open_record")
public final class AppOpenEntity {
    @PrimaryKey(autoGenerate = true)
    private final long id;

    @ColumnInfo(name = "openTime")
    private final long openTime;

    /**
     * An id of 0 marks a row not yet stored: the insert statement maps 0 to NULL so SQLite picks
     * the id.
     */
    public AppOpenEntity() {
        this(0L, 0L);
    }

    public AppOpenEntity(long id, long openTime) {
        this.id = id;
        this.openTime = openTime;
    }

    public final long getId() {
        return this.id;
    }

    public final long getOpenTime() {
        return this.openTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppOpenEntity)) {
            return false;
        }
        AppOpenEntity other = (AppOpenEntity) obj;
        return this.id == other.id && this.openTime == other.openTime;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combine of both longs, matching the two fields that equals
        // compares.
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.openTime);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppOpenEntity(id=");
        sb.append(this.id);
        sb.append(", openTime=");
        sb.append(this.openTime);
        sb.append(")");
        return sb.toString();
    }
}
