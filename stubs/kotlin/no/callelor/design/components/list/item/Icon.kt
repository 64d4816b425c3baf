/* Stand-in for the design system's list item icons. */
package no.callelor.design.components.list.item

enum class Icon { Document, Image }
