package roro.stellar.manager.adb

import android.content.SharedPreferences
import android.util.Base64
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateCrtKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
import java.util.Date
import javax.crypto.Cipher
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/** The app's ADB key: an RSA key kept in the key store, made on first use. */
class AdbKey(store: AdbKeyStore, private val name: String) {
    private val privateKey: PrivateKey
    private val publicKey: RSAPublicKey

    init {
        val factory = KeyFactory.getInstance("RSA")
        val stored = store.get()
        if (stored != null) {
            privateKey = factory.generatePrivate(PKCS8EncodedKeySpec(stored))
            val crt = privateKey as RSAPrivateCrtKey
            publicKey = factory.generatePublic(RSAPublicKeySpec(crt.modulus, crt.publicExponent)) as RSAPublicKey
        } else {
            val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            privateKey = pair.private
            publicKey = pair.public as RSAPublicKey
            store.put(privateKey.encoded)
        }
    }

    /** adbd's AUTH token is taken as a SHA-1 digest: it is signed PKCS#1 v1.5 with SHA-1's DigestInfo. */
    fun sign(token: ByteArray): ByteArray = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
        init(Cipher.ENCRYPT_MODE, privateKey)
        doFinal(SHA1_DIGEST_INFO + token)
    }

    /** The public key as adbd stores it: base64 of its RSAPublicKey struct, a space and the key's name. */
    val adbPublicKey: ByteArray
        get() {
            val n = publicKey.modulus
            val words = KEY_BYTES / 4
            val r32 = BigInteger.ONE.shiftLeft(32)
            val buffer = ByteBuffer.allocate(4 + 4 + KEY_BYTES * 2 + 4).order(ByteOrder.LITTLE_ENDIAN)
            buffer.putInt(words)
            buffer.putInt(r32.subtract(n.mod(r32).modInverse(r32)).toInt())
            buffer.put(littleEndian(n))
            buffer.put(littleEndian(BigInteger.ONE.shiftLeft(KEY_BYTES * 16).mod(n)))
            buffer.putInt(publicKey.publicExponent.toInt())
            return (Base64.encodeToString(buffer.array(), Base64.NO_WRAP) + " $name\u0000").toByteArray()
        }

    /** TLS for wireless debugging: a self-signed certificate of this key, and any certificate of adbd. */
    val sslContext: SSLContext by lazy {
        val now = System.currentTimeMillis()
        val subject = X500Name("CN=$name")
        val holder = JcaX509v3CertificateBuilder(subject, BigInteger.ONE, Date(now - DAY), Date(now + 3650 * DAY), subject, publicKey)
            .build(JcaContentSignerBuilder("SHA256withRSA").build(privateKey))
        val certificate = JcaX509CertificateConverter().getCertificate(holder)
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null)
            setKeyEntry("adb", privateKey, CharArray(0), arrayOf(certificate))
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, CharArray(0)) }.keyManagers
        val anyServer = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit
            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        }
        SSLContext.getInstance("TLSv1.3").apply { init(keyManagers, arrayOf(anyServer), null) }
    }

    private fun littleEndian(value: BigInteger): ByteArray =
        value.toByteArray().reversedArray().copyOf(KEY_BYTES)

    private companion object {
        const val KEY_BYTES = 256
        const val DAY = 86_400_000L
        val SHA1_DIGEST_INFO = byteArrayOf(
            0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14
        )
    }
}

/** Keeps the ADB key's PKCS#8 bytes in the app's preferences. */
class PreferenceAdbKeyStore(private val preferences: SharedPreferences) : AdbKeyStore {
    override fun get(): ByteArray? = preferences.getString("adb_key", null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    override fun put(key: ByteArray) {
        preferences.edit().putString("adb_key", Base64.encodeToString(key, Base64.NO_WRAP)).apply()
    }
}
