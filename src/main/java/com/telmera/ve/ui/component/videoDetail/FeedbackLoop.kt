/*
 * Shows a full-screen dimmed overlay that asks the user whether a video's analysis was accurate.
 * If they say it wasn't, it asks them to pick a classification and then to choose tags and add a
 * comment, and it ends on a confirmation screen that closes itself. One nullable index picks which
 * screen is drawn, and each screen's callbacks write into shared remembered state. When the index
 * becomes null, the result is sent through hideFeedbackLoop.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telmera.ve.data.model.videoDetail.AccuracyRating
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.data.model.videoDetail.VideoTagWithDetail
import com.telmera.ve.data.network.eventDetail.userFeedback.model.UserFeedbackResponse
import com.telmera.ve.domain.utils.EventUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FeedbackLoop(
    modifier: Modifier,
    currentClassification: Int,
    currentTagsWithData: List<VideoTagWithDetail>,
    usableTagForSubscription: List<TagEventEnum>,
    onCongratulationStateHappens: () -> Unit = {},
    hideFeedbackLoop: (UserFeedbackResponse?) -> Unit
) {
    // Values 0 to 3 select the screens below, and null means the loop is closed.
    val currentInternalScreen = remember { mutableStateOf<Int?>(0) }
    // This is seeded once from the initial tags because remember has no key, so later changes to
    // currentTagsWithData are not picked up; the same holds for classification.
    val tagsSelected =
        remember { currentTagsWithData.map { it.tagEventEnum }.toMutableStateList() }
    val classification = remember { mutableStateOf(currentClassification) }
    val comment = remember { mutableStateOf("") }
    val accuracyRating = remember { mutableStateOf(AccuracyRating.Success) }
    // Only the Yes path and the Submit path set this, so closing from any screen before that
    // reports null.
    val submit = remember { mutableStateOf(false) }

    // This runs whenever the index changes, but it acts only once the index becomes null.
    LaunchedEffect(currentInternalScreen.value) {
        if (currentInternalScreen.value == null) {
            // For example, if the user taps Yes on screen 0, the report carries Success with the
            // original classification and tags; if they tap No, pick a classification and submit,
            // it carries NotAccurate with their choices.
            if (submit.value) {
                hideFeedbackLoop(
                    UserFeedbackResponse(
                        accuracyRating = accuracyRating.value.value,
                        proposedClassification = classification.value,
                        proposedTags = EventUtils.getTagsStringToUploadFeedBack(tagsSelected),
                        comment = comment.value,
                    )
                )
            } else {
                hideFeedbackLoop(null)
            }
        }
    }

    // Once the index is null nothing is drawn, and the effect above delivers the result.
    if (currentInternalScreen.value != null) {
        Surface(
            modifier = modifier.fillMaxSize(),
            color = Color.Black.copy(alpha = 0.8f)
        ) {
            when (currentInternalScreen.value) {
                0 -> {
                    FeedbackLoopAnalysisAccurate(
                        onClose = { currentInternalScreen.value = null },
                        onYes = {
                            currentInternalScreen.value = 3
                            accuracyRating.value = AccuracyRating.Success
                            submit.value = true
                        },
                        onNo = {
                            currentInternalScreen.value = 1
                        })
                }
                1 -> {
                    FeedbackLoopClassification(
                        selected = currentClassification,
                        onCloseClick = { currentInternalScreen.value = null },
                        onBackClick = { currentInternalScreen.value = 0 },
                        onNextClick = {
                            classification.value = it
                            currentInternalScreen.value = 2
                        }
                    )
                }
                2 -> {
                    FeedbackLoopEvents(
                        usableTagForSubscription = usableTagForSubscription,
                        currentTagsWithData = tagsSelected,
                        onCloseClick = { currentInternalScreen.value = null },
                        onBackClick = { currentInternalScreen.value = 1 },
                        onCLickSubmit = { selectedTags, report ->
                            tagsSelected.clear()
                            tagsSelected.addAll(selectedTags)
                            comment.value = report
                            currentInternalScreen.value = 3
                            accuracyRating.value = AccuracyRating.NotAccurate
                            submit.value = true
                        }
                    )
                }

                3 -> {
                    // Keyed on the index, this fires onCongratulationStateHappens once each time
                    // screen 3 is entered.
                    LaunchedEffect(currentInternalScreen.value) {
                        onCongratulationStateHappens()
                        // Close the feedback loop after the final screen was shown for a while
                        CoroutineScope(Dispatchers.Default).launch {
                            delay(3000)
                            // Setting null after 3000 ms hides the overlay and triggers the
                            // reporting effect with submit already true.
                            currentInternalScreen.value = null
                        }
                    }
                    FeedbackLoopFinal()
                }
            }
        }
    }
}
