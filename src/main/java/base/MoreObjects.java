package base;

public final class MoreObjects {

    private MoreObjects() {/* cannot be instantiated */ }

    /**
     * Starts a description of the form {@code ClassName{name=value, name=value}}.
     */
    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    public static final class ToStringHelper {

        private final StringBuilder builder;
        private String separator = "";

        private ToStringHelper(String className) {
            builder = new StringBuilder(className).append('{');
        }

        public ToStringHelper add(String name, Object value) {
            builder.append(separator).append(name).append('=').append(value);
            separator = ", ";
            return this;
        }

        @Override
        public String toString() {
            return builder.toString() + '}';
        }
    }
}
