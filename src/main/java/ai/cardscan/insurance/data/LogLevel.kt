package ai.cardscan.insurance.data

import kotlinx.serialization.Serializable

/**
 * How much the web app logs; sent to the page as its name.
 */
@Serializable
enum class LogLevel {
    normal,
}
