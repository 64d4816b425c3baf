/*
 * The pieces that SearchField draws: a disabled input shown read-only (its label above its value),
 * the field's error text under it, and the names it reads of an Input (label, error).
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.form.element.Input

val Input.label: String get() = title.orEmpty()

val Input.error: String? get() = validationText

/** [highlight] draws the value in bold. */
@Composable
fun ReadOnlyField(modifier: Modifier, label: String, value: String?, highlight: Boolean) {
    Column(modifier.padding(vertical = 8.dp)) {
        Text(label, style = MaterialTheme.typography.labelMedium)
        Text(value.orEmpty(), fontWeight = if (highlight) FontWeight.Bold else null)
    }
}

/** Nothing without an error. */
@Composable
fun FieldErrorText(modifier: Modifier, error: String?) {
    if (error != null) Text(error, modifier, color = MaterialTheme.colorScheme.error)
}
