/* Stand-in for the maker's product parameter: which of the products a view is for. */
package no.callelor.common.model

enum class Params { FeltLogg, FeltKultur, FeltAdmin }
