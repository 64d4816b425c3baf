/* Stand-in for the maker's loadable value: a Result under the names its document builders use. */
package no.callelor.common.model

typealias Loadable<T> = Result<T>

typealias Loaded<T> = Success<T>

typealias LoadFailed<T> = Failure<T>
