/*
 * Wraps the Android keystore for RSA key pairs by alias. One keystore instance is loaded when the
 * helper is built and handles reads and deletes, while generation goes through a KeyPairGenerator
 * on the same provider, which stores the new pair under its alias.
 */
package com.telmera.vzcauth.preferences

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey

class KeyStoreHelper {

	private val keyStore: KeyStore = createAndroidKeyStore()

	fun getAndroidKeyStoreAsymmetricKeyPair(alias: String): KeyPair {
		// The alias must already exist, because getKey returns null for an unknown alias and the
		// cast then throws.
		var privateKey = keyStore.getKey(alias, null) as PrivateKey
		var publicKey = keyStore.getCertificate(alias).publicKey
		return KeyPair(publicKey, privateKey)
	}

	fun createAndroidKeyStoreAsymmetricKey(alias: String): KeyPair {
		val generator = KeyPairGenerator.getInstance(KEY_ALGORITHM, KEY_PROVIDER)
		initGeneratorWithKeyGenParameterSpec(generator, alias)
		return generator.generateKeyPair()
	}

	fun removeAndroidKeyStoreKey(alias: String) {
		keyStore.deleteEntry(alias)
	}

	private fun initGeneratorWithKeyGenParameterSpec(generator: KeyPairGenerator, alias: String) {
		// Keys may only encrypt and decrypt, use OAEP padding and allow the SHA-256 and SHA-1
		// digests, matching the OAEPParameterSpec in CipherHelper.
		val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
			.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
			.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
			.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
		generator.initialize(builder.build())
	}

	private fun createAndroidKeyStore(): KeyStore {
		val keyStore = KeyStore.getInstance(KEY_PROVIDER)
		keyStore.load(null)
		return keyStore
	}

	companion object {
		const val KEY_ALGORITHM = "RSA"
		const val KEY_PROVIDER = "AndroidKeyStore"
	}
}
