/*
 * Builds editor content by wrapping a field editor body, fed from the editor state, inside the
 * contractor list, with one shared flag for showing errors.
 */
package no.callelor.feltadmin.editor.form

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.domain.EditorMode
import no.callelor.feltadmin.ui.common.form.FormModel
import no.callelor.feltadmin.ui.common.form.section.contractorList
import no.callelor.feltadmin.ui.editor.model.state.FieldEditorState

// Text changes reported by the field body are not used here.
private fun ignoreText(it: String) {
}

/**
 * Only the contractor list gets handleText, as its onChange; text changes from the body go to the
 * no-op ignoreText instead.
 */
@Composable
fun EditorContent(
    modifier: Modifier = Modifier,
    state: FieldEditorState,
    mode: EditorMode,
    model: FormModel,
    enabled: Boolean,
    handleText: (String, String) -> Unit,
) {
    // The same state object goes to both the list and the body, so they read one shared value,
    // which starts false and is kept across recompositions.
    val showErrors = remember { mutableStateOf(false) }
    contractorList(
        modifier = modifier.padding(bottom = 16.dp),
        showErrors = showErrors,
        editorMode = mode,
        model = model,
        onChange = handleText,
    ) {
        // Remembering the function reference gives the body the same callback on each
        // recomposition.
        FieldEditorBody(
            Modifier,
            state.fieldState(),
            state.showEditor(),
            false,
            showErrors,
            enabled,
            true,
            remember { ::ignoreText },
        )
    }
}
