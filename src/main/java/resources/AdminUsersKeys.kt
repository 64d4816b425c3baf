/* Accessors of the admin users screen's texts: the organisation picker and the add-admin form. */
package resources

/**
 * These are extension properties on the key objects. The receiver only groups them and is not
 * used, and each getter looks up its string on every read.
 */
val StringKeys.pickOrgTitle get() = stringResource("pickOrgTitle")
val StringKeys.pickOrgSearchPlaceholder get() = stringResource("pickOrgSearchPlaceholder")
val StringKeys.pickOrgAddNewLabel get() = stringResource("pickOrgAddNewLabel")
val StringKeys.pickOrgAddNewDescription get() = stringResource("pickOrgAddNewDescription")
val StringKeys.noOrgsFound get() = stringResource("noOrgsFound")
val StringKeys.orgAdminsPrefix get() = stringResource("orgAdminsPrefix")
val StringKeys.orgExternallyManaged get() = stringResource("orgExternallyManaged")
val StringKeys.orgHasAdmin get() = stringResource("orgHasAdmin")
/**
 * noSearchResults is attached to LayerMessages instead of StringKeys, so it is read as
 * LayerMessages.noSearchResults.
 */
val LayerMessages.noSearchResults get() = stringResource("noSearchResults")
val StringKeys.addAdminUsersTitle get() = stringResource("addAdminUsersTitle")
val StringKeys.nameSeparator get() = stringResource("nameSeparator")
val StringKeys.adminAdded get() = stringResource("adminAdded")
/**
 * The property name infoText differs from its key addAdminUsersInfo, so callers reach it under
 * infoText on MessageKeyDomain.
 */
val MessageKeyDomain.infoText get() = stringResource("addAdminUsersInfo")
