/* Stand-in for the maker's semantic theme colours. */
package no.callelor.common.model.theme

enum class ThemeColor { Success, Warning, Danger, ContainerSurfaceSoft }
