// Stand-in for the comment server behind RateManager.submitComment: an HTTP endpoint on the domain's port of this
// machine that takes the posted comment and answers with a BaseRespBean in JSON.
package com.sinyee.jalnoren.baseservice.net;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CommentServer {
    public static HttpServer start() throws IOException {
        URI domain = URI.create(BBNetWorkHelper.getDomainInfo());
        HttpServer server = HttpServer.create(new InetSocketAddress(domain.getHost(), domain.getPort()), 0);
        server.createContext("/comment", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String content = URLDecoder.decode(body.replaceFirst("^content=", ""), StandardCharsets.UTF_8);
            byte[] answer = new Gson().toJson(Map.of("code", 0, "msg", "received: " + content))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }
}
