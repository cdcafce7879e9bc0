/*
 * Stores ready-made composable lambdas as values of a singleton object, so each is created once
 * and the same instance is handed to every caller. lambda_1 draws Cp2RfcIdentifiedScreen with a
 * default Cp2RfcIdentifiedUiState and an event handler that ignores every event, and lambda_2
 * places lambda_1 inside a Surface. lambda_3 and lambda_4 are ColumnScope content, each drawing
 * one row that ends in a right arrow: a success row and a failure row with identical layout,
 * differing only in drawable and string resources.
 */
package com.telmera.selfinstall.ui.cp2.cameraIdentified

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.util.drawableSemantics
import com.telmera.selfinstall.ui.util.vectorSemantics

/**
 * The suppressed names are static-analysis rule identifiers; they silence those checks for the
 * whole object and do not change runtime behaviour.
 */
@Suppress("LongParameterList", "MaxLineLength", "MagicNumber", "StringLiteralDuplication", "EmptyFunctionBlock")
internal object Cp2RfcIdentifiedScreenLambdas {
    // region lambda_1
    internal val lambda_1: @Composable () -> Unit = {
        Cp2RfcIdentifiedScreen(
            state = Cp2RfcIdentifiedUiState(),
            onEvent = {},
        )
    }
    // endregion

    // region lambda_2
    internal val lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }
    // endregion

    // region lambda_3
    internal val lambda_3: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The start-aligned column holds the image and two text lines; the Row's SpaceBetween
            // keeps it at the start edge and pushes the arrow to the far end.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The same drawable id feeds both the painter and drawableSemantics, so changing
                // the picture means changing both arguments.
                Image(
                    painter = painterResource(id = R.drawable.ic_lights_coloured),
                    contentDescription = stringResource(R.string.camera_identified_success_top_text),
                    modifier = Modifier.padding(bottom = 8.dp).drawableSemantics(R.drawable.ic_lights_coloured),
                )
                BodyLarge(text = stringResource(R.string.camera_identified_success_top_text), fontWeight = FontWeight.Bold)
                BodyLarge(text = stringResource(R.string.camera_identified_success_bottom_text))
                // Adds 16dp below the text inside the column; with the Row's 16dp padding this
                // leaves 32dp between the last text line and the row's lower edge.
                Spacer(modifier = Modifier.height(16.dp))
            }
            // align(CenterVertically) overrides the Row's Top alignment for this icon only, so the
            // arrow centres on the column's full height, spacer included.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = stringResource(R.string.camera_identified_success_top_text),
                modifier = Modifier.vectorSemantics(Icons.AutoMirrored.Filled.KeyboardArrowRight).align(Alignment.CenterVertically),
            )
        }
    }
    // endregion

    // region lambda_4
    internal val lambda_4: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Same structure as the success row; only the transparent lights drawable and the
            // failure strings differ, so layout edits must be made in both lambdas to keep the
            // rows alike.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_lights_transparent),
                    contentDescription = stringResource(R.string.camera_identified_failure_top_text),
                    modifier = Modifier.padding(bottom = 8.dp).drawableSemantics(R.drawable.ic_lights_transparent),
                )
                BodyLarge(text = stringResource(R.string.camera_identified_failure_top_text), fontWeight = FontWeight.Bold)
                BodyLarge(text = stringResource(R.string.camera_identified_failure_bottom_text))
                Spacer(modifier = Modifier.height(16.dp))
            }
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = stringResource(R.string.camera_identified_failure_top_text),
                modifier = Modifier.vectorSemantics(Icons.AutoMirrored.Filled.KeyboardArrowRight).align(Alignment.CenterVertically),
            )
        }
    }
    // endregion
}
