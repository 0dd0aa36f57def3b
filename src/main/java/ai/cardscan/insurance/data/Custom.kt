/*
 * Holds optional custom payer fields plus a score and source, decoded from snake_case JSON keys
 * and passed between Android components as a Parcelable.
 */
package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that lacks any of these keys still decodes.
 */
@Serializable
@Parcelize
data class Custom(
    @SerialName("custom_payer_id")
    val customPayerId: String? = null,
    @SerialName("custom_payer_name")
    val customPayerName: String? = null,
    @SerialName("custom_payer_name_alt")
    val customPayerNameAlt: String? = null,
    val score: Float? = null,
    val source: String? = null
): Parcelable
