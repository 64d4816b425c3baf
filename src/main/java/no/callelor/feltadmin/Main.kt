/*
 * Launches the desktop admin app. It runs common setup and optional logging, then takes a per-user
 * startup lock in a dot-directory under the home folder. If the lock is not acquired, it shows a
 * small error window and returns. If it is, it holds the lock for the whole run, starts Koin with
 * the app modules and opens the main Compose window. The window content pulls DataSource and
 * DeviceInfo from Koin, so startKoin must run before application.
 */
package no.callelor.feltadmin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.WindowState
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import io.github.aakira.napier.Napier
import java.awt.Dimension
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import no.callelor.common.CommonSetup
import no.callelor.common.lock.LockAcquired
import no.callelor.common.lock.LockAlreadyHeld
import no.callelor.common.lock.LockFailed
import no.callelor.common.lock.StartupLock
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo
import no.callelor.design.ui.theme.AppTheme
import no.callelor.desktop.initDesktop
import no.callelor.feature.config.FeatureConfig
import no.callelor.feltadmin.app.core.appCoreModule
import no.callelor.feltadmin.app.core.appModule
import no.callelor.feltadmin.app.core.definitionsModule
import no.callelor.feltadmin.filters.renderSettings as MainScreen
import no.callelor.library.logging.AppAntilog
import org.jetbrains.skia.Image
import org.koin.compose.koinInject
import org.koin.core.context.startKoin

/**
 * Loaded on first access and shared by every recomposition of the main window; stays null when no
 * icon file is found, and the window then gets no icon.
 */
private val appIcon by lazy { loadWindowIcon() }

/**
 * application blocks until exitApplication is called by closing the dialog or pressing its button,
 * so the caller returns only after the user dismisses it.
 */
private fun showErrorWindow(title: String, message: String) {
    application {
        ComposeErrorDialog(title, message)
    }
}

/**
 * With the app.version property set to 1.4 the title becomes the app name followed by " 1.4";
 * without the property it is the app name alone.
 */
private fun buildAppTitle(): String {
    val version = System.getProperty("app.version")
    return if (version != null) {
        "${FeltAdminEnvironment.appName()} $version"
    } else {
        FeltAdminEnvironment.appName()
    }
}

fun main(args: Array<String>) {
    CommonSetup.init(false)
    if (FeltAdminEnvironment.isLoggingEnabled()) {
        Napier.base(AppAntilog())
    }

    val title = buildAppTitle()
    // The elvis fallbacks keep the literal text null out of the startup log line.
    val javaVendor = System.getProperty("java.vendor") ?: ""
    val javaVersion = System.getProperty("java.runtime.version") ?: ""
    println("Start Desktop application $title on Java $javaVendor $javaVersion")

    val lockPath = System.getProperty("user.home") + File.separator + "." + FeltAdminEnvironment.dataDirName()
    // The three outcomes below are handled: another instance holds the lock, creating the lock
    // failed, or the lock was acquired.
    val result = StartupLock.acquire(lockPath, "feltadmin")
    when (result) {
        is LockAlreadyHeld -> {
            println("Desktop application $title already running. Lock file: ${result.lockFile}")
            showErrorWindow(
                title = title,
                message = "FeltAdmin is already running. If you cannot see the app, close FeltAdmin from " +
                    "Task Manager or restart the computer, then start FeltAdmin again.",
            )
            return
        }
        is LockFailed -> {
            println("Desktop application $title failed to acquire startup lock ${result.lockFile}: ${result.error}")
            showErrorWindow(
                title = title,
                message = "FeltAdmin could not start because the app could not create its startup lock. " +
                    "Restart the computer, then start FeltAdmin again.",
            )
            return
        }
        is LockAcquired -> result.lock.use {
            startKoin {
                modules(appModule(), definitionsModule(), appCoreModule())
            }

            // Set before initDesktop and window creation so AWT on macOS follows the system light
            // or dark appearance.
            System.setProperty("apple.awt.application.appearance", "system")
            initDesktop()
            application {
                ComposeMainWindows(title)
            }
        }
    }
}

@Composable
private fun ApplicationScope.ComposeMainWindows(title: String) {
    val state = rememberWindowState(
        position = WindowPosition(Alignment.Center),
        width = 1200.dp,
        height = 800.dp,
    )
    // Closing this window exits the application, which lets main leave the use block and release
    // the startup lock.
    Window(
        onCloseRequest = ::exitApplication,
        state = state,
        title = buildAppTitle(),
        icon = appIcon,
    ) {
        SetupMainWindowContent(state)
    }
    println("Desktop application $title started")
}

@Composable
private fun FrameWindowScope.SetupMainWindowContent(state: WindowState) {
    window.minimumSize = Dimension(350, 700)
    // Reading state.size here makes this content recompose on resize, so MainScreen always
    // receives the current width in dp.
    val windowWidth = state.size.width

    val dataSource = koinInject<DataSource>()
    val deviceInfo = koinInject<DeviceInfo>()

    // remember keeps one FeatureConfig across recompositions instead of rebuilding it from the
    // injected values on every resize.
    val featureConfig = remember {
        FeatureConfig(deviceInfo, dataSource)
    }
    AppTheme {
        MainScreen(windowWidth, featureConfig)
    }
}

@Composable
private fun ApplicationScope.ComposeErrorDialog(title: String, message: String) {
    // A fixed 460 by 190 dp window that cannot be resized. Both its close button and the Close
    // button end the application.
    Window(
        onCloseRequest = ::exitApplication,
        state = rememberWindowState(
            position = WindowPosition(Alignment.Center),
            width = 460.dp,
            height = 190.dp,
        ),
        title = title,
        resizable = false,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(message)
                Button(onClick = ::exitApplication) {
                    Text("Close")
                }
            }
        }
    }
}

/**
 * Resolves icon files against the app.dir system property. It returns null when the property is
 * unset or neither file exists.
 */
private fun loadWindowIcon(): BitmapPainter? {
    val appDir = System.getProperty("app.dir")?.let { Path.of(it) }
    // Prefer app.ico in the app directory; fall back to the PNG.
    val icoPath = appDir?.resolve("app.ico")?.takeIf { Files.exists(it) }
    // pngPath holds whichever file was found, the .ico when present, otherwise the PNG.
    val pngPath = icoPath ?: appDir?.resolve("icon-512x512.png")?.takeIf { Files.exists(it) }
    if (pngPath != null && Files.exists(pngPath)) {
        // Reads the whole file and decodes it with Skia; the same decode path is used for the .ico
        // and the PNG.
        Files.newInputStream(pngPath).buffered().use { input ->
            val bytes = input.readAllBytes()
            val image = Image.makeFromEncoded(bytes)
            return BitmapPainter(image.toComposeImageBitmap())
        }
    }
    return null
}
