/* Stand-in for the design system's badge: its text, description, colour and optional icon. */
package no.callelor.design.system.components.badge

import no.callelor.common.model.theme.ThemeColor

data class IconSource(val text: String, val description: String, val color: ThemeColor, val icon: Any?)
