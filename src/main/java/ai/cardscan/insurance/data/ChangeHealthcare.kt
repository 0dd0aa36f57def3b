package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property chcPayerId The correlation field corresponding to the Change Healthcare Payer ID.
 * @property chcPayerName The correlation field corresponding to the Change Healthcare Payer Name.
 * @property score A matching confidence score.
 */
@Serializable
@Parcelize
data class ChangeHealthcare(
    @SerialName("chc_payer_id")
    val chcPayerId: String? = null,
    @SerialName("chc_payer_name")
    val chcPayerName: String? = null,
    val score: Float? = null,
) : Parcelable
