/*
 * The date picker's button texts under the Android-style names it reads (R.string, stringResource(id)),
 * taken from the program's strings (composeResources/resources/values/strings.cvr).
 */
package no.callelor.feltadmin

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import resources.stringResource as stringKey

object R {
    object string {
        val Cancel get() = stringKey("dismissButtonLabel")
        val OK get() = stringKey("confirmButtonLabel")
    }
}

@Composable
fun stringResource(id: StringResource): String = org.jetbrains.compose.resources.stringResource(id)
