// Stand-in for Forge's ForgeConfigSpec (not the real Forge): ranged values in a TOML file.
package net.minecraftforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Reads [section] and key = value lines; a missing, unreadable or out-of-range value falls back to its default. */
    public void load(Path file) {
        Map<String, String> read = new HashMap<>();
        try {
            // An existing file is read but never rewritten, so values defined later are not added
            // to it, as Forge would do.
            if (Files.exists(file)) {
                String section = "";
                for (String line : Files.readAllLines(file)) {
                    line = line.trim();
                    int equals = line.indexOf('=');
                    // A value followed by a # comment keeps that text, fails to parse and falls
                    // back to its default; a real TOML parser drops inline comments.
                    if (line.startsWith("[")) section = line.substring(1, line.length() - 1).trim();
                    else if (!line.startsWith("#") && equals > 0) read.put(section + "." + line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            } else {
                StringBuilder out = new StringBuilder();
                String section = null;
                for (ConfigValue<?> value : values) {
                    if (!value.section.equals(section)) out.append(section == null ? "[" : "\n[").append(section = value.section).append("]\n");
                    if (!value.comment.isEmpty()) out.append("\t#").append(value.comment).append('\n');
                    out.append("\t#Range: ").append(value.min).append(" ~ ").append(value.max).append("\n\t")
                            .append(value.key).append(" = ").append(value.defaultValue).append('\n');
                }
                Files.createDirectories(file.getParent());
                Files.writeString(file, out);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        values.forEach(value -> value.read(read.get(value.section + "." + value.key)));
    }

    public static class ConfigValue<T extends Comparable<? super T>> {
        private final String section, key, comment;
        private final T defaultValue, min, max;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(String section, String key, String comment, T defaultValue, T min, T max, Function<String, T> parser) {
            this.section = section;
            this.key = key;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.parser = parser;
            this.value = defaultValue;
        }

        public T get() { return value; }
        public void set(T value) { this.value = value; }

        void read(String raw) {
            try {
                value = raw == null ? defaultValue : parser.apply(raw);
            } catch (NumberFormatException exception) {
                value = defaultValue;
            }
            // Forge instead clamps an out-of-range value to the nearer bound.
            if (value.compareTo(min) < 0 || value.compareTo(max) > 0) value = defaultValue;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String section, String key, String comment, int value, int min, int max) { super(section, key, comment, value, min, max, Integer::valueOf); }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String section, String key, String comment, double value, double min, double max) { super(section, key, comment, value, min, max, Double::valueOf); }
    }

    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }

        public IntValue defineInRange(String key, int value, int min, int max) {
            return add(new IntValue(String.join(".", path), key, comment, value, min, max));
        }

        public DoubleValue defineInRange(String key, double value, double min, double max) {
            return add(new DoubleValue(String.join(".", path), key, comment, value, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }
}
