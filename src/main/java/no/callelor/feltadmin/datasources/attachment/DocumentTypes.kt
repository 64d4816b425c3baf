/*
 * What each job document is to the library: the Target its images and files are kept under, the
 * DocumentFormat it is created and e-mailed in, and its list icon.
 */
package no.callelor.feltadmin.datasources.attachment

import no.callelor.common.PbGeoJpg
import no.callelor.feltadmin.messages.DocumentFormat
import no.callelor.feltadmin.messages.Target

val DocumentType.target: Target
    get() = when (this) {
        DocumentType.EndReport -> Target.EndReport_
        DocumentType.Billing -> Target.BillingReport_
        DocumentType.ForestOwnerContract -> Target.ForestOwnerContract_
        DocumentType.ForestOwnerWorkOrder -> Target.ForestWorkOrder_
    }

val DocumentType.reportType: DocumentFormat
    get() = when (this) {
        DocumentType.EndReport -> DocumentFormat.EndReport
        DocumentType.Billing -> DocumentFormat.BillingReport
        DocumentType.ForestOwnerContract -> DocumentFormat.ForestOwnerContract
        DocumentType.ForestOwnerWorkOrder -> DocumentFormat.ForestOwnerWorkOrder
    }

/** The image's name, which its geodata export is asked for by. */
internal fun PbGeoJpg.version(): String = name
