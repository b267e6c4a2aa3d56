// Not a test: the README's start command. Starts the shop API stand-in (ShopStub) on 127.0.0.1 and
// launches MainActivity under Robolectric, the app's host here; prints the texts of the first
// screen once it has loaded and saves a PNG of it to app/target/first-screen.png.
package com.renbetia.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renbetia.customer.MainActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    companion object {
        @BeforeClass @JvmStatic fun server() { println("Shop API stand-in: " + ShopStub.start()) }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun launch() {
        val loading = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        rule.waitUntil(20_000) {
            rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes().size > 1 &&
                rule.onAllNodes(loading).fetchSemanticsNodes().isEmpty()
        }
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().forEach { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) } }
        val png = File("app/target/first-screen.png")
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
    }
}
