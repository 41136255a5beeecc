/*
 * Provides one process-wide Room database for the session-action table. It is built lazily on the
 * first request and cached in a volatile field that every later caller reads.
 */
package com.vivo.space.message.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils

@Database(
    entities = [MessageSessionListActionEntity::class],
    version = 1
)
abstract class MessageSessionListActionDb : RoomDatabase() {

    abstract fun getSessionActionDao(): MessageSessionListActionDao

    companion object {
        private const val TAG = "MessageSessionListActionDb"

        @Volatile
        private var INSTANCE: MessageSessionListActionDb? = null

        /**
         * Double-checked locking: the unlocked read serves the common case cheaply, and the second
         * check inside synchronized stops two threads that both saw null from building two
         * databases.
         */
        fun getDatabase(application: BaseApplication): MessageSessionListActionDb {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                INSTANCE?.let { return it }
                // Built on the application context, so the instance holds no shorter-lived
                // context. With destructive fallback, a schema version change that has no
                // migration drops and recreates the table, losing the stored actions.
                val instance = Room.databaseBuilder(
                    application.applicationContext,
                    MessageSessionListActionDb::class.java,
                    "MessageSessionListActionDb.db"
                ).fallbackToDestructiveMigration()
                    .addCallback(object : Callback() {

                        // These callbacks only log after calling super; creation, destructive
                        // migration and each open have no other side effect here.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                            LogUtils.verbose(TAG, "MessageSessionListActionDb onCreate")
                        }

                        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                            super.onDestructiveMigration(db)
                            LogUtils.verbose(
                                TAG,
                                "MessageSessionListActionDb onDestructiveMigration"
                            )
                        }

                        override fun onOpen(db: SupportSQLiteDatabase) {
                            super.onOpen(db)
                            LogUtils.verbose(TAG, "MessageSessionListActionDb onOpen")
                        }

                    }).build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
