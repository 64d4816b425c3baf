/* Stand-in for the form engine's default configuration (see data/FormEngineParts.kt). */
package no.callelor.feature.formengine.config

class DefaultFormConfig
