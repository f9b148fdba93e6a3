/*
 * Install state of a store app on this device, driving its button label.
 */
package com.example.fcdtmdb.ui.discover

enum class InstallStatus {
    NOT_INSTALLED,
    INSTALLED,
    UPDATE_AVAILABLE
}
