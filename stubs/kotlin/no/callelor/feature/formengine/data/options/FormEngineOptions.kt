/* Stand-in for the form engine's options (see data/FormEngineParts.kt). */
package no.callelor.feature.formengine.data.options

class FormEngineOptions
