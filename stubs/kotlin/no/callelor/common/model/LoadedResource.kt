/* Stand-in for the maker's common models: a loaded value, a Success. */
package no.callelor.common.model

class LoadedResource<out T>(data: T) : Success<T>(data)
