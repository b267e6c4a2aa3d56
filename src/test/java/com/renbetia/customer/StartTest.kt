package com.renbetia.customer

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.robolectric.shadows.ShadowLog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renbetia.stubs.ShopStub
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShopStub.start(); ShadowLog.stream = System.out }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) = try { rule.waitUntil(15_000) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    } } catch (e: Throwable) { println(rule.onRoot(useUnmergedTree = true).printToString()); throw e }

    @Test fun firstStartPicksBranchThenHome() {
        waitFor("İstasyon Çiçekçilik")
        rule.onNodeWithText("LiLa Çiçekçilik").performClick()
        waitFor("Kırmızı Gül Buketi")
    }
}
