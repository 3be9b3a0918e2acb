package com.dalnolin.fitkit.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.paging.PagingSource
import com.vallelia.ropeskipping.model.entity.SkippingRecord
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The skipping records, in the app's SQLite database; opened once at start-up.
 */
object SkippingDb {
    private lateinit var helper: SQLiteOpenHelper

    /** The record paging sources that are still valid; an insert or an update invalidates them. */
    private val pagingSources = CopyOnWriteArraySet<PagingSource<*, *>>()

    fun init(context: Context) {
        helper = object : SQLiteOpenHelper(context.applicationContext, "skipping.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE skipping_record (uuid TEXT PRIMARY KEY, mode INTEGER NOT NULL, " +
                        "duration INTEGER NOT NULL, count INTEGER NOT NULL, target INTEGER NOT NULL, " +
                        "start_time INTEGER NOT NULL, video_path TEXT NOT NULL, image_path TEXT NOT NULL)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    /** Keeps [source] until it is invalidated, so that its list follows the table. */
    fun track(source: PagingSource<*, *>) {
        pagingSources.add(source)
        source.registerInvalidatedCallback { pagingSources.remove(source) }
    }

    fun dao() = Dao

    object Dao {
        private const val COLUMNS = "uuid, mode, duration, count, target, start_time, video_path, image_path"

        private fun values(record: SkippingRecord) = ContentValues().apply {
            put("uuid", record.uuid.toString())
            put("mode", record.mode)
            put("duration", record.duration)
            put("count", record.count)
            put("target", record.target)
            put("start_time", record.startTime)
            put("video_path", record.videoPath)
            put("image_path", record.imagePath)
        }

        private fun query(where: String, vararg args: String): List<SkippingRecord> =
            helper.readableDatabase.rawQuery("SELECT $COLUMNS FROM skipping_record $where", args).use { c ->
                generateSequence { if (c.moveToNext()) read(c) else null }.toList()
            }

        private fun read(c: Cursor) = SkippingRecord(
            UUID.fromString(c.getString(0)), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getLong(5),
            c.getString(6), c.getString(7)
        )

        fun insert(record: SkippingRecord) {
            helper.writableDatabase.insertOrThrow("skipping_record", null, values(record))
            pagingSources.forEach { it.invalidate() }
        }

        fun update(record: SkippingRecord) {
            helper.writableDatabase.update("skipping_record", values(record), "uuid = ?", arrayOf(record.uuid.toString()))
            pagingSources.forEach { it.invalidate() }
        }

        fun getRecord(uuid: UUID): SkippingRecord = query("WHERE uuid = ?", uuid.toString()).single()

        /** The records started in [from, to) milliseconds, oldest first. */
        fun getRecords(from: Long, to: Long): List<SkippingRecord> =
            query("WHERE start_time >= ? AND start_time < ? ORDER BY start_time", from.toString(), to.toString())

        /** How many days have records. */
        fun countDays(): Int = helper.readableDatabase.rawQuery(
            "SELECT COUNT(DISTINCT date(start_time / 1000, 'unixepoch', 'localtime')) FROM skipping_record", null
        ).use { it.moveToFirst(); it.getInt(0) }

        /** A page of all records, newest first. */
        fun getRecordsNewestFirst(offset: Int, limit: Int): List<SkippingRecord> =
            query("ORDER BY start_time DESC LIMIT ? OFFSET ?", limit.toString(), offset.toString())
    }
}
