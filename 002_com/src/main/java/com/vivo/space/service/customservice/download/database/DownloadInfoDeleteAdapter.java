/*
 * Room adapter that deletes the download_info rows whose url equals the entity's url, which it
 * binds as the only parameter.
 */
package com.vivo.space.service.customservice.download.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class DownloadInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter {
	@Override
	public final void bind(SupportSQLiteStatement statement, Object obj) {
		DownloadEntity entity = (DownloadEntity) obj;
		// A null url binds SQL NULL, and since url = NULL is never true in SQL, such an entity
		// deletes nothing.
		if (entity.getUrl() == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, entity.getUrl());
		}
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `download_info` WHERE `url` = ?";
	}

	public DownloadInfoDeleteAdapter(RoomDatabase database) {
		super(database);
	}
}
