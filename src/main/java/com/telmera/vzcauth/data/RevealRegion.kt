/*
 * Lists the endpoints of each deployment, with each constant overriding the three IRegionConfig
 * methods. Unlike FleetRegion, authBaseUrl and apiBaseUrl return different hosts in every
 * constant, so callers must pick the right method for auth or API traffic. Only UnitedStates,
 * Europe and Australia read a localized label from resources. The rest return fixed text and
 * ignore the Context.
 */
package com.telmera.vzcauth.data

import android.content.Context
import com.telmera.vzcauth.R

enum class RevealRegion : IRegionConfig {
    Development {
        override fun authBaseUrl(): String {
            return "https://api.dev.development.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://dev.development.tracker.example"
        }

        // Returns a fixed label without using the Context, so this text is not localized.
        override fun description(context: Context): String {
            return "DEV"
        }
    },
    UnitedStatesTest {
        override fun authBaseUrl(): String {
            return "https://api.test.us.development.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://test.us.development.tracker.example"
        }

        override fun description(context: Context): String {
            return "TEST_US"
        }
    },
    EuropeTest {
        override fun authBaseUrl(): String {
            return "https://api.test.eu.development.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://test.eu.development.tracker.example"
        }

        override fun description(context: Context): String {
            return "TEST_EU"
        }
    },
    UnitedStatesStage {
        override fun authBaseUrl(): String {
            // Every auth host begins with "api.". The API host begins with "reveal." in the
            // staging, production and Performance constants, while Development and the two test
            // constants use the bare environment host.
            return "https://api.stage.us.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://reveal.stage.us.tracker.example"
        }

        override fun description(context: Context): String {
            return "Staging_US"
        }
    },
    EuropeStage {
        override fun authBaseUrl(): String {
            return "https://api.stage.eu.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://reveal.stage.eu.tracker.example"
        }

        override fun description(context: Context): String {
            return "Staging_EU"
        }
    },
    UnitedStates {
        override fun authBaseUrl(): String {
            return "https://api.us.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://reveal.us.tracker.example"
        }

        override fun description(context: Context): String {
            // Reads a string resource, so this label follows the device locale and needs a Context
            // that can resolve the app's resources.
            return context.getString(R.string.region_north_america)
        }
    },
    Europe {
        override fun authBaseUrl(): String {
            return "https://api.eu.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://reveal.eu.tracker.example"
        }

        override fun description(context: Context): String {
            return context.getString(R.string.region_europe)
        }
    },
    Australia {
        override fun authBaseUrl(): String {
            return "https://api.us.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://reveal.us.tracker.example"
        }

        override fun description(context: Context): String {
            return context.getString(R.string.region_australia)
        }
    },
    Performance {
        override fun authBaseUrl(): String {
            // Performance sits under the same development domain as Development and the test
            // constants. With its "reveal." prefix, though, its API host follows the staging and
            // production pattern.
            return "https://api.l1.us.development.tracker.example"
        }

        override fun apiBaseUrl(): String {
            return "https://reveal.l1.us.development.tracker.example"
        }

        override fun description(context: Context): String {
            return "Performance"
        }
    }
}
