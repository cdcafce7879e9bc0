/*
 * Supplies the RSA key pair kept in the Android keystore under one fixed alias. The public key is
 * created on first request, while the private key is only read back.
 */
package com.telmera.vzcauth.preferences

import java.security.Key
import java.security.KeyStore
import java.security.PrivateKey

private const val PREFERENCES_KEY_ALIAS = "VZCAUTH_MASTER_KEY"

class AuthKeyProvider : KeyProvider {

	private val keyStoreHelper = KeyStoreHelper()

	override fun getPublicKey(): Key {
		// Generates a pair under the alias only when none exists yet, so earlier text stays
		// decryptable.
		val keyStore = KeyStore.getInstance(KeyStoreHelper.KEY_PROVIDER).apply { load(null) }
		if (!keyStore.containsAlias(PREFERENCES_KEY_ALIAS)) {
			keyStoreHelper.createAndroidKeyStoreAsymmetricKey(PREFERENCES_KEY_ALIAS)
		}
		return keyStoreHelper.getAndroidKeyStoreAsymmetricKeyPair(PREFERENCES_KEY_ALIAS).public
	}

	/**
	 * This does not create the pair, so if getPublicKey has never run, getKey returns null and the
	 * cast throws.
	 */
	override fun getPrivateKey(): Key {
		return KeyStore.getInstance(KeyStoreHelper.KEY_PROVIDER).let {
			it.load(null)
			it.getKey(PREFERENCES_KEY_ALIAS, null)
		} as PrivateKey
	}
}
