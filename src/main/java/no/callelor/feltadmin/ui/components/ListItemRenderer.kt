/*
 * Builds the per-index content lambda for a lazy list of form fields. For each index it reads the
 * item from items and checks its neighbours in allItems to decide whether it is last and whether
 * the next item joins it. It then chains border modifiers from the list's item style and hands
 * everything to FormFieldEditor, with a click mapper that turns field clicks into editor intents.
 */
package no.callelor.feltadmin.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import no.callelor.feltadmin.ui.FormDependencies
import no.callelor.feltadmin.form.field.editor.FormFieldEditor
import no.callelor.feltadmin.ui.model.EditorContext
import no.callelor.feltadmin.editor.intent.EditorIntent
import no.callelor.feltadmin.ui.model.fields.Bordered
import no.callelor.feltadmin.ui.model.fields.Borderless
import no.callelor.feltadmin.ui.model.fields.FieldItem
import no.callelor.feltadmin.ui.model.fields.FieldListState
import no.callelor.feltadmin.ui.model.fields.Highlighted

class ListItemRenderer(
    private val items: List<FieldItem>,
    private val allItems: List<FieldItem>,
    private val state: FieldListState,
    private val strings: FormDependencies,
    private val host: EditorContext,
    private val onClick: (EditorIntent) -> Unit
) {
    /**
     * The same index is used in items and allItems, so the two lists must line up by position, and
     * an index past items throws. Example: if allItems has size 3, index 2 is last and next is
     * null, so connectTop is false.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { token ->
        val item = items[token]
        val isLast = allItems.lastIndex == token
        val next = allItems.getOrNull(token + 1)
        val connectTop = if (next != null) !next.isStandalone else false
        
        val lastModifier = Modifier.then(
            if (isLast) lastItemModifier(Modifier, state.itemStyle) else Modifier
        )
        val connectedModifier = lastModifier.then(
            if (!isLast) connectedItemModifier(lastModifier, state.itemStyle) else Modifier
        )
        // Borderless items take the full width without side padding
        val horizontalPadding = when (state.itemStyle) {
            Bordered -> 16.dp
            is Highlighted -> 16.dp
            Borderless -> 0.dp
        }
        val itemModifier = connectedModifier.padding(horizontal = horizontalPadding).fillMaxWidth()
        
        FormFieldEditor(
            itemModifier,
            item,
            connectTop,
            strings.searchDropDownRepository,
            token == allItems.lastIndex,
            remember(host, onClick) { ItemClickMapper(host, onClick) }
        )
    }
}
