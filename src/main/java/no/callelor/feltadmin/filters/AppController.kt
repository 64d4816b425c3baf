/*
 * Sets up the application while it is being constructed. It calls c_2.a with the application
 * context, logs the version and launches startService in the background. It then builds a cold
 * flow that reports one InitState. Theme and density flows are passed straight through from the
 * settings repository.
 */
package no.callelor.feltadmin.filters

import io.github.a.a.a
import io.github.a.a.c_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.data.DataSource
import no.callelor.design.system.typography.font.FontSize
import no.callelor.feltadmin.datasources.AppEnvironmentLogger
import no.callelor.feltadmin.datasources.go.init.GatewayConfig
import no.callelor.feltadmin.datasources.go.init.RpcTransport
import no.callelor.feltadmin.datasources.settings.SettingsRepository
import no.callelor.feltadmin.datasources.settings.ThemeMode
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.library.app.AppContext

/**
 * App controller is a basic launcher for the application that holds
 * all the required dependencies.
 */
class AppController(application: AppContext,
					appDirectories: AppDirectories,
					environment: AppEnvironmentLogger,
					settings: SettingsRepository,
					private val service: DataSource,
					private val initializer: RpcTransport) {
	private val tag = "Application"
	/**
	 * Reading config before anything assigns it throws UninitializedPropertyAccessException.
	 */
	lateinit var config: GatewayConfig

	val stateFlow: Flow<ThemeMode> = settings.themeFlow
	val eventFlow: Flow<FontSize> = settings.densityFlow

	/**
	 * Assigned in init; being cold, its work runs only when it is collected, not at construction.
	 */
	val initStatusFlow: Flow<InitState>

	init {
		c_2.a(application as a)
		// Falls back to "Debug" when the app.version system property is unset.
		Logger.info(tag, "<-- File logger initialized. App version: ${System.getProperty("app.version") ?: "Debug"} -->")
		// GlobalScope launch: the constructor does not wait for startService, and the job is not
		// tied to this object's lifetime.
		GlobalScope.launch { startService(this@AppController) }
		// The flow builder reruns emitInitialState once per collector, in the context passed to
		// flowOn, and emits a single InitState.
		initStatusFlow = flow { emit(emitInitialState(this@AppController, appDirectories, environment)) }
			.flowOn(ad.d())
	}

}
