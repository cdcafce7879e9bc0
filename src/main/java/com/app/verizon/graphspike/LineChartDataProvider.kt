/*
 * Declares a replaceable LineChartData property that implementers expose.
 */
package com.app.verizon.graphspike

import com.app.verizon.speedgraph.videoexperience.custom.model.LineChartData

interface LineChartDataProvider {
    var lineChartData: LineChartData
}
