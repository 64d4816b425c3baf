/*
 * The editor's intents under the names FormPageRepository and FormPageLoader use, and the page's
 * bottom buttons with the finish and confirmation actions they carry.
 */
package no.callelor.feltadmin.editor.intent

import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.ui.editor.intent.Delete
import no.callelor.feltadmin.ui.editor.intent.NavigateTo
import no.callelor.feltadmin.ui.editor.intent.OpenMap
import no.callelor.feltadmin.ui.editor.intent.Save
import no.callelor.feltadmin.ui.editor.intent.ValueChanged

typealias EditorIntent = no.callelor.feltadmin.ui.editor.intent.EditorIntent
typealias SaveIntent = Save
typealias DeleteIntent = Delete
typealias NavigateToIntent = NavigateTo
typealias OpenMapIntent = OpenMap
typealias ValueChangedIntent = ValueChanged

/** A page action that the page carries out itself, or after asking. */
sealed interface NavigationAction

/** Leaves the page with the navigation action (the right pane closes). */
data class FinishNavigation(val action: no.callelor.feltadmin.navigation.NavigationAction) : NavigationAction

/** Asks first, with this title; [intent] is a [FinishNavigation] or an [EditorIntent]. */
data class TitledNavigation(val title: String, val intent: Any) : NavigationAction

/** A button under the form; [intent] is a [NavigationAction] or an [EditorIntent]. */
data class BottomButton(val model: ActionButtonUiModel, val intent: Any)
