/*
 * Stand-in for the maker's common event bus, which Definitions registers; nothing in this program
 * posts to it or reads it.
 */
package no.callelor.library.feature.common.bus

class CommonBus
