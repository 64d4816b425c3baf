/*
 * Stand-in for the maker's form engine's form: its fields (a label and a value, editable or not),
 * drawn as text fields or as plain text; a change goes to the form's [FormEngineState.change]. The
 * form page (FormEngine) adds its title, a save button and the form's message.
 */
package no.callelor.feature.formengine.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.save

data class FormFieldValue(val key: String, val value: String, val editable: Boolean)

open class FormEngineState {
    protected val mutableFields = MutableStateFlow<List<FormFieldValue>>(emptyList())
    val fields: StateFlow<List<FormFieldValue>> = mutableFields

    /** The form's title, and what it tells after a save or a failure. */
    protected val mutableTitle = MutableStateFlow("")
    val title: StateFlow<String> = mutableTitle
    protected val mutableMessage = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = mutableMessage

    /** Whether the form has something to save. */
    open val canSave: Boolean get() = false

    /** Saves the form; a form that can't be changed saves nothing. */
    open fun save() {}

    open fun change(key: String, value: String) {
        mutableFields.value = mutableFields.value.map { if (it.key == key && it.editable) it.copy(value = value) else it }
    }
}

@Composable
fun renderForm(form: FormEngineState, withMap: Boolean, handleFile: (String, String) -> Unit) {
    val fields by form.fields.collectAsState()
    Column(Modifier.padding(vertical = 8.dp)) {
        fields.forEach { field ->
            if (field.editable) {
                OutlinedTextField(field.value, { form.change(field.key, it) }, Modifier.fillMaxWidth(), label = { Text(field.key) })
            } else {
                Text(field.key, style = MaterialTheme.typography.labelSmall)
                Text(field.value, Modifier.padding(bottom = 8.dp))
            }
        }
    }
}

@Composable
fun FormEngine(state: FormEngineState, enabled: Boolean) {
    val title by state.title.collectAsState()
    val message by state.message.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        renderForm(state, false) { _, _ -> }
        message?.let { Text(it, Modifier.padding(vertical = 8.dp)) }
        androidx.compose.material3.Button(onClick = { state.save() }, enabled = enabled && state.canSave) {
            Text(stringResource(Res.string.save))
        }
    }
}
