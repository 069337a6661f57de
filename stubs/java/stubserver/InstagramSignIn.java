// Stand-in for Instagram's sign-in (not rebuilt): its authorize page with response_type=token
// signs in at once, issues a new token and redirects to the redirect_uri with #access_token=<token>.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

class InstagramSignIn implements HttpHandler {

    private final Set<String> issued = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String redirect = StubServer.query(exchange, "redirect_uri");
        if (redirect == null || !"token".equals(StubServer.query(exchange, "response_type"))) {
            StubServer.send(exchange, 400, "text/plain", "redirect_uri and response_type=token are required".getBytes("UTF-8"));
            return;
        }
        final String token = UUID.randomUUID().toString().replace("-", "");
        issued.add(token);
        exchange.getResponseHeaders().set("Location", redirect + "#access_token=" + token);
        StubServer.send(exchange, 302, "text/plain", new byte[0]);
    }

    /** Whether this sign-in issued the token. */
    boolean issued(String token) {
        return token != null && issued.contains(token);
    }
}
