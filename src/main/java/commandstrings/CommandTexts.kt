/* Accessors of the map section's report names under the names that MapActionFactory reads. */
package commandstrings

import resources.stringResource

object ActionKeys {
    val main get() = this
}

object CommandKeys {
    fun f(keys: ActionKeys) = stringResource("mapForestOwnerContract")
    fun a(keys: ActionKeys) = stringResource("mapBillingReport")
}
