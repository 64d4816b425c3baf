/* Stand-in for the form engine's field factory (see data/FormEngineParts.kt). */
package no.callelor.feature.formengine.core.fields

class FormFieldFactory
