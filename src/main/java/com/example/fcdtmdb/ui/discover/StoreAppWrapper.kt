/*
 * Pairs a fetched store app with its computed install status for display.
 */
package com.example.fcdtmdb.ui.discover

import com.example.fcdtmdb.model.StoreApp

data class StoreAppWrapper(
    val storeApp: StoreApp,
    val status: InstallStatus
)
