/*
 * Shows an editable whole-number weight for a named item, prefilled from routed extras, and sends
 * layout clicks to MobileWeightPresenter through a ClickListenerDelegate bound to the layout.
 * Injection must precede setupViews, which reads name and weight.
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
import com.dalrevex.dj.managerPutIn.presenter.MobileWeightPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.MobileWeightBinding
import java.math.BigDecimal

@Route(path = "/manager/mobile_weight")
class MobileWeightActivity : DJTranslucentStatueBarBaseActivity() {
    @JvmField @Autowired(name = "name") var name: String? = null
    @JvmField @Autowired(name = "weight") var weight: String? = ""

    private lateinit var binding: MobileWeightBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.pi_activity_mobile_weight)
        setupViews()
        qiu.niorgai.StatusBarCompat.a(this)
    }

    companion object {}

    private fun setupViews() {
        // Null and empty both give an empty input; any other value must parse as a BigDecimal, or
        // the constructor throws NumberFormatException.
        if (weight != null && weight != "") {
            // toInt drops the fraction without rounding: "12.9" shows as 12 and "-3.5" as -3.
            binding.mInputView.setTextString(BigDecimal(weight!!).toInt().toString())
        } else {
            binding.mInputView.setTextString("")
        }
        // Puts the cursor after the prefilled text so typing continues from its end.
        binding.mInputView.setSelection(binding.mInputView.getTextString().length)
        val presenter = MobileWeightPresenter(this, binding)
        val listener = ClickListenerDelegate()
        listener.setDelegate(presenter)
        binding.clickListener = listener
        binding.mNameEndView.setText(name)
    }
}
