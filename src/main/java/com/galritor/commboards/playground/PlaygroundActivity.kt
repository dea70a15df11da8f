/*
 * Shows the board as a grid of cells with a sentence line, and acts as the passive view for
 * PlaygroundPresenter. User events, such as sentence edits, admin and backspace taps, cell clicks
 * and back presses, go to the presenter, which calls back into methods such as showGrid,
 * refreshCells, appendToSentence and the tooltip and popup methods. showGrid must install the
 * CellAdapter before refreshCells or onBackPressed run, since both cast the current adapter to it.
 * Both tooltips share the tooltipPopup field and a dim overlay on the window's root view.
 */
package com.galritor.commboards.playground

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.galritor.commboards.CellAdapter
import com.galritor.commboards.R
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.customviews.LocaleAwareLayoutManager
import com.galritor.commboards.databinding.ActivityPlaygroundBinding
import com.galritor.commboards.lib.SimpleTextWatcher
import com.galritor.commboards.models.Cell
import com.galritor.commboards.utils.dp
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.inflate
import com.galritor.commboards.utils.NavigationUtils
import com.galritor.commboards.utils.PopupManager
import io.realm.RealmList

class PlaygroundActivity : BaseActivity<ActivityPlaygroundBinding,PlaygroundPresenter>
                            (R.layout.activity_playground), PlaygroundView{

    override fun getViewBinding():ActivityPlaygroundBinding
            = ActivityPlaygroundBinding.inflate(layoutInflater)
    override fun getViewPresenter() = PlaygroundPresenter(this, PlaygroundServiceImpl(this))
    override val screenName = ScreenNames.PLAYGROUND
    /**
     * Popups are kept in fields so the dismiss methods and onDestroy can close them; each stays
     * null until shown, which is why they are reached through ?. calls.
     */
    private var exitWindow: PopupWindow? = null
    private var tooltipPopup : PopupWindow? = null
    private var trialPopup : PopupWindow? = null
    private var whatsNewPopup:PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate()

        // The watcher fires on every change, including the text that updateSentenceInUI,
        // appendToSentence and refreshCells set, so the presenter also receives the sentence it
        // just wrote.
        binding.sentence.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                presenter.sentenceChanged(editable.toString())

            }
        })
    }

    /**
     * Both dismiss methods close the same tooltipPopup, the one most recently built by
     * configTooltip; neither removes the dim overlay.
     */
    override fun dismissAdminTooltip() {
        tooltipPopup?.dismiss()
    }

    override fun dismissBackSpaceTooltip() {
        tooltipPopup?.dismiss()
    }

    override fun showAdminTooltip() {

        val activity = this

        // Built 1000 ms later on the main thread, unless the activity is destroyed by then.
        // binding.admin is only read when the tooltip is actually built.
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity.isDestroyed) return@postDelayed
            val tooltipView = inflate(activity,R.layout.tooltip)
            val textView = tooltipView.findViewById<TextView>(R.id.text)
            val nextView = tooltipView.findViewById<TextView>(R.id.next)
            textView.text = activity.getLocalizedString(R.string.tooltip_admin_txt)
            nextView.text = activity.getLocalizedString(R.string.next)
            // Only the dim overlay is removed here; the popup itself stays open unless the
            // presenter asks for it to be dismissed.
            nextView.setOnClickListener{
                val root = activity.window.decorView.rootView
                clearDim(root as ViewGroup)
                activity.presenter.adminToolTipNextClicked()
            }
            val anchorView = binding.admin
            configTooltip(tooltipView, anchorView)
        },1000)
    }

    override fun showBackSpaceTooltip(){

        val activity = this

        // This is queued for the main thread with no delay, and unlike the admin tooltip it does
        // not check whether the activity is destroyed.
        Handler(Looper.getMainLooper()).post{
            val tooltipView = inflate(activity, R.layout.tooltip)
            val textView = tooltipView.findViewById<TextView>(R.id.text)
            val nextView = tooltipView.findViewById<TextView>(R.id.next)
            // The order is the reverse of the admin tooltip: the presenter is told first, then the
            // overlay is cleared.
            nextView.setOnClickListener {
                activity.presenter.backSpaceToolTipDoneClicked()
                val root = activity.window.decorView.rootView
                clearDim(root as ViewGroup)
            }
            textView.text = activity.getLocalizedString(R.string.tooltip_backspace_text)
            nextView.text = activity.getLocalizedString(R.string.done)

            val anchorView = binding.backSpace
            configTooltip(tooltipView,anchorView)
        }
    }

    /**
     * Each call replaces tooltipPopup with a new wrap-content popup that has a transparent
     * background and is shown below the anchor, offset horizontally by -dp(40). The dim goes on
     * the activity's root overlay, and the popup has its own window, so it stays undimmed.
     */
    private fun configTooltip(tooltipView:View, anchorView:View){

        tooltipPopup = PopupWindow(tooltipView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
        tooltipPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tooltipPopup?.showAsDropDown(anchorView,-dp(40),0)
        dim()

    }

    private fun dim(){
        val root = window.decorView.rootView
        applyDim(root as ViewGroup)
    }

    override fun dismissWhatsNewPopup() {
        whatsNewPopup?.dismiss()
    }


    /**
     * An alpha of 127 out of 255 darkens the content about halfway. The bounds use the parent's
     * size at the moment of the call, and every call adds one more drawable.
     */
    private fun applyDim(parent: ViewGroup) {

        val dim = ColorDrawable(Color.BLACK)
        dim.setBounds(0, 0, parent.width, parent.height)
        dim.alpha = 127
        val overlay = parent.overlay
        overlay.add(dim)
    }

    /**
     * clear removes every drawable in the overlay, so it also removes dims stacked by repeated
     * applyDim calls.
     */
    private fun clearDim(parent: ViewGroup) {
        val overlay = parent.overlay
        overlay.clear()
    }

    override fun onResume() {
        super.onResume()

        // The layout manager is rebuilt on every resume, so a column count changed elsewhere takes
        // effect when the user returns.
        binding.playgroundView.setHasFixedSize(true)

        binding.playgroundView.layoutManager =
                LocaleAwareLayoutManager(this,
                        presenter.getColumnCount())

        // A tap on admin runs the same backPressLongClicked step as a backspace long press, and
        // then onAdminClicked.
        binding.admin.setOnClickListener{
            presenter.backPressLongClicked()
            presenter.onAdminClicked()
        }


        binding.backSpace.setOnClickListener {
            presenter.backSpaceClicked()
        }

        binding.backSpace.setOnLongClickListener{
            presenter.backPressLongClicked()
            // Returning true consumes the long press, so no backSpaceClicked follows it.
            true
        }


        // This is called last, so the layout manager and listeners already exist when the
        // presenter reacts.
        presenter.viewLoaded()
    }

    override fun updateSentenceInUI(newSentence:CharSequence) {
        binding.sentence.text = newSentence
    }

    override fun refreshCells(parent: Cell, cellList: RealmList<Cell>, showBack: Boolean) {

        // This cast needs the adapter installed by showGrid.
        val adapter = binding.playgroundView.adapter as CellAdapter

        adapter.setItems(parent,cellList, showBack)

        // A full rebind, because setItems replaces the whole list.
        adapter.notifyDataSetChanged()

        if(!showBack){
            // Clearing the text fires the watcher, so the presenter receives sentenceChanged("").
            binding.sentence.text = ""
        }
    }

    override fun showAdultVerificationQuestion() {
        Utils.showAdultVerificationQuestion(this)
    }

    override fun showGrid(cell:Cell) {

        val activity = this

        // Each cell view carries its Cell as the view tag. Clicks on cells whose name is null are
        // ignored here.
        val adapter = CellAdapter(this,cell){cellView: View ->

            val cell = cellView.getTag() as Cell

            if(cell.name != null){
                //regular cell
                activity.presenter.onEntryClicked(cell)
            }
        }
        binding.playgroundView.adapter = adapter
    }

    override fun appendToSentence(text: String) {
        binding.sentence.append(text+" ")
    }

    override fun showExitDialog() {
        val activity = this
        val yesListener = View.OnClickListener {
            activity.presenter.exitConfirmed()
        }
        val noListener = View.OnClickListener { activity.presenter.cancelExitClicked() }
        val manager = PopupManager(this)
        // The returned window is stored so dismissAreYouSureDialog can close it; Exit maps to
        // exitConfirmed and Cancel to cancelExitClicked.
        exitWindow = manager.show(binding.admin,
                R.layout.layout_delete_warning,
                this.getLocalizedString(R.string.are_you_sure_you_want_to_exit),
                this.getLocalizedString(R.string.exit),
                this.getLocalizedString(R.string.cancel),
                yesListener, noListener)
    }

    override fun dismissAreYouSureDialog() {
        exitWindow?.dismiss()
    }

    /**
     * super is never called, so the back key does not finish the activity by itself. It either
     * steps back to the adapter's back target or starts the exit confirmation flow.
     */
    override fun onBackPressed() {

        val adapter = binding.playgroundView.adapter as CellAdapter
        if(adapter.isBackAvailable()){
            presenter.goBack(adapter.getBack())
        }else{
            presenter.userWantsToExit()
        }
    }

    override fun goToProPageOnGooglePlay() {
        Utils.goToFullPageAtGooglePlay(this)
    }

    override fun dismissTrialPppup() {
        trialPopup?.dismiss()
    }

    /**
     * Any popup still showing is dismissed so none outlives the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        exitWindow?.dismiss()
        whatsNewPopup?.dismiss()
        tooltipPopup?.dismiss()
    }

    override fun goToAdmin() {
        NavigationUtils.goToActivity(this,ScreenNames.ADMIN)
    }

}
