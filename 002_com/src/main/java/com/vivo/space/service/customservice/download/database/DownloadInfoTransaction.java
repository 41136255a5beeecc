/*
 * Callable that deletes one DownloadEntity through the DAO's deletion adapter inside its own
 * transaction and returns Kotlin Unit. The transaction is marked successful only after handle
 * returns, so a throw from handle skips that mark.
 */
package com.vivo.space.service.customservice.download.database;

import java.util.concurrent.Callable;

import kotlin.Unit;

// Runs the adapter on the entity inside a single database transaction
final class DownloadInfoTransaction implements Callable {
	final DownloadInfoDaoImpl daoImpl;
	final DownloadEntity download;

	DownloadInfoTransaction(DownloadInfoDaoImpl daoImpl, DownloadEntity downloadEntity) {
		this.daoImpl = daoImpl;
		this.download = downloadEntity;
	}

	@Override
	public final Object call() {
		DownloadInfoDaoImpl daoImpl = this.daoImpl;
		DownloadInfoDaoImpl.getDatabase(daoImpl).beginTransaction();
		try {
			DownloadInfoDaoImpl.getDeletionAdapter(daoImpl).handle(download);
			DownloadInfoDaoImpl.getDatabase(daoImpl).setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			// Runs whether or not handle threw, so the transaction is always closed; without the
			// success mark, the delete is rolled back.
			DownloadInfoDaoImpl.getDatabase(daoImpl).endTransaction();
		}
	}
}
