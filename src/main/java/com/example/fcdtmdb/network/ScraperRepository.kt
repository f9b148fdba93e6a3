package com.example.fcdtmdb.network

import com.example.fcdtmdb.model.Stream
import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query
import java.net.URLEncoder

private data class SolidTorrentsResult(val title: String?, val magnet: String?)
private data class SolidTorrentsResponse(val results: List<SolidTorrentsResult>?)

private interface SolidTorrentsService {
    @GET("api/v1/search?category=all&sort=seeders")
    suspend fun search(@Query("q") query: String): SolidTorrentsResponse
}

private data class PirateBayResult(
    val id: String?,
    val name: String?,
    @SerializedName("info_hash") val infoHash: String?
)

private interface PirateBayService {
    @GET("q.php?cat=0")
    suspend fun search(@Query("q") query: String): List<PirateBayResult>
}

/**
 * Text searches on SolidTorrents and The Pirate Bay (apibay), each result turned into a Stream
 * with a magnet URL. A failing source throws to the caller.
 */
object ScraperRepository {
    /** Read once, when the first search of that source runs. */
    var solidTorrentsBaseUrl: String = "https://solidtorrents.to/"
    var pirateBayBaseUrl: String = "https://apibay.org/"

    private val solidTorrents: SolidTorrentsService by lazy { createService(solidTorrentsBaseUrl) }
    private val pirateBay: PirateBayService by lazy { createService(pirateBayBaseUrl) }

    suspend fun searchSolidTorrents(query: String): List<Stream> =
        solidTorrents.search(query).results.orEmpty()
            .filter { !it.magnet.isNullOrEmpty() }
            .map { Stream("SolidTorrents", it.title, it.magnet) }

    /**
     * apibay answers a search without hits with a single placeholder entry of id "0"; it is dropped.
     */
    suspend fun searchPirateBay(query: String): List<Stream> =
        pirateBay.search(query)
            .filter { it.id != "0" && !it.infoHash.isNullOrEmpty() }
            .map {
                val name = it.name ?: it.infoHash
                Stream("Pirate Bay", name, "magnet:?xt=urn:btih:${it.infoHash}&dn=${URLEncoder.encode(name, "UTF-8")}")
            }
}
