/*
 * Builds the category list from the categories.json asset in a coroutine on Dispatchers.IO that
 * starts at construction, so getCategories returns an empty or partial snapshot until that load
 * finishes. An entry is kept only if it has both an id and an analytic value and its id names a
 * string resource; a drawable with the same name is added when one exists. The loader and readers
 * lock on the list itself. The companion keeps one shared instance.
 */
package se.soltador.app.repository.categories

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import se.soltador.app.common.model.Category
import se.soltador.app.utils.DrawableUtils
import timber.log.Timber
import java.io.IOException

class CategoriesLocalRepositoryImpl(context: Context, scope: CoroutineScope) :
    CategoriesLocalRepository {

    /**
     * Guarded by synchronized on itself, since the IO coroutine writes while other threads read.
     */
    private val categories = ArrayList<Category>()

    init {
        scope.launch(Dispatchers.IO) {
            val measureStart = System.currentTimeMillis()
            if (categories.isNotEmpty()) {
                synchronized(categories) { categories.clear() }
            }
            var jsonText = ""
            try {
                val inputStream = context.assets.open("categories.json")
                jsonText = inputStream.bufferedReader().use { it.readText() }
            } catch (ex: IOException) {
                Timber.e(ex.toString())
            }
            val json = JSONObject(jsonText)
            val categoriesJsonArray = json.optJSONArray("categories")
            if (categoriesJsonArray != null) {
                for (i in 0 until categoriesJsonArray.length()) {
                    val categoryJson = categoriesJsonArray.optJSONObject(i)
                    if (categoryJson != null) {
                        val id = categoryJson.optString("id")
                        val analyticsId = categoryJson.optString("analytic")
                        // Both fields must be non-empty, so an entry such as id "food" with
                        // analytic "" is skipped.
                        if (id.isNotEmpty() and analyticsId.isNotEmpty()) {
                            var name = ""
                            val resourceNameId =
                                context.resources.getIdentifier(id, "string", context.packageName)
                            // getIdentifier returns 0 when no resource matches, leaving name empty
                            // so the entry is dropped.
                            if (resourceNameId > 0) name = context.resources.getString(resourceNameId)
                            if (name.isNotEmpty()) {
                                val drawableResource =
                                    context.resources.getIdentifier(id, "drawable", context.packageName)
                                // A missing drawable still keeps the category, just with a null
                                // drawable.
                                val drawable = if (drawableResource > 0)
                                    DrawableUtils.getDrawable(context, drawableResource)
                                else null
                                synchronized(categories) { categories.add(Category(id, name, analyticsId, drawable)) }
                            }
                        }
                    }
                }
                Timber.d("Loaded ${categories.size} categories in ${System.currentTimeMillis() - measureStart} milliseconds")
            }
        }
    }

    /**
     * Returns a copy made under the lock, so callers never iterate the list while the loader adds
     * to it.
     */
    override fun getCategories(): List<Category> {
        return synchronized(categories) { categories.toList() }
    }

    companion object {
        /**
         * Later getInstance calls return this object and ignore the context and scope they pass.
         */
        var instance: CategoriesLocalRepositoryImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(context: Context, scope: CoroutineScope): CategoriesLocalRepositoryImpl =
            instance ?: CategoriesLocalRepositoryImpl(context, scope).also { instance = it }
    }

}
