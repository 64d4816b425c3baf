/*
 * Declares an empty class with no fields or behaviour.
 */
package no.callelor.feltadmin.ui

class EmptyHolder
