/*
 * An alert's level and text, as MessagePresenter shows them.
 */
package no.callelor.feltadmin.notify

import no.callelor.feltadmin.messages.AdminMessage
import no.callelor.feltadmin.messages.MessageLevel

internal val AdminMessage.level: MessageLevel? get() = type

internal val AdminMessage.text: String get() = message
