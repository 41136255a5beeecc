/*
 * Binds a SelectContactEntity to an insert into search_selectContact, filling the nine columns in
 * the order listed in createQuery.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class SelectContactInsertAdapter extends EntityInsertionAdapter<SelectContactEntity> {
  public SelectContactInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a key or constraint conflict abort the statement with an error instead of
    // replacing the row. nullif(?, 0) lets an id of 0 receive a new auto-increment id.
    return "INSERT OR ABORT INTO `search_selectContact` (`id`,`_tid`,`_img`,`_name`,`_type`,`_date`,`_designationTypeIcon`,`_designationName`,`_vivoNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SelectContactEntity value) {
    statement.bindLong(1, value.getId());
    // Null strings are bound as SQL NULL. Because _tid, _img and _name are NOT NULL in the table,
    // a null in any of them fails the insert.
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
    // _designationTypeIcon is the nullable column: a null value is stored as NULL, and any other
    // value is unboxed and bound as a long.
    if (value.getDesignationTypeIcon() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, value.getDesignationTypeIcon());
    }
    // Binding NULL explicitly does not apply the DEFAULT '' of _designationName or _vivoNum, so a
    // null here violates NOT NULL.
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
  }
}
