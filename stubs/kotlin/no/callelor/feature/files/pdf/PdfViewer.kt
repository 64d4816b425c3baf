/* Stand-in for the maker's PDF viewer: the document's pages, drawn by PDFBox, under the viewer's title bar. */
package no.callelor.feature.files.pdf

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.callelor.feature.files.FileViewerBar
import org.apache.pdfbox.Loader
import org.apache.pdfbox.rendering.PDFRenderer

@Composable
fun PdfViewer(
    title: String,
    filePath: String,
    showActions: Boolean,
    onSend: () -> Unit,
    onView: () -> Unit,
    onClose: () -> Unit,
) {
    // Null while the pages are drawn; empty when the file can't be read as a PDF.
    val pages by produceState<List<ImageBitmap>?>(null, filePath) {
        value = withContext(Dispatchers.IO) { runCatching { renderPages(File(filePath)) }.getOrDefault(emptyList()) }
    }
    Column(Modifier.fillMaxSize()) {
        FileViewerBar(title, showActions, onSend, onView, onClose)
        when {
            pages == null -> Text("…", Modifier.padding(16.dp))
            pages!!.isEmpty() -> Text("Kan ikke vise dokumentet", Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(pages!!) { page ->
                    Image(page, title, Modifier.fillMaxWidth().padding(8.dp), contentScale = ContentScale.FillWidth)
                }
            }
        }
    }
}

/** Each page as an image at 100 dpi. */
internal fun renderPages(file: File): List<ImageBitmap> = Loader.loadPDF(file).use { document ->
    val renderer = PDFRenderer(document)
    (0 until document.numberOfPages).map { renderer.renderImageWithDPI(it, 100f).toComposeImageBitmap() }
}
