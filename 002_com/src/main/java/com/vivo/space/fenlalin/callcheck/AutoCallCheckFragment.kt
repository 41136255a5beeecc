/*
 * Shows the call-check progress screen: a list of check items under a CheckingHeaderView, with a
 * toolbar that fades as the list scrolls. The CallCheckViewModel comes from the host activity's
 * store, so other screens of that activity share the same checks and results. onCreateView wires
 * the adapter and subscribes to the view model's item list and progress. Each list update recounts
 * the finished items for the header and replaces the adapter contents. Checking follows the
 * fragment lifecycle: onResume starts a new run and onPause stops the chain.
 */
package com.vivo.space.fenlalin.callcheck

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingHeaderView
import com.vivo.space.fenlalin.viewholder.FenlaLinSecondItemViewHolder
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCallCheckFragmentBinding
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import cyravex.ToolbarAlphaManager

class AutoCallCheckFragment : Fragment(R.layout.space_hardware_call_check_fragment) {
    /**
     * Resolved lazily through requireActivity(), so the first .value read must happen while the
     * fragment is attached to its activity.
     */
    private val viewModel: Lazy<CallCheckViewModel> =
        createViewModelLazy(
            CallCheckViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelCreationExtras },
            { requireActivity().defaultViewModelProviderFactory }
        )

    /**
     * Stays null if context was null when the view was built; every header update below uses ?. so
     * it is skipped in that case.
     */
    private var headerView: CheckingHeaderView? = null
    private lateinit var viewBinding: SpaceHardwareCallCheckFragmentBinding
    /**
     * Created in onCreateView; before that, configuration changes and scrolls leave the toolbar
     * untouched.
     */
    private var headerController: ToolbarAlphaManager? = null
    /**
     * Assigned in onCreateView before the observers are registered, so the observer-driven calls
     * to onViewDataChanged never see it uninitialised.
     */
    lateinit var adapter: SmartRecyclerViewBaseAdapter

    fun onProgressChanged(it: Float) {
        // Drops the fraction, so 42.7 becomes the text "42".
        headerView?.setProgressText(it.toInt().toString())
    }

    fun onViewDataChanged(it: ArrayList<SecondCheckItem>) {
        val allNum = it.size
        // Only the size of this filtered list is used; the list itself is discarded.
        val list = ArrayList<SecondCheckItem>()
        for (checkItem in it) {
            if (checkItem.status == SecondCheckItem.Status.WAITING) {
                list.add(checkItem)
            }
        }
        val waitingNum = list.size
        // items that are no longer waiting have been checked
        val currentNum = allNum - waitingNum
        // With three items and one still WAITING, currentNum is 3 - 1 = 2, and that number is
        // formatted into the header's current-count string.
        headerView?.setCurrentNum(
            String.format(
                ResourceUtils.getString2(R.string.space_hardware_detect_auto_current_num),
                currentNum
            )
        )
        // The adapter gets the full list, waiting items included, not only the finished ones.
        adapter.setItems(it)
    }

    fun pauseChecking() {
        // Acts on the activity-scoped view model, so pausing affects the chain that every fragment
        // of the same activity sees.
        viewModel.value.pauseCheck()
    }

    fun resumeChecking() {
        // Besides clearing the stop flag, this launches a new check run.
        viewModel.value.resumeCheck()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("AutoCallCheckFragment", "onConfigurationChanged")
        headerController?.onConfigChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the immersive status bar is in place before the view is built, and
        // the divider below is sized to the status bar height.
        StatusBarUtils.setImmersionStatusBar2(activity, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SpaceHardwareCallCheckFragmentBinding.inflate(layoutInflater)
        context?.let {
            val header = CheckingHeaderView(it, null)
            headerView = header
            viewBinding.recyclerView.addHeaderView(header)
        }
        headerView?.setDetectName(ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call))
        // Seeds the counts before any data arrives: current 1 and total 6. onViewDataChanged later
        // overwrites the current count, but the total is set only here.
        headerView?.setCurrentNum(
            String.format(
                ResourceUtils.getString2(R.string.space_hardware_detect_auto_current_num),
                1
            )
        )
        headerView?.setAllNum(
            String.format(
                ResourceUtils.getString2(R.string.space_hardware_detect_auto_all_num),
                6
            )
        )
        // The divider is stretched to full width and given exactly the status bar's height.
        val layoutParams = (viewBinding.divider.layoutParams as ConstraintLayout.LayoutParams)
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = AppInfoUtils.getStatusBarHeight(context)
        viewBinding.divider.layoutParams = layoutParams
        viewBinding.toolbar.setTitleText(ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call))
        viewBinding.toolbar.setLeftIconVisible(false)
        val drawable = FenlaLinDrawableUtils.getNavigationIcon(context)
        viewBinding.toolbar.setRightFirstIcon(drawable, CallCheckClickHandler(this, 0))
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        val list = ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        list.add(FenlaLinSecondItemViewHolder.SecondCheckItemViewHolderFactory())
        adapter = SmartRecyclerViewBaseAdapter(list)
        viewBinding.recyclerView.setAdapter(adapter)
        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed, and a recreated view receives the latest list and progress straight away.
        viewModel.value.getViewData().observe(viewLifecycleOwner) { onViewDataChanged(it) }
        viewModel.value.getProgress().observe(viewLifecycleOwner) { onProgressChanged(it) }

        // Needs the recycler, divider and toolbar already set up; the scroll listener below calls
        // it on every scroll so the toolbar alpha follows the scroll distance.
        headerController = ToolbarAlphaManager(
            viewBinding.recyclerView, viewBinding.divider, viewBinding.toolbar
        )
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                headerController?.updateAlphaByScrollDistance()
            }
        })
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        pauseChecking()
    }

    /**
     * Runs on every return to the foreground, so the chain is stopped while the fragment is paused
     * and a fresh run is launched each time it resumes.
     */
    override fun onResume() {
        super.onResume()
        resumeChecking()
    }
}
