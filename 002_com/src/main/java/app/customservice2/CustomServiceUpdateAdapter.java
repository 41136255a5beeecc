/*
 * Binds a CustomServiceEntity onto Room's update statement for custom_service. Positions 1 to 5
 * are the SET values in the order _id, starttime, keys, endtime, canskip, and position 6 is the
 * WHERE key. Null strings are bound as SQL NULL.
 */
package app.customservice2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class CustomServiceUpdateAdapter extends EntityDeletionOrUpdateAdapter<CustomServiceEntity> {


  @Override
  public void bind(SupportSQLiteStatement statement, CustomServiceEntity entity) {
    statement.bindLong(1, 0L);
    if (entity.getStartTime() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getStartTime());
    }
    if (entity.getKeys() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getKeys());
    }
    if (entity.getEndTime() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getEndTime());
    }
    statement.bindLong(5, (entity.getCanSkip()));
    // Position 6 is the `_id` in the WHERE clause, bound to 0 here like the _id SET value at
    // position 1.
    statement.bindLong(6, 0L);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `custom_service` SET `_id` = ?,`starttime` = ?,`keys` = ?,`endtime` = ?,`canskip` = ? WHERE `_id` = ?";
  }

    public CustomServiceUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
