package roro.stellar.manager.adb

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.net.ssl.SSLSocket

/** One connection to adbd: lets the app's key in, then runs services on it one after another. */
class AdbClient(private val host: String, private val port: Int, private val key: AdbKey) : Closeable {
    private val socket = Socket()
    private var tls: SSLSocket? = null
    private lateinit var input: DataInputStream
    private lateinit var output: OutputStream
    private var maxData = MAX_DATA
    private var nextId = 1

    /**
     * CNXN, then TLS when adbd asks for it (STLS), or the signed AUTH token. A key that adbd does not
     * know is sent for the device's user to allow.
     */
    fun connect() {
        socket.connect(InetSocketAddress(host, port), TIMEOUT)
        socket.soTimeout = TIMEOUT
        useStreams(socket)
        write(CNXN, VERSION, MAX_DATA, "host::\u0000".toByteArray())
        var signed = false
        var keySent = false
        while (true) {
            val message = read()
            when {
                message.command == CNXN -> {
                    maxData = minOf(message.arg1, MAX_DATA)
                    return
                }
                message.command == STLS -> {
                    write(STLS, STLS_VERSION, 0)
                    val secure = key.sslContext.socketFactory.createSocket(socket, host, port, true) as SSLSocket
                    secure.startHandshake()
                    tls = secure
                    useStreams(secure)
                }
                message.command == AUTH && !signed -> {
                    signed = true
                    write(AUTH, AUTH_SIGNATURE, 0, key.sign(message.data))
                }
                message.command == AUTH && !keySent -> {
                    keySent = true
                    write(AUTH, AUTH_RSAPUBLICKEY, 0, key.adbPublicKey)
                }
                else -> throw AdbException("adbd refused the key")
            }
        }
    }

    /** Opens a service, writes input to it, and hands on what it writes until it closes. */
    fun run(service: String, input: ByteArray = ByteArray(0), onData: (ByteArray) -> Unit = {}) {
        val local = nextId++
        write(OPEN, local, 0, "$service\u0000".toByteArray())
        var remote = 0
        var sent = 0
        while (true) {
            val message = read()
            when (message.command) {
                OKAY -> {
                    remote = message.arg0
                    if (sent < input.size) {
                        val end = minOf(sent + maxData, input.size)
                        write(WRTE, local, remote, input.copyOfRange(sent, end))
                        sent = end
                    }
                }
                WRTE -> {
                    write(OKAY, local, message.arg0)
                    onData(message.data)
                }
                CLSE -> {
                    if (remote != 0) write(CLSE, local, remote)
                    if (sent < input.size) throw AdbException("$service closed before its input was written")
                    return
                }
            }
        }
    }

    /** Writes a file with the sync service: SEND, DATA chunks, DONE, then QUIT. */
    fun push(path: String, mode: Int, data: ByteArray) {
        val request = ByteArrayOutputStream()
        fun packet(id: String, length: Int, body: ByteArray = ByteArray(0)) {
            request.write(id.toByteArray())
            request.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(length).array())
            request.write(body)
        }
        val target = "$path,$mode".toByteArray()
        packet("SEND", target.size, target)
        for (start in data.indices step SYNC_DATA) {
            val chunk = data.copyOfRange(start, minOf(start + SYNC_DATA, data.size))
            packet("DATA", chunk.size, chunk)
        }
        packet("DONE", (System.currentTimeMillis() / 1000).toInt())
        packet("QUIT", 0)
        val reply = ByteArrayOutputStream()
        run("sync:", request.toByteArray()) { reply.write(it) }
        val answer = reply.toByteArray()
        if (answer.size < 8 || String(answer, 0, 4) != "OKAY") {
            throw AdbException(if (answer.size > 8) String(answer, 8, answer.size - 8) else "sync: $path not written")
        }
    }

    override fun close() {
        tls?.close()
        socket.close()
    }

    private fun useStreams(connected: Socket) {
        input = DataInputStream(connected.getInputStream())
        output = connected.getOutputStream()
    }

    private fun write(command: Int, arg0: Int, arg1: Int, data: ByteArray = ByteArray(0)) {
        val message = ByteBuffer.allocate(24 + data.size).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(command).putInt(arg0).putInt(arg1).putInt(data.size)
            .putInt(data.sumOf { it.toInt() and 0xff }).putInt(command.inv())
            .put(data)
        output.write(message.array())
        output.flush()
    }

    private fun read(): Message {
        val header = ByteArray(24).also { input.readFully(it) }
        val buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
        val command = buffer.int
        val arg0 = buffer.int
        val arg1 = buffer.int
        val data = ByteArray(buffer.int).also { input.readFully(it) }
        return Message(command, arg0, arg1, data)
    }

    private class Message(val command: Int, val arg0: Int, val arg1: Int, val data: ByteArray)

    private companion object {
        const val CNXN = 0x4e584e43
        const val AUTH = 0x48545541
        const val STLS = 0x534c5453
        const val OPEN = 0x4e45504f
        const val OKAY = 0x59414b4f
        const val WRTE = 0x45545257
        const val CLSE = 0x45534c43
        const val VERSION = 0x01000001
        const val STLS_VERSION = 0x01000000
        const val MAX_DATA = 256 * 1024
        const val SYNC_DATA = 64 * 1024
        const val AUTH_SIGNATURE = 2
        const val AUTH_RSAPUBLICKEY = 3
        const val TIMEOUT = 30_000
    }
}
