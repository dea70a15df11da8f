/*
 * Lets the user pick one image from the app's resource map and returns its key to the caller.
 * onCreate labels five category buttons, lays the images out in a grid and wires the clicks. An
 * image click passes the view's tag to the presenter, while a category click goes through
 * doSelection to restyle the buttons and refilter the grid. chooseImageWithTag ends the flow by
 * setting the result and finishing.
 */
package com.galritor.commboards.bank

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galritor.commboards.ImageAdapter
import com.galritor.commboards.R
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.base.BaseActivity
import androidx.viewbinding.ViewBinding
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.getLocalizedString

class ImageSelectionActivity : BaseActivity<ViewBinding, ImageBankPresenter>(R.layout.layout_image_bank), ImageBankView {

    override val screenName: String = ScreenNames.IMAGE_BANK

    override fun getViewPresenter() = ImageBankPresenter(this)

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(getContentView(), null) }

    /**
     * Holds the five category buttons in a fixed order so doSelection can reset every background
     * before marking the chosen one; it is null until onCreate fills it.
     */
    var buttons: MutableList<Button>? = null;

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.all).text = getLocalizedString(R.string.all)
        findViewById<Button>(R.id.play).text = getLocalizedString(R.string.play)
        findViewById<Button>(R.id.food).text = getLocalizedString(R.string.food)
        findViewById<Button>(R.id.drink).text = getLocalizedString(R.string.drink_tab)
        findViewById<Button>(R.id.general).text = getLocalizedString(R.string.general)
        buttons = arrayListOf<Button>(
            findViewById(R.id.all),
            findViewById(R.id.play),
            findViewById(R.id.food),
            findViewById(R.id.drink),
            findViewById(R.id.general))

        findViewById<ImageView>(R.id.cancelImage).setOnClickListener{
            presenter.cancelClicked();
        }
        // Three spans with horizontal orientation give three rows that scroll sideways.
        findViewById<RecyclerView>(R.id.bank).layoutManager = GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false)

        // Each image view's tag must be an Int, because the click handler casts it directly before
        // calling the presenter.
        findViewById<RecyclerView>(R.id.bank).adapter = ImageAdapter(this, app().resourcesMap.values.toList(), View.OnClickListener { view ->
            presenter.imageClicked(view.tag as Int)
        })

        // The screen starts with the all category marked, matching the unfiltered grid.
        findViewById<Button>(R.id.all).setBackgroundResource(R.drawable.button_selected);
        listOf<Button>(
            findViewById(R.id.all),
            findViewById(R.id.play),
            findViewById(R.id.food),
            findViewById(R.id.drink),
            findViewById(R.id.general)).forEach{
                button -> button.setOnClickListener {doSelection(button)}
        }



    }

    private fun doSelection(btn: Button?) {
        if (btn == null) return
        buttons?.forEach {
            button -> button.setBackgroundResource(R.drawable.button)
        }
        btn.setBackgroundResource(R.drawable.button_selected)

        // Fades the grid out over 150 ms and swaps the filter only while it is invisible, then
        // fades it back in over another 150 ms, so 300 ms in total.
        val animator = findViewById<RecyclerView>(R.id.bank).animate()
            .setDuration(150)
            .alpha(0f)
        animator.setListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animator) {
                (findViewById<RecyclerView>(R.id.bank).adapter as ImageAdapter)
                    .filterFor(btn.id);
                // The listener is cleared first because the view's animator keeps it across
                // animations. Otherwise the fade-in's end would filter again and start another
                // fade-in, repeating without end.
                findViewById<RecyclerView>(R.id.bank).animate().setListener(null)
                    .setDuration(150)
                    .alpha(1f)
            }
        })
        animator.start();
    }

    override fun chooseImageWithTag(tag: Int) {
        // Scans the keys for an exact match. If no key equals tag, the activity stays open with no
        // result set. On a match it logs the choice, returns the key under KEY_RES_ID with
        // RESULT_OK and stops.
        app().resourcesMap.keys.toList().forEach { i->
            if (i == tag) {
                logEvent("img_bank_$i");
                val result = Intent()
                result.putExtra(Constants.KEY_RES_ID, i)
                setResult(RESULT_OK, result)
                finish()
                return
            }
        }
    }

    fun getContentView(): Int {
        return R.layout.layout_image_bank
    }
}
