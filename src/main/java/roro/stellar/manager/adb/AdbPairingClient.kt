package roro.stellar.manager.adb

import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.params.HKDFParameters
import org.bouncycastle.math.ec.ECPoint
import org.bouncycastle.util.encoders.Hex
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLSocket

/**
 * Pairs the app's key with adbd's pairing port: TLS, SPAKE2 on the pairing code, then each side's
 * peer info (the app's public key) sent under the agreed key with AES-128-GCM. adbd then lets the key
 * in on its connect port.
 */
class AdbPairingClient(private val host: String, private val port: Int, private val code: String, private val key: AdbKey) {

    /** Blocking; throws AdbInvalidPairingCodeException when adbd did not take the code. */
    fun start() {
        (key.sslContext.socketFactory.createSocket(host, port) as SSLSocket).use { socket ->
            socket.startHandshake()
            val input = DataInputStream(socket.inputStream)
            val output = DataOutputStream(socket.outputStream)
            val spake2 = Spake2(code.toByteArray())
            write(output, SPAKE2_MSG, spake2.message)
            val cipher = PairingCipher(spake2.finish(read(input, SPAKE2_MSG)))
            val peerInfo = ByteArray(PEER_INFO_SIZE)
            key.adbPublicKey.copyInto(peerInfo, 1)
            write(output, PEER_INFO, cipher.encrypt(peerInfo))
            // adbd closes the connection when our peer info does not decrypt: the codes differed.
            cipher.decrypt(read(input, PEER_INFO))
        }
    }

    private fun write(output: DataOutputStream, type: Int, payload: ByteArray) {
        output.writeByte(VERSION)
        output.writeByte(type)
        output.writeInt(payload.size)
        output.write(payload)
        output.flush()
    }

    private fun read(input: DataInputStream, type: Int): ByteArray = try {
        val version = input.readUnsignedByte()
        val got = input.readUnsignedByte()
        val payload = ByteArray(input.readInt())
        input.readFully(payload)
        if (version != VERSION || got != type) throw AdbInvalidPairingCodeException()
        payload
    } catch (e: EOFException) {
        throw AdbInvalidPairingCodeException()
    }

    private companion object {
        const val VERSION = 1
        const val SPAKE2_MSG = 0
        const val PEER_INFO = 1
        const val PEER_INFO_SIZE = 8192
    }
}

/**
 * SPAKE2 (RFC 9382) on P-256 as the client ("adb pair client"): sends T = x·G + w·M and, from the
 * server's S = y·G + w·N, derives K = x·(S − w·N) and the key of the transcript.
 */
internal class Spake2(password: ByteArray) {
    private val w = BigInteger(1, sha256(password)).mod(CURVE.n)
    private val x = BigInteger(1, ByteArray(32).also { SecureRandom().nextBytes(it) }).mod(CURVE.n)
    val message: ByteArray = CURVE.g.multiply(x).add(M.multiply(w)).normalize().getEncoded(false)

    /** The 32-byte transcript hash that both sides share when their codes are the same. */
    fun finish(theirs: ByteArray): ByteArray {
        val s = try {
            CURVE.curve.decodePoint(theirs)
        } catch (e: IllegalArgumentException) {
            throw AdbInvalidPairingCodeException()
        }
        val k = s.subtract(N.multiply(w)).multiply(x).normalize()
        return transcript(CLIENT, SERVER, message, theirs, k.getEncoded(false), w)
    }

    companion object {
        val CURVE = CustomNamedCurves.getByName("secp256r1")!!
        val M: ECPoint = CURVE.curve.decodePoint(Hex.decode("02886e2f97ace46e55ba9dd7242579f2993b64e16ef3dcab95afd497333d8fa12f"))
        val N: ECPoint = CURVE.curve.decodePoint(Hex.decode("03d8bbd6c639c62937b04d997f38c3770719c629d7014d49a24b4f98baa1292b49"))
        val CLIENT = "adb pair client\u0000".toByteArray()
        val SERVER = "adb pair server\u0000".toByteArray()

        fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

        /** RFC 9382's TT: each part after its length as 8 little-endian bytes, hashed. */
        fun transcript(a: ByteArray, b: ByteArray, t: ByteArray, s: ByteArray, k: ByteArray, w: BigInteger): ByteArray {
            val digest = MessageDigest.getInstance("SHA-256")
            for (part in listOf(a, b, t, s, k, w.toByteArray())) {
                digest.update(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(part.size.toLong()).array())
                digest.update(part)
            }
            return digest.digest()
        }
    }
}

/** AES-128-GCM under the key derived from SPAKE2's; each direction counts its own nonces from 0. */
internal class PairingCipher(secret: ByteArray) {
    private val key = SecretKeySpec(ByteArray(16).also {
        HKDFBytesGenerator(SHA256Digest()).apply {
            init(HKDFParameters(secret, null, "adb pairing_auth aes-128-gcm key".toByteArray()))
        }.generateBytes(it, 0, it.size)
    }, "AES")
    private var encrypted = 0L
    private var decrypted = 0L

    fun encrypt(plain: ByteArray): ByteArray = run(Cipher.ENCRYPT_MODE, encrypted++, plain)

    fun decrypt(sealed: ByteArray): ByteArray = try {
        run(Cipher.DECRYPT_MODE, decrypted++, sealed)
    } catch (e: AEADBadTagException) {
        throw AdbInvalidPairingCodeException()
    }

    private fun run(mode: Int, counter: Long, data: ByteArray): ByteArray {
        val nonce = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putLong(counter).array()
        return Cipher.getInstance("AES/GCM/NoPadding").run {
            init(mode, key, GCMParameterSpec(128, nonce))
            doFinal(data)
        }
    }
}
