/*
 * Turns raw event data into display values: classification objects from API IDs or JSON activity
 * data, risk and expiry strings, the most common posted speed limit, feedback tag strings and a
 * full name. The methods are independent. The only shared state is one JSON parser, which ignores
 * unknown keys and accepts lenient input, and it is used when decoding classification updates.
 */
package com.telmera.ve.domain.utils

import android.content.Context

import androidx.annotation.StringRes
import com.telmera.ve.R
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.model.EventTracking
import com.telmera.ve.data.model.videoDetail.ClassificationUpdateActivityData
import com.telmera.ve.data.model.videoDetail.EventClassificationForDetailView
import com.telmera.ve.data.model.videoDetail.EventGenerationTypeEnum
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse

import kotlinx.serialization.json.Json

object EventUtils {

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun getEventClassificationForDetailView(id: Int): EventClassificationForDetailView {
        // Each branch builds a fresh instance just to read its apiId. The first match in this
        // order wins, and an unknown ID gives Invalid.
        return when (id) {
            EventClassificationForDetailView.Requested().apiId -> EventClassificationForDetailView.Requested()
            EventClassificationForDetailView.Moderate().apiId -> EventClassificationForDetailView.Moderate()
            EventClassificationForDetailView.Major().apiId -> EventClassificationForDetailView.Major()
            EventClassificationForDetailView.Critical().apiId -> EventClassificationForDetailView.Critical()
            EventClassificationForDetailView.Minor().apiId -> EventClassificationForDetailView.Minor()
            else -> EventClassificationForDetailView.Invalid()
        }
    }

    fun isRequested(it: Event): Boolean {
        return it.eventGenerationType == EventGenerationTypeEnum.VOD.id
    }

    @StringRes
    fun getRiskType(eventClassificationId: Int?): Int {
        // Null or unknown IDs fall through to the low severity text, the same result as Minor.
        return when (eventClassificationId) {
            EventClassificationForDetailView.Moderate().apiId -> R.string.event_details_analysis_severity_elevated
            EventClassificationForDetailView.Major().apiId -> R.string.event_details_analysis_severity_high
            EventClassificationForDetailView.Critical().apiId -> R.string.event_details_analysis_severity_very_high
            EventClassificationForDetailView.Minor().apiId -> R.string.event_details_analysis_severity_low
            else -> R.string.event_details_analysis_severity_low
        }
    }

    fun generateExpiryString(expiryInDays: Int?, context: Context): String {
        // Null, zero and negative counts all show the expired message. A count of 1 uses the
        // singular text; anything else, such as 5, is formatted into the plural text and trimmed.
        val expiryString = if (expiryInDays == null || expiryInDays < 1)
            context.getString(R.string.expired_message)
        else {
            if (expiryInDays == 1)
                context.getString(R.string.event_detail_expiry_one_day)
            else
                context.getString(R.string.event_detail_expiry_multiple_days)
                    .format(expiryInDays)
                    .trim()
        }
        return expiryString
    }

    fun getBasicPostedSpeedLimit(
        eventTrackings: List<EventTracking>,
        speedUnits: SpeedUnit
    ): Int? {
        // Works on a copy, so the caller's list is untouched; trackings without a speed limit are
        // dropped before counting.
        val nonNullSpeedLimits = eventTrackings.toMutableList().apply {
            removeAll { it.speedLimit == null }
        }

        // Returns the most frequent limit in the chosen unit, so 50, 50, 80 gives 50. groupBy
        // keeps first-seen order and maxByOrNull keeps the first maximum, so a tie goes to the
        // value seen first; no limits gives null.
        return if (speedUnits == SpeedUnit.Kph) {
            nonNullSpeedLimits.groupBy { it.speedLimit?.kph }.mapValues {
                it.value.count()
            }.maxByOrNull { it.value }?.key
        } else {
            nonNullSpeedLimits.groupBy { it.speedLimit?.mph }.mapValues {
                it.value.count()
            }
                .maxByOrNull { it.value }?.key
        }
    }

    fun getTagsStringToUploadFeedBack(tags: List<TagEventEnum>?): List<String> {
        // A null value is sent as a wildcard, so a tag with name n and no value becomes n:*. Null
        // or empty input gives an empty list.
        return if (tags.isNullOrEmpty()) listOf()
        else tags.map { "${it.apiName}:${it.apiValue ?: "*"}" }
    }

    fun checkIfHaveVideos(videoResponses: List<VideosResponse>): Boolean {
        // Returns true as soon as one response has a non-null, non-blank URL; an empty list gives
        // false.
        for (i in videoResponses.indices) {
            val videoVideos = videoResponses[i]
            val videoUrl = videoVideos.url
            if (videoUrl != null) {
                if (videoUrl.isNotBlank()) return true
            }
        }
        return false
    }

    private fun getClassificationFromName(classificationName: String?): EventClassificationForDetailView {
        // Null or unrecognised names map to Invalid.
        return when (classificationName) {
            "Collision" -> EventClassificationForDetailView.Critical()
            "HarshDriving" -> EventClassificationForDetailView.Moderate()
            "NearMiss" -> EventClassificationForDetailView.Major()
            "LowRisk" -> EventClassificationForDetailView.Minor()
            else -> EventClassificationForDetailView.Invalid()
        }
    }

    fun fromActivityDataToClassification(
        activityDataValue: String,
        oldClassification: Boolean
    ): EventClassificationForDetailView {
        // Malformed JSON or any other exception is printed and turned into Invalid, so callers
        // never see the failure.
        return try {
            val classifyFeedback = json.decodeFromString(
                deserializer = ClassificationUpdateActivityData.serializer(),
                string = activityDataValue
            )
            // When oldClassification is true the old field is used; otherwise the new one is used.
            val className =
                if (oldClassification) classifyFeedback.old
                else classifyFeedback.new

            getClassificationFromName(classificationName = className)
        } catch (e: Exception) {
            e.printStackTrace()
            EventClassificationForDetailView.Invalid()
        }
    }

    fun formatFullName(firstName: String?, surname: String?): String {
        // Null and blank parts are skipped, so a single name gets no stray space and two missing
        // names give an empty string.
        return listOfNotNull(firstName, surname)
            .filter { name -> name.isNotBlank() }
            .joinToString(" ")
    }
}
