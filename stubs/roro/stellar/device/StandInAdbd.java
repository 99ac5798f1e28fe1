// Stand-in for the device's adbd, over TCP/IP and wireless-debugging TLS (a device is not rebuilt here).
// It speaks the ADB messages CNXN, AUTH, OPEN, OKAY, WRTE and CLSE; lets in the keys it knows, and a new key when the
// device's user allows it (userAllows, its setting); runs shell: with sh, writes files for sync: SEND,
// and listens on a new port for tcpip:. On a wireless-debugging port (listenTls) it asks for TLS
// (STLS) and lets in the client certificates of the keys it knows. Its pairing port (listenPairing) shows a
// code (pairingCode, its setting) and lets in the key of a client that proves it knows the code (SPAKE2, then
// the key under AES-GCM). The device's /data/local/tmp is a folder of this machine.
package roro.stellar.device;

import android.util.Base64;
import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public final class StandInAdbd {
    private static final int STLS = 0x534c5453, CNXN = 0x4e584e43, AUTH = 0x48545541, OPEN = 0x4e45504f, OKAY = 0x59414b4f,
            WRTE = 0x45545257, CLSE = 0x45534c43;
    private static final byte[] SHA1_DIGEST_INFO = {
            0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

    /** What the device's user answers when a new key asks to be let in. */
    public volatile boolean userAllows;
    /** The code its wireless-debugging pairing dialog shows. */
    public volatile String pairingCode;
    /** The device whose pairing dialog is on the screen. */
    public static volatile StandInAdbd pairingDialog;
    /**
     * Keys that are let in stay only in memory for this object's life, while real adbd can save an
     * allowed key to its keys file.
     */
    private final Set<PublicKey> keys = ConcurrentHashMap.newKeySet();
    private final File dataLocalTmp;

    public StandInAdbd() throws IOException {
        dataLocalTmp = Files.createTempDirectory("data-local-tmp").toFile();
    }

    /** Listens on 127.0.0.1:port in TCP/IP mode. */
    public void listen(int port) throws IOException {
        listen(port, false);
    }

    /** Listens on 127.0.0.1:port as wireless debugging does. */
    public void listenTls(int port) throws IOException {
        listen(port, true);
    }

    /** Listens on 127.0.0.1:port as the pairing port of "pair device with pairing code", and shows the code. */
    public void listenPairing(int port) throws IOException {
        pairingDialog = this;
        listen(port, null);
    }

    /** The code on the screen's pairing dialog, or null when none shows. */
    public static String shownPairingCode() {
        StandInAdbd device = pairingDialog;
        return device == null ? null : device.pairingCode;
    }

    private void listen(int port, Boolean tls) throws IOException {
        // Binds the loopback address only, where real adbd on a TCP port listens on every
        // interface.
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread serve = new Thread(() -> {
                        if (tls == null) pair(socket);
                        else serve(socket, tls);
                    }, "adbd " + port);
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "adbd listen " + port);
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket socket, boolean tls) {
        try (socket) {
            Connection c = new Connection(socket.getInputStream(), socket.getOutputStream());
            int maxData = c.read().arg1;
            byte[] token = new byte[20];
            new SecureRandom().nextBytes(token);
            if (tls) {
                c.write(STLS, 0x01000000, 0, new byte[0]);
                c.read();
                SSLSocket secure = (SSLSocket) tlsContext().getSocketFactory().createSocket(socket, socket.getInetAddress().getHostAddress(), socket.getPort(), true);
                secure.setUseClientMode(false);
                secure.setNeedClientAuth(true);
                secure.startHandshake();
                c = new Connection(secure.getInputStream(), secure.getOutputStream());
            } else {
                c.write(AUTH, 1, 0, token);
            }
            while (!tls) {
                Message m = c.read();
                if (m.command != AUTH) return;
                if (m.arg0 == 2 && keys.stream().anyMatch(k -> signedBy(k, token, m.data))) break;
                if (m.arg0 == 3) {
                    if (!userAllows) return;
                    keys.add(parseKey(m.data));
                    break;
                }
                new SecureRandom().nextBytes(token);
                c.write(AUTH, 1, 0, token);
            }
            // The banner carries no features list, unlike real adbd's, so a client sees no
            // shell_v2, cmd or other feature.
            c.write(CNXN, 0x01000001, maxData, "device::ro.product.name=standin;\0".getBytes(StandardCharsets.UTF_8));
            int nextId = 1;
            // Services run one after another on this thread, each to its end before the next OPEN
            // is read, while real adbd runs many streams at once.
            while (true) {
                Message m = c.read();
                if (m.command != OPEN) continue;
                int id = nextId++;
                String service = new String(m.data, StandardCharsets.UTF_8).replace("\0", "");
                // Every OPEN gets OKAY, an unknown service too, which then just closes, while real
                // adbd answers an unknown service with CLSE alone.
                c.write(OKAY, id, m.arg0, new byte[0]);
                Stream stream = new Stream(c, id, m.arg0);
                if (service.startsWith("shell:")) {
                    shell(stream, service.substring(6).replace("/data/local/tmp/", dataLocalTmp + "/"));
                } else if (service.equals("sync:")) {
                    sync(stream);
                } else if (service.startsWith("tcpip:")) {
                    int port = Integer.parseInt(service.substring(6));
                    stream.write(("restarting in TCP mode port: " + port + "\n").getBytes(StandardCharsets.UTF_8));
                    // Adds a plain listener beside this connection, which stays up, while real
                    // adbd restarts itself on the new port.
                    listen(port);
                }
                stream.close();
            }
        } catch (Exception e) {
            Log.i("StandInAdbd", "connection ended: " + e);
        }
    }

    /** One pairing: TLS, SPAKE2 as the server on the shown code, then the client's key if it decrypts. */
    private void pair(Socket socket) {
        try (socket) {
            SSLSocket secure = (SSLSocket) tlsContext().getSocketFactory().createSocket(socket, socket.getInetAddress().getHostAddress(), socket.getPort(), true);
            secure.setUseClientMode(false);
            secure.startHandshake();
            DataInputStream in = new DataInputStream(secure.getInputStream());
            DataOutputStream out = new DataOutputStream(secure.getOutputStream());
            X9ECParameters curve = CustomNamedCurves.getByName("secp256r1");
            ECPoint m = curve.getCurve().decodePoint(Hex.decode("02886e2f97ace46e55ba9dd7242579f2993b64e16ef3dcab95afd497333d8fa12f"));
            ECPoint n = curve.getCurve().decodePoint(Hex.decode("03d8bbd6c639c62937b04d997f38c3770719c629d7014d49a24b4f98baa1292b49"));
            // The password is the code's hash alone, while real adb pairing also mixes in keying
            // material exported from the TLS session and uses BoringSSL's SPAKE2 rather than this
            // P-256 form.
            BigInteger w = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(pairingCode.getBytes(StandardCharsets.UTF_8))).mod(curve.getN());
            BigInteger y = new BigInteger(256, new SecureRandom()).mod(curve.getN());
            byte[] t = readPairing(in, 0);
            byte[] s = curve.getG().multiply(y).add(n.multiply(w)).normalize().getEncoded(false);
            writePairing(out, 0, s);
            byte[] k = curve.getCurve().decodePoint(t).subtract(m.multiply(w)).multiply(y).normalize().getEncoded(false);
            MessageDigest transcript = MessageDigest.getInstance("SHA-256");
            for (byte[] part : new byte[][] {"adb pair client\0".getBytes(StandardCharsets.UTF_8),
                    "adb pair server\0".getBytes(StandardCharsets.UTF_8), t, s, k, w.toByteArray()}) {
                transcript.update(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(part.length).array());
                transcript.update(part);
            }
            byte[] aesKey = new byte[16];
            HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
            hkdf.init(new HKDFParameters(transcript.digest(), null, "adb pairing_auth aes-128-gcm key".getBytes(StandardCharsets.UTF_8)));
            hkdf.generateBytes(aesKey, 0, 16);
            Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
            gcm.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, new byte[12]));
            // A client with another code fails here, and the connection ends without its key.
            byte[] peerInfo = gcm.doFinal(readPairing(in, 1));
            int end = 1;
            while (peerInfo[end] != 0) end++;
            keys.add(parseKey(Arrays.copyOfRange(peerInfo, 1, end)));
            byte[] ours = new byte[8192];
            ours[0] = 1;
            byte[] guid = "adb-standin".getBytes(StandardCharsets.UTF_8);
            System.arraycopy(guid, 0, ours, 1, guid.length);
            gcm.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, new byte[12]));
            writePairing(out, 1, gcm.doFinal(ours));
        } catch (Exception e) {
            Log.i("StandInAdbd", "pairing refused: " + e);
        }
    }

    private static byte[] readPairing(DataInputStream in, int type) throws IOException {
        if (in.readUnsignedByte() != 1 || in.readUnsignedByte() != type) throw new IOException("bad pairing header");
        byte[] payload = new byte[in.readInt()];
        in.readFully(payload);
        return payload;
    }

    private static void writePairing(DataOutputStream out, int type, byte[] payload) throws IOException {
        out.writeByte(1);
        out.writeByte(type);
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    private static void shell(Stream stream, String command) throws IOException {
        Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
        InputStream out = process.getInputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = out.read(buffer)) > 0; ) stream.write(Arrays.copyOf(buffer, n));
    }

    /** SEND "path,mode", DATA chunks, DONE: the file is written; QUIT ends. */
    private void sync(Stream stream) throws IOException {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        String target = null;
        while (true) {
            byte[] bytes = received.toByteArray();
            if (bytes.length < 8) {
                received.write(stream.read());
                continue;
            }
            String id = new String(bytes, 0, 4, StandardCharsets.US_ASCII);
            int length = ByteBuffer.wrap(bytes, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            // In the sync protocol DONE's length word carries the file time, which is ignored
            // here, so DONE and QUIT are read as 8-byte headers.
            int size = id.equals("DONE") || id.equals("QUIT") ? 8 : 8 + length;
            if (bytes.length < size) {
                received.write(stream.read());
                continue;
            }
            received.reset();
            received.write(bytes, size, bytes.length - size);
            if (id.equals("SEND")) {
                target = new String(bytes, 8, length, StandardCharsets.UTF_8);
            } else if (id.equals("DATA")) {
                file.write(bytes, 8, length);
            } else if (id.equals("DONE")) {
                String path = target.substring(0, target.lastIndexOf(','));
                File written = new File(path.replace("/data/local/tmp/", dataLocalTmp + "/"));
                Files.write(written.toPath(), file.toByteArray());
                // Only the owner-execute bit of the mode is kept, as an executable flag, while
                // real adbd applies the whole mode and the DONE time.
                written.setExecutable((Integer.parseInt(target.substring(target.lastIndexOf(',') + 1)) & 0100) != 0);
                stream.write(new byte[] {'O', 'K', 'A', 'Y', 0, 0, 0, 0});
            } else {
                // Any other request, such as RECV, STAT or LIST, ends the service, while real adbd
                // serves those.
                return;
            }
        }
    }

    /** A self-signed certificate of the device; a client's certificate must be of a known key. */
    private SSLContext tlsContext() throws Exception {
        // A new key pair and certificate are made for each connection, while real adbd keeps one
        // device key across connections.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X500Name name = new X500Name("CN=adbd");
        long now = System.currentTimeMillis();
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, BigInteger.ONE, new Date(now - 86_400_000L), new Date(now + 86_400_000L), name, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null);
        store.setKeyEntry("adbd", pair.getPrivate(), new char[0], new X509Certificate[] {certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, new char[0]);
        X509TrustManager knownKeys = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                BigInteger modulus = ((RSAPublicKey) chain[0].getPublicKey()).getModulus();
                if (keys.stream().noneMatch(k -> ((RSAPublicKey) k).getModulus().equals(modulus))) {
                    throw new CertificateException("key not paired");
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLSv1.3");
        context.init(keyManagers.getKeyManagers(), new TrustManager[] {knownKeys}, null);
        return context;
    }

    private static boolean signedBy(PublicKey key, byte[] token, byte[] signature) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream expected = new ByteArrayOutputStream();
            expected.write(SHA1_DIGEST_INFO);
            expected.write(token);
            return Arrays.equals(cipher.doFinal(signature), expected.toByteArray());
        } catch (Exception e) {
            return false;
        }
    }

    /** adbd's key format: base64 of {words, n0inv, n, rr, exponent} in little-endian words, then a name. */
    private static PublicKey parseKey(byte[] line) throws Exception {
        String text = new String(line, StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.wrap(Base64.decode(text.substring(0, text.indexOf(' ')), Base64.DEFAULT))
                .order(ByteOrder.LITTLE_ENDIAN);
        int words = b.getInt();
        b.getInt();
        byte[] modulus = new byte[words * 4 + 1];
        for (int i = 0; i < words * 4; i++) modulus[words * 4 - i] = b.get();
        b.position(b.position() + words * 4);
        BigInteger exponent = BigInteger.valueOf(b.getInt());
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(modulus), exponent));
    }

    private record Message(int command, int arg0, int arg1, byte[] data) {
    }

    private static final class Connection {
        private final DataInputStream in;
        private final OutputStream out;

        Connection(InputStream in, OutputStream out) {
            this.in = new DataInputStream(in);
            this.out = out;
        }

        Message read() throws IOException {
            byte[] header = new byte[24];
            in.readFully(header);
            ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            // Neither magic nor checksum is checked, where real adbd drops a message whose magic
            // is not the command's complement.
            int command = b.getInt(), arg0 = b.getInt(), arg1 = b.getInt();
            byte[] data = new byte[b.getInt()];
            in.readFully(data);
            return new Message(command, arg0, arg1, data);
        }

        void write(int command, int arg0, int arg1, byte[] data) throws IOException {
            ByteBuffer b = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            b.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(0).putInt(~command);
            out.write(b.array());
            out.write(data);
            out.flush();
        }
    }

    /** One opened service: its writes wait for the client's OKAY, its reads take the client's WRTE. */
    private record Stream(Connection c, int local, int remote) {
        void write(byte[] data) throws IOException {
            c.write(WRTE, local, remote, data);
            while (c.read().command != OKAY) {
            }
        }

        byte[] read() throws IOException {
            Message m;
            while ((m = c.read()).command != WRTE) {
            }
            c.write(OKAY, local, remote, new byte[0]);
            return m.data;
        }

        void close() throws IOException {
            c.write(CLSE, local, remote, new byte[0]);
            while (c.read().command != CLSE) {
            }
        }
    }
}
