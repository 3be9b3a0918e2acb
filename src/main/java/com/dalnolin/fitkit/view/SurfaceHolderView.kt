package com.dalnolin.fitkit.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * The camera preview surface.
 */
class SurfaceHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs)
