/* Accessors of the map's feature info texts. */
package resources

val Res.string.mapInfoClose get() = stringResource("mapInfoClose")

val Res.string.formSaved get() = stringResource("formSaved")
val Res.string.formNotSaved get() = stringResource("formNotSaved")
