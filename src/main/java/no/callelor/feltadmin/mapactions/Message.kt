/*
 * A bottom-menu outcome that shows one text message instead of items.
 */
package no.callelor.feltadmin.mapactions

data class Message(
    val msg: String
): ActionOutcome()
