package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.dalrevex.dj_android.R

/** The views of activity_guide, as the old Kotlin Android extensions made them. */
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)

val Activity.enter_app: View get() = findViewById(R.id.enter_app)

val Activity.guide_dot: ImageView get() = findViewById(R.id.guide_dot)
