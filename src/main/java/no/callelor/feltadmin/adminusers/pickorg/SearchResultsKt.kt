/*
 * Builds a search screen as a column holding an action button titled from the state, a search bar
 * and a sheet that wraps a card with a scrollable results list. Each pass collects the view
 * model's state once. Every intent goes back through a single stored handler that calls
 * handleIntent, and typed text is wrapped in a SearchQueryEvent and sent down that same path.
 * Lambdas given to child content are stored and reused until the values they capture change. When
 * the scope from l() is present, renderPanel is registered to run SearchResults again with the
 * same arguments.
 */
package no.callelor.feltadmin.adminusers.pickorg

import androidx.compose.b.e.A
import androidx.compose.b.e.G
import androidx.compose.b.e.aT
import androidx.compose.b.e.bo
import androidx.compose.b.e.x
import androidx.compose.b.f.B
import androidx.compose.b.f.P
import androidx.compose.b.f.c_2
import androidx.compose.d.bs
import androidx.compose.d.cB
import androidx.compose.d.ci
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.material3.dJ
import androidx.compose.material3.hB
import androidx.compose.ui.A_2
import androidx.compose.ui.s_2
import no.callelor.design.ui.components.buttons.ActionButton
import no.callelor.design.ui.components.scroll.Scrollbar
import no.callelor.design.ui.components.state.StateCollector
import no.callelor.design.ui.components.surfaces.Card
import no.callelor.design.ui.components.surfaces.sheet.Sheet
import no.callelor.design.ui.components.surfaces.text.SectionText
import no.callelor.design.ui.components.theme.Padding
import no.callelor.design.ui.components.theme.SpacingTokens
import no.callelor.feltadmin.app.ui.search.SearchBarScreen
import no.callelor.feltadmin.navigation.search.AdminUsersIntent
import no.callelor.feltadmin.navigation.search.AdminUsersPickOrgState
import no.callelor.feltadmin.navigation.search.SearchQueryEvent
import no.callelor.feltadmin.navigation.search.SearchSection

fun SearchResults(viewModel: OverviewViewModel, expanded: Boolean, composer: s, changed: Int) {
    val restartComposer = composer.c(1084358345)
    var dirty = changed
    if ((changed and 6) == 0) {
        // Bits 1 to 2 of changed carry viewModel's flags. When both are clear, 4 is added if the
        // comparison reports a change and 2 if it does not. Bit 8 chooses whether b or c performs
        // that comparison.
        dirty = dirty or if (if ((changed and 8) == 0) restartComposer.b(viewModel) else restartComposer.c(viewModel)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        // Bits 5 to 6 carry expanded's flags in the same way, with 32 meaning changed and 16
        // meaning unchanged.
        dirty = dirty or if (restartComposer.b(expanded)) 32 else 16
    }
    // For example, viewModel unchanged (2) and expanded changed (32) give dirty 34. Then 34 and
    // 0x13 is 2, which is not 18, so the body runs. Only the case where both are unchanged and bit
    // 0 is clear (dirty 18) passes false here, and in that case the else branch calls m().
    if (restartComposer.a((dirty and 0x13) != 18, dirty and 1)) {
        val state = StateCollector.collect(viewModel.state, restartComposer, 0).b() as AdminUsersPickOrgState
        // This is true when the flags already mark viewModel as changed (4 within mask 0xe), or
        // when bit 8 is set and c reports a difference.
        val viewModelChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && restartComposer.c(viewModel))
        val cachedIntentHandler = restartComposer.s()
        val onIntent: (AdminUsersIntent) -> Unit
        // A new handler is built and stored only when viewModel changed or the stored slot holds
        // the t.a() marker. Otherwise the stored lambda is cast back and reused, so children
        // receive the same instance across passes.
        if (viewModelChanged || cachedIntentHandler === t.a()) {
            val handler: (AdminUsersIntent) -> Unit = { intent -> forwardSelection(viewModel, intent) }
            restartComposer.a(handler)
            onIntent = handler
        } else {
            onIntent = cachedIntentHandler as (AdminUsersIntent) -> Unit
        }

        // Column layout node
        val columnModifier: A_2 = A_2.b
        val measurePolicy = G.a(androidx.compose.b.e.a.c(), androidx.compose.ui.f_2.m(), restartComposer, 0)
        val compositeKeyHash = androidx.compose.d.m.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.t()
        val materializedModifier = s_2.a(restartComposer, columnModifier)
        val nodeFactory = androidx.compose.ui.o.j_2.a()
        if (restartComposer.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        restartComposer.o()
        if (restartComposer.b()) {
            restartComposer.a(nodeFactory)
        } else {
            restartComposer.p()
        }
        cB.a(restartComposer, measurePolicy, androidx.compose.ui.o.j_2.e())
        cB.a(restartComposer, localMap, androidx.compose.ui.o.j_2.d())
        cB.a(restartComposer, compositeKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(restartComposer, androidx.compose.ui.o.j_2.g())
        cB.a(restartComposer, materializedModifier, androidx.compose.ui.o.j_2.c())

        // Shifting dirty left by 3 moves expanded's flags from 0x30 to 0x180, which fits inside
        // the 0x380 mask used for the button's third argument.
        ActionButton.ActionButton(null, state.title(), expanded, null, false, null, null, null, restartComposer, 0x380 and (dirty shl 3), 249)

        val searchBarModifier = bo.a(
            aT.a(A_2.b, androidx.compose.ui.x.g.c(16.0f)), 0.0f, 0.0f,
            androidx.compose.ui.x.g.c(400.0f), 0.0f, 11
        )
        // The query handler captures onIntent, so it is rebuilt only when onIntent is a different
        // instance, and onIntent itself changes only with viewModel.
        val handlerChanged = restartComposer.b(onIntent)
        val cachedQueryHandler = restartComposer.s()
        val onQueryChange: (String) -> Unit
        if (handlerChanged || cachedQueryHandler === t.a()) {
            val handler: (String) -> Unit = { query -> emitQuery(onIntent, query) }
            restartComposer.a(handler)
            onQueryChange = handler
        } else {
            onQueryChange = cachedQueryHandler as (String) -> Unit
        }
        // Shifting by 6 moves expanded's flags from 0x30 to 0xC00, inside the 0x1c00 mask that
        // matches its fourth-argument position.
        SearchBarScreen.show(
            searchBarModifier, state.query(), state.placeholder(), expanded, false, false, false, null,
            onQueryChange, restartComposer, 6 or (0x1c00 and (dirty shl 6)), 240
        )

        // The sheet's content lambda captures state, expanded and onIntent and passes them to
        // renderDetail, which reads the current section from state.sectionState().
        Sheet.show(
            state.sectionState(), null, null, null, 0L,
            androidx.compose.d.d.j_2.a(-902012968, true, { scope: A, itemComposer: s, itemChanged: Int ->
                renderDetail(state, expanded, onIntent, scope, itemComposer, itemChanged)
            }, restartComposer, 54) as (A, s, Int) -> Unit,
            restartComposer, 196608, 30
        )
        restartComposer.q()
    } else {
        restartComposer.m()
    }
    // The lambda receives the original changed value, not dirty, so a rerun recomputes the flags
    // from the caller's values.
    val updateScope = restartComposer.l()
    if (updateScope != null) {
        updateScope.a { scopeComposer: s, scopeChanged: Int ->
            renderPanel(viewModel, expanded, changed, scopeComposer, scopeChanged)
        }
    }
}

private fun forwardSelection(viewModel: OverviewViewModel, intent: AdminUsersIntent) {
    viewModel.handleIntent(intent)
}

/**
 * Turns raw search text into a SearchQueryEvent. In SearchResults, onSelectionChange is onIntent,
 * so the event ends at viewModel.handleIntent.
 */
private fun emitQuery(onSelectionChange: (AdminUsersIntent) -> Unit, query: String) {
    onSelectionChange(SearchQueryEvent(query))
}

/**
 * Returns true when either f() or g() on the list state is true. renderContent uses this to decide
 * whether the scrollbar is drawn.
 */
private fun canScroll(listState: androidx.compose.b.f.G): Boolean {
    return listState.f() || listState.g()
}

private fun renderHeader(state: AdminUsersPickOrgState, item: c_2, composer: s, changed: Int) {
    // The header text is emitted unless the flags equal 16 in mask 0x11, in which case m() is
    // called instead.
    if (composer.a((changed and 0x11) != 16, changed and 1)) {
        SectionText.show(state.header(), null, 0.0f, composer, 0, 6)
    } else {
        composer.m()
    }
}

/**
 * Used only when there are no primary results. It shows section.emptyText() with a style read from
 * dJ.b, padded through aT.a with 16.
 */
private fun renderItemLabel(section: SearchSection, item: c_2, composer: s, changed: Int) {
    if (composer.a((changed and 0x11) != 16, changed and 1)) {
        val text = section.emptyText()
        val style = dJ.b(composer, 6).l()
        hB.a(
            text, aT.a(A_2.b, androidx.compose.ui.x.g.c(16.0f)), 0L, null, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131068
        )
    } else {
        composer.m()
    }
}

private fun renderFooter(state: AdminUsersPickOrgState, item: c_2, composer: s, changed: Int) {
    if (composer.a((changed and 0x11) != 16, changed and 1)) {
        SectionText.show(state.footer(), null, 0.0f, composer, 0, 6)
    } else {
        composer.m()
    }
}

/**
 * Builds the list entries in a fixed order. For example, with 0 primary and 2 secondary results
 * the list holds the header, the empty-text label, no primary rows, the footer and 2 secondary
 * rows, which is 5 entries in total.
 */
private fun buildLazyList(
    section: SearchSection,
    state: AdminUsersPickOrgState,
    onSelectionChange: (AdminUsersIntent) -> Unit,
    listScope: B
) {
    B.a(listScope, null, null,
        androidx.compose.d.d.j_2.a(503973713, true, { item: c_2, composer: s, changed: Int ->
            renderHeader(state, item, composer, changed)
        }) as (c_2, s, Int) -> Unit, 3, null)
    if (section.primaryResults().isEmpty()) {
        B.a(listScope, null, null,
            androidx.compose.d.d.j_2.a(1346834966, true, { item: c_2, composer: s, changed: Int ->
                renderItemLabel(section, item, composer, changed)
            }) as (c_2, s, Int) -> Unit, 3, null)
    }
    val results = section.primaryResults()
    // The item count comes from the same primaryResults() list that ItemContentTypes and
    // PageItemContent receive, so types and content line up by index. An empty list adds zero
    // rows.
    listScope.a(results.size, null, ItemContentTypes(results),
        androidx.compose.d.d.j_2.a(2039820996, true, PageItemContent(results, onSelectionChange, section))
            as (c_2, Int, s, Int) -> Unit)
    // The footer and the secondary rows are added together, and only when secondary results exist.
    // With none, the list ends after the primary rows.
    if (section.secondaryResults().isNotEmpty()) {
        B.a(listScope, null, null,
            androidx.compose.d.d.j_2.a(-592350145, true, { item: c_2, composer: s, changed: Int ->
                renderFooter(state, item, composer, changed)
            }) as (c_2, s, Int) -> Unit, 3, null)
        val moreResults = section.secondaryResults()
        listScope.a(moreResults.size, null, GroupContentTypes(moreResults),
            androidx.compose.d.d.j_2.a(2039820996, true, HeaderItemContent(moreResults, section))
                as (c_2, Int, s, Int) -> Unit)
    }
}

/**
 * Draws a box that holds the lazy list and, when the list can scroll, a scrollbar aligned by
 * f_2.f().
 */
private fun renderContent(
    state: AdminUsersPickOrgState,
    section: SearchSection,
    onSelectionChange: (AdminUsersIntent) -> Unit,
    composer: s,
    changed: Int
) {
    // The body runs unless the low two flag bits equal 2.
    if (composer.a((changed and 3) != 2, changed and 1)) {
        // Box layout node
        val boxModifier: A_2 = A_2.b
        val measurePolicy = x.a(androidx.compose.ui.f_2.a(), false)
        val compositeKeyHash = androidx.compose.d.m.b(composer, 0).hashCode()
        val localMap = composer.t()
        val materializedModifier = s_2.a(composer, boxModifier)
        val nodeFactory = androidx.compose.ui.o.j_2.a()
        if (composer.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        composer.o()
        if (composer.b()) {
            composer.a(nodeFactory)
        } else {
            composer.p()
        }
        cB.a(composer, measurePolicy, androidx.compose.ui.o.j_2.e())
        cB.a(composer, localMap, androidx.compose.ui.o.j_2.d())
        cB.a(composer, compositeKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(composer, androidx.compose.ui.o.j_2.g())
        cB.a(composer, materializedModifier, androidx.compose.ui.o.j_2.c())

        val boxScope: A = androidx.compose.b.e.B.a
        // The same listState is given to the list modifier, the list and the scrollbar, so all
        // three follow one scroll position.
        val listState = P.a(0, 0, composer, 0, 3)
        val listStateChanged = composer.b(listState)
        val cachedScrollCheck = composer.s()
        val scrollCheck: () -> Boolean
        if (listStateChanged || cachedScrollCheck === t.a()) {
            val check: () -> Boolean = { canScroll(listState) }
            composer.a(check as Any)
            scrollCheck = check
        } else {
            scrollCheck = cachedScrollCheck as () -> Boolean
        }
        // The scroll check is stored keyed on listState, so ci.a is given the same lambda until a
        // different list state appears.
        val canScrollState = ci.a(scrollCheck)
        val listModifier = StateCollector.withListState(bo.a(A_2.b, 0.0f, 1), listState, null, composer, 6, 2)

        // Non-short-circuit or evaluates all three comparisons on every pass, so each of them runs
        // even when an earlier one already reports a change.
        val contentChanged = composer.c(state) or composer.c(section) or composer.b(onSelectionChange)
        val cachedContent = composer.s()
        val content: (B) -> Unit
        if (contentChanged || cachedContent === t.a()) {
            val builder: (B) -> Unit = { listScope -> buildLazyList(section, state, onSelectionChange, listScope) }
            composer.a(builder)
            content = builder
        } else {
            content = cachedContent as (B) -> Unit
        }
        // The list content is the stored builder, so buildLazyList's entries are redefined only
        // when state, section or onSelectionChange change.
        androidx.compose.b.f.b_2.a(listModifier, listState, null, false, null, null, null, false, null, content, composer, 0, 508)

        // Scrollbar is only shown while the list can scroll
        if (canScrollState.b() as Boolean) {
            // Each branch makes its own b and h calls with a distinct key. The branch without a
            // scrollbar still makes a matching pair with an empty body.
            composer.b(1778363762)
            val alignedModifier = boxScope.a(A_2.b, androidx.compose.ui.f_2.f())
            val edgePadding = SpacingTokens.listPadding()
            Scrollbar.show(
                bo.b(aT.a(alignedModifier, 0.0f, edgePadding, 0.0f, SpacingTokens.listPadding(), 5), 0.0f, 1),
                listState, false, composer, 0, 4
            )
            composer.h()
        } else {
            composer.b(1778865404)
            composer.h()
        }
        composer.q()
    } else {
        composer.m()
    }
}

/**
 * Wraps the results in a Card whose padding comes from Padding.paddingFor(expanded). It reads the
 * section each time it runs, so the list follows sectionState().
 */
private fun renderDetail(
    state: AdminUsersPickOrgState,
    expanded: Boolean,
    onSelectionChange: (AdminUsersIntent) -> Unit,
    scope: A,
    composer: s,
    changed: Int
) {
    if (composer.a((changed and 0x11) != 16, changed and 1)) {
        // The cast assumes sectionState() holds a SearchSection. Any other value makes the cast
        // throw.
        val section = state.sectionState().b() as SearchSection
        Card.show(
            expanded, aT.a(A_2.b, Padding.paddingFor(expanded, composer, 0)), 0L, false,
            androidx.compose.d.d.j_2.a(1074653580, true, { contentComposer: s, contentChanged: Int ->
                renderContent(state, section, onSelectionChange, contentComposer, contentChanged)
            }, composer, 54) as (s, Int) -> Unit,
            composer, 24576, 12
        )
    } else {
        composer.m()
    }
}

/**
 * Called only from the lambda registered at the end of SearchResults. It sets bit 0 in the
 * original changed before passing it through bs.a.
 */
private fun renderPanel(viewModel: OverviewViewModel, expanded: Boolean, changed: Int, composer: s, force: Int) {
    SearchResults(viewModel, expanded, composer, bs.a(changed or 1))
}
