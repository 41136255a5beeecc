/*
 * Defines the Room database for the forum's personal messages, sessions, user info and official
 * push messages, and hands out a single shared instance. Callers reach the DAOs through accessor
 * functions that wrap the Room-generated members, while OutMessageDao is built by hand from the
 * open helper. On some devices the builder switches SQLite to TRUNCATE journaling. It then applies
 * hand-written migrations from version 1 up to 5 and rebuilds destructively when no migration path
 * exists.
 */
package com.vivo.space.forum.db

import android.os.Build
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import storage.StorageInfoProvider

@Database(
    entities = [Message::class, Session::class, UserInfo::class, OfficialMessage::class],
    version = 5,
    exportSchema = true
)
abstract class PersonalMessageRoomDatabase : RoomDatabase() {
    abstract val messageDao: MessageDao

    abstract val sessionDao: SessionDao

    abstract val userInfoDao: UserInfoDao

    abstract fun getOfficialMessageDao(): OfficialMessageDao

    /**
     * These wrappers return the Room-generated DAOs, so callers use one function style for every
     * DAO.
     */
    fun messageDao(): MessageDao = messageDao

    fun sessionDao(): SessionDao = sessionDao

    fun userInfoDao(): UserInfoDao = userInfoDao

    fun officialMessageDao(): OfficialMessageDao = getOfficialMessageDao()

    /**
     * Created on first use and then reused. It is built from openHelper rather than generated by
     * Room.
     */
    private val outMessageDao: OutMessageDao by lazy { OutMessageDao(openHelper) }

    fun outMessageDao(): OutMessageDao = outMessageDao

    companion object {
        @Volatile
        private var INSTANCE: PersonalMessageRoomDatabase? = null

        /**
         * Both columns are added without NOT NULL, so rows that existed before version 2 hold null
         * in them.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `forum_userinfo_table` ADD COLUMN `designationName` TEXT"
                )
                database.execSQL(
                    "ALTER TABLE `forum_userinfo_table` ADD COLUMN `designationTypeIcon` INTEGER"
                )
            }
        }
        /**
         * A NOT NULL column added to existing rows needs a DEFAULT, so every old session gets 0
         * for each flag and counter. The official message table is created here in its version 3
         * shape, and its later columns come from MIGRATION_4_5.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `forum_session_table` ADD COLUMN `lastOfficialPushMessageId` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `forum_session_table` ADD COLUMN `officialUnReadManualPushMsgNum` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `forum_session_table` ADD COLUMN `officialUnReadAutoPushMsgNum` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `forum_session_table` ADD COLUMN `officialSessionFlag` INTEGER NOT NULL DEFAULT 0")  // 默认添加为 0
                database.execSQL("ALTER TABLE `forum_session_table` ADD COLUMN `officialPushMessageFlag` INTEGER NOT NULL DEFAULT 0")

                database.execSQL("CREATE TABLE IF NOT EXISTS `official_message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pushId` INTEGER NOT NULL, `pushTitle` TEXT NOT NULL, `pushContent` TEXT NOT NULL, `msgClassType` INTEGER NOT NULL, `linkType` INTEGER NOT NULL, `msgSkipType` INTEGER NOT NULL, `msgSkipTarget` TEXT NOT NULL, `myOpenId` TEXT NOT NULL, `officialOpenId` TEXT NOT NULL, `msgTitle` TEXT NOT NULL,`msgReceiveTime` INTEGER NOT NULL,`msgDescription` TEXT NOT NULL, `msgContent` TEXT NOT NULL, `msgShow` INTEGER NOT NULL, `msgRead` INTEGER NOT NULL, `msgImgUrl` TEXT NOT NULL, `pushSource` INTEGER NOT NULL)")

            }
        }

        /**
         * Existing messages get messageCode 0.
         */
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `forum_message_table` ADD COLUMN `messageCode` INTEGER NOT NULL DEFAULT 0") // 默认添加为 0

            }
        }

        /**
         * Each column is added in its own try block. An exception from one statement, such as a
         * column that is already present, is swallowed, and the remaining columns are still
         * attempted. extra3 and extra4 are added without NOT NULL, which matches their nullable
         * String? properties.
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE `official_message_table` ADD COLUMN `notifyId` INTEGER NOT NULL DEFAULT 0")
                }catch (e: Exception){

                }

                try {
                    database.execSQL("ALTER TABLE `official_message_table` ADD COLUMN `extra1` INTEGER NOT NULL DEFAULT 0")
                }catch (e: Exception){

                }

                try {
                    database.execSQL("ALTER TABLE `official_message_table` ADD COLUMN `extra2` INTEGER NOT NULL DEFAULT 0")
                }catch (e: Exception){

                }

                try {
                    database.execSQL("ALTER TABLE `official_message_table` ADD COLUMN `extra3` TEXT")
                }catch (e: Exception){

                }

                try {
                    database.execSQL("ALTER TABLE `official_message_table` ADD COLUMN `extra4` TEXT")
                }catch (e: Exception){

                }
            }
        }

        /**
         * Same as getDatabase, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun getInstance(application: BaseApplication): PersonalMessageRoomDatabase = getDatabase(application)

        fun getDatabase(application: BaseApplication): PersonalMessageRoomDatabase {
            // Because let and synchronized are inline, INSTANCE?.let { return it } returns
            // straight out of getDatabase. It covers a thread that waited on the lock while
            // another thread built the database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val builder = Room.databaseBuilder(
                    application.applicationContext,
                    PersonalMessageRoomDatabase::class.java,
                    "ForumImMessageDatabase.db"
                )

                // for y series
                val vivoSeries: String = SystemInfoUtils.getSystemProperty("ro.vivo.product.series", "VIVO")
                LogUtils.d("SystemInfoUtils", "method isVivoYSeries vivoSeries: $vivoSeries")
                // TRUNCATE journaling needs all three conditions: the series property equals y in
                // any case, the SDK is exactly Q or R, and the cached flag, read with true as its
                // default, is true. Even then the journal mode changes only when available storage
                // reads 10 or less; otherwise Room keeps its default.
                if ("y".equals(vivoSeries, ignoreCase = true)) {
                    val curSdkVersion = Build.VERSION.SDK_INT
                    if ((curSdkVersion == Build.VERSION_CODES.Q || curSdkVersion == Build.VERSION_CODES.R)
                        && CachePreferences.getInstance()
                            .getBoolean("space_cc_close_sqlite_wal_mode", true)
                    ) {
                        val availStorage = StorageInfoProvider.getAvailableStorage(StorageInfoProvider.getStorageInfo())
                        LogUtils.v(
                            "PersonalMessageRoomDatabase",
                            "avail storage info:$availStorage"
                        )
                        if (availStorage <= 10) {
                            LogUtils.v("PersonalMessageRoomDatabase", "use JournalMode.TRUNCATE")
                            builder.setJournalMode(JournalMode.TRUNCATE)
                        }
                    }
                }
                // for y series

                builder
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .fallbackToDestructiveMigration()
                    .addCallback(object : Callback() {
                        // onCreate fires only when the database file is first created, and onOpen
                        // fires on every open. Both only log.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                            LogUtils.v(
                                "PersonalMessageRoomDatabase",
                                "PersonalMessageRoomDatabase onCreate"
                            )
                        }

                        // Runs when fallbackToDestructiveMigration drops and recreates the tables
                        // because no migration path reaches version 5. All stored data is lost at
                        // that point, and this hook only logs.
                        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                            super.onDestructiveMigration(db)
                            LogUtils.v(
                                "PersonalMessageRoomDatabase",
                                "PersonalMessageRoomDatabase onDestructiveMigration"
                            )
                        }

                        override fun onOpen(db: SupportSQLiteDatabase) {
                            super.onOpen(db)
                            LogUtils.v(
                                "PersonalMessageRoomDatabase",
                                "PersonalMessageRoomDatabase onOpen"
                            )
                        }
                    }).build().also {
                        // Stored before the lock is released, so later callers take the fast path
                        // without locking.
                        INSTANCE = it
                    }
            }
        }
    }
}
