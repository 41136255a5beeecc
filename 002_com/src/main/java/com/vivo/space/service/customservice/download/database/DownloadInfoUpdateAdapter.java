/*
 * Room adapter that rewrites the name, path and status of the download_info row matched by url;
 * UPDATE OR REPLACE resolves a unique-constraint clash by removing the other row.
 */
package com.vivo.space.service.customservice.download.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class DownloadInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
	@Override
	public final void bind(SupportSQLiteStatement statement, Object obj) {
		DownloadEntity entity = (DownloadEntity) obj;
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
		// Parameter 5 is the WHERE key and comes from the same getUrl() as parameter 1, so the url
		// column is set to its own value, and a null url matches no row.
		if (entity.getUrl() == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, entity.getUrl());
		}
	}

	@Override
	public final String createQuery() {
		return "UPDATE OR REPLACE `download_info` SET `url` = ?,`name` = ?,`path` = ?,`status` = ? WHERE `url` = ?";
	}

	public DownloadInfoUpdateAdapter(RoomDatabase database) {
		super(database);
	}
}
