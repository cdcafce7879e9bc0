package com.telmera.vzcauth.preferences

import java.security.Key

/**
 * The key pair that CipherHelper encrypts and decrypts with.
 */
interface KeyProvider {
    /**
     * The public key encrypts, and the private key decrypts what it encrypted.
     */
    fun getPublicKey(): Key
    fun getPrivateKey(): Key
}
