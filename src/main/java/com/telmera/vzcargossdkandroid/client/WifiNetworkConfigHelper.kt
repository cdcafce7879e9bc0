/*
 * Packs Strings and Ints into a flat byte list, prefixing each string with its byte length.
 */
package com.telmera.vzcargossdkandroid.client

class WifiNetworkConfigHelper {

    companion object {
        fun extractToByteList(vararg data: Any): List<Byte> {
            val info = mutableListOf<Byte>()

            data.forEach {
                when {
                    it is String -> {
                        // Strings are encoded as UTF-8, and a blank string gives a zero length
                        // byte and no content. For example, "ab" adds 2, 97, 98. Lengths over 127
                        // wrap when converted to a byte.
                        info.add((if (it.isNotBlank()) it.toByteArray().size else 0).toByte())
                        it.toByteArrayString { byte -> info.add(byte) }
                    }

                    it is Int -> {
                        // Only the low 8 bits are kept, so 300 becomes 44. Values other than
                        // String or Int are skipped.
                        info.add(it.toByte())
                    }
                }
            }

            return info
        }

        private fun String.toByteArrayString(collector: (Byte) -> Boolean) {
            if (isNotBlank()) toByteArray().forEach { collector.invoke(it) }
        }
    }
}
