/*
 * Draws a scrolling list of behaviour counters grouped by family, between caller-supplied header
 * and footer rows. Each family adds a title row, one row per behaviour and a bold total row. When
 * isNormalized is set, each behaviour count goes through DistanceUtils.normalizeValue with
 * distance and is shown to one decimal. The total row then shows family.normalizedTotal under a
 * kph or mph label picked from currentSpeedUnit.
 */
package com.telmera.ve.ui.component.driverProfile.behaviors

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.model.DPNetworkBehaviourCountersItem
import com.telmera.ve.domain.utils.DistanceUtils

@Composable
fun BehavioursList(
    familiesFromApi: List<DPNetworkBehaviourCountersItem>,
    isNormalized: Boolean,
    distance: Double,
    isAccurate: Boolean,
    currentSpeedUnit: SpeedUnit,
    listHeader: @Composable () -> Unit,
    listFooter: @Composable () -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("DriverProfileBehaviorsLazyColumn")
    ) {
        item { listHeader() }

        // Each family adds its behaviour count plus two rows to the list, so a family with 3
        // behaviours yields 5 rows.
        familiesFromApi.forEach { family ->
            item {
                // A null family name shows as an empty string. The title is greyed only when
                // values are normalized but isAccurate is false.
                BehaviorsFamilyItem(
                    value = family.name ?: "",
                    greyStyled = isNormalized && !isAccurate
                )
            }

            val behaviours = family.behaviours
            // Unnormalized rows show the raw integer count.
            items(behaviours) { item ->
                BehaviorsItem(
                    text = item.name ?: "",
                    value = if (isNormalized)
                        DistanceUtils.stringify(DistanceUtils.normalizeValue(item.count.toDouble(), distance), 1)
                    else
                        item.count.toString()
                )
            }

            item {
                // The total row is bold.
                BehaviorsItem(
                    text = if (isNormalized)
                        if (currentSpeedUnit == SpeedUnit.Kph)
                            stringResource(R.string.driver_profile_normalized_kph, "")
                        else
                            stringResource(R.string.driver_profile_normalized_mph, "")
                    else
                        stringResource(R.string.driver_profile_total),
                    value = if (isNormalized)
                        DistanceUtils.stringify(family.normalizedTotal, 1)
                    else family.total.toString(),
                    bold = true
                )
            }
        }
        item { listFooter() }
    }
}
