/* Accessors of a plant storage detail's tab labels. */
package resources

val MessageKeyDomain.editDetailTabLabel get() = stringResource("plantStorageEditTab")

val MessageKeyDomain.countsTabLabel get() = stringResource("plantStorageCountsTab")
