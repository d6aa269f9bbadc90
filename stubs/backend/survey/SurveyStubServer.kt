// Stand-in for the survey vendor's servers that the survey SDK (com.oblanor.oblanor_android_sdk)
// calls: the deployment service (rules per deployment key), the form service (a form's JSON
// stream), and the data, metrics, screenshot and e-mail endpoints that take answers. It runs on
// loopback; the SDK reaches it through the system property client.RetrofitClient.BASE_URL_PROPERTY.
package survey

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class SurveyStubServer : AutoCloseable {

    private val server = MockWebServer()
    private val deployments = mutableMapOf<String, JsonArray>()
    private val forms = mutableMapOf<String, JsonObject>()

    /** The answers (feedback posts) received, as sent. */
    val answers: MutableList<JsonObject> = CopyOnWriteArrayList()
    /** The metrics data points received. */
    val metrics: MutableList<JsonObject> = CopyOnWriteArrayList()

    /** Adds a rule to a deployment: the form [formKey] is shown on [events]. */
    fun addRule(
        deploymentKey: String,
        ruleId: String,
        formKey: String,
        events: List<String>,
        trigger: String = "passive",
        session: Int = 0,
        percentage: String? = null,
        os: String = "android",
    ) {
        val rule = JsonObject().apply {
            addProperty("rule_id", ruleId)
            addProperty("formKey", formKey)
            percentage?.let { addProperty("percentage", it) }
            addProperty("trigger", trigger)
            addProperty("session", session)
            add("target", JsonArray().apply { add(JsonObject().apply { addProperty("os", os); add("version", JsonArray()) }) })
            add("date", JsonArray())
            add("clock", JsonArray())
            add("events", JsonArray().apply { events.forEach { add(it) } })
            addProperty("domain", "survey.feedback.example")
        }
        deployments.getOrPut(deploymentKey) { JsonArray() }.add(rule)
    }

    /** Adds a form whose blocks are the given questions (layout id, name, label). */
    fun addForm(formKey: String, title: String, blocks: JsonObject, layout: List<Int>) {
        forms[formKey] = JsonObject().apply {
            addProperty("surveyKey", formKey)
            addProperty("host", "survey.feedback.example")
            addProperty("theme", "MaterialBlue")
            add("themeCustom", JsonArray())
            add("blocks", blocks)
            add("blockRules", JsonObject())
            add("pageMap", JsonObject())
            add("requiredMap", JsonObject())
            add("layout", JsonArray().apply { layout.forEach { add(it) } })
            add("surveyRules", JsonArray())
            add("sendOptions", JsonObject().apply { add("force_customer", JsonArray()) })
            add("properties", JsonObject().apply {
                addProperty("name", title)
                addProperty("title", title)
                add("notify", JsonArray())
                add("slider_props", JsonArray())
                add("advanced", JsonObject().apply { addProperty("showProgressbar", false) })
            })
            addProperty("text", JsonObject().apply { addProperty("btnSubmitText", "Send") }.toString())
        }
    }

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start()
        return server.url("/").toString()
    }

    private fun json(body: Any, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath
        return when {
            request.method == "GET" && path.startsWith("/feedback/mobile/compact/") -> {
                val rules = deployments[path.removePrefix("/feedback/mobile/compact/")]
                json(JsonObject().apply {
                    addProperty("code", if (rules != null) 200 else 404)
                    addProperty("server_side", false)
                    add("deployment", rules?.deepCopy() ?: JsonArray())
                })
            }
            request.method == "GET" && path == "/survey/public/json-stream" -> {
                forms[url.queryParameter("key")]?.deepCopy()?.let { json(it) }
                    ?: json(JsonObject().apply { addProperty("code", "404"); addProperty("message", "survey not found") })
            }
            request.method == "POST" && path == "/api/1/data" -> {
                val answer = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                if (answer.has("token") && answer.has("data")) {
                    answers.add(answer)
                    json(JsonObject().apply { addProperty("success", true) })
                } else {
                    json(JsonObject().apply { addProperty("success", false) }, 400)
                }
            }
            request.method == "POST" && path == "/datapoints" -> {
                metrics.add(JsonParser.parseString(request.body.readUtf8()).asJsonObject)
                json(JsonObject())
            }
            request.method == "POST" && path == "/screen/mobile" -> {
                val picture = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                json(JsonObject().apply { addProperty("url", "/screen/${picture.hashCode().toUInt()}.png") })
            }
            request.method == "POST" -> {
                // E-mail validation (form field "email") and notification posts.
                val body = request.body.readUtf8()
                val email = body.substringAfter("email=", "").substringBefore("&")
                json(JsonObject().apply { addProperty("allowMail", Regex("[^@%\\s]+(@|%40)[^@%\\s]+\\.[a-z]+").matches(email)) })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    override fun close() = server.shutdown()
}
