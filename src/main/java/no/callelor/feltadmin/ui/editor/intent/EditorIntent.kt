/*
 * What an editor page asks its repository to do (FormPageRepository.handleIntent).
 */
package no.callelor.feltadmin.ui.editor.intent

sealed class EditorIntent

/** The form's own fields' intents, which the page handles itself. */
data object FormFieldsIntent : EditorIntent()

/** An intent that the page has handled; the repository only logs it. */
data object HandledInUiIntent : EditorIntent()
