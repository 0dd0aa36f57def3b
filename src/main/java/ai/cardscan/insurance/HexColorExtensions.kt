package ai.cardscan.insurance

fun Int?.toCSSHexColor(): String? = this?.toLong().toCSSHexColor()

// AARRGGBB -> #RRGGBBAA
fun Long?.toCSSHexColor(): String? =
    this?.let {
        val colorToUse = (it and 0xffffffff).toString(16).padStart(8, '0')
        "#" + colorToUse.drop(2) + colorToUse.take(2)
    }

fun String?.fromCSSHexColor(): Int? =
    this?.let {
        try {
            val noPrefixColor = it.removePrefix("#")
            // An 8-digit hex in the form RRGGBBAA is converted into AARRGGBB
            if (noPrefixColor.length == 8) {
                (noPrefixColor.substring(6) + noPrefixColor.substring(0, 6)).toLong(16).toInt()
            } else {
                // RRGGBB has no alpha: it is opaque
                (noPrefixColor.toLong(16) or 0xff000000).toInt()
            }
        } catch (e: Exception) {
            null
        }
    }
