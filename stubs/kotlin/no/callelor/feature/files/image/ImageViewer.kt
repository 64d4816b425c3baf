/* Stand-in for the maker's image viewer: the image file, fitted to the pane, under the viewer's title bar. */
package no.callelor.feature.files.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import java.io.File
import javax.imageio.ImageIO
import no.callelor.feature.files.FileViewerBar

@Composable
fun ImageViewer(
    title: String,
    filePath: String,
    showActions: Boolean,
    onSend: () -> Unit,
    onView: () -> Unit,
    onClose: () -> Unit,
) {
    val bitmap = remember(filePath) { runCatching { ImageIO.read(File(filePath))?.toComposeImageBitmap() }.getOrNull() }
    Column(Modifier.fillMaxSize()) {
        FileViewerBar(title, showActions, onSend, onView, onClose)
        Box(Modifier.fillMaxSize().padding(8.dp), contentAlignment = Alignment.Center) {
            if (bitmap != null) {
                Image(bitmap, title, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            } else {
                Text("Kan ikke vise bildet")
            }
        }
    }
}
