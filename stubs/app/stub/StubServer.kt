// Stand-in for the board feed and ads JSON servers: on loopback, the files of root/albums/{album} as
// the pins of pidgets/boards/{user}/{album}/pins/, each file at files/{album}/{name}, ads/{name}.
package app.stub

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Date

class StubServer(private val root: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url get() = "http://localhost:${server.address.port}/"

    fun start() = apply {
        server.createContext("/") { exchange ->
            val p = exchange.requestURI.path.trim('/').split('/')
            val body = when {
                p.size == 5 && p[0] == "pidgets" && p[4] == "pins" -> pins(p[3])
                p.size == 3 && p[0] == "files" -> File(root, "albums/${p[1]}/${p[2]}").takeIf { it.isFile }?.readBytes()
                p.size == 2 && p[0] == "ads" -> File(root, "ads/${p[1]}").takeIf { it.isFile }?.readBytes()
                else -> null
            }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let(out::write) }
        }
        server.start()
    }

    private fun pins(album: String) = File(root, "albums/$album").listFiles()?.sorted()?.joinToString(",") {
        val image = """{"url":"${url}files/$album/${it.name}"}"""
        """{"id":"$album-${it.nameWithoutExtension}","created_at":"${Date(it.lastModified())}","images":{"237x":$image,"564x":$image}}"""
    }?.let { """{"data":{"pins":[$it]}}""".toByteArray() }
}
