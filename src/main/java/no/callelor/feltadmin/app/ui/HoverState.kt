/*
 * Keeps whether the pointer is over a component in the given state: true when it enters, false
 * when it leaves.
 */
package no.callelor.feltadmin.app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.hoverState(hovered: MutableState<Boolean>): Modifier =
    onPointerEvent(PointerEventType.Enter) { hovered.value = true }
        .onPointerEvent(PointerEventType.Exit) { hovered.value = false }
