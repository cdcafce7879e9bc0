/*
 * Lists the login endpoints for each region and stage, with each constant overriding the
 * IRegionConfig methods. In every constant, authBaseUrl and apiBaseUrl return the same string. The
 * two regions of a stage also share that string, so within a stage the regions differ only in the
 * description text they read from string resources. description takes a Context because it
 * resolves a localized resource.
 */
package com.telmera.vzcauth.data

import android.content.Context
import com.telmera.vzcauth.R

/**
 * The regional endpoints used by the login screens
 */
enum class FleetRegion: IRegionConfig {
    // The test base URL for north America
    NorthAmericaTest {
        override fun authBaseUrl(): String {
            return "http://login.platform.qual.example"
        }

        override fun apiBaseUrl(): String {
            return "http://login.platform.qual.example"
        }

        // Reads a string resource, so the text follows the device locale. All North America
        // constants use this same resource.
        override fun description(context: Context): String {
            return context.getString(R.string.region_north_america)
        }
    },
    // The test base URL for EU
    EuropeTest {
        override fun authBaseUrl(): String {
            return "http://login.platform.qual.example"
        }

        override fun apiBaseUrl(): String {
            return "http://login.platform.qual.example"
        }

        override fun description(context: Context): String {
            return context.getString(R.string.region_europe)
        }
    },
    // The staging base URLs for north America
    NorthAmericaStaging {
        override fun authBaseUrl(): String {
            // Staging points both regions at one host, so choosing Europe or North America here
            // changes no network target.
            return "https://login-staging.platform.fleetlogin.example"
        }

        override fun apiBaseUrl(): String {
            return "https://login-staging.platform.fleetlogin.example"
        }

        override fun description(context: Context): String {
            return context.getString(R.string.region_north_america)
        }
    },
    // The staging base URL for EU
    EuropeStaging {
        override fun authBaseUrl(): String {
            return "https://login-staging.platform.fleetlogin.example"
        }

        override fun apiBaseUrl(): String {
            return "https://login-staging.platform.fleetlogin.example"
        }

        override fun description(context: Context): String  {
            return context.getString(R.string.region_europe)
        }
    },
    // The production base URL for north America
    NorthAmericaProduction {
        // Changing the host for one region means editing both authBaseUrl and apiBaseUrl of that
        // constant, because each returns its own literal.
        override fun authBaseUrl(): String {
            return "https://login.platform.fleetlogin.example"
        }

        override fun apiBaseUrl(): String {
            return "https://login.platform.fleetlogin.example"
        }

        override fun description(context: Context): String {
            return context.getString(R.string.region_north_america)
        }
    },
    // The production base URL for EU
    EuropeProduction {
        override fun authBaseUrl(): String {
            return "https://login.platform.fleetlogin.example"
        }

        override fun apiBaseUrl(): String {
            return "https://login.platform.fleetlogin.example"
        }

        override fun description(context: Context): String {
            return context.getString(R.string.region_europe)
        }
    }
}
