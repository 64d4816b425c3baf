/* Stand-in for the maker's design system: what a list row shows (title, subtitle, trailing text, icon, style). */
package no.callelor.designsystem.compose.ui.components.list.row

data class ListRowProps(
    val title: String,
    val subtitle: String? = null,
    val trailing: TrailingText? = null,
    val primaryIcon: RowIcon? = null,
    val kind: RowStyle = RowStyle.Normal,
)

data class TrailingText(val text: String)

/** The design system draws a picture for each; the stand-in draws a plain shape with the initial. */
enum class RowIcon { Person, Users, Support, Theme, Density }

enum class RowStyle { Normal, Info }
