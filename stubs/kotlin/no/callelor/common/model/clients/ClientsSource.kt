/* Stand-in for the maker's clients source: the child feature that lists the clients. */
package no.callelor.common.model.clients

typealias ClientsSource = no.callelor.common.model.feature.ChildFeature
