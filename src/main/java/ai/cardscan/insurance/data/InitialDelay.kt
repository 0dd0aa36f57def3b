package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represent an initial delay.
 *
 * @property active Set to `true` to apply the initial delay.
 * @property delayValue The value of the initial delay.
 * It must be set to `null` if `active` is set to `false`.
 *
 * @throws IllegalArgumentException If `active` is set to `false` and `delayValue` is **not** `null`.
 */
@Serializable
@Parcelize
data class InitialDelay(
    val active: Boolean,
    val delayValue: Int? = null
): Parcelable {

    init {
        // An inactive delay with any value, even 5, is rejected.
        require(active || delayValue == null) {
            "Delay Value must be null if active is set to false"
        }
        // An active delay may still have a null delayValue; only a non-null value must be
        // positive, so 0 or -5 fails.
        require(!(active && delayValue != null && delayValue <= 0)) {
            "Delay Value must be greater than 0"
        }
    }

    companion object
}
