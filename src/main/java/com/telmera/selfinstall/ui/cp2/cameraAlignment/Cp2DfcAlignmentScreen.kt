/*
 * Renders a screen as a Scaffold whose app bar back action sends OnNavigationBack through onEvent,
 * with a padded ConstraintLayout that passes state and the same onEvent on to
 * Cp2DfcAlignmentLayout. A preview wraps it in the theme, using states from PreviewDfcParams.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders once per state that PreviewDfcParams supplies.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp2DfcAlignmentScreenPreview(
    @PreviewParameter(PreviewDfcParams::class) state: Cp2DfcAlignmentUiState,
) {
    VsiTheme {
        Surface {
            // The empty handler drops every event, so back taps do nothing in previews.
            Cp2DfcAlignmentScreen(state = state, onEvent = {})
        }
    }
}

@Composable
fun Cp2DfcAlignmentScreen(
    modifier: Modifier = Modifier,
    state: Cp2DfcAlignmentUiState,
    onEvent: (Cp2DfcAlignmentEvent) -> Unit,
) {
    // The caller's modifier and the test tag apply only to the Scaffold, while the inner layout
    // starts from a fresh Modifier.
    Scaffold(
        modifier = modifier.testTag("alignmentScreenContainer"),
        topBar = {
            VzcAppBar(
                actions = {
                    NavigateBackAction(onClick = { onEvent(Cp2DfcAlignmentEvent.OnNavigationBack) })
                },
            )
        },
    ) { paddingValues ->
        ConstraintLayout(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
        ) {
            // Gets the area left after the Scaffold insets and 16dp side padding.
            Cp2DfcAlignmentLayout(state = state, onEvent = onEvent)
        }
    }
}
