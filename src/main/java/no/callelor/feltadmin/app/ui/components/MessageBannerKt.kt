/*
 * Wraps composable content so that a non-blank text shows in a surface drawn in the tooltip
 * container colour, with padding and a shadow. MessageBanner chooses the path: blank text renders
 * the content alone, and otherwise the wrapper gets BannerContent, the content and a packed
 * offset. BannerContent draws the surface and places BannerText inside it.
 */
package no.callelor.feltadmin.app.ui.components

import androidx.compose.b.bY
import androidx.compose.b.cf
import androidx.compose.b.e.aT
import androidx.compose.b.k.h_2
import androidx.compose.material3.dJ
import androidx.compose.material3.gQ
import androidx.compose.material3.hB
import androidx.compose.runtime.Composable
import androidx.compose.ui.A_2
import androidx.compose.ui.e.x
import androidx.compose.ui.f_2
import androidx.compose.ui.x.g
import androidx.compose.ui.x.l

import unnamed.tooltipContainerColor
import unnamed.tooltipContentColor

// Shows the content; a non-blank text is shown as a tooltip next to the cursor while hovering it.
@Composable
fun MessageBanner(
    modifier: A_2 = A_2.b,
    text: String,
    content: @Composable () -> Unit,
) {
    // Empty and whitespace-only text both count as blank, so neither shows a banner.
    if (text.isBlank()) {
        content()
    } else {
        val offsetX = g.c(4.0f)
        // In the packing below, x's raw float bits fill the upper 32 bits and y's fill the lower
        // 32. Masking y stops a negative bit pattern from sign-extending over x.
        val offsetY = g.c(4.0f)
        // Both offset components packed into one Long
        val offset = l.e((offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL))
        bY.a(
            { BannerContent(text) },
            modifier,
            500,
            cf(offset, f_2.i()),
            content,
        )
    }
}

@Composable
private fun BannerText(text: String) {
    val paddedModifier = aT.a(A_2.b, g.c(10.0f))
    val textStyle = dJ.b().l()
    hB.a(text, modifier = paddedModifier, color = tooltipContentColor(dJ.a()), style = textStyle)
}

@Composable
private fun BannerContent(text: String) {
    val shadowModifier = x.a(A_2.b, g.c(4.0f))
    val containerColor = tooltipContainerColor(dJ.a())
    gQ.a(
        modifier = shadowModifier,
        shape = h_2.a(g.c(4.0f)),
        color = containerColor,
    ) {
        BannerText(text)
    }
}
