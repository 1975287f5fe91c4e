package app.click

import app.network.AppConfig

/** The drawer's web pages name the address settings `AppConfig.baseUrl`; StringUtils.buildUrl reads them. */
val AppConfig.baseUrl: AppConfig get() = this
