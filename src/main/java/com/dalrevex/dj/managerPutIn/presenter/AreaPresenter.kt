/*
 * Drives the area choice for a plan: two checkboxes switch between all areas and a partial
 * selection, and picking the partial option opens an AreaSelectDialog listing the regions held by
 * PlanAreaViewModel. The view model comes from the activity's ViewModelProvider, so its select-all
 * flag and selection are kept outside this presenter and the dialog. Tapping the confirm view
 * submits the plan. The submit result arrives through the observed LiveData and either closes the
 * activity or shows a toast.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.content.DialogInterface
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.ErrorMessages
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.activity.AreaActivity
import com.dalrevex.dj.managerPutIn.view.dialog.AreaSelectDialog
import com.dalrevex.dj.managerPutIn.viewmodel.PlanAreaViewModel
import com.dalrevex.dj.put_in_manager_module.binding.ItemSelectBinding

class AreaPresenter(activity: FragmentActivity, binding: ViewDataBinding):AbstractPresenterImpl(activity), DialogInterface.OnDismissListener, Observer<PlanAreaViewModel.SubmitResult> {
    private val activity: AreaActivity
    private val binding: ItemSelectBinding
    private val viewModel: PlanAreaViewModel
    private var areaDialog:AreaSelectDialog?=null
    private var locationY:Int=0
    init {
        // Both casts throw ClassCastException unless the caller passes an ItemSelectBinding and an
        // AreaActivity.
        this.binding=binding as ItemSelectBinding
        this.activity=activity as AreaActivity
        viewModel = ViewModelProviders.of(this.activity).get(PlanAreaViewModel::class.java)
    }
    override fun onCreate() {
        super.onCreate()
        viewModel.result.observe(activity,this)
        viewModel.loadRegions()
        // The checkbox state is restored from the view model's flag, so a recreated presenter
        // shows the earlier choice.
        if(viewModel.isSelectAll()){
            selectAllArea()
        }else{
            selectOnlyArea()
        }
    }
    override fun onChanged(result: PlanAreaViewModel.SubmitResult?) {
        // A null emission would fail this non-null cast, so the result LiveData is expected to
        // carry only non-null values.
        handleAreaResult(result as PlanAreaViewModel.SubmitResult)
    }

    override fun onClick(v: View) {
        // This branch also serves as the fallback that onDismiss calls, so reverting there stores
        // the flag and sends the stat report too.
        if(v==binding.containerLayout){
            selectAllArea()
            viewModel.setSelectAll(true)
            StatAgent.report(activity,"详情页地域--全部地域")
        }else if(v==binding.contentLayout){
            // Partial selection and submit both need a loaded region list; with an empty one only
            // a toast is shown and neither the flag nor the checkboxes change.
            if(viewModel.areas.isEmpty()){
                ToastManager.getInstance().show("数据异常")
                return
            }
            selectOnlyArea()
            showAreaDialog()
            viewModel.setSelectAll(false)
            StatAgent.report(activity,"详情页地域--部分地域")
        }else if(v==binding.titleTextView){
            if(viewModel.areas.isEmpty()){
                ToastManager.getInstance().show("数据异常")
                return
            }
            viewModel.submitPlan()
            StatAgent.report(activity,"详情页地域--确定按钮")
        }
    }
    private fun selectAllArea(){
        binding.selectCheckBox.isChecked=true
        binding.optionCheckBox.isChecked=false
    }
    private fun selectOnlyArea() {
        binding.selectCheckBox.isChecked=false
        binding.optionCheckBox.isChecked=true
    }

    private fun showAreaDialog(){
        ensureAreaDialog()
        areaDialog!!.show(activity)
    }
    private fun ensureAreaDialog(){
        // The dialog is built once, so its top offset and area list are taken on first show and
        // not refreshed on later shows.
        if(areaDialog!=null){
            return
        }
        // the dialog is placed at the screen position of the partial-area row
        val location=IntArray(2)
        binding.contentLayout.getLocationOnScreen(location)
        locationY=location[1]
        areaDialog= AreaSelectDialog()
        areaDialog?.setTopOffset(locationY)
        areaDialog?.setAreaList(viewModel.areas)
        areaDialog?.setDismissListener(this)

    }
    override fun onDismiss(dialog: DialogInterface?) {
        // Closing the dialog with nothing selected switches back to all areas.
        if(!viewModel.hasSelection()){
            onClick(binding.containerLayout)
        }
    }
    fun handleAreaResult(result: PlanAreaViewModel.SubmitResult) {
        // Checks run in order: any success wins, then only the first failure's code decides, then
        // the server message, then a generic text. For example, successCount 0, failCount 2 and
        // failures[0].code "30101" cache the result and finish the activity. When failCount > 0,
        // failures must hold at least one entry.
        if(result.successCount>0){
            CacheManager.getInstance().put(result)
            activity.finish()
            return
        }
        if(result.failCount>0){
            // error code 30101 is handled the same way as a success
            if("30101"==result.failures[0].code){
                CacheManager.getInstance().put(result)
                activity.finish()
            }else{
                ToastManager.getInstance().show(ErrorMessages.getMessage(
                    result.failures[0].code))
            }
            return
        }
        if(result.message != null){
            ToastManager.getInstance().show((result.message)!!)
            return
        }
        ToastManager.getInstance().show("修改地域失败，请稍后重试")
    }
}
