/*
 * Shows a bullet list inside a modal bottom sheet and passes item taps out through onClick.
 * CameraAngleComponent wraps CameraAngleContent in a ModalBottomSheet that runs on a SheetState
 * the caller holds. It reports dismissal by calling showBottomSheet(false), so the caller decides
 * whether the sheet stays on screen. CameraAngleContent lays the list out in a padded, full-width
 * column and can render without any sheet, as the first preview does.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview.components

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Previews the content alone, with two sample items, inside the app theme and a Surface.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraAngleComponentPreview() {
    val annotatedList = listOf(
        AnnotatedString("bar"),
        AnnotatedString("baz")
    )

    VsiTheme {
        Surface {
            CameraAngleContent(annotatedList = annotatedList, onClick = { })
        }
    }
}

/**
 * Previews the whole sheet with an empty list, a fresh sheet state and no-op callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraAnglePreview() {
    VsiTheme {
        CameraAngleComponent(
            annotatedList = emptyList(),
            showBottomSheet = {},
            sheetState = rememberModalBottomSheetState(),
            onClick = { }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraAngleComponent(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    annotatedList: List<AnnotatedString>,
    showBottomSheet: (Boolean) -> Unit,
    onClick: (String) -> Unit = { }
) {
    // A dismiss gesture only asks the caller to hide the sheet; the sheet keeps showing for as
    // long as the caller keeps composing this function.
    ModalBottomSheet(
        onDismissRequest = { showBottomSheet(false) },
        modifier = modifier.testTag(CameraAngleComponentTag.SCREEN_CONTAINER),
        sheetState = sheetState
    ) {
        CameraAngleContent(annotatedList = annotatedList, onClick = onClick)
    }
}

@Composable
@VisibleForTesting
internal fun CameraAngleContent(
    modifier: Modifier = Modifier,
    annotatedList: List<AnnotatedString>,
    onClick: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BulletListComponent(list = annotatedList, onClick = onClick)
        // Leaves 24dp of empty space below the list, at the bottom of the sheet.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
