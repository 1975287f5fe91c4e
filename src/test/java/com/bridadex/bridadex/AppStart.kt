package com.bridadex.bridadex

import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServers
import java.io.File

/**
 * The start (README): `mvn -B -ntp -q test -Dtest=AppStart -Dapp.start=true` starts the stand-ins, runs
 * the app from its launcher, follows it to the screen it reaches, writes that screen's visible texts to
 * target/start/screen.txt and its screenshot beside it. Skipped in the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AppStart {
    companion object {
        private var servers: StubServers? = null

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            assumeTrue(System.getProperty("app.start") != null)
            servers = StubServers(0, 0, 0).also { Launcher.pointAt(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            servers?.close()
        }
    }

    @Test
    fun start() {
        val launcher = Launcher.launch(Launcher.app())
        val screen = Launcher.start(Launcher.next(launcher, 1000)!!)
        val name = screen.javaClass.simpleName
        val report = buildString {
            appendLine("launched " + launcher.javaClass.simpleName + ", reached " + name)
            Launcher.visibleTexts(screen.window.decorView).forEach { appendLine("  $it") }
            appendLine("screenshot " + Launcher.screenshot(screen, File("target/start/$name.png")).absolutePath)
        }
        print(report)
        File("target/start/screen.txt").writeText(report)
    }
}
