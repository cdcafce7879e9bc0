/*
 * Lists the positions a video feed can be assigned to. Each entry pairs a string resource for its
 * on-screen label with the text that stands for it in serialized data.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import androidx.annotation.StringRes
import com.telmera.ve.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = AssignedFunctionSerializer::class)
enum class AssignedFunctionEnum(
        @StringRes val formattedString: Int,
        val serialName: String
    ) {
        @SerialName("ROAD")
        Road(
            formattedString = R.string.event_details_video_player_label_road,
            serialName = "ROAD"
        ),

        @SerialName("DRIVER")
        Driver(
            formattedString = R.string.event_details_video_player_label_driver,
            serialName = "DRIVER"
        ),

        @SerialName("DRIVER_SIDE")
        DriverSide(
            formattedString = R.string.event_details_video_player_label_driver_side,
            serialName = "DRIVER_SIDE"
        ),

        @SerialName("PASSENGER_SIDE")
        PassengerSide(
            formattedString = R.string.event_details_video_player_label_passenger_side,
            serialName = "PASSENGER_SIDE"
        ),

        @SerialName("REAR")
        Rear(
            formattedString = R.string.event_details_video_player_label_rear,
            serialName = "REAR"
        ),

        @SerialName("CARGO")
        Cargo(
            formattedString = R.string.event_details_video_player_label_cargo,
            serialName = "CARGO"
        ),

        /**
         * Other doubles as the fallback when decoding meets any text that no entry's serialName
         * matches.
         */
        @SerialName("OTHER")
        Other(
            formattedString = R.string.event_details_video_player_label_other,
            serialName = "OTHER"
        )
    }
