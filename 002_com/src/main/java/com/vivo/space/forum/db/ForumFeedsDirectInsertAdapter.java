/*
 * Maps a ForumFeedsDirect to one insert-or-replace row in forum_feeds_direct_trans, binding the
 * tab id, the direct-trans string and the timestamp to the three placeholders.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.space.forum.normalentity.ForumFeedsDirect;

final class ForumFeedsDirectInsertAdapter extends EntityInsertionAdapter<ForumFeedsDirect> {
  public ForumFeedsDirectInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // There is no nullif here, so every value is inserted as given. With OR REPLACE, any existing
    // row that conflicts on a uniqueness constraint is deleted and this row takes its place.
    return "INSERT OR REPLACE INTO `forum_feeds_direct_trans` (`tabId`,`directTrans`,`timestamp`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, ForumFeedsDirect value) {
    // Null strings are bound as SQL NULL rather than passed to bindString.
    if (value.getTabId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getTabId());
    }
    if (value.getDirectTrans() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getDirectTrans());
    }
    // The timestamp is bound as a long with no null check.
    statement.bindLong(3, value.getTimestamp());
  }
}
