/*
 * Reusable Room statement that deletes every row of download_info; it takes no parameters, so
 * nothing is bound before it runs.
 */
package com.vivo.space.service.customservice.download.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DownloadInfoDeleteAllStatement extends SharedSQLiteStatement {
	@Override
	public final String createQuery() {
		return "delete from download_info";
	}

	public DownloadInfoDeleteAllStatement(RoomDatabase database) {
		super(database);
	}
}
