/*
 * Sets up the application while it is being constructed. It calls c_2.a with the application
 * context, logs the version and launches startService in the background. It then builds a cold
 * flow that reports one InitState. Theme and density flows are passed straight through from the
 * settings repository.
 */
package no.callelor.feltadmin.filters

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.Napier
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.data.DataSource
import no.callelor.design.ui.theme.density.FontSize
import no.callelor.feltadmin.datasources.AppEnvironmentLogger
import no.callelor.feltadmin.datasources.go.init.InitResult
import no.callelor.feltadmin.datasources.go.init.RpcTransport
import no.callelor.feltadmin.datasources.settings.SettingsRepository
import no.callelor.feltadmin.datasources.settings.ThemeMode
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.library.app.AppContext

/**
 * App controller is a basic launcher for the application that holds
 * all the required dependencies.
 */
internal class AppController(application: AppContext,
					appDirectories: AppDirectories,
					environment: AppEnvironmentLogger,
					settings: SettingsRepository,
					private val service: DataSource,
					private val initializer: RpcTransport) {
	private val tag = "Application"
	/**
	 * Reading config before anything assigns it throws UninitializedPropertyAccessException.
	 */
	lateinit var config: InitResult

	val stateFlow: Flow<ThemeMode> = settings.themeFlow
	val eventFlow: Flow<FontSize> = settings.densityFlow

	/**
	 * Assigned in init; being cold, its work runs only when it is collected, not at construction.
	 */
	val initStatusFlow: Flow<InitState>

	init {
		Napier.base(application as Antilog)
		// Falls back to "Debug" when the app.version system property is unset.
		Logger.info(tag, "<-- File logger initialized. App version: ${System.getProperty("app.version") ?: "Debug"} -->")
		// GlobalScope launch: the constructor does not wait for startService, and the job is not
		// tied to this object's lifetime.
		GlobalScope.launch { LanguageWatcherJob(this@AppController).run() }
		// The flow builder reruns emitInitialState once per collector, in the context passed to
		// flowOn, and emits a single InitState.
		initStatusFlow = flow { GoInitFlowBlock(this@AppController, appDirectories, environment).run(this) }
			.flowOn(Dispatchers.IO)
	}

	internal companion object {
		fun serviceOf(controller: AppController): DataSource = controller.service
		fun initializerOf(controller: AppController): RpcTransport = controller.initializer
		fun tagOf(controller: AppController): String = controller.tag
	}
}
