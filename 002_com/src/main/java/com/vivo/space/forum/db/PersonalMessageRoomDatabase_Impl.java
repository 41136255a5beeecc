/*
 * Defines the SQLite schema for four tables (private messages, chat sessions, user profiles and
 * official push messages) and hands out one lazily built DAO per table, each bound to this
 * database instance. Room's open helper drives the delegate built in createOpenHelper. It calls
 * createAllTables on a fresh file and dropAllTables on a destructive migration. It calls
 * onValidateSchema to compare each table in the file with the expected columns, and onOpen to
 * publish the open database and start the invalidation tracker. The tracker watches the same four
 * tables, and clearAllTables empties all four in one transaction before compacting the file.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.push.data.SupportDbUtils;

public final class PersonalMessageRoomDatabase_Impl extends PersonalMessageRoomDatabase {
    /**
     * The DAO fields are volatile and written at most once, under the lock on this, so a thread
     * that reads one through the unlocked null check sees a fully built DAO rather than a
     * half-initialised one.
     */
    private volatile UserInfoDaoImpl userInfoDao;
    private volatile PersonalMessageDaoImpl messageDao;
    private volatile SessionDao_Impl sessionDao;
    private volatile OfficialMessageDao_Impl officialMessageDao;

    /**
     * Double-checked locking: the fast path returns the cached DAO without locking, and only the
     * first callers contend for the lock. Every caller gets the same instance for the life of this
     * database object.
     */
    @Override
    public final MessageDao getMessageDao() {
        if (this.messageDao != null) {
            return this.messageDao;
        } else {
            synchronized (this) {
                // Re-checks under the lock because another thread may have built the DAO between
                // the unlocked check and taking the lock; without this, two DAOs could be created
                // and callers would hold different instances.
                if(this.messageDao == null) {
                    this.messageDao = new PersonalMessageDaoImpl(this);
                }
                // Returns inside the synchronized block, so the value read is the one this thread
                // or the winning thread stored.
                return this.messageDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getMessageDao, also locking on this, for the user info DAO.
     */
    @Override
    public final UserInfoDao getUserInfoDao() {
        if (this.userInfoDao != null) {
            return this.userInfoDao;
        } else {
            synchronized (this) {
                if(this.userInfoDao == null) {
                    this.userInfoDao = new UserInfoDaoImpl(this);
                }
                return this.userInfoDao;
            }
        }
    }
    /**
     * Same double-checked pattern, locking on this, for the official message DAO.
     */
    @Override
    public final OfficialMessageDao getOfficialMessageDao() {
        if (this.officialMessageDao != null) {
            return this.officialMessageDao;
        } else {
            synchronized (this) {
                if(this.officialMessageDao == null) {
                    this.officialMessageDao = new OfficialMessageDao_Impl(this);
                }
                return this.officialMessageDao;
            }
        }
    }
    /**
     * Same double-checked pattern, locking on this, for the session DAO.
     */
    @Override
    public final SessionDao getSessionDao() {
        if (this.sessionDao != null) {
            return this.sessionDao;
        } else {
            synchronized (this) {
                if(this.sessionDao == null) {
                    this.sessionDao = new SessionDao_Impl(this);
                }
                return this.sessionDao;
            }
        }
    }

    /**
     * Wraps the schema callbacks in a RoomOpenHelper together with two hash strings that
     * RoomOpenHelper compares against the hash stored in the file, to decide whether the file
     * already matches this schema. The first hash is the same string that createAllTables writes
     * into room_master_table.
     */
    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 5. A file at a lower version goes through migrations or, if the
        // configuration allows it, through dropAllTables followed by createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // The id uses AUTOINCREMENT, so SQLite never hands out an id again after its row
                // is deleted. The first sixteen columns are NOT NULL, and the thirteen from
                // fileMd5 onward are nullable, so text-only rows can leave the file and image
                // fields empty. That makes 29 columns, matching the map size in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `forum_message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromUser` TEXT NOT NULL, `toUser` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `serverMsgId` INTEGER NOT NULL, `clientMsgID` TEXT NOT NULL, `msgContent` TEXT NOT NULL, `status` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `sendStatus` INTEGER NOT NULL, `messageCode` INTEGER NOT NULL, `reserved_field1` INTEGER NOT NULL, `reserved_field2` INTEGER NOT NULL, `reserved_field3` TEXT NOT NULL, `reserved_field4` TEXT NOT NULL, `fileMd5` TEXT, `thumbUrl` TEXT, `originUrl` TEXT, `compressUrl` TEXT, `fileName` TEXT, `height` INTEGER, `width` INTEGER, `checkStatus` INTEGER, `isOrigin` INTEGER, `isCompressSaved` INTEGER, `isOriginSaved` INTEGER, `originHeight` INTEGER, `originWidth` INTEGER)");
                // All 20 session columns are NOT NULL, so every insert must supply a value for
                // each, including the reserved fields and an empty msgDraft rather than null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `forum_session_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myOpenId` TEXT NOT NULL, `otherOpenId` TEXT NOT NULL, `lastMsgId` INTEGER NOT NULL, `unReadMsgNum` INTEGER NOT NULL, `topFlag` INTEGER NOT NULL, `blockStatus` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `msgDraft` TEXT NOT NULL, `notifyPushTime` INTEGER NOT NULL, `msgFailReason` INTEGER NOT NULL, `lastOfficialPushMessageId` INTEGER NOT NULL, `officialUnReadManualPushMsgNum` INTEGER NOT NULL, `officialUnReadAutoPushMsgNum` INTEGER NOT NULL, `officialSessionFlag` INTEGER NOT NULL, `officialPushMessageFlag` INTEGER NOT NULL, `reserved_field1` INTEGER NOT NULL, `reserved_field2` INTEGER NOT NULL, `reserved_field3` TEXT NOT NULL, `reserved_field4` TEXT NOT NULL)");
                // openId is a TEXT primary key with no autoincrement, so each open id can have one
                // row only, and inserting the same openId again conflicts with the existing row.
                // Only avatar, nickName, designationName and designationTypeIcon may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `forum_userinfo_table` (`openId` TEXT NOT NULL, `avatar` TEXT, `nickName` TEXT, `userType` INTEGER NOT NULL, `withDrawAccount` INTEGER NOT NULL, `designationName` TEXT, `designationTypeIcon` INTEGER, `reserved_field1` INTEGER NOT NULL, `reserved_field2` INTEGER NOT NULL, `reserved_field3` TEXT NOT NULL, `reserved_field4` TEXT NOT NULL, PRIMARY KEY(`openId`))");
                // Of the 23 columns only extra3 and extra4 are nullable; every other field must be
                // given a value on insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `official_message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pushId` INTEGER NOT NULL, `pushTitle` TEXT NOT NULL, `pushContent` TEXT NOT NULL, `linkType` INTEGER NOT NULL, `msgClassType` INTEGER NOT NULL, `msgSkipType` INTEGER NOT NULL, `msgSkipTarget` TEXT NOT NULL, `myOpenId` TEXT NOT NULL, `officialOpenId` TEXT NOT NULL, `msgTitle` TEXT NOT NULL, `msgReceiveTime` INTEGER NOT NULL, `msgDescription` TEXT NOT NULL, `msgContent` TEXT NOT NULL, `msgShow` INTEGER NOT NULL, `msgRead` INTEGER NOT NULL, `msgImgUrl` TEXT NOT NULL, `pushSource` INTEGER NOT NULL, `notifyId` INTEGER NOT NULL, `extra1` INTEGER NOT NULL, `extra2` INTEGER NOT NULL, `extra3` TEXT, `extra4` TEXT)");
                // Room keeps a single bookkeeping row here with the fixed key 42, holding the
                // schema identity hash that later opens compare against.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the row on re-creation instead of failing on the
                // fixed key. Any change to the CREATE statements above must stay in step with this
                // hash, with the hashes passed to RoomOpenHelper and with the maps in
                // onValidateSchema, or the next open reports a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba1a788b1b8c99245fdbc51fafed3be7')");
            }

            // Drops only the four data tables, not room_master_table; RoomOpenHelper then rebuilds
            // them through createAllTables, so all stored rows are lost. IF EXISTS keeps the drop
            // from failing on a file where some tables were never created.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `forum_message_table`");
                db.execSQL("DROP TABLE IF EXISTS `forum_session_table`");
                db.execSQL("DROP TABLE IF EXISTS `forum_userinfo_table`");
                db.execSQL("DROP TABLE IF EXISTS `official_message_table`");
                // mCallbacks is null when no callbacks were registered, so the loop is guarded.
                // Each callback is told that the data was wiped by a destructive migration.
                if (PersonalMessageRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PersonalMessageRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PersonalMessageRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs once the tables exist on a brand-new file; it only forwards the event to the
            // registered callbacks.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (PersonalMessageRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PersonalMessageRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PersonalMessageRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database on this instance first, so the tracker setup and the
                // callbacks below already find it in place.
                PersonalMessageRoomDatabase_Impl.this.mDatabase = db;
                // Prepares change tracking on this connection for the tables named in
                // createInvalidationTracker; observers depend on this step running before queries
                // are made.
                PersonalMessageRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                // Callbacks are notified last, after both the database reference and the tracker
                // are ready.
                if (PersonalMessageRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PersonalMessageRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PersonalMessageRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Runs before any migration step.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text sync triggers if any exist; none of the four tables
                // here is created as a full-text table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing needs to be done after migrations for this schema.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Checks the four tables in the order message, session, user info, official message,
            // and returns a failed result at the first mismatch with the expected and found table
            // descriptions. A successful result comes back only when all four match. Each Column
            // holds the name, the declared type, the not-null flag, the primary key position (1
            // for the single key column, 0 otherwise), a null default and the origin marker.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The initial capacity of 29 is the column count of the message table.
                final HashMap<String, TableInfo.Column> _columnsForum_message_table = new HashMap<String, TableInfo.Column>(29);
                // id is the only key column, so its primary key position is 1; every other column
                // passes 0.
                _columnsForum_message_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("fromUser", new TableInfo.Column("fromUser", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("toUser", new TableInfo.Column("toUser", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("serverMsgId", new TableInfo.Column("serverMsgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("clientMsgID", new TableInfo.Column("clientMsgID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("msgContent", new TableInfo.Column("msgContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("sendStatus", new TableInfo.Column("sendStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("messageCode", new TableInfo.Column("messageCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("reserved_field1", new TableInfo.Column("reserved_field1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("reserved_field2", new TableInfo.Column("reserved_field2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("reserved_field3", new TableInfo.Column("reserved_field3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("reserved_field4", new TableInfo.Column("reserved_field4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // From here on notNull is false, matching the columns declared without NOT NULL in
                // createAllTables.
                _columnsForum_message_table.put("fileMd5", new TableInfo.Column("fileMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("originUrl", new TableInfo.Column("originUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("compressUrl", new TableInfo.Column("compressUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("checkStatus", new TableInfo.Column("checkStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("isOrigin", new TableInfo.Column("isOrigin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("isCompressSaved", new TableInfo.Column("isCompressSaved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("isOriginSaved", new TableInfo.Column("isOriginSaved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("originHeight", new TableInfo.Column("originHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_message_table.put("originWidth", new TableInfo.Column("originWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected for this table, so both sets stay empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysForum_message_table = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesForum_message_table = new HashSet<TableInfo.Index>(0);
                // Builds the expected description that the table in the file is measured against.
                final TableInfo _infoForum_message_table = new TableInfo("forum_message_table", _columnsForum_message_table, _foreignKeysForum_message_table, _indicesForum_message_table);
                // Reads the table's actual structure from the open file.
                final TableInfo _existingForum_message_table = TableInfo.read(db, "forum_message_table");
                // Example: if a file at an older schema has no originWidth column, the found
                // description lists 28 columns instead of 29, equality fails, and the result below
                // carries both descriptions for the error.
                if (! _infoForum_message_table.equals(_existingForum_message_table)) {
                    // The message names the table and the class it maps to, so a failure points to
                    // which entity's columns differ.
                    return new RoomOpenHelper.ValidationResult(false, "forum_message_table(com.vivo.space.forum.db.Message).\n"
                            + " Expected:\n" + _infoForum_message_table + "\n"
                            + " Found:\n" + _existingForum_message_table);
                }
                // Capacity 20 equals the session table's column count; all of these columns are
                // not-null.
                final HashMap<String, TableInfo.Column> _columnsForum_session_table = new HashMap<String, TableInfo.Column>(20);
                // The session table also has id as its sole key column at position 1.
                _columnsForum_session_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("myOpenId", new TableInfo.Column("myOpenId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("otherOpenId", new TableInfo.Column("otherOpenId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("lastMsgId", new TableInfo.Column("lastMsgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("unReadMsgNum", new TableInfo.Column("unReadMsgNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("topFlag", new TableInfo.Column("topFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("blockStatus", new TableInfo.Column("blockStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("msgDraft", new TableInfo.Column("msgDraft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("notifyPushTime", new TableInfo.Column("notifyPushTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("msgFailReason", new TableInfo.Column("msgFailReason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("lastOfficialPushMessageId", new TableInfo.Column("lastOfficialPushMessageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("officialUnReadManualPushMsgNum", new TableInfo.Column("officialUnReadManualPushMsgNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("officialUnReadAutoPushMsgNum", new TableInfo.Column("officialUnReadAutoPushMsgNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("officialSessionFlag", new TableInfo.Column("officialSessionFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("officialPushMessageFlag", new TableInfo.Column("officialPushMessageFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("reserved_field1", new TableInfo.Column("reserved_field1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("reserved_field2", new TableInfo.Column("reserved_field2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("reserved_field3", new TableInfo.Column("reserved_field3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_session_table.put("reserved_field4", new TableInfo.Column("reserved_field4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysForum_session_table = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesForum_session_table = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoForum_session_table = new TableInfo("forum_session_table", _columnsForum_session_table, _foreignKeysForum_session_table, _indicesForum_session_table);
                // Reads the existing session table so its columns can be compared with the
                // expected map above.
                final TableInfo _existingForum_session_table = TableInfo.read(db, "forum_session_table");
                if (! _infoForum_session_table.equals(_existingForum_session_table)) {
                    return new RoomOpenHelper.ValidationResult(false, "forum_session_table(com.vivo.space.forum.db.Session).\n"
                            + " Expected:\n" + _infoForum_session_table + "\n"
                            + " Found:\n" + _existingForum_session_table);
                }
                // Capacity 11 equals the user info table's column count.
                final HashMap<String, TableInfo.Column> _columnsForum_userinfo_table = new HashMap<String, TableInfo.Column>(11);
                // openId is the text key here, at primary key position 1, rather than an integer
                // id.
                _columnsForum_userinfo_table.put("openId", new TableInfo.Column("openId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // avatar, nickName, designationName and designationTypeIcon are the four nullable
                // columns and pass false for notNull.
                _columnsForum_userinfo_table.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_userinfo_table.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_userinfo_table.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_userinfo_table.put("withDrawAccount", new TableInfo.Column("withDrawAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsForum_userinfo_table.put("designationName", new TableInfo.Column("designationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_userinfo_table.put("designationTypeIcon", new TableInfo.Column("designationTypeIcon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_userinfo_table.put("reserved_field1", new TableInfo.Column("reserved_field1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_userinfo_table.put("reserved_field2", new TableInfo.Column("reserved_field2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_userinfo_table.put("reserved_field3", new TableInfo.Column("reserved_field3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsForum_userinfo_table.put("reserved_field4", new TableInfo.Column("reserved_field4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysForum_userinfo_table = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesForum_userinfo_table = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoForum_userinfo_table = new TableInfo("forum_userinfo_table", _columnsForum_userinfo_table, _foreignKeysForum_userinfo_table, _indicesForum_userinfo_table);
                final TableInfo _existingForum_userinfo_table = TableInfo.read(db, "forum_userinfo_table");
                if (! _infoForum_userinfo_table.equals(_existingForum_userinfo_table)) {
                    return new RoomOpenHelper.ValidationResult(false, "forum_userinfo_table(com.vivo.space.forum.db.UserInfo).\n"
                            + " Expected:\n" + _infoForum_userinfo_table + "\n"
                            + " Found:\n" + _existingForum_userinfo_table);
                }
                // Capacity 23 equals the official message table's column count.
                final HashMap<String, TableInfo.Column> _columnsOfficial_message_table = new HashMap<String, TableInfo.Column>(23);
                _columnsOfficial_message_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("pushId", new TableInfo.Column("pushId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("pushTitle", new TableInfo.Column("pushTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("pushContent", new TableInfo.Column("pushContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgClassType", new TableInfo.Column("msgClassType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgSkipType", new TableInfo.Column("msgSkipType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgSkipTarget", new TableInfo.Column("msgSkipTarget", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("myOpenId", new TableInfo.Column("myOpenId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("officialOpenId", new TableInfo.Column("officialOpenId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgTitle", new TableInfo.Column("msgTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgReceiveTime", new TableInfo.Column("msgReceiveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgDescription", new TableInfo.Column("msgDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgContent", new TableInfo.Column("msgContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgShow", new TableInfo.Column("msgShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgRead", new TableInfo.Column("msgRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("msgImgUrl", new TableInfo.Column("msgImgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("pushSource", new TableInfo.Column("pushSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("notifyId", new TableInfo.Column("notifyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("extra1", new TableInfo.Column("extra1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("extra2", new TableInfo.Column("extra2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // extra3 and extra4 are the only nullable columns in this table.
                _columnsOfficial_message_table.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfficial_message_table.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfficial_message_table = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfficial_message_table = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfficial_message_table = new TableInfo("official_message_table", _columnsOfficial_message_table, _foreignKeysOfficial_message_table, _indicesOfficial_message_table);
                final TableInfo _existingOfficial_message_table = TableInfo.read(db, "official_message_table");
                if (! _infoOfficial_message_table.equals(_existingOfficial_message_table)) {
                    return new RoomOpenHelper.ValidationResult(false, "official_message_table(com.vivo.space.forum.db.OfficialMessage).\n"
                            + " Expected:\n" + _infoOfficial_message_table + "\n"
                            + " Found:\n" + _existingOfficial_message_table);
                }
                // Reached only when all four tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ba1a788b1b8c99245fdbc51fafed3be7", "fbe09bb2e8d2658e7c89b8745381114e");
        // Passes the context and database name from the Room configuration, with the callback
        // built above, into the SQLite helper configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The helper comes from the factory held in the configuration, so the underlying SQLite
        // implementation is whatever that factory supplies.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The shadow table map is empty because no full-text content tables exist, and the view map is
     * empty because no views are defined.
     */
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the tables whose writes notify observers. A table created above but left out here
        // would change without any observer being told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "forum_message_table","forum_session_table","forum_userinfo_table","official_message_table");
    }

    /**
     * Deletes every row from all four tables in one transaction, so either all are emptied or, if
     * a delete throws, none are.
     */
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, since the deletes and the VACUUM that follows can
        // take a long time.
        super.assertNotMainThread();
        // Takes the writable database before the transaction starts, so the finally block below
        // can use it even after a failure.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses the database's own transaction methods rather than the raw connection's, so the
            // transaction goes through Room's handling of the open database.
            super.beginTransaction();
            // DELETE removes rows but keeps the tables. SQLite also keeps its AUTOINCREMENT
            // counters, so new ids continue after the highest id ever used.
            _db.execSQL("DELETE FROM `forum_message_table`");
            _db.execSQL("DELETE FROM `forum_session_table`");
            _db.execSQL("DELETE FROM `forum_userinfo_table`");
            _db.execSQL("DELETE FROM `official_message_table`");
            // Skipped if any delete throws, in which case endTransaction rolls back all four
            // deletes together.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether the deletes succeeded or not, so the transaction is always closed.
            super.endTransaction();
            if (!SupportDbUtils.isInTransactionAfterQuery(_db, "PRAGMA wal_checkpoint(FULL)")) {
                // Rebuilds the file so the space freed by the deletes is given back instead of
                // remaining as free pages.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to an empty list, meaning none of the four needs a type converter.
     */
    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
        _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(OfficialMessageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Returns an empty set: the schema declares no auto-migration specs.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * No automatic migrations are provided here, so upgrades rely on whatever migrations the
     * database configuration supplies.
     */
    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Arrays.asList with no arguments gives a fixed-size empty list; callers that try to add
        // to it get an UnsupportedOperationException.
        return Arrays.asList();
    }
}
