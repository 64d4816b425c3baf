/* Accessors of the job document pages' texts (strings.cvr of package resources). */
package adminresources

import resources.stringResource

/**
 * Res holds no state; its nested string object exists only as the receiver that the accessors
 * below extend, so callers write Res.string.addItem and similar.
 */
object Res {
    object string
}

/**
 * Each accessor is a getter, so stringResource runs again on every read. The keys add a doc prefix
 * to the accessor name: for example, addItem reads docAddItem.
 */
val Res.string.addItem get() = stringResource("docAddItem")
val Res.string.attachment get() = stringResource("docAttachment")
val Res.string.billingReport get() = stringResource("docBillingReport")
val Res.string.copyContractFile get() = stringResource("docCopyContractFile")
val Res.string.createDocument get() = stringResource("docCreateDocument")
val Res.string.endReport get() = stringResource("docEndReport")
val Res.string.forestOwnerContract get() = stringResource("docForestOwnerContract")
val Res.string.forestOwnerWorkOrder get() = stringResource("docForestOwnerWorkOrder")
val Res.string.newDocumentTitle get() = stringResource("docNewDocumentTitle")
val Res.string.noContent get() = stringResource("docNoContent")
val Res.string.openDocumentTitle get() = stringResource("docOpenDocumentTitle")
val Res.string.previewTitle get() = stringResource("docPreviewTitle")
val Res.string.sendBillingEmail get() = stringResource("docSendBillingEmail")
val Res.string.sendEndReportEmail get() = stringResource("docSendEndReportEmail")
