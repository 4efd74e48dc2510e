/*
 * Wraps an ArrayList of DayCostInfo entries, which GetDayCostListResponse carries as its data.
 */
package com.dalrevex.dj.home_module.response

import java.util.ArrayList

data class DayCostInfos(val list: ArrayList<DayCostInfo>)
