/*
 * Stand-in for the maker's navigation library: back-stack keys that carry how their pane comes in,
 * the back-stack helpers, and the pane transitions.
 */
package no.callelor.library.navigation

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.NavKey
import kotlin.reflect.KClass

enum class TransitionType { Fade, SlideInLeft, SlideInRight }

typealias PaneType = TransitionType
typealias Transition = TransitionType

interface NavigationKey : NavKey {
    val transition: TransitionType
}

typealias FAKey = NavigationKey

fun pushKey(backStack: MutableList<NavKey>, key: NavKey) {
    backStack.add(key)
}

fun MutableList<NavKey>.navigateTo(key: NavKey) = pushKey(this, key)

/** Back to the section's first entry: every pane pushed on top of it goes, the entry stays. */
fun MutableList<NavKey>.clearBackStack() {
    if (size > 1) subList(1, size).clear()
}

fun MutableList<NavKey>.containsType(type: KClass<out NavKey>): Boolean = any { type.isInstance(it) }

fun MutableList<NavKey>.removeAllOfType(type: KClass<out NavKey>) = removeAll { type.isInstance(it) }

fun MutableList<NavKey>.removeWhere(predicate: (NavKey) -> Boolean) = removeAll(predicate)

/** True while the stack grows: the size is compared with the one of the last composition. */
@Composable
fun rememberIsForward(size: Int): Boolean {
    val last = remember { intArrayOf(size) }
    val forward = size >= last[0]
    last[0] = size
    return forward
}

fun slideIn(duration: Int) = ContentTransform(
    slideInHorizontally(tween(duration)) { it },
    slideOutHorizontally(tween(duration)) { -it / 3 },
    1f,
    null,
)

fun slideOut(duration: Int) = ContentTransform(
    slideInHorizontally(tween(duration)) { -it / 3 },
    slideOutHorizontally(tween(duration)) { it },
    1f,
    null,
)

typealias ChildFeature = NavigationKey
