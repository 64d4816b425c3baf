/* Accessors of the map's feature info texts. */
package resources

val Res.string.mapInfoClose get() = stringResource("mapInfoClose")
