/* Stand-in for the maker's design system: a text field of a form, labelled by the field's kind. */
package no.callelor.design.ui.components.input

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.form.FormField

@Composable
fun FormTextField(field: FormField, valueState: MutableState<String>) {
    OutlinedTextField(
        value = valueState.value,
        onValueChange = { valueState.value = it },
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        label = { Text(field.kind.label) },
        singleLine = true,
    )
}
