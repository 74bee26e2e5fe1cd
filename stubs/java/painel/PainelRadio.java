/*
 * Serves HTTP on a free loopback port and records each request path in pedidos before answering
 * from files in the data folder. Paths under /upload/ return raw files, and ApiRadio.php is routed
 * by which form field is present. When no file or branch matches, the answer is 404. A new post
 * gets the last post's id plus one, and mural.json is then rewritten.
 */
package painel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the radio's admin panel (ApiRadio.php and upload/), which can't be had here.
 * It answers from a data folder: equipe.json, noticias.json, mural.json (the posts, written back
 * on each new one) and upload/. The app reaches it through the JVM's http.proxyHost/proxyPort.
 */
public class PainelRadio {

    /** The paths asked for so far, in order. */
    public final List<String> pedidos = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final File dados;

    public PainelRadio(File dados) throws IOException {
        this.dados = dados;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::responder);
        server.start();
    }

    public int porta() {
        return server.getAddress().getPort();
    }

    public void parar() {
        server.stop(0);
    }

    private void responder(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        pedidos.add(caminho);
        byte[] corpo = null;
        if (caminho.startsWith("/upload/")) {
            corpo = ler(caminho.substring(1));
        } else if (caminho.equals("/ApiRadio.php")) {
            troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            Map<String, String> form = formulario(troca);
            if ("true".equals(form.get("get_equipe"))) {
                corpo = ler("equipe.json");
            } else if (form.containsKey("get_noticias")) {
                corpo = ler("noticias.json");
            } else if (form.containsKey("get_mural")) {
                corpo = ler("mural.json");
                if (corpo == null) corpo = "[]".getBytes(StandardCharsets.UTF_8);
            } else if (form.containsKey("set_mural")) {
                corpo = guardarPost(form.get("nome"), form.get("mensagem"));
            }
        }
        troca.sendResponseHeaders(corpo == null ? 404 : 200, corpo == null || corpo.length == 0 ? -1 : corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            if (corpo != null) saida.write(corpo);
        }
    }

    private byte[] guardarPost(String nome, String mensagem) throws IOException {
        byte[] atual = ler("mural.json");
        try {
            JSONArray posts = new JSONArray(atual == null || atual.length == 0 ? "[]" : new String(atual, StandardCharsets.UTF_8));
            int id = posts.length() == 0 ? 1 : posts.getJSONObject(posts.length() - 1).getInt("id") + 1;
            posts.put(new JSONObject().put("id", id).put("nome", nome).put("mensagem", mensagem));
            Files.write(new File(dados, "mural.json").toPath(), posts.toString().getBytes(StandardCharsets.UTF_8));
            return new JSONObject().put("resposta", "Mensagem enviada com sucesso").toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private byte[] ler(String nome) throws IOException {
        File arquivo = new File(dados, nome);
        return arquivo.isFile() ? Files.readAllBytes(arquivo.toPath()) : null;
    }

    /** The query string's and the form body's fields together. */
    private static Map<String, String> formulario(HttpExchange troca) throws IOException {
        String query = troca.getRequestURI().getRawQuery();
        String texto = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "&" + (query == null ? "" : query);
        Map<String, String> campos = new HashMap<>();
        for (String par : texto.split("&")) {
            String[] chaveValor = par.split("=", 2);
            if (chaveValor.length == 2) {
                campos.put(URLDecoder.decode(chaveValor[0], "UTF-8"), URLDecoder.decode(chaveValor[1], "UTF-8"));
            }
        }
        return campos;
    }
}
