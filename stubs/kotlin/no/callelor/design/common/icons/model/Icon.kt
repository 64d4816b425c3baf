/* Stand-in for the design system's icon reference: the icon's name, or None for no icon. */
package no.callelor.design.common.icons.model

data class Icon(val name: String) {
    companion object {
        val None = Icon("")
    }
}
