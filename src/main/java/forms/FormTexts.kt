/* The job page's texts, in place of the accessors that Compose's resource generator writes. */
package forms

import resources.stringResource

object FormStrings

val FormStrings.formTitle get() = stringResource("form_title")
val FormStrings.formDescription get() = stringResource("form_description")
val FormStrings.formFooter get() = stringResource("form_footer")
val FormStrings.clearButtonLabel get() = stringResource("form_clear")
val FormStrings.deleteButtonLabel get() = stringResource("form_delete")
val FormStrings.saveButtonLabel get() = stringResource("form_save")
val FormStrings.yes get() = stringResource("form_yes")
val FormStrings.no get() = stringResource("form_no")
