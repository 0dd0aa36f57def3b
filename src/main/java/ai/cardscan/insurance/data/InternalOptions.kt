package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Internal configurations of the web app; none are set by the host yet, so the page gets {}.
 */
@Serializable
@Parcelize
class InternalOptions : Parcelable
