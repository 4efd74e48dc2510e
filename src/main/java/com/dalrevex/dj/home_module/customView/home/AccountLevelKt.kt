/*
 * Shows or hides an account level badge from a level string: "-1" hides the image view, and "0"
 * through "3" show it with the matching drawable.
 */
package com.dalrevex.dj.home_module.customView.home

import android.view.View
import android.widget.ImageView
import com.dalrevex.dj.home_module.R

fun setAccountLevel(
    level: String,
    accountLevelImageView: ImageView
) {
    when (level) {
        "-1" -> {
            accountLevelImageView.visibility = View.GONE
        }
        else -> {
            accountLevelImageView.visibility = View.VISIBLE
            // Any other value, such as "4", makes the view visible but sets no image, so it keeps
            // whatever drawable it already had.
            when (level) {
                "0" -> {
                    accountLevelImageView.setImageResource(R.drawable.home_account_level0)
                }
                "1" -> {
                    accountLevelImageView.setImageResource(R.drawable.home_account_level1)
                }
                "2" -> {
                    accountLevelImageView.setImageResource(R.drawable.home_account_level2)
                }
                "3" -> {
                    accountLevelImageView.setImageResource(R.drawable.home_account_level3)
                }
            }
        }
    }

}
