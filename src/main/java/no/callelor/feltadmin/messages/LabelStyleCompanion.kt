/*
 * Maps wire numbers 0 and 1 to NORMAL and HINT; any other number gives null.
 */
package no.callelor.feltadmin.messages

object LabelStyleCompanion {
    @JvmStatic
    fun fromValue(value: Int): LabelStyle? = when (value) {
        0 -> LabelStyle.NORMAL
        1 -> LabelStyle.HINT
        else -> null
    }
}
