/*
 * Holds two composable lambdas that can be passed around as content. One renders ChatScreen from
 * the ChatViewModel's UI model, the other HomeContent with a HomeViewModel. Both get their view
 * model from Koin and pass false as the second argument.
 */
package no.callelor.feltadmin.filters

import androidx.compose.runtime.Composable
import no.callelor.feature.chat.ui.ChatScreen
import no.callelor.feltadmin.ui.home.HomeViewModel
import no.callelor.feltadmin.ui.home.content.HomeContent
import no.callelor.feltadmin.viewmodels.ChatViewModel
import org.koin.compose.viewmodel.koinViewModel

object AppComposables {

        val lightThemeContent: @Composable () -> Unit = {
            ChatScreen(
                koinViewModel<ChatViewModel>().uiModel(),
                false,
            )
        }

        val darkThemeContent: @Composable () -> Unit = {
            HomeContent(
                koinViewModel<HomeViewModel>(),
                false,
            )
        }
}
