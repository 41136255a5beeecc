/*
 * Room adapter that inserts a DownloadEntity into download_info; with INSERT OR REPLACE, a row
 * that clashes on a unique constraint is removed and replaced instead of failing.
 */
package com.vivo.space.service.customservice.download.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class DownloadInfoInsertAdapter extends EntityInsertionAdapter {
	@Override
	public final void bind(SupportSQLiteStatement statement, Object obj) {
		DownloadEntity entity = (DownloadEntity) obj;
		// Indexes 1 to 4 follow the column list url, name, path, status in createQuery; each
		// string binds NULL when absent, while status is always bound as a long.
		if (entity.getUrl() == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, entity.getUrl());
		}
		if (entity.getName() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.getName());
		}
		if (entity.getPath() == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, entity.getPath());
		}
		statement.bindLong(4, entity.getStatus());
	}

	@Override
	public final String createQuery() {
		return "INSERT OR REPLACE INTO `download_info` (`url`,`name`,`path`,`status`) VALUES (?,?,?,?)";
	}

	public DownloadInfoInsertAdapter(RoomDatabase database) {
		super(database);
	}
}
