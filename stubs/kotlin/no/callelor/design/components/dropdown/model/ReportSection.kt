/* The design system's dropdown model under the names that the report builder imports. */
package no.callelor.design.components.dropdown.model

typealias ReportSection = no.callelor.designsystem.compose.components.dropdown.DropdownUi
typealias ReportOption = no.callelor.designsystem.compose.components.dropdown.DropdownOption
