package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

/**
 * Singleton key with no arguments; contact support slides in from the left, as the logs do.
 */
data object ContactSupportKey : FAKey {
    override val transition = TransitionType.SlideInLeft
}
