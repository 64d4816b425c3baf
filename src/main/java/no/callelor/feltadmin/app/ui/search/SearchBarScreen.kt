/*
 * Draws a search bar that never expands and keeps its own copy of the query text. SearchBar holds
 * the text state and the focus requester. It passes them to SearchBarField, which builds the input
 * field, and to SearchBarContent, which lays out the trailing items. Every edit and every clear
 * writes the new text both to the local state and to onQueryChange, so the caller and the field
 * stay in step. Pressing Enter drops focus rather than running a search.
 */
package no.callelor.feltadmin.app.ui.search

import androidx.compose.b.Q
import androidx.compose.b.e.aT
import androidx.compose.b.e.bo
import androidx.compose.d.aR
import androidx.compose.d.ab
import androidx.compose.d.ci
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.dJ
import androidx.compose.material3.du
import androidx.compose.material3.eW
import androidx.compose.material3.fB
import androidx.compose.material3.fu
import androidx.compose.material3.hB
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.A_2
import androidx.compose.ui.e_2
import androidx.compose.ui.f.K
import androidx.compose.ui.f.O
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.j.b.k
import androidx.compose.ui.p.r
import androidx.compose.ui.x.g
import no.callelor.design.compose.ui.theme.FeltColors
import no.callelor.design.compose.ui.theme.FeltDimens

@Suppress("kotlin:S107")
@Composable
fun SearchBar(
    modifier: A_2 = A_2,
    query: String,
    placeholder: String,
    showTitle: Boolean,
    enabled: Boolean = true,
    requestFocus: Boolean = false,
    loading: Boolean = false,
    trailingContent: (@Composable () -> Unit)? = null,
    onQueryChange: (String) -> Unit,
) {
    val focusManager = r.d().current
    // Seeded from query only on first composition; later query arguments are not copied in, so the
    // field keeps what the user typed or cleared.
    val queryState = remember { ci.a(query) }
    val focusRequester = remember { K() }

    // Focus is requested only while requestFocus is true; the fixed key string goes with the block
    // that calls requestFocus.
    if (requestFocus) {
        ab.a("focus_search_bar") {
            focusRequester.requestFocus()
        }
    }

    // Expanded is fixed at false and expansion changes are ignored, so the empty content slot
    // never shows and only the input field is drawn.
    fB(
        inputField = {
            SearchBarField(
                queryState = queryState,
                onQueryChange = onQueryChange,
                enabled = enabled,
                placeholder = placeholder,
                loading = loading,
                trailingContent = trailingContent
            )
        },
        expanded = false,
        onExpandedChange = ::ignoreBoolean,
        modifier = Q.a(
            k.b(O.a(aT.a(modifier, top = g.c(8f)), focusRequester)) { keyEvent ->
                // Enter drops focus so the keyboard closes
                if (keyEvent.key == Key.Enter) {
                    focusManager.clearFocus()
                    // Returning true consumes Enter; any other key returns false and reaches the
                    // field.
                    true
                } else {
                    false
                }
            },
            FeltDimens.borderWidth,
            dJ.a().B(),
            dJ.c().e()
        ),
        shape = dJ.c().e(),
        colors = FeltColors.searchBarColors(),
        tonalElevation = g.c(0f),
        content = {}
    )
}

@Composable
private fun SearchBarField(
    queryState: aR<String>,
    onQueryChange: (String) -> Unit,
    enabled: Boolean,
    placeholder: String,
    loading: Boolean,
    trailingContent: (@Composable () -> Unit)?,
) {
    // Each keystroke goes through onTextChanged, while onSearch is a no-op, so the keyboard search
    // action triggers nothing here.
    fu.a(
        query = queryState.b(),
        onQueryChange = { nextQuery -> onTextChanged(onQueryChange, queryState, nextQuery) },
        onSearch = ::ignoreText,
        expanded = false,
        onExpandedChange = ::ignoreBoolean,
        modifier = bo.a(A_2),
        enabled = enabled,
        placeholder = { SearchTitle(placeholder) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            SearchBarContent(
                loading = loading,
                queryState = queryState,
                onQueryChange = onQueryChange,
                trailingContent = trailingContent
            )
        },
        colors = FeltColors.inputFieldColors(),
        interactionSource = null
    )
}

@Composable
private fun SearchBarContent(
    loading: Boolean,
    queryState: aR<String>,
    onQueryChange: (String) -> Unit,
    trailingContent: (@Composable () -> Unit)?
) {
    Row(
        modifier = A_2,
        horizontalArrangement = androidx.compose.b.e.a.a(),
        verticalAlignment = e_2.j()
    ) {
        // While loading, a 20dp element with a 2dp stroke is centred in a 48dp box ahead of the
        // other trailing items.
        if (loading) {
            Box(
                modifier = bo.c(A_2, g.c(48f)),
                contentAlignment = e_2.e()
            ) {
                eW(
                    modifier = bo.c(A_2, g.c(20f)),
                    strokeWidth = g.c(2f)
                )
            }
        }
        // Whitespace-only text counts as blank and hides the clear button; trailingContent is
        // always placed last.
        if (queryState.b().isNotBlank()) {
            du(onClick = { clearQuery(queryState, onQueryChange) }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
        trailingContent?.invoke()
    }
}

@Composable
private fun SearchTitle(text: String) {
    hB(text = text)
}

/**
 * Clears the local state first, then reports the empty string so the caller matches.
 */
private fun clearQuery(queryState: aR<String>, onQueryChange: (String) -> Unit) {
    queryState.a("")
    onQueryChange("")
}

/**
 * Reports the new text to the caller before storing it locally; both get the same value.
 */
private fun onTextChanged(onQueryChange: (String) -> Unit, queryState: aR<String>, nextQuery: String) {
    onQueryChange(nextQuery)
    queryState.a(nextQuery)
}

/**
 * No-op handlers for callbacks the field requires.
 */
private fun ignoreText(query: String) = Unit
private fun ignoreBoolean(value: Boolean) = Unit
