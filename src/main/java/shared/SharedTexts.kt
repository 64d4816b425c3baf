/* The question before leaving a new job, in place of the accessor that Compose's resource generator writes. */
package shared

import resources.stringResource

object SharedStrings

val SharedStrings.finishConfirmationTitle get() = stringResource("finish_confirmation_title")
