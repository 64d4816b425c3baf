/*
 * Stand-in for the map library's local layer store: the chosen base layer and each layer's opacity,
 * kept in a table of its own in the map's database on disk (values bound as parameters), and
 * offered as a flow that follows each change.
 */
package no.callelor.feature.map.store

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.callelor.storage.map.database.MapDatabase

/** The base layer ([baseLayer], null for the default one) and the opacities by layer id. */
data class LayerSettings(val baseLayer: String?, val opacities: Map<String, Double>)

class LayerStore(private val driver: SqlDriver) {
    /** The store on the map library's database (map.db), as Definitions builds it. */
    constructor(database: MapDatabase) : this(database.driver)

    private val settings = MutableStateFlow(LayerSettings(null, emptyMap()))

    init {
        driver.execute(null, "CREATE TABLE IF NOT EXISTS map_layers(key TEXT NOT NULL PRIMARY KEY, value TEXT NOT NULL)", 0)
        settings.value = read()
    }

    fun flow(): StateFlow<LayerSettings> = settings

    fun setBaseLayer(id: String) = write("base", id)

    fun setOpacity(layerId: String, opacity: Double) = write("opacity.$layerId", opacity.toString())

    /** One write at a time, so the settings read after it always hold every write before it. */
    @Synchronized
    private fun write(key: String, value: String) {
        driver.execute(null, "INSERT OR REPLACE INTO map_layers(key, value) VALUES (?, ?)", 2) {
            bindString(0, key)
            bindString(1, value)
        }
        settings.value = read()
    }

    private fun read(): LayerSettings {
        val rows = driver.executeQuery(null, "SELECT key, value FROM map_layers", { cursor ->
            val rows = mutableMapOf<String, String>()
            while (cursor.next().value) rows[cursor.getString(0)!!] = cursor.getString(1)!!
            QueryResult.Value(rows)
        }, 0).value
        return LayerSettings(rows["base"], rows.filterKeys { it.startsWith("opacity.") }.map { (k, v) -> k.removePrefix("opacity.") to v.toDouble() }.toMap())
    }
}
