/*
 * Shows an eight-column grid of cells from PutTimeAdapter, sets the title and header according to
 * the routed from value, and sends clicks to PutTimePresenter through a ClickListenerDelegate.
 * Extras are injected before setupViews reads from, name and num. For "batch" the header renders
 * num inside formatted HTML and hides the name view; for "detail" it shows the name; any other
 * value leaves the title and header as the layout sets them.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.DensityUtils
import com.dalrevex.base.text.setTextRes
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.view.recyclerView.GridSpacingItemDecoration
import com.dalrevex.dj.managerPutIn.adapter.PutTimeAdapter
import com.dalrevex.dj.managerPutIn.presenter.PutTimePresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.PiActivityPutTimeBinding

@Route(path = "/manager/put_time")
class PutTimeActivity : DJTranslucentStatueBarBaseActivity(), View.OnClickListener {
    @JvmField @Autowired(name = "from") var from: String = ""
    @JvmField @Autowired(name = "name") var name: String = ""
    @JvmField @Autowired(name = "num") var num: String = ""

    private lateinit var binding: PiActivityPutTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.pi_activity_put_time)
        setupViews()
        qiu.niorgai.StatusBarCompat.a(this)
    }

    companion object {}

    private fun setupViews() {
        val width = DensityUtils.getScreenWidth(this)
        // The span count of 8 must match the divisor used for the adapter's cell size below.
        binding.mRlvView.layoutManager = GridLayoutManager(this,8)
        binding.mRlvView.addItemDecoration(GridSpacingItemDecoration(this,R.color.color_e3e3e3,1))
        // Each column gets an eighth of the screen width; integer division drops the remainder, so
        // 1080 and 1081 both give 135 per cell.
        binding.mRlvView.adapter = PutTimeAdapter(width / 8)
        when (from) {
            "batch" -> {
                binding.mTitleView.setTextRes(R.string.pi_change_put_time)
                // num is substituted into the string resource, and Html.fromHtml then renders any
                // markup that resource carries.
                val html = String.format(getString(R.string.pi_select_plan), num)
                binding.mNameStartView.text = Html.fromHtml(html)
                // INVISIBLE rather than GONE keeps the name view's space in the layout.
                binding.mNameInfoView.visibility = View.INVISIBLE
            }
            "detail" -> {
                binding.mTitleView.setTextRes(R.string.pi_set_put_time)
                binding.mNameStartView.setTextRes(R.string.pi_weight_plan_name)
                binding.mNameInfoView.setTextString(name)
            }
        }
        // The presenter receives this activity and the binding, so it can act on both when the
        // bound click listener fires.
        val presenter = PutTimePresenter(this, binding)
        val listener = ClickListenerDelegate()
        listener.setDelegate(presenter)
        binding.clickListener = listener
    }

    /**
     * Closes the screen whatever view was clicked, since the view argument is not checked.
     */
    override fun onClick(view: View?) {
        finish()
    }
}
