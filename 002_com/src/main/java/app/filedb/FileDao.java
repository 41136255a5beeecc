/*
 * Singleton DAO for FileDbEntity rows. Its c() picks the database helper by checking a_2.b()
 * first, then a_2.a(), and otherwise falls back to the sqlitefile helper.
 */
package app.filedb;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.db.interf.a_2;
import com.vivo.vcodeimpl.db.interf.c_2;
import com.vivo.vcodeimpl.db.interf.d_2;

public final class FileDao extends d_2<FileDbEntity> {

    private static final String TAG = RuleUtil.genTag("FileDao");

    @Override
    protected c_2<FileDbEntity> c() {
        LogUtil.d(TAG, "start init file db");
        // Because of this check order, a_2.b() wins when both checks are true. Each branch returns
        // that helper's shared getInstance().
        if (a_2.b()) {
            LogUtil.d(TAG, "start init file wcdb db!");
            return wcdbfile.WcdbFileDbHelper.getInstance();
        } else if (a_2.a()) {
            LogUtil.d(TAG, "start init file sqlcipher db!");
            return cipherfile.CipherFileDbHelper.getInstance();
        } else {
            LogUtil.d(TAG, "start init file sqlite db!");
            return sqlitefile.SqliteFileDbHelper.getInstance();
        }
    }

    public static FileDao getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance() touches this class, and class
     * initialisation guarantees that happens only once.
     */
    private static final class InstanceHolder {
        private static final FileDao INSTANCE = new FileDao();
    }

}
