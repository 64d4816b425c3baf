/* Stand-in for the map engine's environment: the map is drawn by the native library's stand-in. */
package no.callelor.arcgis.jvm

object ArcGisEnvironment {
    fun info(): String = "map engine: stand-in"
}
