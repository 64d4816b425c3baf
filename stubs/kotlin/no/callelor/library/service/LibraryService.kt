/* Stand-in for the maker's library service, which the program registers and no job calls. */
package no.callelor.library.service

class LibraryService
