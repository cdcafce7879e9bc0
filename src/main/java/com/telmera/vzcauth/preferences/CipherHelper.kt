/*
 * Encrypts and decrypts strings with RSA-OAEP using keys from a KeyProvider. encrypt uses the
 * public key and returns Base64 text, and decrypt reverses this with the private key.
 */
package com.telmera.vzcauth.preferences

import android.util.Base64
import java.security.Key
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class CipherHelper(private val keyProvider: KeyProvider) {
	private val cipher = Cipher.getInstance(TRANSFORMATION_ASYMMETRIC)
	/**
	 * OAEP hashes with SHA-256 while its MGF1 mask uses SHA-1, so the keystore key must allow both
	 * digests, as KeyStoreHelper sets up.
	 */
	private val oaepParameterSpec =
		OAEPParameterSpec(PARAMETER_SPEC_MDNAME, PARAMETER_SPEC_MGFNAME, MGF1ParameterSpec(MGF1PARAMETER_SPEC_MDNAME), PSource.PSpecified.DEFAULT)

	fun encrypt(data: String): String {
		return Base64.encodeToString(encryptString(data, keyProvider.getPublicKey()), 0)
	}

	fun decrypt(data: String): String {
		return decryptString(Base64.decode(data, 0), keyProvider.getPrivateKey())
	}

	/**
	 * The shared cipher is re-initialised on each call so its mode and key match, and RSA accepts
	 * only input shorter than the key size minus the OAEP overhead, so longer strings make doFinal
	 * throw.
	 */
	internal fun encryptString(data: String, key: Key) : ByteArray {
		cipher.init(Cipher.ENCRYPT_MODE, key, oaepParameterSpec)
		return cipher.doFinal(data.toByteArray())
	}

	internal fun decryptString(encryptedData: ByteArray, key: Key) : String {
		cipher.init(Cipher.DECRYPT_MODE, key, oaepParameterSpec)
		return String(cipher.doFinal(encryptedData))
	}

	companion object {
		const val TRANSFORMATION_ASYMMETRIC = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
		const val TRANSFORMATION_ASYMMETRIC_RSA = "RSA/ECB/PKCS1Padding"
		private const val PARAMETER_SPEC_MDNAME = "SHA-256"
		private const val PARAMETER_SPEC_MGFNAME = "MGF1"
		private const val MGF1PARAMETER_SPEC_MDNAME = "SHA-1"
	}
}
