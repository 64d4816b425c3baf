/* The job page's delete question, in place of the accessor that Compose's resource generator writes. */
package features

import resources.stringResource

object FeatureStrings

val FeatureStrings.deleteConfirmationTitle get() = stringResource("delete_confirmation_title")
