package se.soltador.app.screen.common.adapter

import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.screen.common.viewmodel.BaseViewModel

/**
 * Recycler adapter typed by item and view holder, holding the screen's view model.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(items: List<T>?, val viewModel: BaseViewModel?) :
    BaseSimpleRecyclerAdapter<T, VH>(items)
