/*
 * A grid or pager cell that loads a photo into its ImageView with Glide and passes taps to
 * onClick. With the default item_photo layout it loads the thumbnail, and with any other layout it
 * loads the full path.
 */
package app.wallpaper.live.core.common.presentation.ui.item

import android.widget.ImageView
import app.photo.model.Photo
import com.bumptech.glide.Glide
import com.welbetor.leejieun.iuwallpaper.livewallpaper.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class PhotoItem(val photo: Photo, val onClick: (Photo) -> Unit, private val layout: Int = R.layout.item_photo) : Item<GroupieViewHolder>() {
    override fun getLayout() = layout

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val image = viewHolder.itemView as ImageView
        Glide.with(image).load(if (layout == R.layout.item_photo) photo.thumbnail else photo.path).into(image)
        image.setOnClickListener { onClick(photo) }
    }
}
