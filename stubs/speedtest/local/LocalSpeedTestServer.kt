// Stand-in for the public speed-test servers the speed screen uses (ping host 180.76.76.76, HTTP host
// ipv4.ikoula.testdebit.info): a small HTTP server on 127.0.0.1 for runs and tests. A GET answers with
// downloadBytes bytes; a POST/PUT body is read to its end and answered with 200. Point the app at it
// with WifiSpeedViewModel.pingHost/downloadUrl/uploadUrl (or the wifiaide.speed.* system properties).
package speedtest.local

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class LocalSpeedTestServer(private val downloadBytes: Int = 4_000_000) : Closeable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort
    val downloadUrl: String get() = "http://127.0.0.1:$port/10M.iso"
    val uploadUrl: String get() = "http://127.0.0.1:$port/"

    init {
        thread(isDaemon = true, name = "local-speedtest") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { try { serve(socket) } catch (e: IOException) { } }
            }
        }
    }

    private fun serve(socket: Socket) = socket.use {
        val input = it.getInputStream().buffered()
        val request = readLine(input) ?: return
        var length = 0L
        while (true) {
            val header = readLine(input) ?: return
            if (header.isEmpty()) break
            // Only Content-Length bodies are read; unlike a full HTTP/1.1 server, this one leaves
            // a chunked upload unread and still answers it with 200.
            if (header.startsWith("Content-Length:", ignoreCase = true)) length = header.substring(15).trim().toLong()
        }
        val out = it.getOutputStream()
        // The path is ignored, so any GET gets downloadBytes zero bytes (4,000,000 by default),
        // whatever file the URL names.
        if (request.startsWith("GET")) {
            out.write("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: $downloadBytes\r\nConnection: close\r\n\r\n".toByteArray())
            val chunk = ByteArray(64 * 1024)
            var left = downloadBytes
            while (left > 0) {
                val n = minOf(left, chunk.size)
                out.write(chunk, 0, n)
                left -= n
            }
        } else {
            val buffer = ByteArray(64 * 1024)
            var left = length
            while (left > 0) {
                val n = input.read(buffer, 0, minOf(left, buffer.size.toLong()).toInt())
                if (n < 0) break
                left -= n
            }
            // A real server's answer is a round trip away; on loopback the speed-test library's reader
            // would otherwise close the socket while its writer still waits on the last flush.
            Thread.sleep(200)
            out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        }
        out.flush()
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    override fun close() = server.close()
}
