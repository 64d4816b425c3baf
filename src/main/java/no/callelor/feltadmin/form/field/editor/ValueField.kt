/*
 * The date field's shown value (showDatePicker): the date text with its label, read-only, and a
 * button with the field's icon that opens the picker; the names that showDatePicker reads of a
 * DateInput (its date text as value, editable as enabled).
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.feltadmin.form.element.DateInput
import no.callelor.feltadmin.form.element.Input
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

val DateInput.isEditable: Boolean get() = enabled

/** The date text, an Input with the field's title and the formatted date. */
val DateInput.value: Input get() = dateText

@Composable
fun ValueField(modifier: Modifier, input: Input, icon: DrawableResource, readOnly: Boolean, onClick: () -> Unit) {
    OutlinedTextField(
        value = input.value.orEmpty(),
        onValueChange = {},
        modifier = modifier.fillMaxWidth(),
        readOnly = readOnly,
        enabled = input.enabled,
        label = { Text(input.title.orEmpty()) },
        trailingIcon = { IconButton(onClick = onClick, enabled = input.enabled) { Icon(painterResource(icon), null) } },
    )
}
