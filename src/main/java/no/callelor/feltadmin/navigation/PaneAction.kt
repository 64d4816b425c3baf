package no.callelor.feltadmin.navigation

/**
 * A PaneAction is any destination/screen/route that is a "page on the right pane".
 */
sealed class PaneAction(
    open val popEntireRightStack: Boolean = false,
    val clearStack: Boolean = false,
) : NavigationAction()
