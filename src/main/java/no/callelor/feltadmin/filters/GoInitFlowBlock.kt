/*
 * Runs app startup as a sequence of emitted states: a progress state with a localized message,
 * then the controller's initializer using the directories and environment logger, whose result is
 * stored in controller.config and turned into a failure or a success state.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.arcgis.jvm.ArcGisEnvironment
import no.callelor.common.Logger
import no.callelor.feltadmin.datasources.AppEnvironmentLogger
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.feltadmin.datasources.go.init.InitSuccess
import no.callelor.feltadmin.datasources.go.init.InitFailure
import resources.MessageKeyDomain
import resources.initMessage

internal class GoInitFlowBlock(
    private val controller: AppController,
    private val feltAdminFileService: AppDirectories,
    private val appEnvironment: AppEnvironmentLogger,
) {
        /**
         * The progress state is always emitted before init runs. Only InitFailure or InitSuccess
         * produce a final state; any other config value ends the call without one.
         */
        suspend fun run(collector: FlowCollector<InitState>) {
        val initializing =
            AppController.serviceOf(controller).getString(MessageKeyDomain.initMessage)
        collector.emit(Initialising(initializing))
        // The result is stored on the controller, not in a local, so it lives beyond this call.
        // The when below reads it back from there.
        controller.config =
            AppController
                    .initializerOf(controller)
                    .init(feltAdminFileService, appEnvironment)
        Logger
                .debug(
                    tag = AppController.tagOf(controller),
                    "Go initiated. Keep reference: ${controller.config}",
                )
        when (val result = controller.config) {
            is InitFailure ->
                collector.emit(Failed(result.reason()))
            is InitSuccess -> {
                Logger
                        .info(
                            tag = AppController.tagOf(controller),
                            "Init arcGIS success: ${ArcGisEnvironment.info()}",
                        )
                collector.emit(Success)
            }
        }
    }
}
