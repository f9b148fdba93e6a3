/*
 * Holds a configuration payload read by Gson; every field is nullable, so absent keys become null,
 * and four snake_case keys map to camelCase properties through SerializedName.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

/**
 * Version, connections and expiration are typed as String, so callers must parse or compare them.
 */
data class XtreamConfig(
    val status: String?,
    val backgroundColor: String?,
    val version: String?,
    val apk: String?,
    val host: String?,
    val intro: String?,
    val rss: String?,
    val addons: String?,
    val storeConfig: String?,
    @SerializedName("recording_host") val recordingHost: String?,
    @SerializedName("ftp_host") val ftpHost: String?,
    val icons: Icons?,
    val apps: List<App>?,
    @SerializedName("external_apps") val externalApps: List<ExternalApp>?,
    @SerializedName("host_urls") val hostUrls: List<HostUrl>?,
    val connections: String?,
    val expiration: String?,
    val message: String?
)
