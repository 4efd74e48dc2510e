package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dalrevex.dj_android.R

/** The views of activity_main, as the old Kotlin Android extensions made them. */
val Activity.main_bottom: LinearLayout get() = findViewById(R.id.main_bottom)

val Activity.main_content: FrameLayout get() = findViewById(R.id.main_content)
