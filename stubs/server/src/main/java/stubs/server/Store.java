package stubs.server;

import com.brivitra.microservice.common.PageResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the back-end servers' databases: named in-memory tables of DTOs, each filled at its
 * first use from the array of the same name in stubs-seed.json. A seed string "now" or "today"
 * (the start of this day), optionally followed by offsets such as "-1d", "+2h" or "-30m", becomes
 * that moment, so that seeded dates stay relative to the day the stand-in starts.
 */
@Component
public class Store {

    private static final Pattern MOMENT = Pattern.compile("^(now|today)((?:[+-]\\d+[dhm])*)$");
    private static final Pattern OFFSET = Pattern.compile("([+-]\\d+)([dhm])");

    private final ObjectMapper mapper;
    private final JsonNode seed;
    private final Map<String, Table<?>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final long now = System.currentTimeMillis();

    public Store(ObjectMapper mapper) throws IOException {
        this.mapper = mapper;
        try (InputStream in = new ClassPathResource("stubs-seed.json").getInputStream()) {
            this.seed = resolveMoments(mapper.readTree(in));
        }
    }

    public <T> Table<T> table(String name, Class<T> type) {
        return table(name, type, "id");
    }

    /**
     * The table of that name, its rows keyed by the property idProperty.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Table<T> table(String name, Class<T> type, String idProperty) {
        return (Table<T>) tables.computeIfAbsent(name, n -> {
            Table<T> table = new Table<>(idProperty);
            for (JsonNode row : seed.path(n)) {
                table.save(mapper.convertValue(row, type));
            }
            return table;
        });
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /**
     * The page pageNO (from 1) of pageSize items; null paging answers the first ten.
     */
    public static <T> PageResponse<T> page(Collection<T> items, Integer pageNO, Integer pageSize) {
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        int from = (pageNO == null || pageNO < 1 ? 0 : pageNO - 1) * size;
        return new PageResponse<>(items.size(), items.stream().skip(from).limit(size).collect(Collectors.toList()));
    }

    private JsonNode resolveMoments(JsonNode node) {
        if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                ((ObjectNode) node).set(field.getKey(), resolveMoments(field.getValue()));
            }
        } else if (node.isArray()) {
            for (int i = 0; i < node.size(); i++) {
                ((com.fasterxml.jackson.databind.node.ArrayNode) node).set(i, resolveMoments(node.get(i)));
            }
        } else if (node.isTextual() && MOMENT.matcher(node.asText()).matches()) {
            return LongNode.valueOf(moment(node.asText()));
        }
        return node;
    }

    /**
     * The moment in epoch milliseconds that a seed string such as "now-30m" or "today-1d+9h" names,
     * taken from the one instant at which the store was made.
     */
    public long moment(String text) {
        Matcher moment = MOMENT.matcher(text);
        if (!moment.matches()) {
            throw new IllegalArgumentException("no moment: " + text);
        }
        long millis = "now".equals(moment.group(1)) ? now
                : Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Matcher offset = OFFSET.matcher(moment.group(2));
        while (offset.find()) {
            long unit = "d".equals(offset.group(2)) ? 86400000L : "h".equals(offset.group(2)) ? 3600000L : 60000L;
            millis += Long.parseLong(offset.group(1)) * unit;
        }
        return millis;
    }

    /**
     * Rows by their id property, in the order of their ids; a row saved without an id gets the next one.
     */
    public class Table<T> {

        private final Map<Long, T> rows = new ConcurrentSkipListMap<>();
        private final String idProperty;

        Table(String idProperty) {
            this.idProperty = idProperty;
        }

        public List<T> all() {
            return new ArrayList<>(rows.values());
        }

        public Stream<T> stream() {
            return rows.values().stream();
        }

        public T get(Long id) {
            return id == null ? null : rows.get(id);
        }

        public T save(T row) {
            BeanWrapperImpl wrapper = new BeanWrapperImpl(row);
            Object id = wrapper.getPropertyValue(idProperty);
            if (id == null) {
                id = nextId();
                wrapper.setPropertyValue(idProperty, id);
            }
            rows.put(Long.valueOf(id.toString()), row);
            return row;
        }

        public T remove(Long id) {
            return id == null ? null : rows.remove(id);
        }
    }
}
