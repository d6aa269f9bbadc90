package extensions

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** Parses this JSON text into a Gson tree. */
fun String.toJsonElement(): JsonElement = JsonParser.parseString(this)
