package com.example.fcdtmdb.network

import com.example.fcdtmdb.model.RssFeed
import okhttp3.ResponseBody
import org.w3c.dom.Element
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import java.lang.reflect.Type
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Fetches an RSS document from any absolute URL.
 */
interface RssApiService {

    @GET
    suspend fun getFeed(@Url url: String): RssFeed
}

/**
 * Reads the title and description that are direct children of the RSS <channel>; either is null
 * when absent.
 */
private object RssConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (type != RssFeed::class.java) return null
        return Converter<ResponseBody, RssFeed> { body ->
            val channel = body.use {
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it.byteStream())
            }.getElementsByTagName("channel").item(0)
            fun text(tag: String): String? {
                val nodes = channel?.childNodes ?: return null
                return (0 until nodes.length).map { nodes.item(it) }
                    .firstOrNull { it is Element && it.tagName == tag }?.textContent?.trim()
            }
            RssFeed(text("title"), text("description"))
        }
    }
}

object GenericApiClient {
    // Every call passes an absolute URL, so this base is never used; Retrofit only requires one.
    val rssApiService: RssApiService by lazy { createService("http://localhost/", RssConverterFactory) }
}
