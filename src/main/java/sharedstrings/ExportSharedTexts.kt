/* Shared texts of the export reports screen (keys of composeResources/resources/values/strings.cvr). */
package sharedstrings

import resources.MessageKeyDomain
import resources.stringResource

/**
 * These getters need a MessageKeyDomain receiver in scope. Each read looks its export key up in
 * strings.cvr's line table and throws for a key that is missing.
 */
val MessageKeyDomain.downloadLabel get() = stringResource("exportDownload")
val MessageKeyDomain.errorText get() = stringResource("exportError")
val MessageKeyDomain.incidentLabel get() = stringResource("exportIncident")
val MessageKeyDomain.organisationsLabel get() = stringResource("exportOrganisations")
val MessageKeyDomain.reportSuffix get() = stringResource("exportReportSuffix")
val MessageKeyDomain.noEndReportText get() = stringResource("exportNoEndReport")
