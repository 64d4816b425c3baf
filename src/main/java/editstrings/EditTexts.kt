/* Accessors of the map screen's edit texts under the names that MapActionFactory reads. */
package editstrings

import resources.stringResource

object MessageDomain {
    val main get() = this
}

object EditMessages {
    fun w(keys: MessageDomain) = stringResource("mapActiveNone")
    fun j(keys: MessageDomain) = stringResource("mapEditAttributes")
    fun l(keys: MessageDomain) = stringResource("mapEditGeometry")
    fun q(keys: MessageDomain) = stringResource("mapCut")
    fun e(keys: MessageDomain) = stringResource("mapAddFeature")
    fun u(keys: MessageDomain) = stringResource("mapLayers")
}
