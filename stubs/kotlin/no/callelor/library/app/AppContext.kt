/* Stand-in for the maker's application context: what the program hands its app controller. */
package no.callelor.library.app

interface AppContext
