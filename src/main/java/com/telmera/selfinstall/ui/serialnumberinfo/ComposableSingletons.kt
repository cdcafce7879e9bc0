package com.telmera.selfinstall.ui.serialnumberinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge

/**
 * Shared composable lambdas of the serial number info screen.
 */
object ComposableSingletons {
    /**
     * Holds the lambdas used by the serial number info screen, each built once as a property, so
     * every use shares the same instance instead of creating a new lambda.
     */
    object SerialNumberInfoScreenKt {

        /**
         * The screen with an event handler that ignores every event.
         */
        internal val lambda_1: @Composable () -> Unit = {

            SerialNumberInfoScreen(
                onEvent = {}
            )
        }

        /**
         * The [lambda_1] composable placed inside a [Surface].
         */
        internal val lambda_2: @Composable () -> Unit = { Surface(content = lambda_1) }

        /**
         * The screen content: a scrolling column with the title and the info texts.
         */
        internal val lambda_3: @Composable (PaddingValues) -> Unit = { paddingValues ->

            Column(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The title and the three info texts are shown in this order, spaced 16 dp apart;
                // the column scrolls, so long translated texts stay readable on small screens.
                HeadlineLarge(text = stringResource(R.string.serial_number_info_title))
                BodyLarge(text = stringResource(R.string.barcode_info_content_1))
                BodyLarge(text = stringResource(R.string.barcode_info_content_2))
                BodyLarge(text = stringResource(R.string.barcode_info_content_3))
            }
        }
    }
}
