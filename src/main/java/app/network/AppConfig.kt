package app.network

import android.net.Uri
import java.util.Properties

/**
 * The addresses the app talks to (REST backend, socket.io server, web pages, public-IP lookup).
 *
 * They are read from one settings file shipped with the app, `app/network/config.properties`
 * (src/main/resources). Its keys are the hosts written in the code, its values the addresses used:
 * `api.service.example=https://api.service.example`. A system property with the same key
 * overrides the file, so the start command and the tests point the app at 127.0.0.1:
 * `System.setProperty("api.service.example", "http://127.0.0.1:8080")`.
 *
 * API: `AppConfig.address(scheme, host)` gives the address for a host (a host that is in neither
 * the properties nor the file gives `scheme://host`); `StringUtils.buildUrl(AppConfig, ...)` is the
 * same lookup in the form the callers use.
 */
object AppConfig {
    private val settings: Properties by lazy {
        Properties().apply {
            AppConfig::class.java.getResourceAsStream("config.properties")?.use { load(it) }
        }
    }

    fun address(scheme: String, host: String): String =
        System.getProperty(host) ?: settings.getProperty(host) ?: "$scheme://$host"

    /** A full page address whose scheme and host are replaced by the address the settings give for that host. */
    fun page(url: String): String {
        val uri = Uri.parse(url)
        return url.replaceFirst("${uri.scheme}://${uri.authority}", address(uri.scheme.orEmpty(), uri.authority.orEmpty()))
    }
}
