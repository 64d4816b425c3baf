/* Accessors of the shared texts of the job document pages (strings.cvr of package resources). */
package sharedresources

import resources.stringResource

object Res {
    object string

    object drawable
}

val Res.string.archive get() = stringResource("docArchive")
val Res.string.delete get() = stringResource("docDelete")
val Res.string.description get() = stringResource("docDescription")
val Res.string.download get() = stringResource("docDownload")
val Res.string.error get() = stringResource("docError")
val Res.string.loading get() = stringResource("docLoading")
val Res.string.newDocument get() = stringResource("docNewDocument")
val Res.string.view get() = stringResource("docView")
