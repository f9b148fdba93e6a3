/*
 * STAND-IN, for running here only (not part of the app): one in-process HTTP server on 127.0.0.1,
 * ephemeral port, that takes the place of every outside server the app calls - TMDB v3, the Xtream
 * panel (player_api.php and its media files), the maker's config/store/key/update/short-link
 * server, the RSS feed, Torrentio, SolidTorrents and The Pirate Bay (apibay). Every answer is
 * computed from the request and the catalogue JSON (stubs/catalogue.json unless a test passes its
 * own); "{base}" in the catalogue stands for this server's URL. Path prefixes:
 *   /tmdb/3/        TMDB v3 (api_key must be one of tmdb.api_keys, else 401)
 *   /xtream/        Xtream panel: player_api.php, /xtream/{live,movie,series}/USER/PASS/ID.EXT
 *   /panel/         config?customer=, store?customer=        (XtreamConfigApiClient)
 *   /keys/          api?customer=                            (MyApiClient)
 *   /update/        app_update.json, short_links.json        (UpdateApiClient)
 *   /rss/NAME.xml   RSS feed built from rss.NAME
 *   /torrentio/     premiumize=KEY/stream/{movie|series}/ID.json, resolve/premiumize/KEY/HASH/IDX
 *   /solidtorrents/ api/v1/search?q=       /piratebay/ q.php?q=
 *   /files/NAME     images, APKs and pages the catalogue names, as bytes
 * The config answers never say status "active": the app's licence check stays in force.
 */
package com.example.fcdtmdb.stubs

import com.example.fcdtmdb.network.ApiClient
import com.example.fcdtmdb.network.MyApiClient
import com.example.fcdtmdb.network.ScraperRepository
import com.example.fcdtmdb.network.TorrentioApiClient
import com.example.fcdtmdb.network.UpdateApiClient
import com.example.fcdtmdb.network.XtreamConfigApiClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object StubServer {
    private class Answer(val code: Int, val body: ByteArray, val type: String)

    private val gson = Gson()
    private val server: HttpServer by lazy {
        var created: HttpServer? = null
        // Started from a daemon thread so that its dispatcher thread is a daemon too and never
        // keeps the JVM alive.
        Thread {
            created = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
                createContext("/") { handle(it) }
                start()
            }
        }.apply { isDaemon = true; start(); join() }
        created!!
    }

    /** "http://127.0.0.1:PORT"; reading it starts the server. */
    val baseUrl: String by lazy { "http://127.0.0.1:${server.address.port}" }

    /** Path(+query) prefixes that answer HTTP 500. */
    val failing: MutableSet<String> = CopyOnWriteArraySet()

    /** Path(+query) prefixes whose answer waits while they stay in this set. */
    val held: MutableSet<String> = CopyOnWriteArraySet()

    /** Decoded path and query of every request, in arrival order. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Volatile private var text = "{}"
    @Volatile private var cat = JsonObject()

    /**
     * Starts the server once, (re)loads the catalogue and points every client's base URL setting
     * at its own prefix here. Returns baseUrl.
     */
    @Synchronized
    fun start(catalogueJson: String = File("stubs/catalogue.json").readText()): String {
        text = catalogueJson.replace("{base}", baseUrl)
        cat = JsonParser.parseString(text).asJsonObject
        ApiClient.baseUrl = "$baseUrl/tmdb/3/"
        XtreamConfigApiClient.baseUrl = "$baseUrl/panel/"
        MyApiClient.baseUrl = "$baseUrl/keys/"
        UpdateApiClient.baseUrl = "$baseUrl/update/"
        TorrentioApiClient.baseUrl = "$baseUrl/torrentio/"
        ScraperRepository.solidTorrentsBaseUrl = "$baseUrl/solidtorrents/"
        ScraperRepository.pirateBayBaseUrl = "$baseUrl/piratebay/"
        return baseUrl
    }

    private fun handle(ex: HttpExchange) {
        val uri = ex.requestURI
        val seen = uri.path + (uri.query?.let { "?$it" } ?: "")
        requests.add(seen)
        while (held.any { seen.startsWith(it) }) Thread.sleep(10)
        val q = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val answer = try {
            if (failing.any { seen.startsWith(it) }) json(jo("error" to "stand-in failure"), 500)
            else route(uri.path.trim('/').split('/'), q)
        } catch (e: Exception) {
            json(jo("error" to e.toString()), 500)
        }
        ex.responseHeaders.add("Content-Type", answer.type)
        val empty = answer.body.isEmpty() || ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(answer.code, if (empty) -1 else answer.body.size.toLong())
        ex.responseBody.use { if (!empty) it.write(answer.body) }
    }

    private fun route(p: List<String>, q: Map<String, String>): Answer = when (p[0]) {
        "tmdb" -> if (p.getOrNull(1) == "3") tmdb(p.drop(2), q) else notFound()
        "xtream" -> xtream(p.drop(1), q)
        "panel" -> customer(q)?.let { c ->
            when (p.getOrNull(1)) {
                "config" -> json(c.obj("config").deepCopy().apply {
                    // A catalogue saying "active" is answered as "inactive" all the same.
                    if (str("status").equals("active", true)) addProperty("status", "inactive")
                })
                "store" -> json(c.get("store_apps") ?: JsonArray())
                else -> null
            }
        } ?: notFound()
        "keys" -> customer(q)?.str("premiumize_key")?.takeIf { p.getOrNull(1) == "api" }
            ?.let { json(jo("api" to it)) } ?: notFound()
        "update" -> when (p.getOrNull(1)) {
            "app_update.json" -> json(jo("app_update" to cat.get("app_update")))
            "short_links.json" -> json(jo("links" to (cat.get("short_links") ?: JsonObject())))
            else -> notFound()
        }
        "rss" -> cat.obj("rss").get(p.getOrNull(1)?.removeSuffix(".xml"))?.asJsonObject?.let { rss(it) } ?: notFound()
        "torrentio" -> torrentio(p.drop(1))
        "solidtorrents" -> if (p.drop(1) == listOf("api", "v1", "search")) json(jo("success" to true,
            "results" to matching(q["q"]).map { t ->
                jo("title" to t.str("title"), "infohash" to t.str("info_hash"), "size" to t.get("size"),
                    "magnet" to "magnet:?xt=urn:btih:${t.str("info_hash")}&dn=${t.str("title")}",
                    "swarm" to jo("seeders" to t.get("seeders"), "leechers" to 0))
            })) else notFound()
        "piratebay" -> if (p.getOrNull(1) == "q.php") json(matching(q["q"]).mapIndexed { i, t ->
            jo("id" to "${i + 1}", "name" to t.str("title"), "info_hash" to t.str("info_hash").orEmpty().uppercase(),
                "seeders" to t.str("seeders"), "leechers" to "0", "size" to t.str("size"), "imdb" to t.str("imdb_id"))
        }.ifEmpty {
            // apibay's answer to a search without hits.
            listOf(jo("id" to "0", "name" to "No results returned", "info_hash" to "0".repeat(40), "seeders" to "0"))
        }) else notFound()
        "files" -> p.drop(1).joinToString("/").takeIf { it.isNotEmpty() && text.contains("$baseUrl/files/$it\"") }
            ?.let { file(it) } ?: notFound()
        else -> notFound()
    }

    // ---- TMDB v3 ----

    private fun tmdb(p: List<String>, q: Map<String, String>): Answer {
        val t = cat.obj("tmdb")
        if (q["api_key"] == null || t.strs("api_keys").none { it == q["api_key"] }) {
            return json(jo("status_code" to 7, "status_message" to "Invalid API key: You must be granted a valid key.", "success" to false), 401)
        }
        val kind = p.getOrNull(1)
        val list = when (kind) { "movie" -> t.arr("movies"); "tv" -> t.arr("tv"); else -> null }
        return when {
            // The time window in p[2] is ignored: "day" and "week" give the same list, ordered by
            // popularity, whereas TMDB keeps separate daily and weekly trends.
            p.size == 3 && p[0] == "trending" && list != null -> page(list.sortedByDescending { it.get("popularity")?.asDouble ?: 0.0 }, q)
            p.size == 3 && p[0] == "genre" && p[2] == "list" && list != null -> json(jo("genres" to t.get("${kind}_genres")))
            p.size == 2 && p[0] == "discover" && list != null -> {
                // Splits only on commas, so every listed genre is required, as on TMDB; TMDB also
                // reads "a|b" as any-of, but here it stays one id and matches nothing.
                val wanted = q["with_genres"].orEmpty().split(',').filter { it.isNotBlank() }
                page(list.filter { m -> wanted.all { it in m.strs("genre_ids") } }, q)
            }
            p.size == 2 && p[0] == "search" && list != null -> {
                val query = q["query"].orEmpty().trim()
                page(if (query.isEmpty()) emptyList() else list.filter { (it.str("title") ?: it.str("name")).orEmpty().contains(query, true) }, q)
            }
            p[0] == "movie" || p[0] == "tv" -> {
                val item = (if (p[0] == "movie") t.arr("movies") else t.arr("tv")).firstOrNull { it.str("id") == p.getOrNull(1) }
                val season = item?.arr("seasons")?.firstOrNull { it.str("season_number") == p.getOrNull(3) }
                val episode = season?.arr("episodes")?.firstOrNull { it.str("episode_number") == p.getOrNull(5) }
                fun ep(e: JsonObject) = e.deepCopy().apply { add("season_number", season!!.get("season_number")) }
                when {
                    p.size == 2 && item != null -> json(details(item, q["append_to_response"].orEmpty().split(',')))
                    p.size == 4 && p[2] == "season" && season != null -> json(season.deepCopy().apply {
                        add("episodes", gson.toJsonTree(season.arr("episodes").map { ep(it) }))
                    })
                    p.size == 6 && p[2] == "season" && p[4] == "episode" && episode != null -> json(ep(episode))
                    else -> tmdbNotFound()
                }
            }
            else -> tmdbNotFound()
        }
    }

    private val appended = listOf("external_ids", "images", "release_dates")

    /** Detail fields; the appended blocks only when append_to_response asks for them. */
    private fun details(item: JsonObject, append: List<String>) = item.deepCopy().apply {
        appended.filter { it !in append }.forEach { remove(it) }
        if (has("seasons")) add("seasons", gson.toJsonTree(arr("seasons").map { s ->
            s.deepCopy().apply { remove("episodes"); addProperty("episode_count", s.arr("episodes").size) }
        }))
    }

    /** One TMDB result page of 20 list entries. */
    private fun page(items: List<JsonObject>, q: Map<String, String>): Answer {
        val page = q["page"]?.toIntOrNull() ?: 1
        // TMDB also refuses pages above 500 with this error; here any page past the end gives
        // status 200 and an empty results list.
        if (page < 1) return json(jo("status_code" to 22, "status_message" to "Invalid page.", "success" to false), 400)
        val results = items.drop((page - 1) * 20).take(20).map { m ->
            m.deepCopy().apply { (appended + listOf("seasons", "runtime")).forEach { remove(it) } }
        }
        return json(jo("page" to page, "results" to results, "total_pages" to maxOf(1, (items.size + 19) / 20), "total_results" to items.size))
    }

    private fun tmdbNotFound() =
        json(jo("status_code" to 34, "status_message" to "The resource you requested could not be found.", "success" to false), 404)

    // ---- Xtream panel ----

    private fun xtream(p: List<String>, q: Map<String, String>): Answer {
        val x = cat.obj("xtream")
        fun authorised(u: String?, pw: String?) = x.arr("users").any { it.str("username") == u && it.str("password") == pw }
        if (p.size == 4 && p[0] in setOf("live", "movie", "series")) {
            if (!authorised(p[1], p[2])) return json(jo("user_info" to jo("auth" to 0)), 401)
            val id = p[3].substringBeforeLast('.')
            val ext = p[3].substringAfterLast('.', "")
            val entries = when (p[0]) {
                "live" -> x.arr("live_streams").map { it.str("stream_id") to it }
                "movie" -> x.arr("vod_streams").map { it.str("stream_id") to it }
                else -> x.arr("series").flatMap { s -> s.arr("episodes").map { it.str("id") to it } }
            }
            return if (entries.any { it.first == id && it.second.str("container_extension") == ext }) file(p[3]) else notFound()
        }
        if (p != listOf("player_api.php")) return notFound()
        if (!authorised(q["username"], q["password"])) return json(jo("user_info" to jo("auth" to 0)), 401)
        fun streams(key: String, drop: String) = json(x.arr(key)
            .filter { q["category_id"].isNullOrEmpty() || it.str("category_id") == q["category_id"] }
            .map { it.deepCopy().apply { remove(drop) } })
        // A request without an action, or with an unknown one, gets an empty JSON array here,
        // whereas an Xtream panel answers a bare player_api.php call with its user_info and
        // server_info object.
        return when (q["action"]) {
            "get_live_categories" -> json(x.get("live_categories") ?: JsonArray())
            "get_vod_categories" -> json(x.get("vod_categories") ?: JsonArray())
            "get_series_categories" -> json(x.get("series_categories") ?: JsonArray())
            "get_live_streams" -> streams("live_streams", "epg")
            "get_vod_streams" -> streams("vod_streams", "")
            "get_series" -> streams("series", "episodes")
            "get_short_epg" -> json(jo("epg_listings" to shortEpg(x, q["stream_id"], q["limit"]?.toIntOrNull() ?: 4)))
            else -> json(JsonArray())
        }
    }

    /**
     * Catalogue programmes carry offset_min/duration_min against the current minute; the answer
     * holds the ones not yet over, in start order, at most limit, titles and descriptions base64
     * (as written for a programme marked "plain": true, as a panel sending plain text would).
     */
    private fun shortEpg(x: JsonObject, streamId: String?, limit: Int): List<JsonObject> {
        val channel = x.arr("live_streams").firstOrNull { it.str("stream_id") == streamId } ?: return emptyList()
        val now = System.currentTimeMillis() / 1000
        val minute = now / 60 * 60
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val b64 = { s: String? -> Base64.getEncoder().encodeToString(s.orEmpty().toByteArray()) }
        return channel.arr("epg").mapIndexed { i, e ->
            val enc = if (e.get("plain")?.asBoolean == true) { s: String? -> s.orEmpty() } else b64
            val start = minute + (e.get("offset_min")?.asLong ?: 0) * 60
            val stop = start + (e.get("duration_min")?.asLong ?: 30) * 60
            start to jo("id" to "$streamId$i", "epg_id" to "$streamId", "title" to enc(e.str("title")), "lang" to "en",
                "start" to fmt.format(Date(start * 1000)), "end" to fmt.format(Date(stop * 1000)),
                "description" to enc(e.str("description")), "channel_id" to channel.str("epg_channel_id"),
                "start_timestamp" to "$start", "stop_timestamp" to "$stop")
        }.filter { it.second.str("stop_timestamp")!!.toLong() > now }.sortedBy { it.first }.take(limit).map { it.second }
    }

    // ---- maker's server, RSS, torrents ----

    private fun customer(q: Map<String, String>) = q["customer"]?.let { cat.obj("customers").get(it) }?.asJsonObject

    private fun rss(feed: JsonObject): Answer {
        fun esc(s: String?) = s.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val items = feed.arr("items").joinToString("") { "<item><title>${esc(it.str("title"))}</title><link>${esc(it.str("link"))}</link></item>" }
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>${esc(feed.str("title"))}</title>" +
            "<link>$baseUrl/rss</link><description>${esc(feed.str("description"))}</description>$items</channel></rss>"
        return Answer(200, xml.toByteArray(), "application/rss+xml; charset=utf-8")
    }

    private fun premiumizeKeys() = cat.obj("customers").entrySet().mapNotNull { it.value.asJsonObject.str("premiumize_key") }

    private fun torrentio(p: List<String>): Answer {
        val torrents = cat.arr("torrents")
        if (p.size == 5 && p[0] == "resolve" && p[1] == "premiumize") {
            return if (p[2] in premiumizeKeys() && torrents.any { it.str("info_hash") == p[3] }) file("${p[3]}.mp4") else notFound()
        }
        if (p.size != 4 || !p[0].startsWith("premiumize=") || p[1] != "stream" || !p[3].endsWith(".json")) return notFound()
        val key = p[0].removePrefix("premiumize=")
        val id = p[3].removeSuffix(".json").split(':')
        val found = torrents.filter {
            it.str("imdb_id") == id[0] && when (p[2]) {
                "movie" -> id.size == 1 && !it.has("season")
                "series" -> id.size == 3 && it.str("season") == id[1] && it.str("episode") == id[2]
                else -> false
            }
        }
        val known = key in premiumizeKeys()
        // Without a known Premiumize key Torrentio gives info hashes only, no playable URL.
        return json(jo("streams" to found.map { t ->
            jo("name" to "${if (known) "[PM+] " else ""}Torrentio\n${t.str("quality")}",
                "title" to "${t.str("title")}\n\uD83D\uDC64 ${t.str("seeders")}", "infoHash" to t.str("info_hash"),
                "url" to if (known) "$baseUrl/torrentio/resolve/premiumize/$key/${t.str("info_hash")}/0" else null)
        }))
    }

    /** Torrents whose title holds every word of the query. */
    private fun matching(query: String?): List<JsonObject> {
        fun words(s: String?) = s.orEmpty().lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        val wanted = words(query)
        if (wanted.isEmpty()) return emptyList()
        return cat.arr("torrents").filter { words(it.str("title")).containsAll(wanted) }
            .sortedByDescending { it.get("seeders")?.asInt ?: 0 }
    }

    // ---- bytes ----

    private val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")

    /** Stand-in bytes by extension: a 1x1 PNG, a small zip as APK, TS null packets, or plain bytes. */
    private fun file(name: String): Answer = when (name.substringAfterLast('.').lowercase()) {
        "png", "jpg" -> Answer(200, png, "image/png")
        "apk" -> Answer(200, ByteArrayOutputStream().also { out ->
            // A fixed entry time, so that every download of one APK gives the same bytes.
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("stub.txt").apply { time = 0L }); it.write(name.toByteArray()) }
        }.toByteArray(), "application/vnd.android.package-archive")
        "html" -> Answer(200, "<html><body>$name</body></html>".toByteArray(), "text/html")
        "ts" -> Answer(200, ByteArray(188 * 16) { i -> when (i % 188) { 0 -> 0x47; 1 -> 0x1F; 3 -> 0x10; else -> 0xFF }.toByte() }, "video/mp2t")
        else -> Answer(200, "stand-in media $name".toByteArray(), "application/octet-stream")
    }

    // ---- JSON helpers ----

    private fun notFound() = json(jo("error" to "not found"), 404)

    private fun json(body: Any?, code: Int = 200) =
        Answer(code, gson.toJson(body as? JsonElement ?: gson.toJsonTree(body)).toByteArray(), "application/json; charset=utf-8")

    private fun jo(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, v as? JsonElement ?: gson.toJsonTree(v)) }
    }

    private fun JsonObject.obj(k: String): JsonObject = get(k)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    private fun JsonObject.arr(k: String): List<JsonObject> =
        get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject }.orEmpty()
    private fun JsonObject.strs(k: String): List<String> =
        get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonPrimitive }?.map { it.asString }.orEmpty()
    private fun JsonObject.str(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
}
