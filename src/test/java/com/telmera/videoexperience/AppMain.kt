package com.telmera.videoexperience

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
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
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
        }
        // The version check skips the app's first run, so the app is started twice, as a user would.
        start()
        var activity = start()
        println("version check requests: " + StandInServer.received.filter { "VersionStatus" in it })
        val answer = VersionDataStore.getVersionInfo(RuntimeEnvironment.getApplication())
        println("version check answer: status ${answer.status} (1 current, 2 new version, 3 near end-of-life, 4 end-of-life, 5 offline)")
        println("APP IS SHOWING (${activity.javaClass.simpleName}): " + screenText(activity.window.decorView).joinToString(" | "))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screenshot.png")
    }

    /** Starts the launcher and follows the activities started after it; returns the last one. */
    private fun start(): Activity {
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(50) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
            val next = shadowOf(activity).peekNextStartedActivity() ?: return@repeat
            shadowOf(activity).nextStartedActivity
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun screenText(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ComposeView || v is RootForTest -> composeText(v)
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { screenText(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeText(v: View): List<String> {
        val owner = (v as? RootForTest) ?: ((v as ViewGroup).getChildAt(0) as? RootForTest) ?: return emptyList()
        return generateSequence(listOf(owner.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }
            .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }.toList()
    }
}
