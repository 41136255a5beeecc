/*
 * Gives Room the insert-or-replace statement for official_message_table and binds each
 * OfficialMessage field to its placeholder. The adapter prepares the query from createQuery and
 * calls bind once per entity before executing it.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class OfficialMessageInsertAdapter extends EntityInsertionAdapter<OfficialMessage> {
  public OfficialMessageInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The 23 column names and 23 placeholders are matched by position: the nth bind fills the nth
    // column, so adding or reordering a column means editing both this string and bind. With
    // nullif(?, 0), an id of 0 inserts NULL and SQLite assigns the next free row id, while an id
    // of 7 replaces row 7.
    return "INSERT OR REPLACE INTO `official_message_table` (`id`,`pushId`,`pushTitle`,`pushContent`,`linkType`,`msgClassType`,`msgSkipType`,`msgSkipTarget`,`myOpenId`,`officialOpenId`,`msgTitle`,`msgReceiveTime`,`msgDescription`,`msgContent`,`msgShow`,`msgRead`,`msgImgUrl`,`pushSource`,`notifyId`,`extra1`,`extra2`,`extra3`,`extra4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, OfficialMessage value) {
    // Numeric fields are bound with bindLong and have no null check, so these columns always
    // receive a number.
    statement.bindLong(1, value.getId());
    statement.bindLong(2, value.getPushId());
    // Each string field is checked for null first and bound as SQL NULL when it is null, because
    // bindString rejects null.
    if (value.getPushTitle() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getPushTitle());
    }
    if (value.getPushContent() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getPushContent());
    }
    statement.bindLong(5, value.getLinkType());
    statement.bindLong(6, value.getMsgClassType());
    statement.bindLong(7, value.getMsgSkipType());
    if (value.getMsgSkipTarget() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getMsgSkipTarget());
    }
    if (value.getMyOpenId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getMyOpenId());
    }
    if (value.getOfficialOpenId() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, value.getOfficialOpenId());
    }
    if (value.getMsgTitle() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, value.getMsgTitle());
    }
    // msgReceiveTime is a number placed between string slots 11 and 13; it must keep slot 12 if
    // columns move.
    statement.bindLong(12, value.getMsgReceiveTime());
    if (value.getMsgDescription() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, value.getMsgDescription());
    }
    if (value.getMsgContent() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, value.getMsgContent());
    }
    statement.bindLong(15, value.getMsgShow());
    statement.bindLong(16, value.getMsgRead());
    if (value.getMsgImgUrl() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, value.getMsgImgUrl());
    }
    statement.bindLong(18, value.getPushSource());
    statement.bindLong(19, value.getNotifyId());
    // extra1 and extra2 are numeric while extra3 and extra4 are strings, filling slots 20 to 23 in
    // the column list.
    statement.bindLong(20, value.getExtra1());
    statement.bindLong(21, value.getExtra2());
    if (value.getExtra3() == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, value.getExtra3());
    }
    if (value.getExtra4() == null) {
      statement.bindNull(23);
    } else {
      statement.bindString(23, value.getExtra4());
    }
  }
}
