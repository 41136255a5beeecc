/*
 * Inserts a batch of PieConfigInfo rows for PieConfigDaoImpl in one transaction and returns the
 * ids that the insertion adapter reports.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import java.util.List;
import java.util.concurrent.Callable;

final class PieConfigInsertCallable implements Callable<List<? extends Long>> {
    final PieConfigInfo[] configs;
    final PieConfigDaoImpl owner;

    PieConfigInsertCallable(PieConfigDaoImpl pieConfigDaoImpl, PieConfigInfo[] pieConfigInfoArr) {
        this.owner = pieConfigDaoImpl;
        this.configs = pieConfigInfoArr;
    }

    @Override
    public final List<? extends Long> call() {
        PieConfigDaoImpl pieConfigDaoImpl = this.owner;
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back the whole batch, so nothing is returned.
        PieConfigDaoImpl.accessDatabase(pieConfigDaoImpl).beginTransaction();
        try {
            List<Long> listInsertAndReturnIdsList = PieConfigDaoImpl.accessInsertionAdapter(pieConfigDaoImpl).insertAndReturnIdsList(this.configs);
            PieConfigDaoImpl.accessDatabase(pieConfigDaoImpl).setTransactionSuccessful();
            return listInsertAndReturnIdsList;
        } finally {
            PieConfigDaoImpl.accessDatabase(pieConfigDaoImpl).endTransaction();
        }
    }
}
