/*
 * Runs the self-install flow as one Compose activity. A caller starts it with the Intent from
 * newIntent, which carries a start Route. onCreate builds the themed navigation host, which opens
 * at that route, or at ScanDeviceRoute when none was passed. When the host reports a result,
 * closeFlow clears the injected provider's cache, turns the result into an activity result code,
 * returns it to the caller as an extra and finishes.
 */
package com.telmera.selfinstall.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.ui.theme.VsiTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.KoinAndroidContext

class SelfInstallActivity : ComponentActivity() {
    private val entryPointProvider: EntryPointProvider by inject()
    private lateinit var navController: NavHostController

    /**
     * This is read from the launching intent on each access. It falls back to ScanDeviceRoute when
     * there are no extras or the key is absent.
     */
    private val startRoute: Route
        get() = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed overload exists only from API 33, so older versions use the deprecated
                // untyped call.
                extras.getParcelable(ARG_START_ROUTE, Route::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Route>(ARG_START_ROUTE)
            }
        }
            ?: Route.ScanDeviceRoute

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContent {
            KoinAndroidContext {
                VsiTheme {
                    Surface {
                        NavHostComponent()
                    }
                }
            }
        }
    }

    @Composable
    internal fun NavHostComponent(modifier: Modifier = Modifier) {
        // This is reassigned on each composition, but rememberNavController keeps returning the
        // same controller across recompositions.
        navController = rememberNavController()

        Box(
            modifier = modifier.safeDrawingPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            SelfInstallNavHost(
                navController = navController,
                startRoute = startRoute,
                onResult = ::closeFlow,
            )
        }
    }

    internal fun closeFlow(vzcSelfInstallResult: VzcSelfInstallResult) {
        entryPointProvider.cache.clear()
        // Only Cancelled gives RESULT_CANCELED; every other result reports RESULT_OK.
        val resultCode = when (vzcSelfInstallResult) {
            VzcSelfInstallResult.Cancelled -> Activity.RESULT_CANCELED
            else -> Activity.RESULT_OK
        }
        setResult(
            resultCode,
            Intent().apply {
                // The result object is attached whatever the code is, so a caller can inspect it
                // even after a cancel.
                putExtra("VzcSelfInstallResult", vzcSelfInstallResult)
            },
        )
        finish()
    }

    companion object {
        /**
         * newIntent and the startRoute getter must use this same key, or the route is lost and the
         * default is used.
         */
        private const val ARG_START_ROUTE = "startRoute"

        fun newIntent(context: Context, startRoute: Route): Intent {
            val intent = Intent(context, SelfInstallActivity::class.java)
            intent.putExtra(ARG_START_ROUTE, startRoute)
            return intent
        }
    }
}
