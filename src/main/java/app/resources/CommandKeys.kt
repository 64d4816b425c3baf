/* Setting keys of the prefixes that a job document's exported geodata folders are named with. */
package app.resources

import resources.stringResource

object CommandKeys {
    fun forestOwnerContractPrefix(keys: ActionKeys) = stringResource("forestOwnerContractPrefix")

    fun forestWorkOrderPrefix(keys: ActionKeys) = stringResource("forestWorkOrderPrefix")

    fun endReportPrefix(keys: ActionKeys) = stringResource("endReportPrefix")

    fun billingReportPrefix(keys: ActionKeys) = stringResource("billingReportPrefix")
}
