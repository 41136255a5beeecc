/*
 * Rewrites every column of the search_selectContact row whose id matches the entity. It binds the
 * same nine values as the insert adapter, plus the id again for the WHERE clause.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class SelectContactUpdateAdapter extends EntityDeletionOrUpdateAdapter<SelectContactEntity> {
  public SelectContactUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // There are ten placeholders: 1 to 9 set the columns and 10 selects the row. Setting id to its
    // own value leaves the key unchanged, and OR ABORT stops the statement on a constraint
    // conflict.
    return "UPDATE OR ABORT `search_selectContact` SET `id` = ?,`_tid` = ?,`_img` = ?,`_name` = ?,`_type` = ?,`_date` = ?,`_designationTypeIcon` = ?,`_designationName` = ?,`_vivoNum` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SelectContactEntity value) {
    // Slots 1 and 10 come from the same getter, so an entity updates only its own row, and an
    // unknown id updates zero rows.
    statement.bindLong(1, value.getId());
    // A null for _tid, _img, _name, _designationName or _vivoNum violates that NOT NULL column and
    // aborts the update.
    if (value.getTid() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getTid());
    }
    if (value.getImg() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getImg());
    }
    if (value.getName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getName());
    }
    statement.bindLong(5, value.getType());
    statement.bindLong(6, value.getDate());
    if (value.getDesignationTypeIcon() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, value.getDesignationTypeIcon());
    }
    if (value.getDesignationName() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getDesignationName());
    }
    if (value.getVivoNum() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getVivoNum());
    }
    // Fills the WHERE id = ? condition; binding a different value here would point the update at
    // another row.
    statement.bindLong(10, value.getId());
  }
}
