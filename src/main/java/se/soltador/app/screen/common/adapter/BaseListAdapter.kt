/*
 * Passes the item callback straight to BaseSimpleListAdapter, so list submission and diffing
 * follow that class.
 */
package se.soltador.app.screen.common.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.screen.common.viewmodel.BaseViewModel

abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder, VM : BaseViewModel>(
    callback: DiffUtil.ItemCallback<T>,
) : BaseSimpleListAdapter<T, VH>(callback)
