/*
 * Routes an HTTP request to a method of the concrete subclass, chosen by the request URI's path.
 * On the first invoke, checkInit scans the subclass's declared methods once under a class-wide
 * lock and records those annotated with RoutePath whose path is non-empty and whose return type is
 * a Response, keyed by that path. invoke then looks the path up and calls the method reflectively
 * with the request, returning null when no route matches or the call throws.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpPathRouter {
    /**
     * Volatile so the fully built map that checkInit publishes is seen by every thread after the
     * unlocked null check.
     */
    public volatile Map<String, Method> methodMap;

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface RoutePath {
        String path() default "";
    }

    /**
     * Double-checked initialization under the HttpPathRouter class lock, which every subclass
     * shares; once the map is set, calls return at the first test.
     */
    private void checkInit() {
        if (this.methodMap == null) {
            synchronized (HttpPathRouter.class) {
                HttpLogger.log("HttpServe", "checkInit");
                if (this.methodMap == null) {
                    // Filled before it is published, so no other thread sees it half built.
                    Map<String, Method> routes = new HashMap<>();
                    // Scans only methods declared on the concrete subclass, not inherited ones;
                    // private methods qualify because setAccessible is called on each match.
                    Method[] declaredMethods = getClass().getDeclaredMethods();
                    if (declaredMethods == null) {
                        HttpLogger.log("HttpServe", "methods is null");
                    } else {
                        HttpLogger.log("HttpServe", "methods size = " + declaredMethods.length);
                    }
                    for (Method method : declaredMethods) {
                        if (method != null) {
                            HttpLogger.log("HttpServe", "method name is:" + method.getName());
                            RoutePath routePath = method.getAnnotation(RoutePath.class);
                            HttpLogger.log("HttpServe", "method name is:" + method.getName() + " path is :" + routePath);
                            // A duplicate path keeps whichever method is put last, and
                            // getDeclaredMethods has no fixed order, so the winner is not fixed.
                            if (routePath != null && !TextUtils.isEmpty(routePath.path()) && HttpProtocol.Response.class.isAssignableFrom(method.getReturnType())) {
                                HttpLogger.log("HttpServe", "method name is:" + method.getName() + " path is :" + routePath.path());
                                routes.put(routePath.path(), method);
                                method.setAccessible(true);
                            }
                        }
                    }
                    this.methodMap = routes;
                }
            }
        }
    }

    public HttpProtocol.Response invoke(HttpProtocol.Request request) {
        checkInit();
        Uri uri = Uri.parse(request.getUri());
        HttpLogger.log("HttpServe", "uri is:" + uri);
        if (uri == null) {
            return null;
        }
        // Only the path part is the key: for "/status?id=1" the lookup is "/status", so query
        // strings never affect routing.
        Method method = this.methodMap.get(uri.getPath());
        HttpLogger.log("HttpServe", "method is:" + method);
        if (method != null) {
            try {
                // The route method must accept the request as its single argument; a signature
                // mismatch or any exception it throws is logged and becomes a null return.
                return (HttpProtocol.Response) method.invoke(this, request);
            } catch (Exception e) {
                HttpLogger.log("HttpServe", "exception is:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }
}
