/*
 * Gives blocking, type-dispatched reads and writes over a single Preferences DataStore named
 * "dataStore_config", which is first seeded by migrating the "config" SharedPreferences. Callers
 * pass a key and a typed value to readValue or saveValue, and the runtime type of that value picks
 * the private typed helper and its matching preferences key. Reads take the first emitted snapshot
 * of the data flow inside runBlocking and fall back to the supplied default, while writes wrap a
 * suspend edit in runBlocking. Both therefore hold the calling thread until DataStore finishes,
 * and every helper goes through the same delegate-held DataStore for the Context.
 */
package com.dalnolin.fitkit.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object DataStoreUtils {
    // Migrates the old "config" SharedPreferences into this DataStore on first access.
    private val Context.dataStore by preferencesDataStore(
        name = "dataStore_config",
        produceMigrations = { context -> listOf(SharedPreferencesMigration(context, "config")) }
    )

    /**
     * Returns the instance held by the preferencesDataStore delegate, which creates one store per
     * process for this name and then reuses it, so every helper reads and writes the same file.
     */
    private fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore

    /**
     * The value argument is both the type selector and the fallback. For example, readValue(ctx,
     * "steps", 0) matches Int, calls readInt and returns the stored Int or 0 if the key is absent.
     * A null value matches no branch and throws IllegalArgumentException.
     */
    fun <Value> readValue(context: Context, key: String, value: Value): Value {
        return when (value) {
            is Int -> readInt(context, key, value)
            is Float -> readFloat(context, key, value)
            is Double -> readDouble(context, key, value) as Value
            is Boolean -> readBoolean(context, key, value)
            is String -> readString(context, key, value)
            is Long -> readLong(context, key, value)
            else -> throw IllegalArgumentException("can not find the $key type")
        } as Value
    }

    /**
     * Dispatches on the runtime type as readValue does. A null or any other type throws before
     * anything is written, so no partial edit happens.
     */
    fun <Value> saveValue(context: Context, key: String, value: Value) {
        when (value) {
            is Int -> saveInt(context, key, value)
            is Long -> saveLong(context, key, value)
            is Float -> saveFloat(context, key, value)
            is Double -> saveDouble(context, key, value)
            is Boolean -> saveBoolean(context, key, value)
            is String -> saveString(context, key, value)
            else -> throw IllegalArgumentException("unSupport $value type !!!")
        }
    }


    // Blocks the caller until the first snapshot of the preferences has been read.
    private fun readBoolean(context: Context, key: String, default: Boolean): Boolean {
        // Starts as the default so that a snapshot lacking the key leaves the default in place.
        // The lambda below assigns it because the snapshot is only visible inside the predicate.
        var readValue = default
        // runBlocking holds the calling thread until DataStore emits, so calling this on the main
        // thread stalls it for the disk read and any pending migration.
        runBlocking {
            getDataStore2(context).data.first { preferences ->
                readValue = preferences[booleanPreferencesKey(key)] ?: default
                // Returning true makes first accept the very first snapshot and cancel collection,
                // so exactly one read is made.
                true
            }
        }
        return readValue
    }

    /**
     * Same single-snapshot read as readBoolean, using a Double key. A missing key returns the
     * default unchanged.
     */
    private fun readDouble(context: Context, key: String, default: Double): Double {
        var readValue = default
        runBlocking {
            getDataStore2(context).data.first { preferences ->
                readValue = preferences[doublePreferencesKey(key)] ?: default
                true
            }
        }
        return readValue
    }

    /**
     * Same single-snapshot read, using a Float key.
     */
    private fun readFloat(context: Context, key: String, default: Float): Float {
        var readValue = default
        runBlocking {
            getDataStore2(context).data.first { preferences ->
                readValue = preferences[floatPreferencesKey(key)] ?: default
                true
            }
        }
        return readValue
    }

    /**
     * Same single-snapshot read, using an Int key.
     */
    private fun readInt(context: Context, key: String, default: Int): Int {
        var readValue = default
        runBlocking {
            getDataStore2(context).data.first { preferences ->
                readValue = preferences[intPreferencesKey(key)] ?: default
                true
            }
        }
        return readValue
    }

    /**
     * Same single-snapshot read, using a Long key.
     */
    private fun readLong(context: Context, key: String, default: Long): Long {
        var readValue = default
        runBlocking {
            getDataStore2(context).data.first { preferences ->
                readValue = preferences[longPreferencesKey(key)] ?: default
                true
            }
        }
        return readValue
    }

    /**
     * Same single-snapshot read, using a String key.
     */
    private fun readString(context: Context, key: String, default: String): String {
        var readValue = default
        runBlocking {
            getDataStore2(context).data.first { preferences ->
                readValue = preferences[stringPreferencesKey(key)] ?: default
                true
            }
        }
        return readValue
    }

    /**
     * Blocks until the suspend edit returns, which DataStore does only after the change is
     * persisted, so a following readValue sees the new value.
     */
    private fun saveBoolean(context: Context, key: String, value: Boolean) {
        runBlocking {
            saveSyncBoolean(context, key, value)
        }
    }

    private fun saveDouble(context: Context, key: String, value: Double) {
        runBlocking {
            saveSyncDouble(context, key, value)
        }
    }

    private fun saveFloat(context: Context, key: String, value: Float) {
        runBlocking {
            saveSyncFloat(context, key, value)
        }
    }

    private fun saveInt(context: Context, key: String, value: Int) {
        runBlocking {
            saveSyncInt(context, key, value)
        }
    }


    private fun saveLong(context: Context, key: String, value: Long) {
        runBlocking {
            saveSyncLong(context, key, value)
        }
    }

    private fun saveString(context: Context, key: String, value: String) {
        runBlocking {
            saveSyncString(context, key, value)
        }
    }

    /**
     * edit runs the block on a mutable copy of the current preferences and commits it as one
     * atomic update; the suspend variants are what the blocking save wrappers call.
     */
    private suspend fun saveSyncBoolean(context: Context, key: String, value: Boolean) {
        getDataStore2(context).edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    private suspend fun saveSyncDouble(context: Context, key: String, value: Double) {
        getDataStore2(context).edit {
            it[doublePreferencesKey(key)] = value
        }
    }

    private suspend fun saveSyncFloat(context: Context, key: String, value: Float) {
        getDataStore2(context).edit {
            it[floatPreferencesKey(key)] = value
        }
    }

    private suspend fun saveSyncInt(context: Context, key: String, value: Int) {
        getDataStore2(context).edit {
            it[intPreferencesKey(key)] = value
        }
    }

    private suspend fun saveSyncLong(context: Context, key: String, value: Long) {
        getDataStore2(context).edit {
            it[longPreferencesKey(key)] = value
        }
    }

    private suspend fun saveSyncString(context: Context, key: String, value: String) {
        getDataStore2(context).edit {
            it[stringPreferencesKey(key)] = value
        }
    }
}
