/*
 * Supplies a dependency container whose core assets controller hands out no asset managers. It
 * extends DependencyContainerImpl with both constructor arguments null and overrides
 * createCoreAssetsController, which builds a new anonymous controller on each call whose payload
 * and wrapper manager lists are always empty.
 */
package com.selviren.mobile.sdk.core.postpurchase.di

import android.annotation.SuppressLint
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.io.assets.base.AssetManager
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController

@SuppressLint("VisibleForTests")
internal class PostPurchaseDependencyContainerImpl protected constructor() : DependencyContainerImpl(null, null),
    PostPurchaseDependencyContainer {

    /**
     * Creates [CoreAssetsController] for [PostPurchaseDependencyContainer]
     */
    override fun createCoreAssetsController(): CoreAssetsController {
        return object : CoreAssetsController {
            override fun getPayloadsManagerList(): List<AssetManager<*>> {
                return listOf()
            }

            override fun getWrapManagersList(): List<AssetManager<*>> {
                return listOf()
            }
        }
    }

}
