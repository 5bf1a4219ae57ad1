package a;

import android.content.Context;

import com.therouter.flow.Digraph;

import java.lang.reflect.Method;

/**
 * The class TheRouter's build plugin generates for an app (the router library ships an empty one).
 * It hands TheRouter.inject on to the checked-in X__TheRouter__Autowired classes of the screen and
 * of its super classes. Routes come from the route table in assets (therouter/routeMap.json), which
 * the library reads after initDefaultRouteMap; the app has no flow tasks or service providers.
 */
public final class TheRouterServiceProvideInjecter {

    private TheRouterServiceProvideInjecter() {
    }

    public static void trojan() {
    }

    public static void autowiredInject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> autowired = Class.forName(c.getName() + "__TheRouter__Autowired");
                Method inject = autowired.getMethod("autowiredInject", Object.class);
                inject.invoke(null, target);
            } catch (ClassNotFoundException e) {
                // this class has no injected fields
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void addFlowTask(Context context, Digraph digraph) {
    }

    public static void initDefaultRouteMap() {
    }
}
