/*
 * Shows an editable price for one routed item, formatted to two decimals behind a "¥ " prefix, and
 * hands group data and clicks to OneBidPresenter. onCreate injects the extras, inflates the
 * layout, then runs setupViews, which needs both. The presenter gets the group values through
 * updateGroup before the click delegate is bound, so its state is set before any click can reach
 * it.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.managerPutIn.presenter.OneBidPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.OneBidBinding
import java.math.BigDecimal
import java.math.RoundingMode

@Route(path = "/manager/oneBid")
class OneBidActivity : DJTranslucentStatueBarBaseActivity() {
    @JvmField @Autowired(name = "name") var name: String = ""
    @JvmField @Autowired(name = "id") var bidId: String = ""
    @JvmField @Autowired(name = "group_id") var groupId: String = ""
    @JvmField @Autowired(name = "group_price") var groupPrice: String = ""
    @JvmField @Autowired(name = "price") var price: String? = ""

    private lateinit var binding: OneBidBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.pi_activity_one_bid)
        setupViews()
        qiu.niorgai.StatusBarCompat.a(this)
    }

    companion object {}

    private fun setupViews() {
        // Null or empty price clears the input; any other value must parse as a BigDecimal or the
        // constructor throws NumberFormatException.
        if (price != null && price != "") {
            // HALF_UP to two places: "3.455" shows as "¥ 3.46", "5" as "¥ 5.00".
            binding.mInputView.setTextString("¥ ${BigDecimal(price!!).setScale(2, RoundingMode.HALF_UP)}")
        } else {
            binding.mInputView.setTextString("")
        }
        // The cursor goes after the whole text, prefix included, so typing continues at the end.
        binding.mInputView.setSelection(binding.mInputView.getTextString().length)
        val presenter = OneBidPresenter(this, binding)
        // Passes the routed id and group values as the extras supplied them, before the click
        // listener is attached.
        presenter.updateGroup(bidId, groupId, groupPrice)
        val listener = ClickListenerDelegate()
        listener.setDelegate(presenter)
        binding.clickListener = listener
        binding.mNameInfoView.setTextString(name)
    }
}
