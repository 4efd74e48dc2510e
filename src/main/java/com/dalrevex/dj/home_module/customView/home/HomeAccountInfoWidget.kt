/*
 * Home screen header that inflates its own layout into itself, fills it from a
 * HomeAccountInfoModel, links a TabLayout to a ViewPager and routes taps to an
 * OnAccountInfoClickListener. Each layout pass stores the window coordinates of the account name
 * and parent count views. Taps on those views hand the stored coordinates to the listener. Taps do
 * nothing until setClicks has registered a listener.
 */
package com.dalrevex.dj.home_module.customView.home

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalrevex.dj.business_api.utils.AccountType
import com.dalrevex.dj.home_module.R

class HomeAccountInfoWidget(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(
    context, attrs, defStyleAttr
), View.OnClickListener {
    /**
     * Inflating with this as root returns the widget itself, so lookups through this field and
     * through findViewById reach the same views.
     */
    private lateinit var mContentView: View
    private var clickListener: OnAccountInfoClickListener? = null
    /**
     * Reused x,y buffers; they read 0,0 until the first layout pass fills them.
     */
    private val accountNameLocation = IntArray(2)
    private val parentCountLocation = IntArray(2)

    private fun initView() {
        mContentView = LayoutInflater.from(context)
            .inflate(R.layout.home_account_info_layout, this)
        bindClickListeners()
    }

    /**
     * Positions are read after the superclass has laid out the children, so they match the current
     * frame.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mContentView.findViewById<AppCompatTextView>(R.id.account_name)
            .getLocationInWindow(accountNameLocation)
        mContentView.findViewById<AppCompatImageView>(R.id.parent_count_btn)
            .getLocationInWindow(parentCountLocation)
    }


    private fun bindClickListeners() {
        findViewById<AppCompatTextView>(R.id.account_name).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.parent_count_btn).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.account_budget_statue).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.qr_code_btn).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.account_level).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.down).setOnClickListener(this)
    }

    /**
     * Tabs are built from the pager by setupWithViewPager; the indicator spans only the tab
     * content, and the ripple is turned off.
     */
    fun setProductLines(viewPager: ViewPager) {
        findViewById<TabLayout>(R.id.product_line_tabs).apply {
            tabRippleColor = null
            isTabIndicatorFullWidth = false
            setSelectedTabIndicatorColor(ContextCompat.getColor(this@HomeAccountInfoWidget.context, R.color.color_0089ff))
            setupWithViewPager(viewPager)
        }
    }

    fun setAccountData(model: HomeAccountInfoModel?) {
        // A null model leaves every field showing its earlier values.
        model ?: return
        findViewById<AppCompatImageView>(R.id.parent_count_btn).visibility =
            if (model.accountType == AccountType.NORMAL) View.INVISIBLE else View.VISIBLE
        findViewById<AppCompatTextView>(R.id.account_name).text = model.accountName
        findViewById<AppCompatTextView>(R.id.account_balance).text = model.accountBalance
        findViewById<AppCompatTextView>(R.id.account_statue).text = model.accountStatue
        findViewById<AppCompatTextView>(R.id.account_remaining_days).text =
            model.accountRemainingDays
        // true picks the insufficient-budget string and false the set-budget prompt; either string
        // is parsed as HTML, so markup in it renders as styling.
        val budgetTextId = if (model.accountBudgetStatue) {
            R.string.home_budget_insufficient
        } else {
            R.string.home_set_budget
        }
        // Flag 0 is the legacy HTML mode, so API 24 and up parse the string the same way the
        // one-argument call does on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<AppCompatTextView>(R.id.account_budget_statue).text =
                Html.fromHtml(
                    context.getString(budgetTextId),
                    0
                );
        } else {
            @Suppress("DEPRECATION")
            findViewById<AppCompatTextView>(R.id.account_budget_statue).text =
                Html.fromHtml(context.getString(budgetTextId));
        }
        val level = model.accountLevel
        setAccountLevel(level, findViewById<AppCompatImageView>(R.id.account_level))
        setAccountLevel(model.accountLevel, findViewById<AppCompatImageView>(R.id.account_level))
    }

    fun setClicks(listener: OnAccountInfoClickListener) {
        this.clickListener = listener
    }

    /**
     * Views are matched by identity against fresh lookups. The name, level badge and down arrow
     * all report the account name's position, so a receiver gets the same coordinates whichever of
     * the three was tapped.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<AppCompatTextView>(R.id.account_name) -> {
                clickListener?.onAccountClick(accountNameLocation)
            }
            findViewById<AppCompatImageView>(R.id.account_level) -> {
                clickListener?.onAccountClick(accountNameLocation)
            }
            findViewById<AppCompatImageView>(R.id.down) -> {
                clickListener?.onAccountClick(accountNameLocation)
            }
            // Budget and QR taps carry no position.
            findViewById<AppCompatImageView>(R.id.parent_count_btn) -> {
                clickListener?.onParentCountClick(parentCountLocation)
            }
            findViewById<AppCompatTextView>(R.id.account_budget_statue) -> {
                clickListener?.onBudgetStatueClick()
            }
            findViewById<AppCompatImageView>(R.id.qr_code_btn) -> {
                clickListener?.onQrCodeClick()
            }
        }
    }

    /**
     * Both secondary constructors delegate to the primary one, so the layout is inflated however
     * the widget is created.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Runs after the property initializers above it, so the location arrays and clickListener
     * already exist when initView binds the views.
     */
    init {
        initView()
    }
}
