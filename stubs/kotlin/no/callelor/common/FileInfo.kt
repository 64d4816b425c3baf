/* Stand-in for the maker's file descriptor: a file's name and its content (url) as the library hands it. */
package no.callelor.common

import okio.ByteString

data class FileInfo(val name: String, val url: ByteString)
