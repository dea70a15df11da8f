/*
 * Builds a popup from any layout that has views with ids text, confirm and cancel. It fills in the
 * message and the two labels, wires both click listeners, and shows the window centred. Neither
 * listener is wrapped, so a click does nothing beyond what the caller passed in.
 */
package com.galritor.commboards.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.galritor.commboards.R

/**
 * Shows a confirmation popup: a message and two buttons. The callers keep the returned window and
 * dismiss it themselves.
 */
class PopupManager(private val activity: Activity) {

    fun show(anchor: View, layoutResId: Int, text: String, positiveText: String, negativeText: String,
             onPositiveButtonClick: View.OnClickListener, onNegativeButtonClick: View.OnClickListener): PopupWindow {
        val view = activity.inflate(layoutResId)
        // A layout lacking any of these ids makes findViewById return null, and the following
        // access then throws a NullPointerException.
        view.findViewById<TextView>(R.id.text).text = text
        val positive = view.findViewById<Button>(R.id.confirm)
        val negative = view.findViewById<Button>(R.id.cancel)
        positive.text = positiveText
        negative.text = negativeText
        positive.setOnClickListener(onPositiveButtonClick)
        negative.setOnClickListener(onNegativeButtonClick)
        // The last argument makes the window focusable, so it receives key input, including back,
        // ahead of the activity.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Gravity.CENTER with zero offsets places it in the middle of the window holding the
        // anchor, not next to the anchor itself.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        return popup
    }
}
