package com.brivitra.dream.common.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's common library: values of the current request's thread, among them the logged-in user.
 */
public class ThreadContext {

    public static final String USER_KEY = "USER_KEY";

    private static final ThreadLocal<Map<String, Object>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

    private ThreadContext() {
    }

    public static void put(String key, Object value) {
        CONTEXT.get().put(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        return (T) CONTEXT.get().get(key);
    }

    public static <T> T getLoginUser() {
        return get(USER_KEY);
    }

    public static void clear() {
        CONTEXT.remove();
    }
}
