/*
 * Turns a clicked form field into an editor intent and passes it to onItemSelected.
 */
package no.callelor.feltadmin.ui.components

import no.callelor.feltadmin.ui.model.EditFieldIntent
import no.callelor.feltadmin.ui.model.EditorContext
import no.callelor.feltadmin.editor.intent.EditorIntent
import no.callelor.feltadmin.ui.model.ScopedIntent
import no.callelor.feltadmin.ui.model.fields.Field
import no.callelor.feltadmin.ui.model.fields.ReferenceField

internal class ItemClickMapper(
    private val item: EditorContext,
    private val onItemSelected: (EditorIntent) -> Unit
) : (Field) -> Unit {
    override fun invoke(mapped: Field) {
        // Pairs the field with the context's formState as it is at click time.
        val intent = EditFieldIntent(mapped, item.formState)
        // Only a ReferenceField with a non-null referenceId has its edit intent wrapped in a
        // ScopedIntent; any other field, or a reference without an id, sends the bare
        // EditFieldIntent.
        val referenceId = (mapped as? ReferenceField)?.referenceId
        onItemSelected(
            if (referenceId != null) {
                ScopedIntent(referenceId, intent)
            } else {
                intent
            }
        )
    }
}
