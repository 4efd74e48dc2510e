/*
 * Declares an empty ViewModel that holds no state or behaviour of its own.
 */
package com.dalrevex.dj_android

import androidx.lifecycle.ViewModel

class ActivityViewModel : ViewModel() {


}
