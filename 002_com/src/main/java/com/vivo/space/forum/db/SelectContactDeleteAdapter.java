/*
 * Deletes the search_selectContact row whose id equals the entity's id; Room prepares createQuery
 * and binds one entity per delete.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class SelectContactDeleteAdapter extends EntityDeletionOrUpdateAdapter<SelectContactEntity> {
  public SelectContactDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `search_selectContact` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SelectContactEntity value) {
    // Only the id is bound, so an id with no matching row deletes nothing.
    statement.bindLong(1, value.getId());
  }
}
