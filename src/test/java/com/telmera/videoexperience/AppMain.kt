package com.telmera.videoexperience

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import com.telmera.mavi.storage.VersionDataStore
import com.telmera.vzcauth.R as AuthR
import standin.StandInServer
import java.io.File

/** Not a test (surefire skips the name): starts the app's launcher under Robolectric with the
 *  stand-in server, prints what the screen shows and saves target/screenshot.png. README: "Start". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppMain {
    @Test fun run() {
        StandInServer.start()
        // APP_VERSION=X in the environment starts the app as version X (the stand-in's data says which versions are current,
        // near end-of-life, end-of-life...); by default the manifest's version.
        System.getenv("APP_VERSION")?.let { version ->
            val app = RuntimeEnvironment.getApplication()
            // Set before either start, so every version check of this run reads and sends this
            // version name.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
        }
        // The version check skips the app's first run, so the app is started twice, as a user would.
        start()
        // Only the second start's last activity is kept; what the first start left open is not
        // looked at again.
        var activity = start()
        // APP_USER=name (with APP_PASSWORD) signs that stand-in user in through the sign-in pages; the app then opens
        // the video experience (stubs/server/data/signin/users.json lists the users, e.g. fleet.driver / Fleet#2024).
        System.getenv("APP_USER")?.let { user -> activity = signIn(activity, user, System.getenv("APP_PASSWORD").orEmpty()) }
        // Only requests with VersionStatus in them are listed, so an empty list means the check
        // never asked the server.
        println("version check requests: " + StandInServer.received.filter { "VersionStatus" in it })
        val answer = VersionDataStore.getVersionInfo(RuntimeEnvironment.getApplication())
        println("version check answer: status ${answer.status} (1 current, 2 new version, 3 near end-of-life, 4 end-of-life, 5 offline)")
        println("APP IS SHOWING (${activity.javaClass.simpleName}): " + screenText(activity.window.decorView).joinToString(" | "))
        val root = activity.window.decorView
        // createBitmap throws on a width or height of 0, as in a window not laid out yet; at least
        // 1 keeps the screenshot step going.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A picture's crossfade (Coil's) runs from its first draw on: drawn once more when it has ended.
        root.draw(Canvas(bitmap))
        // Runs the main looper's messages due within the next 500 ms, so the crossfade has ended
        // before the second draw.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screenshot.png")
    }

    /** Starts the launcher and follows the activities started after it; returns the last one. */
    private fun start(): Activity = follow(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    /** From the initial page: Log in, the username, Continue, the password, Log in; returns what the app shows then. */
    private fun signIn(initial: Activity, user: String, password: String): Activity {
        // A page without the Log in button skips the sign-in and is returned as it is.
        initial.findViewById<View>(AuthR.id.buttonLogin)?.performClick() ?: return initial
        val login = follow(initial)
        login.findViewById<EditText>(AuthR.id.editTextUsername).setText(user)
        login.findViewById<View>(AuthR.id.buttonLogin).performClick()
        // The username's answer comes from the server on another thread: the looper runs 50
        // rounds, with 100 ms pauses while the password field is hidden.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (login.findViewById<View>(AuthR.id.inputLayoutPassword).visibility == View.VISIBLE) return@repeat
            Thread.sleep(100)
        }
        login.findViewById<EditText>(AuthR.id.editTextPassword).setText(password)
        login.findViewById<View>(AuthR.id.buttonLogin).performClick()
        return follow(login, rounds = 100)
    }

    /** Follows the activities started after [first]; returns the last one. */
    private fun follow(first: Activity, rounds: Int = 50): Activity {
        var activity = first
        // All rounds always run, at least 100 ms each (5 s by default, 10 s after the password);
        // each start from the current activity becomes the next current one.
        repeat(rounds) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
            // Peeked first, then taken off the queue, so each started intent is handled once.
            val next = shadowOf(activity).peekNextStartedActivity() ?: return@repeat
            shadowOf(activity).nextStartedActivity
            // An intent without a component, started outside the app, cannot be built here, so it
            // is only printed.
            if (next.component == null) return@repeat println("started outside the app: $next")
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // Built with the intent that started it, so the activity sees its extras and data.
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        // One more idle lets the last activity's posted work run before its screen is read.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Visible texts, depth first; a hidden view hides its whole subtree.
     */
    private fun screenText(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        // Compose content holds no TextViews: its texts come from its semantics tree.
        v is ComposeView || v is RootForTest -> composeText(v)
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { screenText(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeText(v: View): List<String> {
        // A ComposeView holds its owner as first child; anything else gives no text.
        val owner = (v as? RootForTest) ?: ((v as ViewGroup).getChildAt(0) as? RootForTest) ?: return emptyList()
        // The semantics tree is read one level at a time; an empty level gives null, which ends
        // the sequence.
        return generateSequence(listOf(owner.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }
            .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }.toList()
    }
}
