/* Stand-in for the design system's label format: an option's text with a capital first letter. */
package no.callelor.design.shared.ui.format

fun formatLabel(option: String): String = option.replaceFirstChar { it.titlecase() }
