/*
 * Sealed root that Icon and NameValue extend, enabling exhaustive `when` checks.
 */
package no.callelor.feltadmin.geometrysummary

sealed class ActionBase
