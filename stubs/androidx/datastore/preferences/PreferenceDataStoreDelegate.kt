// Stand-in for DataStore's Android part (androidx.datastore:datastore-preferences, published only as an
// Android package): the context delegate and the SharedPreferences migration, over the served
// datastore-preferences-core, which does the storing.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** One DataStore per name and application, kept in the app's files/datastore folder. */
fun preferencesDataStore(
    name: String,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
): ReadOnlyProperty<Context, DataStore<Preferences>> = object : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private var instance: Pair<Context, DataStore<Preferences>>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = synchronized(this) {
        val app = thisRef.applicationContext
        instance?.takeIf { it.first === app }?.second ?: PreferenceDataStoreFactory.create(
            migrations = produceMigrations(app)
        ) { File(app.filesDir, "datastore/$name.preferences_pb") }.also { instance = app to it }
    }
}

/** Moves the keys of a SharedPreferences file that the DataStore lacks into it, then deletes the file. */
class SharedPreferencesMigration(private val context: Context, private val sharedPreferencesName: String) :
    DataMigration<Preferences> {
    private val sharedPreferences get() = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

    override suspend fun shouldMigrate(currentData: Preferences): Boolean = sharedPreferences.all.isNotEmpty()

    override suspend fun migrate(currentData: Preferences): Preferences {
        val data = currentData.toMutablePreferences()
        val present = currentData.asMap().keys.map { it.name }.toSet()
        for ((key, value) in sharedPreferences.all) {
            if (key in present) continue
            when (value) {
                is Boolean -> data[booleanPreferencesKey(key)] = value
                is Float -> data[floatPreferencesKey(key)] = value
                is Int -> data[intPreferencesKey(key)] = value
                is Long -> data[longPreferencesKey(key)] = value
                is String -> data[stringPreferencesKey(key)] = value
                is Set<*> -> data[stringSetPreferencesKey(key)] = value.map { it.toString() }.toSet()
            }
        }
        return data.toPreferences()
    }

    override suspend fun cleanUp() {
        context.deleteSharedPreferences(sharedPreferencesName)
    }
}
