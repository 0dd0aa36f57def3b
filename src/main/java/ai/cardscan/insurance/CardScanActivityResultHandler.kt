/*
 * Receives a scan's outcome; scanCanceled and scanError default to doing nothing.
 */
package ai.cardscan.insurance

interface CardScanActivityResultHandler {

    fun scanSuccess(card: CardScanActivityResult)

    fun scanCanceled() {

    }

    fun scanError(error: CardError) {

    }
}
