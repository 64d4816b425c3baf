/*
 * Builds the objects behind the admin overview, the feature edit, save and delete screens, and the
 * form engine, with one private builder per type. Each builder takes the Koin scope and a
 * parameter holder, never reads the parameters, and fills the constructor by resolving each
 * argument from the scope. Every argument's type must therefore already be defined in that scope,
 * or Koin throws when the builder runs. Arguments are positional with inferred types, so the order
 * of the scope.get() calls has to follow the constructor's parameter order.
 */
package no.callelor.feltadmin.app.core

import no.callelor.common.model.clients.ClientsSource
import no.callelor.common.model.logging.Logger
import no.callelor.common.model.session.SessionState
import no.callelor.feature.formengine.config.DefaultFormConfig
import no.callelor.feature.formengine.core.DefaultFormEngineRules
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feature.formengine.core.FormEngineRenderer
import no.callelor.feature.formengine.core.calculation.DefaultFormCalculator
import no.callelor.feature.formengine.core.device.FormDeviceDataSource
import no.callelor.feature.formengine.core.fields.FormFieldFactory
import no.callelor.feature.formengine.core.loading.FormDataLoader
import no.callelor.feature.formengine.data.FormEngineController
import no.callelor.feature.formengine.data.FormEngineFeatures
import no.callelor.feature.formengine.data.FormEngineHelper
import no.callelor.feature.formengine.data.FormEngineState
import no.callelor.feature.formengine.data.options.FormEngineOptions
import no.callelor.feature.objects.data.repository.FeatureConfig
import no.callelor.feature.objects.data.repository.FeatureSession
import no.callelor.feature.objects.data.repository.FeatureSettings
import no.callelor.feature.objects.ui.screens.delete.FeatureDeleter
import no.callelor.feature.objects.ui.screens.delete.data.FeatureDeleteHandler
import no.callelor.feature.objects.ui.screens.edit.FeatureEditor
import no.callelor.feature.objects.ui.screens.edit.FeatureLoader
import no.callelor.feature.objects.ui.screens.save.FeatureSaver
import no.callelor.feature.objects.ui.screens.save.data.FeatureSaveHandler
import no.callelor.feltadmin.datasources.GoAdminSettingImpl
import no.callelor.feltadmin.datasources.gateway.GoFormEngineFeatures
import no.callelor.feltadmin.datasources.clients.ClientsDataSource
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.ui.overview.data.repository.AdminOverviewDataSource
import no.callelor.feltadmin.ui.overview.data.repository.AdminOverviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory functions for the Koin definitions that build the feature, form engine
// and data source objects from the scope.
object Definitions {

    private fun createAdminScreenModel(scope: Scope, params: ParametersHolder): AdminOverviewRepository {
        // Five arguments are resolved in constructor order; adding or moving a constructor
        // parameter means changing this list to match.
        return AdminOverviewRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    private fun createAdminScreenState(scope: Scope, params: ParametersHolder): AdminOverviewDataSource {
        return AdminOverviewDataSource(
            scope.get()
        )
    }

    /**
     * Declared as ClientsSource, so whoever receives the result sees only that type, while
     * ClientsDataSource is what gets built.
     */
    private fun createCommonModelSource(scope: Scope, params: ParametersHolder): ClientsSource {
        return ClientsDataSource(
            scope.get()
        )
    }

    private fun createFeatureSettings(scope: Scope, params: ParametersHolder): FeatureSettings {
        // FeatureSettings is fulfilled by GoAdminSettingImpl in the same way, with one dependency
        // resolved from the scope.
        return GoAdminSettingImpl(
            scope.get()
        )
    }

    private fun createFetchDataSource(scope: Scope, params: ParametersHolder): CurrentOrganisationDataSource {
        return CurrentOrganisationDataSource(
            scope.get()
        )
    }

    private fun createFeatureSession(scope: Scope, params: ParametersHolder): FeatureSession {
        return FeatureSession(
            scope.get(),
            scope.get()
        )
    }

    private fun createFeatureConfig(scope: Scope, params: ParametersHolder): FeatureConfig {
        // FeatureConfig needs nothing from the scope; every call returns a fresh instance with its
        // default state.
        return FeatureConfig()
    }

    private fun createFeatureEditor(scope: Scope, params: ParametersHolder): FeatureEditor {
        return FeatureEditor(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<Logger>(),
            scope.get()
        )
    }

    private fun createFeatureLoader(scope: Scope, params: ParametersHolder): FeatureLoader {
        return FeatureLoader(scope.get())
    }

    private fun createFeatureSaver(scope: Scope, params: ParametersHolder): FeatureSaver {
        // Six arguments; the fourth and fifth are fixed to Logger and SessionState by explicit
        // type arguments, and the rest are inferred from the constructor.
        return FeatureSaver(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<Logger>(),
            scope.get<SessionState>(),
            scope.get()
        )
    }

    private fun createFeatureSaveHandler(scope: Scope, params: ParametersHolder): FeatureSaveHandler {
        return FeatureSaveHandler(scope.get())
    }

    private fun createFeatureDeleter(scope: Scope, params: ParametersHolder): FeatureDeleter {
        // The deleter also takes six arguments, with the logger fixed in fourth position.
        return FeatureDeleter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<Logger>(),
            scope.get(),
            scope.get()
        )
    }

    private fun createFeatureDeleteHandler(scope: Scope, params: ParametersHolder): FeatureDeleteHandler {
        // Like the save handler, this handler gets exactly one resolved dependency.
        return FeatureDeleteHandler(scope.get())
    }

    private fun createFormEngineSource(scope: Scope, params: ParametersHolder): FormEngineFeatures {
        // FormEngineFeatures is fulfilled by GoFormEngineFeatures, which gets two resolved
        // dependencies.
        return GoFormEngineFeatures(
            scope.get(),
            scope.get(),
        )
    }

    private fun createFormEngineHelper(scope: Scope, params: ParametersHolder): FormEngineHelper {
        return FormEngineHelper(
            scope.get()
        )
    }

    private fun createFormEngineRenderer(scope: Scope, params: ParametersHolder): FormEngineRenderer {
        // Three dependencies are resolved here; createFormEngine resolves the same three again to
        // build its own renderer.
        return FormEngineRenderer(
            scope.get(), scope.get(),
            scope.get()
        )
    }

    private fun createFormEngineController(scope: Scope, params: ParametersHolder): FormEngineController {
        return FormEngineController(
            scope.get()
        )
    }

    private fun createFormEngineState(scope: Scope, params: ParametersHolder): FormEngineState {
        // FormEngineState starts from its default, and a new one is created on every call.
        return FormEngineState()
    }

    private fun createFormEngineOptions(scope: Scope, params: ParametersHolder): FormEngineOptions {
        return FormEngineOptions()
    }

    private fun createFormEngine(scope: Scope, params: ParametersHolder): FormEngine {
        // FormEngine takes fifteen positional arguments. The renderer, FormDataLoader and
        // FormDeviceDataSource are built inline from resolved dependencies, so each engine owns a
        // renderer separate from the one createFormEngineRenderer returns. FormFieldFactory,
        // DefaultFormEngineRules, DefaultFormConfig and DefaultFormCalculator are built with no
        // arguments. Inserting or removing a constructor parameter shifts every later argument.
        return FormEngine(
            FormEngineRenderer(scope.get(), scope.get(), scope.get()),
            scope.get(),
            scope.get(),
            FormDataLoader(scope.get(), scope.get()),
            FormDeviceDataSource(scope.get(), scope.get()),
            FormFieldFactory(),
            scope.get(),
            DefaultFormEngineRules(),
            scope.get(),
            DefaultFormConfig(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            DefaultFormCalculator()
        )
    }
}
