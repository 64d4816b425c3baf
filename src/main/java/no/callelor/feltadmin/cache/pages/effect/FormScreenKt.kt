/*
 * Renders an action screen from an ActionViewModel's UI state: a top bar, an optional description,
 * a search field with a filter menu, a column menu, a data table and an actions menu. Every click,
 * edit or menu choice is wrapped in an event object and sent through one onAction lambda to
 * viewModel.onAction. The only state kept locally is whether each menu is open. The table's row
 * and horizontal scroll positions are read from the view model when the screen is first composed
 * and written back when it leaves composition.
 */
package no.callelor.feltadmin.cache.pages.effect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.core.navigation.JobDetails
import no.callelor.feltadmin.core.ui.search.SearchField
import no.callelor.feltadmin.core.ui.table.view.DataTable
import no.callelor.feltadmin.ui.screens.jobs.detail.model.DetailTab
import no.callelor.feltadmin.joblist.flow.ActionViewModel
import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.IndexPairEvent
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel
import no.callelor.feltadmin.jobs.ui.model.NavigateTo
import no.callelor.feltadmin.ui.screens.jobs.list.model.OptionSelected
import no.callelor.feltadmin.jobs.ui.model.RecordSelected
import no.callelor.feltadmin.ui.screens.jobs.list.model.SearchChanged
import no.callelor.feltadmin.jobs.ui.model.ShowJobInMap
import no.callelor.feltadmin.jobs.ui.model.SliderEvent
import no.callelor.feltadmin.jobs.ui.model.ToggleEvent
import no.callelor.feltadmin.ui.screens.jobs.list.views.components.DropdownButton
import no.callelor.feltadmin.ui.screens.jobs.list.views.components.OptionList
import no.callelor.shared.ui.compose.ContentPanel
import no.callelor.shared.ui.compose.layout.contentPadding
import no.callelor.shared.ui.compose.screen.view.state.StateContainer
import no.callelor.core.ui.compose.util.collectState
import no.callelor.shared.ui.compose.topbar.TopBar

@Composable
fun FormContent(viewModel: ActionViewModel, isCompact: Boolean) {
	// The state value is read again on every recomposition, so the whole layout below follows the
	// latest UI state.
	val viewState = viewModel.state.collectState().value
	// All user events pass through this one lambda, so the view model is the single place that
	// interprets them.
	val onAction: (ColumnHeaderEntry) -> Unit = { action -> viewModel.dispatch(action) }

	StateContainer(viewState) {
		val model = it
		Column(Modifier) {
			val title = model.toolbar.title
			val backAction = model.toolbar.backAction
			TopBar(
				title = title,
				compact = isCompact,
				showNavigation = true,
				onNavigate = if (backAction != null) {
					{ onAction(backAction) }
				} else {
					null
				},
			)

			ContentPanel(isCompact, Modifier.padding(contentPadding(isCompact))) {
				Column(Modifier) {
					model.helpMessage?.let { description ->
						Text(
							description,
							Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
							style = MaterialTheme.typography.bodyMedium,
						)
					}

					// The second string from the option list is dropped, so only the label reaches
					// the view model inside OptionSelected.
					val onOptionSelected: (String, String) -> Unit = { label, _ -> onAction(OptionSelected(label)) }

					Row(
						Modifier.height(88.dp).padding(horizontal = 16.dp),
						verticalAlignment = Alignment.CenterVertically,
					) {
						if (model.search.visible) {
							// Each width limit is chained onto the modifier it extends
							val bottomPadding = Modifier.padding(bottom = 4.dp)
							// In compact layout the search field is capped at 270 dp wide;
							// otherwise the next step caps it at 400 dp.
							val compactWidth = bottomPadding.then(
								if (isCompact) Modifier.sizeIn(maxWidth = 270.dp) else Modifier
							)
							val searchModifier = compactWidth.then(
								if (!isCompact) Modifier.sizeIn(maxWidth = 400.dp) else Modifier
							)
							SearchField(
								searchModifier,
								model.search.value,
								model.search.label,
								isCompact,
								model.search.enabled,
								loading = model.tableLoading,
								trailingContent = { FilterMenu(model, isCompact, viewModel, onAction, onOptionSelected) },
								onValueChange = { text -> onAction(SearchChanged(text)) },
							)
						}
						// The priority mode hides the search field and the filter menu in it; its job
						// type menu has a button of its own instead.
						if (!model.search.visible && model.topButtons.isNotEmpty()) {
							FilterMenu(model, isCompact, viewModel, onAction, onOptionSelected)
						}

						Box(Modifier.fillMaxWidth()) {
							val columnsExpanded = remember { mutableStateOf(false) }
							DropdownButton(
								Modifier.align(
									if (model.search.visible) Alignment.CenterEnd else Alignment.CenterStart
								),
								isCompact,
								expanded = columnsExpanded,
							) { compactMenu ->
								OptionList(
									model.bottomButtons,
									compactMenu,
									{ option ->
										columnsExpanded.value = false
										onAction(option)
									},
									viewModel.listSettings,
									onOptionSelected,
									model.columnVisibilityUiModel,
									{ key, visible -> onAction(ToggleEvent(key, visible)) },
								)
							}
						}
					}

					// Restore the saved row and horizontal scroll positions of the table
					val savedList = viewModel.pages.value
					val savedScroll = viewModel.pageCounts.value
					// The saved positions only seed the state on first composition, and later
					// values from the view model do not move the table.
					val listState = rememberLazyListState(savedList.index, savedList.offset)
					val scrollState = rememberScrollState(savedScroll.index)
					// The key never changes, so the effect starts once. onDispose runs when the
					// content leaves composition and saves where the user had scrolled.
					DisposableEffect(null) {
						onDispose { viewModel.saveScrollPositions(listState, scrollState) }
					}

					Box(Modifier) {
						DataTable(
							Modifier.padding(bottom = if (model.filterButtons.isEmpty()) 0.dp else 56.dp),
							model.tableUI,
							listState,
							scrollState,
							onRowClick = { row -> onAction(RecordSelected(row)) },
							onOpenJob = { job, _ -> onAction(NavigateTo(JobDetails(job, DetailTab.Map))) },
							onShowInMap = { job, geometries -> onAction(ShowJobInMap(job, geometries)) },
							onColumnFilter = { index, text -> onAction(ColumnFilter(index, text)) },
							onColumnMove = { from, to -> onAction(IndexPairEvent(from, to)) },
							onColumnResize = { key, width -> onAction(SliderEvent(key, width)) },
						)

						val actionsExpanded = remember { mutableStateOf(false) }
						// This button comes after the table in the same Box, so it is drawn on top
						// of the table.
						DropdownButton(
							Modifier.padding(bottom = 4.dp)
								.align(Alignment.BottomEnd)
								.padding(horizontal = 16.dp),
							isCompact,
							expanded = actionsExpanded,
						) { compactMenu ->
							OptionList(
								model.filterButtons,
								compactMenu,
								{ option ->
									actionsExpanded.value = false
									onAction(option)
								},
								viewModel.listSettings,
								onOptionSelected,
							)
						}
					}
				}
			}
		}
	}
}

/** The filter menu of model.topButtons (the time window; the job type in the priority mode), each choice sent through onAction. */
@Composable
private fun FilterMenu(
	model: JobsUiModel,
	isCompact: Boolean,
	viewModel: ActionViewModel,
	onAction: (ColumnHeaderEntry) -> Unit,
	onOptionSelected: (String, String) -> Unit,
) {
	val filtersExpanded = remember { mutableStateOf(false) }
	DropdownButton(Modifier, isCompact, true, filtersExpanded) { compactMenu ->
		OptionList(
			model.topButtons,
			compactMenu,
			{ option ->
				filtersExpanded.value = false
				onAction(option)
			},
			viewModel.listSettings,
			onOptionSelected,
		)
	}
}
