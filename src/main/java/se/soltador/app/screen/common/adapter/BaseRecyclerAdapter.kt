package se.soltador.app.screen.common.adapter

import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.screen.common.viewmodel.BaseViewModel

/**
 * Recycler adapter typed by item, view holder and a BaseViewModel subtype.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder, VM : BaseViewModel> :
    BaseSimpleRecyclerAdapter<T, VH>()
