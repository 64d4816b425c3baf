/*
 * Stand-in for the map library's database (map.db), on which the layer store keeps its table.
 */
package no.callelor.storage.map.database

import app.cash.sqldelight.db.SqlDriver

class MapDatabase(val driver: SqlDriver) {
    companion object {
        fun create(driver: SqlDriver) = MapDatabase(driver)
    }
}
