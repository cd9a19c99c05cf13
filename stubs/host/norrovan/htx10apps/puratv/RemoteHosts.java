package norrovan.htx10apps.puratv;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for every remote host the app reads from (the list server, the token server, and the
 * stream, page and logo hosts named inside the lists): a local HTTP server that serves the file
 * stubs/www/HOST/PATH (404 for what it lacks) and keeps each request's headers, and the routing
 * that sends every http and https URL opened in this JVM to it; the app's own URLs stay as they are.
 */
public class RemoteHosts {
    /** One request seen: "host/path?query" and its headers. */
    public record Peticion(String url, Headers cabeceras) {
    }

    public static final List<Peticion> PETICIONES = Collections.synchronizedList(new ArrayList<Peticion>());
    /** Bodies served instead of stubs/www's files, by "host/path". */
    public static final Map<String, String> CAMBIOS = new ConcurrentHashMap<>();
    /** "host/path" beginnings whose downloads fail (404), as with no network; "" fails them all. */
    public static final Set<String> CAIDOS = ConcurrentHashMap.newKeySet();
    private static final File WWW = new File("stubs/www");
    private static URL base;

    /** Starts the server and the routing once; every call forgets the requests and bodies set before. */
    public static synchronized void start() throws IOException {
        PETICIONES.clear();
        CAMBIOS.clear();
        CAIDOS.clear();
        if (base != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", RemoteHosts::responder);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Made before the factory is set, so that this URL keeps the JDK's own http handler.
        base = new URL("http", "127.0.0.1", server.getAddress().getPort(), "/");
        final URLStreamHandler rutas = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL(base, "/" + u.getHost() + u.getFile()).openConnection();
            }
        };
        URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") || protocol.equals("https") ? rutas : null);
    }

    static void responder(HttpExchange ex) throws IOException {
        String ruta = ex.getRequestURI().getPath().substring(1);
        PETICIONES.add(new Peticion(ex.getRequestURI().toString().substring(1), ex.getRequestHeaders()));
        String cambio = CAMBIOS.get(ruta);
        File archivo = new File(WWW, ruta);
        byte[] cuerpo = CAIDOS.stream().anyMatch(ruta::startsWith) ? null
                : cambio != null ? cambio.getBytes(StandardCharsets.UTF_8)
                : archivo.isFile() ? Files.readAllBytes(archivo.toPath()) : null;
        ex.sendResponseHeaders(cuerpo == null ? 404 : 200, cuerpo == null ? -1 : cuerpo.length);
        if (cuerpo != null) {
            ex.getResponseBody().write(cuerpo);
        }
        ex.close();
    }

    /** The headers of the first request to a URL starting with "host/path", waiting up to five seconds for it; null if none came. */
    public static Headers pedida(String url) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            synchronized (PETICIONES) {
                for (Peticion p : PETICIONES) {
                    if (p.url().startsWith(url)) {
                        return p.cabeceras();
                    }
                }
            }
            Thread.sleep(20);
        }
        return null;
    }
}
