package storage

import com.oblanor.oblanor_android_sdk.core.ApplicationHolder
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDatabase
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import com.oblanor.oblanor_android_sdk.data.network.deserializer.DeploymentResponseDeserializer
import com.oblanor.oblanor_android_sdk.data.network.deserializer.FormResponseDeserializer
import com.oblanor.oblanor_android_sdk.data.network.deserializer.FormResponseEvent

/**
 * The survey SDK's shared storage: one Gson for the Room converters and the network, and the
 * local database, built on first use from the Application the SDK was initialised with.
 */
internal object DatabaseHolder {

    @JvmStatic
    val gson: Gson = Gson()

    /** Gson for the network responses: deployments and forms go through their deserializers. */
    val networkGson: Gson = GsonBuilder()
        .registerTypeAdapter(DeploymentModel::class.java, DeploymentResponseDeserializer())
        .registerTypeAdapter(FormResponseEvent::class.java, FormResponseDeserializer())
        .create()

    val database: DeploymentDatabase by lazy {
        val application = ApplicationHolder.application ?: throw IllegalStateException("Oblanor.initialise has not been called.")
        Room.databaseBuilder(application, DeploymentDatabase::class.java, "oblanor_deployment_db")
            .fallbackToDestructiveMigration()
            .build()
    }
}
