/*
 * Holds an error's message, type and code, all nullable, as a Parcelable.
 */
package ai.cardscan.insurance.data

import ai.cardscan.insurance.data.serializers.NumberSerializer
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardError(
    var message: String? = null,
    var type: String? = null,
    @Serializable(with = NumberSerializer::class)
    var code: Number? = null
) : Parcelable
