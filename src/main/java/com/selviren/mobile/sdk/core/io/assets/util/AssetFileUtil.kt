/*
 * Checks for and deletes persisted asset copies by file name in the app's files directory.
 */
package com.selviren.mobile.sdk.core.io.assets.util

import android.content.Context
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import java.io.File

/** The persisted copies of assets in the app's files directory. */
internal object AssetFileUtil {

    /**
     * A null name counts as absent.
     */
    fun assetExists(context: Context, assetName: KlarnaAssetName?): Boolean =
        assetName != null && File(context.filesDir, assetName.fileName).exists()

    /**
     * False for a null name or when File.delete fails, including when no copy exists.
     */
    fun deleteAsset(context: Context, assetName: KlarnaAssetName?): Boolean =
        assetName != null && File(context.filesDir, assetName.fileName).delete()
}
