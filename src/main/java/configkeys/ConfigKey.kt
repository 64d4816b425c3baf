/* Accessor of the job list's message when the priority order cannot be read or kept. */
package configkeys

import resources.stringResource

object ConfigKey

val ConfigKey.configLabel get() = stringResource("jobsPriorityFailed")
