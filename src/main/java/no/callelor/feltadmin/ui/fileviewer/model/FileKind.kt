package no.callelor.feltadmin.ui.fileviewer.model

/** The viewers of the file viewer: which one shows the file. */
enum class FileKind { Image, Pdf }
