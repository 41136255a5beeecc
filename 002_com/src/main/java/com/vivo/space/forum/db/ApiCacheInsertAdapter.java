/*
 * Binds a ForumApiCacheEntity to a one-row insert into forum_api_cache_table. Room's insertion
 * adapter prepares the SQL from createQuery and then calls bind once for each entity.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.space.forum.normalentity.ForumApiCacheEntity;

final class ApiCacheInsertAdapter extends EntityInsertionAdapter<ForumApiCacheEntity> {
  public ApiCacheInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns a cache id of 0 into NULL, so SQLite assigns a fresh row id. Any other id
    // replaces the existing row with that key because of OR REPLACE.
    return "INSERT OR REPLACE INTO `forum_api_cache_table` (`id`,`apiName`,`apiContent`,`versionCode`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, ForumApiCacheEntity value) {
    statement.bindLong(1, value.getCacheId());
    // Null strings are bound as SQL NULL, because bindString rejects null.
    if (value.getApiName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getApiName());
    }
    if (value.getApiContent() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getApiContent());
    }
    statement.bindLong(4, value.getVersionCode());
    statement.bindLong(5, value.getTimestamp());
  }
}
