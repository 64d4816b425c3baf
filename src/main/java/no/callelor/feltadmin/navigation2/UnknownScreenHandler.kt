package no.callelor.feltadmin.navigation2

/**
 * Fallback for screens that have no entry; always throws.
 */
fun unknownScreen(screen: Any): Nothing {
    // The Nothing return type lets callers use this as a branch that must yield a value.
    throw IllegalStateException("Unknown screen $screen")
}
