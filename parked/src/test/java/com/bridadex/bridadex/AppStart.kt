package com.bridadex.bridadex

import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServers
import java.io.File

/**
 * The start (README): `mvn -B -ntp test -Dtest=AppStart -Dapp.start=true` starts the stand-ins, runs the
 * app from its launcher, follows it to the screen it reaches, prints that screen's visible texts and
 * saves its screenshot to target/start/. Skipped in the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        println("launched " + launcher.javaClass.simpleName)
        val screen = Launcher.start(Launcher.next(launcher, 1000)!!)
        val name = screen.javaClass.simpleName
        println("reached $name")
        Launcher.visibleTexts(screen.window.decorView).forEach { println("  $it") }
        println("screenshot " + Launcher.screenshot(screen, File("target/start/$name.png")).absolutePath)
    }
}
