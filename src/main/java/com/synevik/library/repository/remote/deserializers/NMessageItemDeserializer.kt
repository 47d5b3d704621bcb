/*
 * Builds an NMessage from JSON by first mapping it reflectively and then patching the fields whose
 * JSON shape varies: techData, file, flat broadcast fields and attachments. Each patch checks that
 * the key is present and has the expected shape before it overwrites the value from the first
 * mapping. Times inside the message are read through TimeDataDeserializer.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.remote.messages.NBroadcast
import com.synevik.library.repository.models.remote.messages.NFile
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.remote.messages.NMessageAttachment
import com.synevik.library.repository.models.remote.messages.NTechData
import com.synevik.library.repository.models.time.TimeData
import java.lang.reflect.Type
import utils.getInt

class NMessageItemDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Any {
        // A new Gson is built on every call and registers only the TimeData adapter, so mapping
        // NMessage here does not re-enter this deserializer.
        val gson = GsonBuilder()
            .registerTypeAdapter(TimeData::class.java, TimeDataDeserializer())
            .create()
        val item = gson.fromJson(json, NMessage::class.java)
        val jsonObject = json.asJsonObject
        if (jsonObject.has("techData")) {
            val techDataEl = jsonObject["techData"]
            // When techData is an array, it is skipped and item keeps whatever the first mapping
            // set.
            if (!techDataEl.isJsonArray) {
                val technicalData =
                    gson.fromJson(techDataEl, NTechData::class.java)
                item.setTechDataInfo(technicalData)
            }
        }
        if (jsonObject.has("file")) {
            val filesEl = jsonObject["file"]
            // A single file object is wrapped in a one-item list; any other shape, such as null or
            // a primitive, leaves files as the first mapping set it.
            if (filesEl.isJsonArray) {
                item.files = gson.fromJson(filesEl, object :
                    TypeToken<List<NFile?>?>() {}.type)
            } else if (filesEl.isJsonObject) {
                item.files = listOf(gson.fromJson(filesEl, NFile::class.java))
            }
        }
        // A nested broadcast object takes precedence; otherwise one is assembled from flat fields,
        // with each field read as null becoming 0, e.g. only broadcastId 7 gives NBroadcast(7, 0,
        // 0, 0).
        if (!jsonObject.has("broadcast") && jsonObject.has("broadcastId")) {
            var broadcastId = 0
            var broadcastType = 0
            var broadcastSendingType = 0
            var broadcastChat = 0
            try {
                broadcastId = jsonObject.getInt("broadcastId") ?: 0
                broadcastType = jsonObject.getInt("broadcastType") ?: 0
                broadcastSendingType = jsonObject.getInt("broadcastSendingType") ?: 0
                broadcastChat = jsonObject.getInt("broadcastChat") ?: 0
                item.broadcast = NBroadcast(
                    broadcastId,
                    broadcastType,
                    broadcastSendingType,
                    broadcastChat
                )
            } catch (e: Exception) {
                // A read failure is printed and item.broadcast keeps the value from the first
                // mapping.
                e.printStackTrace()
            }
        }
        if (jsonObject.has("attachments")) {
            val attachmentsEl = jsonObject["attachments"]
            // Only an object is mapped here; an array of attachments is ignored.
            if (!attachmentsEl.isJsonArray) {
                val attachments = gson.fromJson(attachmentsEl, NMessageAttachment::class.java)
                item.attachmentsData = attachments
            }
        }
        return item
    }

}
