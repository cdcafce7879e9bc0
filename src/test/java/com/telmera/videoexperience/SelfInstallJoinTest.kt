/*
 * Checks that the video experience's add-camera action opens the self-install for the signed-in
 * Reveal account. The launcher forwards a signed-in session to MainComposeActivity, and
 * onLaunchVideoSelfInstall then starts SelfInstallActivity. The VzcSelfInstallAuthProvider in the
 * global Koin context has to carry the account's video and support base URLs by then.
 */
package com.telmera.videoexperience

import com.telmera.selfinstall.navigation.SelfInstallActivity
import com.telmera.selfinstall.network.env.VzcSelfInstallAuthProvider
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import com.telmera.ve.ui.MainComposeActivity
import com.telmera.videoexperience.AppTesting.app
import com.telmera.videoexperience.AppTesting.waitFor
import com.telmera.vzcauth.data.VZCPlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelfInstallJoinTest {
    /** "Add camera" in the video experience opens the self-install, which the app started on the signed-in account's hosts. */
    @Test fun addCameraOpensTheSelfInstallOnTheAccountsHosts() {
        // The class has no @Before, so the test starts the app itself before putting the session
        // in place.
        AppTesting.start()
        AppTesting.signedIn(VZCPlatform.REVEAL, "reveal-token-alex-eu")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The launcher forwards the session after setup returns, so the test waits until an
        // activity is queued before taking it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainComposeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        VEIsolatedKoinContext.koin.get<IVideoAuthorizationProvider>().onLaunchVideoSelfInstall()
        assertEquals(SelfInstallActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The provider comes from GlobalContext, a different Koin container from the
        // VEIsolatedKoinContext used above, so the hosts have to be set in both.
        val hosts = GlobalContext.get().get<VzcSelfInstallAuthProvider>()
        assertEquals(true, hosts.isRevealAccount)
        assertEquals("https://video-experience.us.vehicle-portal.example/install/", hosts.videoBaseUrl)
        assertEquals("https://support.us.vehicle-portal.example/installs/api/", hosts.supportBaseUrl)
    }
}
