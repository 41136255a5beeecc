/*
 * Binds a CustomServiceEntity onto Room's insert statement for custom_service. Positions follow
 * the column list in the query: 1 _id, 2 starttime, 3 keys, 4 endtime, 5 canskip. Null strings are
 * bound as SQL NULL.
 */
package app.customservice2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class CustomServiceInsertAdapter extends EntityInsertionAdapter<CustomServiceEntity> {


  @Override
  public void bind(SupportSQLiteStatement statement, CustomServiceEntity entity) {
    // Binds 0 for _id, which nullif(?, 0) in the query turns into NULL.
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
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint violation abort this statement and raise an error to the caller.
    return "INSERT OR ABORT INTO `custom_service` (`_id`,`starttime`,`keys`,`endtime`,`canskip`) VALUES (nullif(?, 0),?,?,?,?)";
  }

    public CustomServiceInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
