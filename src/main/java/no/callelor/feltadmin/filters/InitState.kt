package no.callelor.feltadmin.filters

/**
 * Sealed root of initialisation outcomes, so a when over its subtypes needs no else.
 */
sealed class InitState {}
