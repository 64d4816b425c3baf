/* Stand-in for the form engine's field calculator (see data/FormEngineParts.kt). */
package no.callelor.feature.formengine.core.calculation

class DefaultFormCalculator
