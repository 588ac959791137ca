/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Matches a request path against the endpoint paths of Endpoints, whose {x} parts become path
 * variables, and answers code -7 on an endpoint that needs a session when none comes with the
 * request. Any method is taken: the app sends some endpoints by GET from one layer and by POST
 * from the other.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router {

    /** Answers one endpoint from the request and the state it holds. */
    interface Handler {
        Reply handle(HttpRequest request);
    }

    /** BTResultCode.LOGIN_REQUIRED: the app logs out and opens the login screen. */
    static final int CODE_LOGIN_REQUIRED = -7;

    private static final Pattern VARIABLE = Pattern.compile("\\{(\\w+)\\}");

    private final ShopState state;
    private final List<Route> routes = new ArrayList<>();

    Router(ShopState state) {
        this.state = state;
    }

    /** An endpoint open to everyone. */
    Router open(String path, Handler handler) {
        routes.add(new Route(path, handler, false));
        return this;
    }

    /** An endpoint for a signed-in user: the handler finds the account in request.account. */
    Router login(String path, Handler handler) {
        routes.add(new Route(path, handler, true));
        return this;
    }

    Reply dispatch(HttpRequest request) {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (!matcher.matches()) {
                continue;
            }
            for (int i = 0; i < route.variables.size(); i++) {
                request.pathVars.put(route.variables.get(i), matcher.group(i + 1));
            }
            if (route.needsSession) {
                request.account = state.sessionAccount(request.cookie(ShopState.SESSION_COOKIE));
                if (request.account == null) {
                    return Reply.fail(CODE_LOGIN_REQUIRED, null);
                }
            }
            return route.handler.handle(request);
        }
        System.err.println("shopserver: no endpoint for " + request);
        return Reply.status(404, "no endpoint for " + request.path);
    }

    private static final class Route {
        final Pattern pattern;
        final List<String> variables = new ArrayList<>();
        final Handler handler;
        final boolean needsSession;

        Route(String path, Handler handler, boolean needsSession) {
            this.handler = handler;
            this.needsSession = needsSession;
            StringBuilder regex = new StringBuilder();
            Matcher matcher = VARIABLE.matcher(path);
            int end = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(path.substring(end, matcher.start()))).append("([^/]+?)");
                variables.add(matcher.group(1));
                end = matcher.end();
            }
            pattern = Pattern.compile(regex.append(Pattern.quote(path.substring(end))).toString());
        }
    }
}
