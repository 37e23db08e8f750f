package feiba.server;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Maps "VERB /path/{param}" to a handler; routes marked open need no token. */
public class Router {
    public interface Handler {
        Object handle(Req req);
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        boolean open;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();

    public void add(String method, String path, Handler handler) {
        add(method, path, false, handler);
    }

    /** A route that answers without a login (splash, login, verification codes). */
    public void open(String method, String path, Handler handler) {
        add(method, path, true, handler);
    }

    private void add(String method, String path, boolean open, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.open = open;
        r.handler = handler;
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*)");
            r.names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last))).append("/?");
        r.pattern = Pattern.compile(re.toString());
        routes.add(r);
    }

    Reply dispatch(Req req, Store store) {
        for (Route r : routes) {
            if (!r.method.equals(req.method)) continue;
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            for (int i = 0; i < r.names.size(); i++) req.params.put(r.names.get(i), Req.decode(m.group(i + 1)));
            req.user = store.userByToken(req.header("token"));
            if (!r.open && req.user == null) throw new ApiError(401, "8003", "登录已失效，请重新登录");
            return Reply.ok(r.handler.handle(req));
        }
        if (store.userByToken(req.header("token")) == null) throw new ApiError(401, "8003", "登录已失效，请重新登录");
        throw new ApiError(404, "9404", "接口不存在: " + req.method + " " + req.path);
    }
}
