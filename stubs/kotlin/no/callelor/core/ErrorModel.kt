/* Stand-in for the maker's core error mapping: a failure as the screen's error state. */
package no.callelor.core

import no.callelor.errors.toErrorState

fun Throwable.asErrorModel() = toErrorState()
