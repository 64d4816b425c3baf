/*
 * Keeps one composable lambda that draws the close icon, labelled "Lukk" for accessibility, and
 * hands back that same instance on every getter call.
 */
package no.callelor.feltadmin.ui.close

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.closeIcon

object CloseButtonComposables {
  private val closeButtonContent: @Composable () -> Unit = {
    Icon(painterResource(Res.drawable.closeIcon), "Lukk")
  }

  @JvmStatic
  fun getCloseButtonContent(): @Composable () -> Unit {
    return closeButtonContent
  }
}
