/*
 * Renders a "before you begin" screen in Jetpack Compose and picks its layout from the device
 * orientation. In portrait, a Scaffold with a back-navigating app bar holds a scrolling column of
 * title, video player and bullet list above pinned skip and next buttons. Every action there
 * becomes a Kp2BeforeBeginEvent handed to the caller's onEvent. In landscape only the video player
 * is shown, and back requests portrait orientation instead of emitting an event. Both layouts read
 * playerWrapper from the same state, and getBulletList builds the bullet texts from the state's
 * subtype and temperature unit.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SecondaryButton
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.util.urlSemantics
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.VideoPreview
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.cp2.installGuide.components.VideoPlayer
import com.telmera.selfinstall.ui.cp2.installGuide.components.setScreenOrientation
import com.telmera.selfinstall.ui.theme.Grey700
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders the screen once for each state supplied by Kp2BeforeBeginPreviewParams, inside the app
 * theme, with events discarded.
 */
@VideoPreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Kp2BeforeBeginScreenPreview(
    @PreviewParameter(Kp2BeforeBeginPreviewParams::class)
    state: Kp2BeforeBeginUiState,
){
    VsiTheme {
        Surface {
            Kp2BeforeBeginScreen(state = state, onEvent = {})
        }
    }
}

/**
 * Public entry point. The state is only displayed and all interaction is reported through onEvent,
 * so the caller decides what navigation or side effects follow.
 */
@Composable
fun Kp2BeforeBeginScreen(
    state: Kp2BeforeBeginUiState,
    onEvent: (Kp2BeforeBeginEvent) -> Unit,
) {
    Box(
        modifier = Modifier.testTag("kp2BeforeBeginScreenContainer"),
        contentAlignment = Alignment.TopStart,
    ) {
        Kp2BeforeBeginComponent(
            uiState = state,
            onEvent = onEvent,
        )
    }
}

@Composable
private fun Kp2BeforeBeginComponent(
    modifier: Modifier = Modifier,
    uiState: Kp2BeforeBeginUiState,
    onEvent: (Kp2BeforeBeginEvent) -> Unit,
) {
    // The orientation comes from LocalConfiguration, so a rotation recomposes into the other
    // branch. The landscape branch receives no onEvent, so no Kp2BeforeBeginEvent can be emitted
    // while in landscape.
    if (LocalConfiguration.current.orientation == ORIENTATION_PORTRAIT) {
        PortraitComponent(
            modifier = modifier.testTag("kp2BeforeBeginScreenPortraitContainer"),
            uiState = uiState,
            onEvent = onEvent,
        )
    } else {
        FullScreenComponent(modifier.testTag("kp2BeforeBeginScreenLandscapeContainer").fillMaxWidth(), uiState)
    }
}

@Composable
private fun PortraitComponent(
    modifier: Modifier = Modifier,
    uiState: Kp2BeforeBeginUiState,
    onEvent: (Kp2BeforeBeginEvent) -> Unit
) {
    // remember keyed on onEvent keeps one lambda while onEvent is unchanged. The system back
    // handler and the app bar action share it, so both send OnNavigationBack.
    val goBackEvent = remember(onEvent) { { onEvent(Kp2BeforeBeginEvent.OnNavigationBack) } }
    BackHandler(onBack = goBackEvent)
    Scaffold(
        modifier = modifier,
        topBar = {
            VzcAppBar(
                navigationAction = { NavigateBackAction(goBackEvent) },
            )
        },
    ) { padding ->
        ConstraintLayout(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
        ) {
            // Two references, so that the content column's bottom can be linked to the top of the
            // button column.
            val (buttons, content) = createRefs()
            // The scrollable content takes the space above the buttons, which stay at the bottom.
            Column(
                modifier = Modifier
                    .constrainAs(content) {
                        top.linkTo(parent.top)
                        bottom.linkTo(buttons.top)
                        // fillToConstraints sizes the column to exactly the gap between the parent
                        // top and the buttons' top. verticalScroll then has a bounded height to
                        // scroll within, instead of the column growing to its content and running
                        // under the buttons.
                        height = Dimension.fillToConstraints
                    }
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HeadlineLarge(
                    modifier = Modifier.testTag(Kp2BeforeBeginScreenTag.SCREEN_TITLE),
                    text = stringResource(R.string.kp2_before_you_begin_title),
                )
                Spacer(modifier = Modifier.height(16.dp))
                VideoPlayer(
                    modifier = Modifier
                        .testTag(Kp2BeforeBeginScreenTag.VIDEO_PLAYER)
                        .height(200.dp)
                        .urlSemantics(uiState.playerWrapper?.url),
                    wrapper = uiState.playerWrapper,
                )
                Spacer(modifier = Modifier.height(16.dp))
                BulletListComponent(
                    list = getBulletList(state = uiState),
                    onClick = remember(onEvent) { { url: String -> onEvent(Kp2BeforeBeginEvent.OnBulletClick(url)) } },
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // This column is anchored only to the parent's bottom and its top is left free. Its
            // height therefore sets where the scrollable content ends.
            Column(
                modifier = Modifier
                    .constrainAs(buttons) { bottom.linkTo(parent.bottom) }
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Skip and start are separate events (OnSkip, OnNext), so the caller can route
                // them differently.
                SecondaryButton(
                    modifier = Modifier
                        .testTag(Kp2BeforeBeginScreenTag.SKIP_BUTTON)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.kp2_before_you_begin_skip),
                    onClick = remember(onEvent) { { onEvent(Kp2BeforeBeginEvent.OnSkip) } },
                )
                Spacer(modifier = Modifier.height(16.dp))
                PrimaryButton(
                    modifier = Modifier
                        .testTag(Kp2BeforeBeginScreenTag.NEXT_BUTTON)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.kp2_before_you_begin_start),
                    onClick = remember(onEvent) { { onEvent(Kp2BeforeBeginEvent.OnNext) } },
                )
            }
        }
    }
}

@Composable
private fun FullScreenComponent(
    modifier: Modifier = Modifier,
    uiState: Kp2BeforeBeginUiState,
) {
    val context = LocalContext.current
    // Back in landscape does not navigate. It only requests portrait orientation, so leaving the
    // full-screen video takes two presses to exit the screen: one to rotate and one that reaches
    // the portrait BackHandler.
    BackHandler {
        context.setScreenOrientation(ORIENTATION_PORTRAIT)
    }
    // The landscape layout holds only the player, with no app bar or buttons.
    Box(modifier = modifier) {
        VideoPlayer(
            modifier = Modifier.testTag("kp2BeforeBeginVideoPlayer"),
            wrapper = uiState.playerWrapper
        )
    }
}

/**
 * Composable because it reads colorResource and stringResource. It returns the linked first bullet
 * followed by two plain bullets for DriverFacing (three in all), or four plain bullets for
 * RoadFacing and DualFacing (five in all).
 */
@Composable
private fun getBulletList(
    state: Kp2BeforeBeginUiState,
): List<AnnotatedString> {

    val list = mutableListOf<AnnotatedString>()

    val blue12Underline = SpanStyle(
        color = colorResource(
            id = R.color.link_text,
        ),
        textDecoration = TextDecoration.Underline
    )
    // Only DriverFacing gets the shorter list. RoadFacing and DualFacing share the longer one and
    // differ only in the first bullet's link.
    val isDriverFacing = (state is Kp2BeforeBeginUiState.DriverFacing)

    // A when used as an expression with no else must cover every subtype, so adding a state
    // subtype will not compile until it gets a link string here.
    val linkStringId = when(state){
        is Kp2BeforeBeginUiState.DriverFacing -> R.string.kp2_dfc_before_you_begin_link
        is Kp2BeforeBeginUiState.RoadFacing -> R.string.kp2_rfc_before_you_begin_link
        is Kp2BeforeBeginUiState.DualFacing -> R.string.kp2_dual_before_you_begin_link
    }

    AnnotatedString.Builder().apply {
        // The annotation's value is the link string for this state's subtype, under the tag "URL".
        // The annotation opens before the styled text and pop() closes it after, so it spans
        // exactly the bullet-one text; withStyle pops its own style.
        pushStringAnnotation(tag = "URL", annotation = stringResource(id = linkStringId))
        withStyle(blue12Underline) {
            append(stringResource(id = R.string.kp2_before_you_begin_bullet_one))
        }
        pop()
    }.toAnnotatedString().also {
        list.add(it)
    }

    // For example, DriverFacing yields the link bullet, then kp2_dfc_before_you_begin_bullet_two,
    // then bullet_four. isFahrenheit is never read on this path.
    if (isDriverFacing) {
        list.add(AnnotatedString(stringResource(id = R.string.kp2_dfc_before_you_begin_bullet_two)))
        list.add(AnnotatedString(stringResource(id = R.string.kp2_before_you_begin_bullet_four)))
    } else {
        // Picks the Fahrenheit or Celsius variant of the third bullet from state.isFahrenheit.
        val bt3 = if (state.isFahrenheit) R.string.kp2_before_you_begin_bullet_three_f else R.string.kp2_before_you_begin_bullet_three_c
        // For example, RoadFacing with isFahrenheit true yields the link bullet, rfc bullet two,
        // bullet_three_f, bullet_four and bullet_five, in that order.
        list.add(AnnotatedString(stringResource(id = R.string.kp2_rfc_before_you_begin_bullet_two)))
        list.add(AnnotatedString(stringResource(id = bt3)))
        list.add(AnnotatedString(stringResource(id = R.string.kp2_before_you_begin_bullet_four)))
        list.add(AnnotatedString(stringResource(id = R.string.kp2_before_you_begin_bullet_five)))
    }

    // The list is rebuilt on each recomposition of the caller, since nothing here is remembered.
    return list
}
