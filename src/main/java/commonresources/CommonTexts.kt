/*
 * Texts shared by the maker's programs, in place of the accessors of their common resources.
 */
package commonresources

import resources.stringResource

val Res.string.area get() = stringResource("area")
