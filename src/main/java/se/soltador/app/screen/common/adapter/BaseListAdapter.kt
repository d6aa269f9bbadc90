package se.soltador.app.screen.common.adapter

import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.screen.common.viewmodel.BaseViewModel

/**
 * List adapter typed by item, view holder and a BaseViewModel subtype.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder, VM : BaseViewModel> :
    BaseSimpleListAdapter<T, VH>()
