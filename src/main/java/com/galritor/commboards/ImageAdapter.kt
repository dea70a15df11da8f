/*
 * Shows a grid of drawable images that can be narrowed to one category at a time. The full
 * drawableIds list is kept, and currentDrawableIds holds the subset that is shown. Filtering
 * chooses images by their resource entry names, searching the app's resourcesMap. Each image's tag
 * is the resourcesMap key paired with its drawable id, so the click listener can tell which image
 * was tapped.
 */
package com.galritor.commboards

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galritor.commboards.customviews.AbsAdapter
import com.galritor.commboards.customviews.RectngularImageView
import com.galritor.commboards.utils.inflate

class ImageAdapter(context: Context, private var drawableIds: List<Int>, private var clickListener: View.OnClickListener) : AbsAdapter(context) {
    private val currentDrawableIds = ArrayList<Int>()
    /**
     * The app's key-to-drawable map, used to find the tag for each bound image.
     */
    private var map: Map<Int, Int>?

    init {
        currentDrawableIds.addAll(drawableIds)
        val application = (context as Activity).application
        map = (application as BoardsApp).resourcesMap
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cellView: RectngularImageView? = itemView as RectngularImageView

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cellView = (holder as ImageViewHolder).cellView
        val image = cellView?.findViewById<ImageView>(R.id.image)
        val drawableId = currentDrawableIds[position]
        // Tags the image with the map key for this drawable id, as found by Utils.getKeyByValue.
        image?.tag = Utils.getKeyByValue(map!!, drawableId)
        image?.setImageResource(drawableId)
        image?.setOnClickListener { v -> clickListener.onClick(v) }
    }

    override fun getItemCount(): Int {
        return currentDrawableIds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflate(context as Activity, R.layout.cell_for_bank);
        val image = view.findViewById<ImageView>(R.id.image)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        val cellPadding = dp(4)
        // The square side is a third of the parent's measured height less 16dp, so about three
        // rows fit; for a 900px parent where dp(16) is 48px, the side is 252px.
        val cellWidth = parent.measuredHeight / 3 - dp(16)
        image.layoutParams = ViewGroup.MarginLayoutParams(cellWidth, cellWidth)
        val layoutParams = image.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(cellPadding, cellPadding, cellPadding, cellPadding)
        return ImageViewHolder(view)
    }

    /**
     * Maps each category button id to a category; any other id, or null, leaves the list
     * unchanged.
     */
    fun filterFor(id: Int?) {
        when (id) {
            R.id.food -> {
                doFilterInner("eat")
            }
            R.id.drink -> {
                doFilterInner("drink")
            }
            R.id.play -> {
                doFilterInner("play")
            }
            R.id.general -> {
                doFilterInner("general")
            }
            R.id.all -> {
                doFilterInner("all")
            }
        }
    }

    private fun doFilterInner(category: String) {
        val application = ((context as Activity).application as BoardsApp)
        currentDrawableIds.clear()
        // "all" brings back the full list given to the constructor; the other categories draw from
        // every value in resourcesMap instead.
        if (category == "all") {
            currentDrawableIds.addAll(drawableIds)
        } else {
            for (key in application.resourcesMap.keys) {
                val resId = application.resourcesMap[key]!!
                val name = getResourceNameById(resId)
                // "general" also takes the feel and hello groups. Other categories match
                // "_category_" in the name, so a name like x_eat_y passes the food filter.
                if (category == "general") {
                    if (name.contains("_general_")
                            || name.contains("_feel_")
                            || name.contains("_hello_")) {
                        currentDrawableIds.add(resId)
                    }
                } else if (name.contains("_" + category + "_")) {
                    currentDrawableIds.add(resId)
                }
            }
        }

        notifyDataSetChanged()
    }

    private fun getResourceNameById(resId: Int?): String {
        // Returns the entry name of the resource, without its package or type.
        return resId?.let { context.resources.getResourceEntryName(it) } as String
    }
}
