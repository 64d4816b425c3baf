/* The key types that ScreenComposables names: any back-stack key (Route) and the form editor's key (EditorRoute). */
package no.callelor.feltadmin.navigation2

typealias Route = androidx.navigation3.runtime.NavKey

typealias EditorRoute = FormEngineKey
