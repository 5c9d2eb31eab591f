/*
 * Adds the same pixel spacing on all four sides of each item, so adjacent items end up two
 * spacings apart. Also adds View helpers that hide a view from layout or show it.
 */
package app.wallpaper.live.core.common.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(context: Context, spacingRes: Int) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(spacing, spacing, spacing, spacing)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
