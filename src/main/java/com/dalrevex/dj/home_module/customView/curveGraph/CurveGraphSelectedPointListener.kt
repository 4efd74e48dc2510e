/*
 * Callback that receives the view and the point index under the touch each time the selection is
 * drawn.
 */
package com.dalrevex.dj.home_module.customView.curveGraph

interface CurveGraphSelectedPointListener {
    fun onPointSelected(view: CurveGraphView, index: Int)
}
