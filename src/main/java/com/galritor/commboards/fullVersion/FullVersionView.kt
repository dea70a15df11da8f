/*
 * View contract for the full-version screen that adds no members to BaseView.
 */
package com.galritor.commboards.fullVersion

import com.galritor.commboards.base.BaseView

interface FullVersionView : BaseView
