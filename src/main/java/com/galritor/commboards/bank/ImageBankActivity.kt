/*
 * Shows a horizontally scrolling grid of every image in the app's resource map, with five category
 * buttons that filter it and a cancel button. Taps on the adapter or the cancel button go to
 * ImageBankPresenter, which calls back into chooseImageWithTag or closeScreenWithAnalytics on this
 * activity. A chosen key goes back to the caller as a RESULT_OK intent extra under
 * Constants.KEY_RES_ID, and the screen then finishes.
 */
package com.galritor.commboards.bank

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.CollectionUtils
import com.galritor.commboards.ImageAdapter
import com.galritor.commboards.R
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.databinding.LayoutImageBankBinding
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.getLocalizedString

class ImageBankActivity :
    BaseActivity<LayoutImageBankBinding, ImageBankPresenter>(R.layout.layout_image_bank),
    ImageBankView {

    /**
     * Set in onCreate; doSelection uses it to reset every category button before it highlights the
     * tapped one.
     */
    var buttons : List<Button>? = null

    override fun getViewBinding() : LayoutImageBankBinding {
        return LayoutImageBankBinding.inflate(layoutInflater)
    }

    override fun getViewPresenter(): ImageBankPresenter {
        return ImageBankPresenter(this)
    }

    override val screenName: String = ScreenNames.IMAGE_BANK

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        binding.all.text = getLocalizedString(this, R.string.all)
        binding.play.text = getLocalizedString(this, R.string.play)
        binding.food.text = getLocalizedString(this, R.string.food)
        binding.drink.text = getLocalizedString(this, R.string.drink_tab)
        binding.general.text = getLocalizedString(this, R.string.general)
        buttons = arrayListOf<Button>(binding.all, binding.play, binding.food, binding.drink, binding.general)
        binding.cancelImage.setOnClickListener { presenter.cancelClicked() }
        // With horizontal orientation the span count of 3 is the number of rows, so the grid
        // scrolls sideways.
        binding.bank.layoutManager = GridLayoutManager(this, 3, RecyclerView.HORIZONTAL,false)
        // Each item's view tag is cast to Int and passed to the presenter; a tag that is not an
        // Int throws ClassCastException.
        binding.bank.adapter = ImageAdapter(this, app().resourcesMap.values.toList(), { v ->
            presenter.imageClicked(v.tag as Int)} )

        // Highlights "all" at start, which matches the unfiltered list the adapter was just given.
        binding.all.setBackgroundResource(R.drawable.button_selected)

        for (btn in CollectionUtils.listOf<Button>(binding.all, binding.play, binding.food, binding.drink, binding.general)) {
            btn.setOnClickListener {
                this.doSelection(btn)
            }
        }
    }

    private fun doSelection(btn: Button) {
        buttons?.forEach { b -> b.setBackgroundResource(R.drawable.button) }
        btn.setBackgroundResource(R.drawable.button_selected)
        // Fades the grid out over 150 ms, so the filter is applied only once the grid is
        // invisible.
        val animator = binding.bank.animate()
            .setDuration(150)
            .alpha(0f)
        animator.setListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animator) {
                val adapter = binding.bank.adapter as ImageAdapter
                adapter.filterFor(btn.id)
                // The listener is dropped first, or the fade-in's end would filter and fade again.
                binding.bank.animate().setListener(null).setDuration(150)
                    .alpha(1f)
            }
        })
        animator.start()
    }

    override fun chooseImageWithTag(tag : Int) {
        // Only a tag found among the resource map keys sets a result and finishes the screen; an
        // unknown tag leaves the screen open and logs nothing.
        for (imgTag in app().resourcesMap.keys.toList()) {
            if (imgTag != tag) continue
            logEvent("img_bank_" + imgTag)
            val result = Intent()
            result.putExtra(Constants.KEY_RES_ID, imgTag)
            setResult(RESULT_OK, result)
            finish()
            break
        }
    }
}
