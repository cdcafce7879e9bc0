/*
 * Lays out the portrait install guide as a scrolling column above a Next button pinned to the
 * bottom. The column holds a title, a video player, a steps heading and a horizontal row of step
 * items. Data comes in only through Cp2RfcInstallGuideUiState, and user actions go out through
 * onEvent. The only state this composable keeps is the scroll position and the remembered click
 * lambda.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.cp2.installGuide.components.VideoPlayer
import com.telmera.selfinstall.ui.util.urlSemantics

@Composable
internal fun Cp2RfcPortraitConstraintContent(
    state: Cp2RfcInstallGuideUiState,
    onEvent: (Cp2RfcInstallGuideEvent) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The two references let the content column be constrained against the button, so the
        // button's top becomes the column's bottom edge.
        val (nextButtonRef, contentRef) = createRefs()

        // fillToConstraints sizes the column to exactly the gap between the parent's top and the
        // button's top. Because verticalScroll comes after constrainAs, content taller than that
        // gap scrolls instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .constrainAs(
                    ref = contentRef,
                    constrainBlock = {
                        top.linkTo(parent.top)
                        bottom.linkTo(nextButtonRef.top)
                        height = Dimension.fillToConstraints
                    }
                )
                .verticalScroll(
                    state = rememberScrollState()
                )
        ) {
            HeadlineLarge(
                text = stringResource(
                    R.string.cp2_install_guide_title
                )
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            // playerWrapper may be null, and both the player and urlSemantics receive it
            // unchanged. The test tag lets UI tests find the player node.
            VideoPlayer(
                modifier = Modifier
                    .testTag(
                        tag = "cp2InstallGuideVideoPlayer"
                    )
                    .height(200.dp)
                    .urlSemantics(
                        url = state.playerWrapper?.url
                    ),
                wrapper = state.playerWrapper
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            BodyLarge(
                text = stringResource(
                    R.string.installation_steps_title
                ),
                fontWeight = FontWeight.Bold
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            // A horizontal lazy row only needs a bounded width. That is why it can sit inside the
            // vertically scrolling column, which gives its children unbounded height.
            LazyRow(
                modifier = Modifier.testTag(
                    tag = "cp2InstallGuideStepContainer"
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 16.dp
                )
            ) {
                // stepItems returns a LazyListScope block built from state and onEvent. Invoking
                // it with this row's scope adds its items to the row.
                stepItems(
                    state = state,
                    onEvent = onEvent
                ).invoke(this)
            }
        }

        // The button column is anchored to the parent's bottom and centered between start and end.
        // The 16.dp bottom padding keeps the button away from the screen edge.
        Column(
            modifier = Modifier
                .constrainAs(
                    ref = nextButtonRef,
                    constrainBlock = {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                )
                .padding(
                    bottom = 16.dp
                )
        ) {
            // remember, keyed on onEvent, keeps the same click lambda across recompositions until
            // the handler itself changes, so the button isn't given a new callback each time.
            PrimaryButton(
                modifier = Modifier
                    .testTag(
                        tag = "cp2InstallGuideNextButton"
                    )
                    .align(
                        alignment = Alignment.CenterHorizontally
                    ),
                text = stringResource(
                    R.string.all_next
                ),
                onClick = remember(
                    key1 = onEvent
                ) {
                    {
                        // Next only emits OnNext; no navigation happens in this composable.
                        onEvent(Cp2RfcInstallGuideEvent.OnNext)
                    }
                }
            )
        }
    }
}
